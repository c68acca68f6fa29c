/*
 * Holds the byte ids of the request protocol. The top-level constants are module ids, which
 * DataStream and RequestItem carry in their module field. Each nested class groups the sub-ids of
 * one area: device commands, received and sent files, MD5 settings, Y20 messages, transfer
 * functions and OTA. convertId places an id in the high byte of a 16-bit value. Nothing here keeps
 * state, and the nested classes are plain constant holders with empty public constructors.
 */
package com.api.btsdk.spec;

public class RequestDef {
    /**
     * DataStream treats DYNAMIC_CLOCK, IO_TX_FILES, OTA, OTA_GX and JSAPP_PKG as streamable
     * modules, and only OTA triggers a resume from a cached offset.
     */
    public static final byte MSG_FUNC_DEVICE = (byte) 0xB;
    public static final byte MSG_FUNC_Y20 = (byte) 0xE;
    /**
     * IO_RX_FILES and IO_TX_FILES differ only in their lowest bit; their sub-ids are kept in
     * IORxFiles and IOTxFiles.
     */
    public static final byte MSG_FUNC_IO_RX_FILES = (byte) 0x51;
    public static final byte MSG_FUNC_IO_TX_FILES = (byte) 0x50;
    public static final byte MSG_FUNC_OTA = (byte) 0x64;
    public static final byte MSG_FUNC_OTA_GX = (byte) 0x65;
    public static final byte MSG_FUNC_OTA_REBOOT = (byte) 0x66;
    public static final byte MSG_FUNC_SET_MD5 = (byte) 0x67;
    public static final byte MSG_FUNC_DYNAMIC_CLOCK = (byte) 0x68;
    public static final byte MSG_FUNC_JSAPP_PKG = (byte) 0x69;

    /**
     * Keeps the low byte of id and moves it into bits 8 to 15. Because the shift binds tighter
     * than &, the mask applies after shifting, so 0x64 gives 0x6400 and 0x164 also gives 0x6400.
     */
    public static int convertId(int id) {
        return id << 8 & 0xff00;
    }


    /**
     * Sub-ids 1 to 5 are grouped under the IO_RX_FILES name.
     */
    public static class IORxFiles {
        public static final byte MSG_IO_RX_FILES_SUB_GPS = 1;
        public static final byte MSG_IO_RX_FILES_SUB_DUMP = 2;
        public static final byte MSG_IO_RX_FILES_SUB_OFFLINE_LOG = 3;
        public static final byte MSG_IO_RX_FILES_SUB_DIR_SYNC = 4;
        public static final byte MSG_IO_RX_FILES_SUB_CHAT_VOICE = 5;

        public IORxFiles() {
        }
    }

    /**
     * Sub-ids 1 to 3 are named for MD5 setting.
     */
    public static class IOMD5 {
        public static final byte MSG_FUNC_MD5_SUB_SET_GX = 1;
        public static final byte MSG_FUNC_MD5_SUB_SET_HIS = 2;
        public static final byte MSG_FUNC_MD5_SUB_SET_CLOCK = 3;

        public IOMD5() {
        }
    }

    /**
     * Sub-ids start at 0 here, while IORxFiles starts at 1, so the same byte value names different
     * items in the two groups.
     */
    public static class IOTxFiles {
        public static final byte MSG_IO_TX_FILES_SUB_SEND = 0;
        public static final byte MSG_IO_TX_FILES_SUB_AGPS = 1;
        public static final byte MSG_IO_TX_FILES_SUB_WX = 2;
        public static final byte MSG_IO_TX_FILES_SUB_OTA = 3;
        public static final byte MSG_IO_TX_FILES_SUB_VOICE_MSG = 4;

        public IOTxFiles() {
        }
    }


    /**
     * Function ids for device commands. The values are neither contiguous nor listed in ascending
     * order: 7, 14 and 31 are among the unused values, and 67 and 66 appear after 73. A new id
     * must therefore be checked against every existing value. All current values lie between 0 and
     * 106, within the positive byte range.
     */
    public static class Device {
        public static final byte MSG_DEVICE_CONN = (byte) 0;
        public static final byte MSG_DEVICE_FIND = (byte) 1;
        public static final byte MSG_DEVICE_FIND_STOP = (byte) 2;
        public static final byte MSG_DEVICE_NOTIFY = (byte) 3;
        public static final byte MSG_DEVICE_CALL = (byte) 4;
        public static final byte MSG_DEVICE_CALL_STOP = (byte) 5;
        public static final byte MSG_DEVICE_CALL_REMINDER = (byte) 6;
        public static final byte MSG_DEVICE_GET_WORKOUT = (byte) 8;
        public static final byte MSG_DEVICE_SET_DIAL = (byte) 9;
        public static final byte MSG_DEVICE_SET_PROFILE = (byte) 10;
        public static final byte MSG_DEVICE_GET_ALARM = (byte) 11;
        public static final byte MSG_DEVICE_SET_ALARM = (byte) 12;
        public static final byte MSG_DEVICE_RECOVERY = (byte) 13;
        public static final byte MSG_DEVICE_CONTACT = (byte) 15;
        public static final byte MSG_DEVICE_SOUND = (byte) 16;
        public static final byte MSG_DEVICE_SET_TIME = (byte) 17;
        public static final byte MSG_DEVICE_GET_SETTINGS = (byte) 18;
        public static final byte MSG_DEVICE_SET_SETTINGS = (byte) 19;
        public static final byte MSG_DEVICE_SET_GOAL = (byte) 20;
        public static final byte MSG_DEVICE_GET_DIAL = (byte) 21;
        public static final byte MSG_DEVICE_GET_HEALTH = (byte) 22;
        public static final byte MSG_DEVICE_GET_MOTION = (byte) 23;
        public static final byte MSG_DEVICE_GET_CURRENT_MOTION = (byte) 24;
        public static final byte MSG_DEVICE_GET_GPS = (byte) 25;
        public static final byte MSG_DEVICE_GET_EXERCISE = (byte) 26;
        public static final byte MSG_DEVICE_GET_INFO = (byte) 27;
        public static final byte MSG_DEVICE_GET_BATTERY_INFO = (byte) 28;
        public static final byte MSG_DEVICE_SET_MUSIC_CMD = (byte) 29;
        public static final byte MSG_DEVICE_FIND_PHONE = (byte) 30;
        public static final byte MSG_DEVICE_FIND_PHONE_STOP = (byte) 32;
        public static final byte MSG_DEVICE_SET_CONN_MODE = (byte) 33;
        public static final byte MSG_DEVICE_BT_CONN_SUC = (byte) 34;
        public static final byte MSG_DEVICE_BT_DISCONNECT = (byte) 35;
        public static final byte MSG_DEVICE_BR_SCAN_CLOSE = (byte) 36;
        public static final byte MSG_DEVICE_SYNC_WX = (byte) 37;
        public static final byte MSG_DEVICE_GET_MUSIC_CMD = (byte) 38;
        public static final byte MSG_DEVICE_OTA_CHECK = (byte) 39;
        public static final byte MSG_DEVICE_OTA_SET_VERSION = (byte) 40;
        public static final byte MSG_DEVICE_OTA_START = (byte) 41;
        public static final byte MSG_DEVICE_OTA_NEW_VERSION = (byte) 48;
        public static final byte MSG_DEVICE_OTA_CACHE_INFO = (byte) 50;
        public static final byte MSG_DEVICE_OTA_STATE = (byte) 52;
        public static final byte MSG_DEVICE_FIND_PHONE_DONE = (byte) 82;
        public static final byte MSG_DEVICE_GET_SYNC_TIME_FLAG = (byte) 65;
        public static final byte MSG_DEVICE_IPHONE_PAIR = (byte) 68;
        public static final byte MSG_DEVICE_SYNC_NOTF_IDS = (byte) 69;
        public static final byte MSG_DEVICE_GET_DUMP = (byte) 70;
        public static final byte MSG_DEVICE_POST_SYNC_TIME_FLAG = (byte) 71;
        public static final byte MSG_DEVICE_GET_OFFLINE_LOG = (byte) 72;
        public static final byte MSG_DEVICE_SYNC_WX_REALTIME = (byte) 73;
        public static final byte MSG_DEVICE_UNBIND = (byte) 67;
        public static final byte MSG_DEVICE_BIND = (byte) 66;
        public static final byte MSG_DEVICE_CHAT_TO_PHONE = (byte) 86;
        public static final byte MSG_DEVICE_CHAT_TO_WATCH = (byte) 87;
        public static final byte MSG_DEVICE_CHAT_WATCH_NOTIFY = (byte) 88;
        public static final byte MSG_DEVICE_CLOCK_DELETE = (byte) 89;
        public static final byte MSG_DEVICE_CLOCK_GET_LIST = (byte) 90;
        public static final byte MSG_DEVICE_CLOCK_UPDATE_STATE = (byte) 91;
        public static final byte MSG_DEVICE_CLOCK_UPDATE_START = (byte) 92;
        public static final byte MSG_DEVICE_BIND_RESULT = (byte) 99;
        public static final byte MSG_DEVICE_UNBIND_RESULT = (byte) 98;
        public static final byte MSG_DEVICE_DELETE_GPS_FILE = (byte) 96;
        public static final byte MSG_DEVICE_BLE_DISCONNECT = (byte) 100;
        public static final byte MSG_DEVICE_BLE_GET_EXERCISE_DETAIL = (byte) 101;
        public static final byte MSG_DEVICE_GET_BARO_DETAIL = (byte) 102;
        public static final byte MSG_DEVICE_GET_SLEEP = (byte) 80;
        public static final byte MSG_DEVICE_GET_SLEEP_DETAIL = (byte) 81;
        public static final byte MSG_DEVICE_POST_GPS_DATA = (byte) 85;
        public static final byte MSG_DEVICE_SET_EMG_CONTACT = (byte) 84;
        public static final byte MSG_DEVICE_GET_DIR_FILES = (byte) 83;
        public static final byte MSG_DEVICE_JS_APP_GET_LIST = (byte) 103;
        public static final byte MSG_DEVICE_JS_APP_START_INSTALL = (byte) 104;
        public static final byte MSG_DEVICE_JS_APP_STORE_STATE = (byte) 105;
        public static final byte MSG_DEVICE_JS_APP_UNINS = (byte) 106;

        public Device() {
        }
    }

    /**
     * Ids 1 to 5 are grouped under the Y20 name.
     */
    public static class MsgY20 {
        public static final byte MSG_Y20_DEVICE_BD_MSG_CONTACT = (byte) 1;
        public static final byte MSG_Y20_DEVICE_SET_BDMSG_AVCOUNT = (byte) 2;
        public static final byte MSG_Y20_DEVICE_MYPROFILE_PHONE = (byte) 3;
        public static final byte MSG_Y20_DEVICE_ACT_MSG_STATE = (byte) 4;
        public static final byte MSG_Y20_DEVICE_GET_BODY_TEMPERATURE = (byte) 5;

        public MsgY20() {
        }
    }

    /**
     * Declares no constants, only a constructor.
     */
    public static class Settings {

        public Settings() {
        }
    }

    /**
     * Values 1 to 3 repeat those in other groups, so a bare byte does not show which group it came
     * from.
     */
    public static class Transfer {
        public static final byte FUNC_OTA_CHECK = 1;
        public static final byte FUNC_OTA = 2;
        public static final byte FUNC_DIAL = 3;

        public Transfer() {
        }
    }

    /**
     * Only a default value of 0.
     */
    public static class OTA {
        public static final byte MSG_OTA_DEFAULT = (byte) 0;

        public OTA() {
        }
    }
}
