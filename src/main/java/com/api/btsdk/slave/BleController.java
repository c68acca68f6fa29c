package com.api.btsdk.slave;

/**
 * 控制器
 */
public class BleController {
}
