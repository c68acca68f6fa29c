/*
 * Describes one row of the profile list by its layout Type, and defines the integer action codes
 * that ProfileViewHolder passes to the adapter callback.
 */
package com.jalberio.wear.phone.adapter;

public class ProfileViewItem {
    public final Type viewType;
    public static final int ACTION_PROFILE = 1;
    public static final int ACTION_UPGRADE = 2;
    public static final int ACTION_APP_ABOUT = 3;
    public static final int ACTION_LOGOUT = 4;
    public static final int ACTION_LOGIN_EXIT = 5;
    public static final int ACTION_LOGIN = 6;
    public static final int ACTION_PICTURE_SELECTION = 7;
    public static final int ACTION_KEEP_ALIVE = 8;
    public static final int ACTION_GAME_STORE = 9;


    /**
     * Chooses which branch of ProfileViewHolder.onBind wires the row's views and listeners.
     */
    public enum Type {
        PROFILE, ABOUT, DETAIL
    }

    public ProfileViewItem(Type viewType) {
        this.viewType = viewType;
    }


}
