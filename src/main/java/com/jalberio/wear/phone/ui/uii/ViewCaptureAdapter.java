/*
 * Adapter that reports zero items and binds nothing; each holder it creates wraps the parent
 * ViewGroup passed in as its own item view.
 */
package com.jalberio.wear.phone.ui.uii;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewCaptureAdapter extends RecyclerView.Adapter<ViewCaptureAdapter.ViewCaptureHolder> {
    @NonNull
    @Override
    public ViewCaptureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewCaptureHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewCaptureHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of 0, a RecyclerView using this adapter shows no items.
        return 0;
    }

    public static class ViewCaptureHolder extends RecyclerView.ViewHolder {
        public ViewCaptureHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
