/*
 * Holds one integer update state with a getter and setter.
 */
package com.api.btsdk.store.entiy;

public class FotaState {
    int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
