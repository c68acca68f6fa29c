package com.api.btsdk.slave;

/**
 * UUID strings of the watch's GATT data service, its write characteristic and the notify
 * descriptor that BleConnector turns on.
 */
public class BleUUIDs {
    public static final String RX_SERVER_SERVICE1 = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static final String TX_SERVER_CHANNEL = "0000ffe1-0000-1000-8000-00805f9b34fb";
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
}
