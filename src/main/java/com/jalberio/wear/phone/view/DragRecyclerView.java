package com.jalberio.wear.phone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberio.wear.phone.adapter.BaseAdapter;

import java.util.Collections;

/**
 * RecyclerView whose rows are reordered by a long press and a drag up or down. With a BaseAdapter
 * the rows of its list swap places as well, so the new order stays.
 */
public class DragRecyclerView extends RecyclerView {

    public DragRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public DragRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder,
                                  @NonNull ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                Adapter<?> adapter = recyclerView.getAdapter();
                if (adapter instanceof BaseAdapter) {
                    Collections.swap(((BaseAdapter) adapter).getData(), from, to);
                }
                adapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(this);
    }
}
