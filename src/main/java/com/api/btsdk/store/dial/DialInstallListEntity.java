/*
 * Holds an integer code and a list of dial items, and can reorder that list to follow a JSON array
 * of identities. sort rebuilds the list by looking up each identity with getItem, so the result
 * keeps only listed items, in the order of the array.
 */
package com.api.btsdk.store.dial;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DialInstallListEntity {

    int code;
    List<DialEntity.DialItem> data;

    public DialInstallListEntity() {
        data = new ArrayList<>();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DialEntity.DialItem> getData() {
        return data;
    }

    public int size() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public void setData(List<DialEntity.DialItem> data) {
        this.data = data;
    }

    /**
     * Example: items A, B, C with listIds ["C","A","X"] give C, A. B is dropped and X is skipped,
     * a repeated identity adds the same item twice, and an index that throws JSONException is
     * skipped.
     */
    public void sort(JSONArray listIds) {
        if (size() == 0 || listIds == null) {
            return;
        }
        List<DialEntity.DialItem> results = new ArrayList<>();
        for (int i = 0; i < listIds.length(); i++) {
            try {
                DialEntity.DialItem item = getItem(listIds.getString(i));
                if (item != null) {
                    results.add(item);
                }
            } catch (JSONException e) {
            }
        }
        setData(results);
    }

    /**
     * Linear search for the first item whose identity equals the argument, or null when none does;
     * TextUtils.equals treats two nulls as equal.
     */
    DialEntity.DialItem getItem(String identity) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(identity, data.get(i).getIdentity())) {
                return data.get(i);
            }
        }
        return null;
    }
}
