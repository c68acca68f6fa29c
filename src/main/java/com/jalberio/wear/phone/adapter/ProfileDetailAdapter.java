package com.jalberio.wear.phone.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.ProfileActivity;

/**
 * The one DETAIL row of ProfileActivity: the stored profile fields, each opening its editor
 * through the activity's onAction. A tap on the activity's avatar sends action 100, the picker.
 */
public class ProfileDetailAdapter extends RecyclerView.Adapter<ProfileViewHolder> {
    final ProfileViewItem item = new ProfileViewItem(ProfileViewItem.Type.DETAIL);
    final ProfileActivity activity;

    public ProfileDetailAdapter(ProfileActivity activity) {
        this.activity = activity;
        activity.findViewById(R.id.user_logo).setOnClickListener(v -> activity.onAction(100));
    }

    /**
     * Rebinds the row from the stored profile.
     */
    public void onLoad() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ProfileAdapter.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileViewHolder holder, int position) {
        holder.onBind(item, activity);
    }

    @Override
    public int getItemViewType(int position) {
        return item.viewType.ordinal();
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
