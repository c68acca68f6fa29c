/*
 * Keeps a list of bound devices, each with a numeric id, serial, MAC and name, plus an integer
 * code. Lookups and removal scan the list in order. contains accepts a match on either serial or
 * MAC, while removeDevice and getDeviceItemByMac match on MAC alone. data may be null, so the
 * methods check size() first, and size() counts null as empty.
 */
package com.api.btsdk.store.entiy;

import android.text.TextUtils;

import com.api.btsdk.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceList {

    int code;
    List<DeviceItem> data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DeviceItem> getData() {
        return data;
    }

    public void setData(List<DeviceItem> data) {
        this.data = data;
    }

    /**
     * Returns true if any item has the same sn or the same mac; because of TextUtils.equals, a
     * null argument matches an item whose field is null.
     */
    public boolean contains(String sn, String mac) {
        if (size() == 0) {
            return false;
        }
        for (DeviceItem item : data) {
            if (TextUtils.equals(sn, item.sn) || TextUtils.equals(mac, item.mac)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first item whose mac matches and returns its id, or -1 when none matches;
     * sn appears only in the log line. Returning right after remove means the shifted indexes are
     * never visited.
     */
    public int removeDevice(String sn, String mac) {
        if (size() > 0) {
            for (int i = 0; i < size(); i++) {
                DeviceItem item = data.get(i);
                if (TextUtils.equals(mac, item.mac)) {
                    int id = item.getId();
                    Logger.w("ble BindDeviceList", "removeDevice id=" + id + " mac=" + mac + " sn=" + sn);
                    data.remove(i);
                    return id;
                }
            }
        }
        return -1;
    }

    public DeviceItem getDeviceItemByMac(String mac) {
        if (size() > 0) {
            for (int i = 0; i < size(); i++) {
                DeviceItem item = data.get(i);
                if (TextUtils.equals(mac, item.mac)) {
                    item.getId();
                    Logger.w("ble getDeviceItemByMac", "find mac=" + mac);
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The new id is one more than the largest existing id, or 1 for an empty list: ids 1, 4 and 2
     * give 5. A null or empty list is first replaced with a new ArrayList. The item is added
     * without looking for an entry with the same sn or mac.
     */
    public void addDevice(String sn, String mac, String deviceName) {
        int id = 0;
        if (size() == 0) {
            data = new ArrayList<>();
        } else {
            for (DeviceItem item : data) {
                if (item.id > id) {
                    id = item.id;
                }
            }
        }
        DeviceItem item = new DeviceItem();
        item.setId(id + 1);
        item.setDevice_name(deviceName);
        item.setMac(mac);
        item.setSn(sn);
        data.add(item);
    }

    public int size() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Items' toString outputs are appended one after another with no separator.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                stringBuffer.append(data.get(i).toString());
            }
        }
        return "BindDeviceList{" +
                "code=" + code +
                ", data=" + stringBuffer.toString() +
                '}';
    }

    public static class DeviceItem {
        int id;
        String sn;
        String mac;
        String device_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        @Override
        public String toString() {
            return "DeviceItem{" +
                    "id=" + id +
                    ", sn='" + sn + '\'' +
                    ", mac='" + mac + '\'' +
                    ", device_name='" + device_name + '\'' +
                    '}';
        }
    }
}
