/*
 * Feeds each incoming BLE data chunk to bleResp when it matches that response's request and the
 * current response is idle, and otherwise to the current response. Whichever response finishes
 * loading is passed to BleRspHandle, and the other methods forward close, end and error to the
 * current response when one exists.
 */
package com.api.btsdk.slave;

import com.api.btsdk.spec.BleRequest;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.store.BleRspHandle;

public class BleDataHandler {
    static boolean equalsRequest(BleResponse resp, byte[] data) {
        BleRequest req = resp.getRequest();
        // An event frame is at least six bytes laid out as '@','+',module,'@','+',event, and any
        // data that is not an event frame always counts as matching.
        boolean isEvent = (data.length > 5 && data[0] == '@' && data[1] == '+' && data[3] == '@'
            && data[4] == '+');
        return !isEvent || req.getModuleId() == data[2] && req.getEventId() == data[5];
    }

    public static void onHandleData(BleResponse bleResp, BleResponse now, byte[] data) {
        boolean isEvent = equalsRequest(bleResp, data);
        if (isEvent && !now.isWorking()) {
            bleResp.handle(data);
            if (bleResp.isLoadedSuccess()) {
                BleRspHandle.handle(bleResp);
            }
        } else {
            now.handle(data);
            if (now.isLoadedSuccess()) {
                BleRspHandle.handle(now);
            }
        }
    }

    public static void onClose(BleResponse now) {
        if (now != null) {
            now.close();
        }
    }

    public static void onEnd(BleResponse now) {
        if (now != null) {
            now.onDataEnd(false, now.isCRC());
        }
    }

    public static void onError(BleResponse now) {
        if (now != null) {
            now.onError();
        }
    }
}
