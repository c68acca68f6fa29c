/*
 * Generic RecyclerView adapter over a list of typed items: each item's type ordinal serves as the
 * view type, holders are created by type, and binding is handed to the shared UI handler along
 * with the holder and position. Subclasses fill the list in onLoad or in their own update methods.
 */
package com.jalberio.wear.phone.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    final List<ViewItem<?>> data = new ArrayList<>();
    final IUiHandler uiHandler;

    public BaseAdapter(IUiHandler callback) {
        this.uiHandler = callback;
    }

    /**
     * Forwards a command and its argument straight to the UI handler.
     */
    public void call(int cmd, Object params) {
        uiHandler.call(cmd, params);
    }

    public List<ViewItem<?>> getData() {
        return data;
    }

    public void clear() {
        data.clear();
    }

    public void removeIf(ViewItem.Type viewType) {
        data.removeIf(item -> item.viewType != viewType);
    }

    public void add(ViewItem.Type viewType) {
        data.add(data.size(), new BaseViewItem(viewType, null));
    }

    public void remove(int index) {
        data.remove(index);
    }

    public void add(ViewItem<?> item) {
        data.add(data.size(), item);
    }

    public void updateItem(int position, ViewItem<?> item) {
        // Positions at or past the end are ignored; a negative position still throws from the
        // list.
        if (data.size() > position) {
            data.set(position, item);
        }
    }

    public ViewItem<?> getItem(int position) {
        if (data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.createVH(parent, viewType);
    }

    public void onLoad() {
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(data.get(position), this.uiHandler, position);
    }

    @Override
    public int getItemViewType(int position) {
        // This ordinal is what createVH receives and maps back through ViewItem.Type.values().
        return data.get(position).viewType.ordinal();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public ViewItem.Type getViewType(int position) {
        if (data.size() > position) {
            return data.get(position).viewType;
        }
        // Out-of-range positions report TOP rather than failing.
        return ViewItem.Type.TOP;
    }
}
