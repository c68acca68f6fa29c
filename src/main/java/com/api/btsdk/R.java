package com.api.btsdk;

public final class R {

    private R(){}

    public static final class mipmap {

        private mipmap(){}

        public static final int ic_logo = 0x7f0f0020;
    }

    public static final class raw {

        private raw(){}

        public static final int findphone = 0x7f120001;
    }

    public static final class string {

        private string(){}

        public static final int ble_connect_device = 0x7f130057;
        public static final int toast_bt_connect_fail = 0x7f1303c9;
        public static final int toast_fence_exceed_prompt = 0x7f1303ce;
        public static final int toast_pair_fail = 0x7f1303db;
        public static final int toast_sync_warn_tips = 0x7f1303e1;
        public static final int sports_steps = 0x7f1302fb;
        public static final int sports_effect = 0x7f1302f8;
        public static final int toast_ble_connect_fail = 0x7f1303c8;
        public static final int toast_firmware_transfer_completed = 0x7f1303cf;
        public static final int alarm_period_every_day = 0x7f130023;
        public static final int alarm_period_mon = 0x7f130025;
        public static final int alarm_period_thur = 0x7f13002a;
        public static final int alarm_period_sun = 0x7f130029;
        public static final int alarm_period_fri = 0x7f130024;
        public static final int alarm_period_wed = 0x7f13002c;
        public static final int alarm_period_tue = 0x7f13002b;
        public static final int alarm_period_mon2fri = 0x7f130026;
        public static final int alarm_period_no_repeat = 0x7f130027;
        public static final int alarm_period_custom = 0x7f130022;
        public static final int alarm_period_sat = 0x7f130028;
    }
}
