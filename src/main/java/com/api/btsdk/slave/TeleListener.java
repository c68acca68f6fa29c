/*
 * Watches phone call state from two sources, a broadcast receiver for phone state changes and this
 * PhoneStateListener, and forwards rings and hang-ups to the connected device as BleEvents through
 * DeviceViewModel. Both sources record the state in seen_state and then call sendIncomingCall.
 * That method drops a state equal to the last one sent, held in call_state, so a call seen by both
 * sources is reported once. call_state and seen_state are static, so every instance shares them.
 * onStop unregisters both sources.
 */
package com.api.btsdk.slave;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.PhoneInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.google.gson.Gson;

public class TeleListener extends PhoneStateListener {
    static final String TAG = "Monitor";
    TelephonyManager tm;
    TelecomManager tcm;
    final DeviceViewModel deviceViewModel;
    Context context;
    /**
     * Last state actually passed on; -1 means none, so the next idle, ringing or offhook state (0,
     * 1 or 2) always differs from it.
     */
    static int call_state = -1;
    /**
     * This is the last state seen from either source, sent or not. A ring resets call_state only
     * when this is not already ringing, so the second source does not report the same ring.
     */
    static int seen_state = -1;
    boolean isListen = false;
    /**
     * Set by onEndCall so that the next broadcast is not forwarded; the receiver clears it after
     * each broadcast it handles.
     */
    boolean isEndCall  = false;

    public TeleListener(Context context) {
        this.context = context;
        tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
        tcm = (TelecomManager) context.getSystemService(Service.TELECOM_SERVICE);
        deviceViewModel = ViewModelKi.getDeviceViewModel(context);
        mPhoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.d(TAG, "onReceive....." + intent.getAction());

                if (!isListen){
                    // Uses a TelephonyManager taken from the receiver's context rather than the
                    // field, which onStop sets to null.
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
                    if (tm == null) return;

                    String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                    String inNum = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);


                    Logger.i(TAG, "call IN 1:" + state);
                    Logger.i(TAG, "call IN 2:" + inNum);
                    // The state acted on comes from getCallState, not from the EXTRA_STATE string,
                    // which is only logged.
                    int stateType = tm.getCallState();

                    switch (stateType){
                        case TelephonyManager.CALL_STATE_IDLE: //挂断电话
                            Logger.d(TAG, "**********************监测到挂断电话!!!!*******************");
                            break;
                        case TelephonyManager.CALL_STATE_RINGING: //电话呼入
                            // A fresh ring clears call_state so that it is sent once. Trace: a
                            // ringing broadcast with seen_state 0 resets call_state to -1, sends
                            // event 106 and stores 1. The listener's ringing then sees seen_state
                            // 1 and keeps call_state at 1, so sendIncomingCall skips it.
                            if (seen_state != TelephonyManager.CALL_STATE_RINGING) {
                                call_state = -1;
                            }

                            Logger.d(TAG, "**********************监测到电话呼入!!!!*****");
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            Logger.d(TAG, "**********************监测到接听电话!!!!************");
                            break;
                    }
                    seen_state = stateType;
                    // Broadcasts are forwarded only while SpApi.isCallingListening() is true and
                    // no end-call request is pending.
                    if (SpApi.isCallingListening() && !isEndCall) {
                        sendIncomingCall(stateType, inNum);
                    }
                    isEndCall = false;

                }
            }
        };

        Logger.d(TAG, "TeleListener start.....");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction("android.intent.action.PHONE_STATE");
        context.registerReceiver(mPhoneReceiver, filter);
        tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }
    BroadcastReceiver mPhoneReceiver;

    private boolean isConnected(){
        return deviceViewModel.isConnected();
    }
    void sendIncomingCall(int state, String phoneNumber){
        // Needs a connected device and a state different from the last one sent; OFFHOOK is stored
        // in call_state but produces no event.
        if(isConnected() && call_state != state) {
            call_state = state;
            if(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 8){
                StringBuffer number = new StringBuffer();
                number.append("%").append(phoneNumber.substring(0,2)).append("%").append(phoneNumber.substring(3,6)).append("%").append(phoneNumber.substring(7)).append("%");
            }
            String name = "";
            // A fixed label is sent whenever the name is empty.
            if(TextUtils.isEmpty(name)){
                name = "陌生来电";
            }
            PhoneInfo phoneInfo = new PhoneInfo(name, phoneNumber);
            Gson gson = new Gson();
            String phoneInfoJson = gson.toJson(phoneInfo);
            // Ringing sends event 106 carrying the PhoneInfo as JSON; idle sends event 107 with no
            // payload.
            if(TelephonyManager.CALL_STATE_RINGING  ==  state){
               deviceViewModel.setBleEvent(  new BleEvent(106, phoneInfoJson ));
            }
            else if(TelephonyManager.CALL_STATE_IDLE ==  state){
                deviceViewModel.setBleEvent(new BleEvent(107));
            }
        }
    }

    public void onAcceptRingingCall() {
        Logger.e(TAG, "acceptRingingCall.....");
        if(tcm != null) {
            tcm.acceptRingingCall();
        }
    }

    public void onEndCall() {
        // Set on every API level, though endCall itself is attempted only from Android P (API 28)
        // on.
        isEndCall = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Logger.e(TAG, "endCall.....");
            if(tcm != null)
            tcm.endCall();
        }
    }
    public void onStop(Context context) {
        if(tm != null){
            // LISTEN_NONE detaches this listener; both fields are nulled so a second onStop call
            // does nothing.
            tm.listen(this, PhoneStateListener.LISTEN_NONE);
            tm = null;
        }

        if(mPhoneReceiver != null) {
            context.unregisterReceiver(mPhoneReceiver);
            mPhoneReceiver = null;
        }
    }
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        Logger.d(TAG, "onCallStateChanged - state: " + state + " phoneNumber: " + phoneNumber);

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: //挂断电话TelephonyManager.CALL_STATE_IDLE
                    break;
            case TelephonyManager.CALL_STATE_RINGING:
                if (seen_state != TelephonyManager.CALL_STATE_RINGING) {
                    call_state = -1;
                }
            break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                break;

            default:
                // Unknown states return before seen_state is touched or anything is sent.
                return;
        }
        seen_state = state;
        // This path sends without checking isCallingListening or isEndCall.
        sendIncomingCall(state, phoneNumber);
    }
}
