/*
 * Holds an immutable pair of a connection state code and a UI state code, set once by a
 * constructor and read through getters or compared against the constants below with equals(int)
 * and uiEquals(int).
 */
package com.api.btsdk.store;

public class DeviceState {
    public static final int UI_STATE_NONE = 0x00;
    public static final int UI_STATE_SYNCING = 0x01;


    public static final int STATE_NONE = 0x00;
    public static final int STATE_BOUND_FAIL = 0x01;
    public static final int STATE_BOUND_CANCEL = 0x02;
    public static final int STATE_UNBOUND = 0x03;

    public static final int STATE_CONNECT_TIMEOUT = 0x04;
    public static final int STATE_DISCONNECTED = 0x05;
    public static final int STATE_CONNECTING = 0x08;
    public static final int STATE_BOUNDING = 0x10;
    public static final int STATE_CONNECTED = 0x20;

    final int state;
    final int uiState;
    /**
     * Defaults the UI state to 0, the same value as UI_STATE_NONE.
     */
    public DeviceState(int state){
        this(state, 0);
    }
    public DeviceState(int state, int uiState) {
        this.state = state;
        this.uiState = uiState;
    }

    public int getState() {
        return state;
    }

    public int getUiState() {
        return uiState;
    }

    /**
     * Overloads rather than overrides Object.equals, so it compares only the state code with an
     * int and does not change how two DeviceState objects compare.
     */
    public boolean equals(int state) {
        return this.state == state;
    }

    public boolean uiEquals(int state){
        return this.uiState == state;
    }

    @Override
    public String toString() {
        return "DeviceState{" +
                "state=" + state +
                ", uiState=" + uiState +
                '}';
    }
}
