/*
 * Carries one integer event code, an optional untyped payload and a mutable eventState between SDK
 * components. The codes are plain int constants rather than an enum, so receivers compare
 * getEvent() against them and nothing rejects an unknown code. The delegator in this document
 * builds one with EVENT_BLE_SET_TIME and a JSON string payload. The receiver reads that payload
 * back through getValue(), which casts it to whatever type the call site expects.
 */
package com.api.btsdk.slave;

/**
 * 外部广播（sdk内）
 */
public class BleEvent {

    /**
     * Constants are not declared in numeric order, as 50 to 52 come before 0 here, so look a code
     * up by its value. Every value in this table belongs to exactly one constant, and a reused
     * value would make two events indistinguishable to a receiver comparing getEvent().
     */
    public static final int EVENT_SET_GX_MD5 = 50;
    public static final int EVENT_SET_HIS_MD5 = 51;
    public static final int EVENT_SET_CLOCK_MD5 = 52;
    public static final int EVENT_INIT = 0;
    public static final int EVENT_SERVICE_START = 1;
    public static final int EVENT_SERVICE_STOP = 2;

    public static final int EVENT_CONNECT = 10;
    public static final int EVENT_CONNECT_SUCCESS = 11;
    public static final int EVENT_CONNECT_CLOSE = 12;
    public static final int EVENT_CONNECT_RETRY = 13;
    public static final int EVENT_DISCONNECT = 14;
    public static final int EVENT_CONNECT_UNPAIR = 15;

    public static final int EVENT_APP_REQUEST_VERSION = 18;
    public static final int EVENT_APP_REQUEST_VERSION_ACK = 19;

    public static final int EVENT_CONN_PRI_BALANCED = 21;
    public static final int EVENT_CONN_PRI_LOW = 22;
    public static final int EVENT_CONN_PRI_HIGH = 23;
    public static final int EVENT_CONN_ON_TIMEOUT = 24;
    public static final int EVENT_UI_VERSION_OTA = 26;
    /**
     * Its value 25 is below the 26 declared just above, another spot where source order and
     * numeric order differ.
     */
    public static final int EVENT_UI_CHECK_OTA_DIALOG_TIMEOUT = 25;
    public static final int EVENT_UI_VERSION_ACK = 27;
    public static final int EVENT_UI_APP_ONRESUME = 28;
    public static final int EVENT_UI_APP_ONPAUSE = 29;
    public static final int EVENT_BLE_IO_TX_START = 30;
    public static final int EVENT_BLE_OTA_NEXT = 31;
    public static final int EVENT_BLE_OTA_TX_END = 32;
    public static final int EVENT_BLE_OTA_SYNC_OK = 33;
    public static final int EVENT_BLE_PAIR = 39;
    public static final int EVENT_BLE_UNPAIR = 40;
    public static final int EVENT_BLE_REVOKE = 56;

    public static final int EVENT_BLE_SHOOK = 55;
    public static final int EVENT_BLE_CRC_ERROR = 64;//收到硬件返回的tx传送crc校验错误，需要重发

    public static final int EVENT_BT_BONDED = 57;

    public static final int EVENT_DOWNLOAD = 60;
    public static final int EVENT_GX_DOWNLOAD = 61;

    public static final int EVENT_BLE_REBOOT = 69;

    public static final int EVENT_SYNC_COMPLETE = 70;//同步完成
    public static final int EVENT_BT_ON = 71;
    public static final int EVENT_BLE_ACK = 72;

    public static final int EVENT_BLE_OTA_STATE = 75;//OTA验证

    public static final int EVENT_BLE_OTA_START = 76;//开启OTA
    public static final int EVENT_BLE_OTA_END = 77;//结束OTA
    public static final int EVENT_BLE_SPORTS_UPDATE = 78;//运动状态
    public static final int EVENT_BLE_GET_DEVICE_ACK_DUMP = 80;
    public static final int EVENT_BLE_REMOTE_LOAD_OK = 82;//远程升级加载完成
    public static final int EVENT_BLE_REMOTE_FTP_OK = 83;//远程升级结果返回
    public static final int EVENT_BLE_HEALTH_LOOP = 84;

    public static final int EVENT_BLE_CONTACT_OK = 85;//联系人同步状态恢复
    public static final int EVENT_BLE_PROFILE_OK = 86;//关注人列表同步状态恢复
    public static final int EVENT_BLE_GPS_SYNC_OK = 87;//开始GPS同步状态
    public static final int EVENT_BLE_DIAL_INFO_UPDATE = 88;//表盘占用率状态（手表端）


    //worker event
    public static final int EVENT_BLE_NOTIFICATION = 100;//通知转发
    public static final int EVENT_BLE_CONTACT = 101;//联系人
    public static final int EVENT_BLE_GET_ALARM = 102;//获取闹钟
    public static final int EVENT_BLE_SET_ALARM = 103;//设置闹钟
    public static final int EVENT_BLE_SET_DIAL = 104;//设置表盘
    public static final int EVENT_BLE_GET_WORKOUT = 105;//获取运营类型列表
    public static final int EVENT_BLE_ON_CALL = 106;//来电
    public static final int EVENT_BLE_ON_CALL_STOP = 107;//取消来电
    /**
     * This is the code BleBroadcastDelegator posts on a locale change, with a Gson JSON string
     * built from a new TimeInfo as the value.
     */
    public static final int EVENT_BLE_SET_TIME = 108;//设置时间
    public static final int EVENT_BLE_SET_PERSONAL = 109;//设置运动状态
    public static final int EVENT_BLE_SET_HEALTH = 110;//设置健康
    public static final int EVENT_BLE_SET_GOAL = 111;//设置健康目标
    public static final int EVENT_BLE_GET_DIAL = 112;//获取手表正在使用的表盘列表
    public static final int EVENT_BLE_GET_DEVICE = 113;//获取手表设备信息- FW/PCB
    public static final int EVENT_BLE_GET_HEALTH = 114;//获取所有健康数值
    public static final int EVENT_BLE_GET_MOTION_CURRENT = 115;//获取目前设备运动状态
    public static final int EVENT_BLE_GET_MOTION = 116;
    public static final int EVENT_BLE_GET_BATTERY = 117; //获取电量
    public static final int EVENT_BLE_SET_CONN = 118; //蓝牙连接参数切换
    public static final int EVENT_BLE_CLOSE_BR_SCAN = 119; //关闭蓝牙扫描
    public static final int EVENT_BLE_SEND_OTA_VERSION = 120; // 发送手表版本OTA信息

    public static final int EVENT_BLE_GET_DEVICE_ACK = 121;//获取手表设备信息回复-fw/pcb
    public static final int EVENT_BLE_SEND_OTA_NEWVERSION = 122;// 发送手表idex的新版本
    /**
     * Paired by name with EVENT_BLE_SEND_OTA_NEWVERSION (122) but valued 1122; the neighbouring
     * 123 is taken by EVENT_BLE_GET_EXERCISE.
     */
    public static final int EVENT_BLE_SEND_OTA_NEWVERSION_ACK = 1122;
    public static final int EVENT_BLE_GET_EXERCISE = 123;//同步固件ota运动数据

    public static final int EVENT_BLE_GPS_LOAD_OK = 125;
    /**
     * Declared after 125 though valued 124; the WX pair below (127 before 126, then 143) also
     * breaks ascending order.
     */
    public static final int EVENT_BLE_GET_GPS = 124;

    public static final int EVENT_BLE_REFRESH_TO_SYNC = 127;// 刷新获取 正在同步数据

    public static final int EVENT_BLE_SEND_WX = 126;// 运动定制指令
    public static final int EVENT_BLE_SEND_WX_24 = 143;// 运动定制指令

    public static final int EVENT_BLE_ON_DEVICE_BIND = 128;//bind 设备请求

    public static final int EVENT_BLE_ON_DEVICE_UNBIND = 129;//设备请求解绑

    public static final int EVENT_BLE_GET_OTA_INFO = 131;//需要升级了，弹框

    public static final int EVENT_BLE_GET_OTA_ACK = 132;//获取ota信息-ack
    public static final int EVENT_BLE_ON_DEVICE_BIND_FINISH = 130;//获取了手环信息，可以跳转到页面

    public static final int EVENT_BLE_GET_SYNC_TIME_FLAG_UPDATE = 133;       //设置手表是否正在同步标志

    public static final int EVENT_FIND_WATCH_DONE = 136;//app 手机找手表 停止

    public static final int EVENT_FIND_WATCH_STOP_DONE = 144;//app 手机找手表 停止回调
    public static final int EVENT_FIND_WATCH_STOP = 145;//app 手机找手表 停止
    public static final int EVENT_FIND_PHONE_STOP = 146;//app 手机找手表 app端停止

    public static final int EVENT_FIND_PHONE_START = 147;//手环喊手机

    public static final int EVENT_FIND_PHONE_END = 148;//手环喊手机 结束

    public static final int EVENT_BLE_GET_REMOTE_FILES = 149;//获取文件列表 到表的文件

    //应急联系人
    public static final int EVENT_BLE_SET_EMG_CONTACTS = 150;//设置应急联系人

    public static final int EVENT_BLE_GET_SLEEP = 151;//睡眠
    public static final int EVENT_BLE_GET_SLEEP_DETAIL = 152;//睡眠详情
    public static final int EVENT_BLE_GET_SLEEP_OK = 153;//睡眠详情同步完成

    public static final int EVENT_BLE_FENCE_SYNC_OK = 154;//围栏同步完成
    public static final int EVENT_BLE_CHAT_REV_OK = 155;//表盘聊天  接收聊天HISTORY 完成onccc接收后恢复
    public static final int EVENT_BLE_CHAT_SEND_OK = 156;//表盘聊天  发送聊天内容 完成onccc发送后恢复
    public static final int EVENT_BLE_CHAT_SYNC = 157;//表盘聊天  新增需要发送的聊天 通知同步

    public static final int EVENT_BLE_CHAT_SEND_PREPARE = 158;//表盘聊天  消息准备进度回调 发送onccc
    public static final int EVENT_BLE_CHAT_SENDING = 159;//表盘聊天  发送聊天消息进度回调中
    public static final int EVENT_BLE_CLOCK_UPDATE_START = 160;//闹钟切换到tx

    public static final int EVENT_BLE_CLOCK_GET_LIST = 161;//闹钟list 新闹钟协议1 只用作删除保存
    public static final int EVENT_BLE_CLOCK_GET_LIST2 = 164;//闹钟list 新闹钟协议2
    public static final int EVENT_BLE_CLOCK_DELETE = 162;//闹钟list 删除老闹钟
    public static final int EVENT_BLE_SET_EMG_CONTACTS_OK = 163;//setEmgContacts成功

    public static final int EVENT_BLE_GPS_REMOVE_FILE = 166;//removeGpsFile成功

    public static final int EVENT_DEVICE_RECOVERY = 175;//device恢复出厂设置
    public static final int EVENT_BLE_JSAPP_INSTALL = 176;
    public static final int EVENT_BLE_JSAPP_UNINSTALL = 177;
    public static final int EVENT_BLE_JSAPP_GET_APP_LIST = 178;
    public static final int EVENT_BLE_LOGOUT_DISCONNECT = 180;  //断开连接
    public static final int EVENT_SYNC_OFFLOG_END = 181;  //离线同步完成

    /**
     * Written in hex: 0xFE equals 254, which places it above every code in the 100s range and
     * below 1122 and the 2000s block.
     */
    public static final int EVENT_NOTIFY_UI = 0xFE;

    public static final int EVENT_BLE_ON_DEVICE_BIND_OLD = 167;//bind 成功

    public static final int EVENT_SYNC_ALARM_SETTINGS_OK = 169;
    public static final int EVENT_Y20_GET_TEMPERATURE = 170;

    //开启关闭闹钟 之类
    public static final int EVENT_SYNC_WATCH_SETTINGS_OK = 168;

    //设备类型
    public static final int EVENT_BLE_DEVICE_CHANGE = 172;
    //设备列表
    public static final int EVENT_BLE_DEVICE_LIST_CHANGE = 173;

    public static final int EVENT_BLE_ON_DEVICE_BIND_PROMPT = 171;//绑定确认对话框

    //获取运动数据的运动数据明细
    public static final int EVENT_BLE_GET_EXERCISE_DETAIL = 174;


    //同步到ui
    public static final int EVENT_SYNC_WATCH_SETTINGS_TO_UI = 135;//同步当前手表设置，同步server接口和本地OK了，需要通知到UI刷新
    //同步到local
    public static final int EVENT_SYNC_WATCH_SETTINGS_TO_LOCAL = 141;//同步当前手表设置，从手表获取的DUMP 同步到local

    public static final int EVENT_BLE_GET_DUMP = 139;//获取dump命令

    public static final int EVENT_BLE_GET_OFFLINE_LOG = 142;//获取offlineLog命令

    /**
     * This block writes final static instead of static final; Java treats both orders the same.
     */
    public final static int EVENT_BLE_DIAL_LIST = 2001;  //表盘list状态获取
    public final static int EVENT_BLE_DIAL_REMOVE = 2002;  //表盘删除
    public final static int EVENT_BLE_DIAL_STATE = 2003;  //表盘状态修改
    public final static int EVENT_BLE_DIAL_LIST2 = 2004;  //表盘list状态获取 独立任务区
    public final static int EVENT_BLE_DIAL_LIST3 = 2005;  //表盘list状态获取 独立任务区
    public final static int EVENT_BLE_JSAPP_STORE_STATE = 2010;  //独立任务区

    /**
     * Neither constructor sets it, so it reads 0 until setEventState is called. Unlike event and
     * value it can change after construction, so every holder of the same BleEvent sees the last
     * state set.
     */
    int eventState;
    final int event;
    /**
     * Holds the very reference the constructor received. Being final stops reassignment but not
     * changes made through that reference to a mutable payload.
     */
    final Object value;

    /**
     * With no payload, value is null, so getValue() returns null for any requested type and
     * toString() prints {} in place of a value.
     */
    public BleEvent(final int event) {
        this.event = event;
        this.value = null;
    }

    /**
     * value may be any object, including null. Nothing ties its type to the event code, so sender
     * and receiver must agree on it, such as the JSON String used for EVENT_BLE_SET_TIME.
     */
    public BleEvent(final int event, final Object value) {
        this.event = event;
        this.value = value;
    }

    @Override
    public String toString() {
        // Example: new BleEvent(EVENT_BLE_SET_TIME) prints event = [108] - {}, while new
        // BleEvent(108, "x") prints event = [108] - x, with the value's own toString() appended.
        if (value != null) {
            return "event = [" + event + "] - " + value;
        } else {
            return "event = [" + event + "] - {}";
        }
    }

    public int getEventState() {
        return eventState;
    }

    public void setEventState(int eventState) {
        this.eventState = eventState;
    }

    public int getEvent() {
        return event;
    }

    /**
     * The cast is unchecked, and because generics are erased the method itself never fails. A
     * wrong T surfaces as a ClassCastException where the caller assigns the result, for example
     * when a String payload is read into an Integer variable.
     */
    public <T> T getValue() {
        return (T) value;
    }


}
