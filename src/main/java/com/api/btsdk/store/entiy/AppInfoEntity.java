package com.api.btsdk.store.entiy;

import android.graphics.drawable.Drawable;

/**
 * A row of the app and settings lists: an installed app (label, icon, package, pinyin for
 * sorting) or a built-in entry (resource icon and uid).
 */
public class AppInfoEntity {
    public int uid;
    public int res_icon;
    CharSequence label;
    Drawable icon;
    String pinyin;
    String package_name;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setResIcon(int res_icon) {
        this.res_icon = res_icon;
    }

    public CharSequence getLabel() {
        return label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
