/*
 * Plain ObjectBox entity holding a numeric id and an integer type.
 */
package com.api.btsdk.mqtt;

/**
 * 类描述：消息Item
 */
public class MqttItem {

	long id;
	int type;
}
