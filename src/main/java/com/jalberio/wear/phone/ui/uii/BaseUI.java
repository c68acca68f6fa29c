/*
 * Shared base for list screens. It holds the host Activity and a BaseAdapter that calls back into
 * this handler for binding. Its list methods forward to the adapter. build() creates the adapter
 * and attaches it to a one-column RecyclerView, and subclasses then fill rows in load(). Most list
 * methods skip work while no adapter exists, but getData and the notify methods do not check for
 * one, so build must be called before them.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalberio.wear.phone.adapter.BaseAdapter;
import com.jalberio.wear.phone.adapter.IUiHandler;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public abstract class BaseUI<UI extends BaseUI, T> extends IUiHandler<T> {
    /**
     * The host activity is used for strings, UI-thread posting, menu handling and starting
     * activities for a result.
     */
    final Activity uiContext;
    BaseAdapter adapter;
    String Tag = "";
    ViewBinding viewBinding;

    public BaseUI(Activity context) {
        uiContext = context;
        // Tag ends up as the runtime subclass name, not the base class name.
        Tag = getClass().getName();
    }

    /**
     * Each call replaces the adapter, so calling build again discards the rows the earlier adapter
     * held.
     */
    protected void onBuildAdapter() {
        adapter = new BaseAdapter(this);
    }

    /**
     * The runnable is dropped without running once the activity is finishing or destroyed.
     */
    public void post(Runnable runnable) {
        if (uiContext != null && !uiContext.isDestroyed() && !uiContext.isFinishing()) {
            uiContext.runOnUiThread(runnable);
        }
    }

    public void setViewBinding(ViewBinding viewBinding) {
        this.viewBinding = viewBinding;
    }

    public void clear() {
        if (adapter != null)
            adapter.clear();
    }

    public void removeNoIf(ViewItem.Type type) {
        if (adapter != null)
            adapter.removeIf(type);
    }

    public void removeItem(int pos) {
        if (adapter != null)
            adapter.remove(pos);
    }

    /**
     * Reports 0 before build has created an adapter.
     */
    public int size() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public List<ViewItem<?>> getData() {
        return adapter.getData();
    }

    /**
     * With no adapter yet, every position reports TOP.
     */
    public ViewItem.Type getViewType(int pos) {
        if (adapter != null) return adapter.getViewType(pos);
        return ViewItem.Type.TOP;
    }

    public void add(ViewItem.Type type) {
        if (adapter != null)
            adapter.add(type);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void notifyItemRangeRemoved(int first, int count) {
        adapter.notifyItemRangeRemoved(first, count);
    }

    public void notifyItemRangeInserted(int first, int count) {
        adapter.notifyItemRangeInserted(first, count);
    }

    public void notifyItemRangeChanged(int first, int count) {
        adapter.notifyItemRangeChanged(first, count);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return uiContext.onOptionsItemSelected(item);
    }

    public void add(ViewItem<?> viewItem) {
        if (adapter != null) {
            adapter.add(viewItem);
        }
    }

    public void updateItem(int pos, ViewItem<?> viewItem) {
        if (adapter != null) adapter.updateItem(pos, viewItem);
    }

    /**
     * The cast is unchecked; a row holding a different item type fails only when its item is used.
     * Returns null before build.
     */
    public ViewItem<T> getItem(int pos) {
        if (adapter != null) return (ViewItem<T>) adapter.getItem(pos);
        return null;
    }

    /**
     * The unchecked cast to UI lets subclasses return their own type for chaining.
     */
    public UI build(final Activity context, RecyclerView uiView) {
        onBuildAdapter();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        uiView.setLayoutManager(gridLayoutManager);
        uiView.setAdapter(adapter);
        return (UI) this;
    }

    /**
     * Every launch uses request code 0, so callers cannot tell results apart by request code.
     */
    public final void asResult(Intent intent) {
        uiContext.startActivityForResult(intent, 0, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * Returning true by default lets the menu be shown without subclass changes.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public CharSequence getString(int res) {
        return uiContext.getString(res);
    }

    public CharSequence getString(int res, Object... args) {
        return uiContext.getString(res, args);
    }

    @Override
    public void onAction(int pos) {

    }

    public abstract CharSequence getTitle();

    public void onPause() {

    }

    public void onResume() {

    }

    public abstract void load();


    public boolean isLockedFinish() {
        return false;
    }

    public void onLoadLocalMedia(LocalMedia localMedia) {
    }

    public void onDestroy() {
    }
}
