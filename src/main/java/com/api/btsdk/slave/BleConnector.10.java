package com.api.btsdk.slave;

import android.os.Handler;

public class BleConnector {

    /**
     * 蓝牙事件消息处理
     */
    public final class BleHandler extends Handler {
        /**
         * Under head type 0x0B the opcode sets of these four checks share no value, so at most one
         * check is true for a given pair. An opcode in none of the sets makes all four false.
         * Before adding an opcode to one set, make sure it is not already in another.
         */
        private boolean isDeviceCtrlCmd(int headType, int cmdOpcode) {
            if(headType != 0x0B)return false;
            if(cmdOpcode == 0x09 || cmdOpcode == 0x0A || cmdOpcode == 0x0C ||  cmdOpcode == 0x13 || cmdOpcode == 0x1D
                    || cmdOpcode == 0x01 || cmdOpcode == 0x02 || cmdOpcode == 0x1E || cmdOpcode == 0x20 || cmdOpcode == 0x54
                    || cmdOpcode == 0x52 || cmdOpcode == 0x34 || cmdOpcode == 0x59 || cmdOpcode == 0x5b || cmdOpcode == 0x69
                    || cmdOpcode == 0x6a || cmdOpcode == 0x60) {
                return true;
            }
            return false;
        }
        private boolean isDeviceDataSyncCmd(int headType, int cmdOpcode) {
            if(headType != 0x0B)return false;
            if(cmdOpcode == 0x03 || cmdOpcode == 0x08 || cmdOpcode == 0x0B || cmdOpcode == 0x0F ||  cmdOpcode == 0x10 ||
                    cmdOpcode == 0x12 || cmdOpcode == 0x15 || cmdOpcode == 0x16 || cmdOpcode == 0x17   || cmdOpcode == 0x18 ||
                    cmdOpcode == 0x1a || cmdOpcode == 0x1c || cmdOpcode == 0x25 || cmdOpcode == 0x41 || cmdOpcode == 0x45 ||
                    cmdOpcode == 0x47 || cmdOpcode == 0x49 || cmdOpcode == 0x50 || cmdOpcode == 0x51 || cmdOpcode == 0x55 ||
                    cmdOpcode == 0x5a || cmdOpcode == 0x67 || cmdOpcode == 0x32 || cmdOpcode == 0x1b || cmdOpcode == 0x30) {
                return true;
            }
            return false;
        }
        private boolean isDeviceFileIOCmd(int headType, int cmdOpcode) {
            // This is the only check that accepts head types other than 0x0B. For those head types
            // the opcode is ignored, and the head type alone decides the result.
            if(headType == 0x0B){
                if(cmdOpcode == 0x19 || cmdOpcode == 0x29 || cmdOpcode == 0x68 || cmdOpcode == 0x46 || cmdOpcode == 0x48 ||
                        cmdOpcode == 0x53 || cmdOpcode == 0x56 || cmdOpcode == 0x57 || cmdOpcode == 0x58 || cmdOpcode == 0x5c) {
                    return true;
                }
            }else {
                if(headType == 0x50 || headType == 0x51 || headType == 0x64 || headType == 0x65 || headType == 0x66 || headType == 0x67
                        || headType == 0x68 || headType == 0x67 || headType == 0x69) return true;
            }
            return false;
        }
        private boolean isDeviceHighCtrlCmd(int headType, int cmdOpcode) {
            if(headType != 0x0B)return false;
            if(cmdOpcode == 0x00 || cmdOpcode == 0x0D || cmdOpcode == 0x11 || cmdOpcode == 0x21 ||  cmdOpcode == 0x22 ||
                    cmdOpcode == 0x23 || cmdOpcode == 0x24 || cmdOpcode == 0x42 || cmdOpcode == 0x43 || cmdOpcode == 0x62 ||
                    cmdOpcode == 0x63 || cmdOpcode == 0x64 || cmdOpcode == 0x33) {
                return true;
            }
            return false;
        }
    }

}
