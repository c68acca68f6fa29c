/*
 * Drives the profile RecyclerView from a fixed list of ProfileViewItem rows. A row's view type is
 * the ordinal of its ProfileViewItem.Type, and createHolder maps that ordinal back to a layout;
 * ProfileDetailAdapter reuses the same mapping. Binding passes the item and callback to
 * ProfileViewHolder, then gives the ABOUT row its new-version badge from the cached version reply.
 * updateVersion therefore only needs to rebind that row.
 */
package com.jalberio.wear.phone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.VersionInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.jalberio.wear.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile tab list: the personal-info row, then the settings row. Row clicks go to the callback
 * as ProfileViewItem.ACTION_ codes.
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileViewHolder> {
    /**
     * The constructor's adds set the row order. The list is not changed afterwards, so positions
     * stay fixed.
     */
    final List<ProfileViewItem> data = new ArrayList<>();
    public final IActionCallback callback;

    public ProfileAdapter(IActionCallback callback) {
        this.callback = callback;
        data.add(new ProfileViewItem(ProfileViewItem.Type.PROFILE));
        data.add(new ProfileViewItem(ProfileViewItem.Type.ABOUT));
    }

    /**
     * Rebinds the settings row so its new-version badge follows the stored "version" reply.
     */
    public void updateVersion() {
        // The loop finds the ABOUT row by its type rather than by a fixed position.
        // notifyItemChanged reruns onBindViewHolder for that row only.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).viewType == ProfileViewItem.Type.ABOUT) {
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * viewType is a ProfileViewItem.Type ordinal; each type has its own row layout.
     */
    static ProfileViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A viewType outside the enum's range throws ArrayIndexOutOfBoundsException, so it must
        // come from getItemViewType's ordinal.
        switch (ProfileViewItem.Type.values()[viewType]) {
            case PROFILE:
                return new ProfileViewHolder(inflater.inflate(R.layout.profile_personal, parent, false));
            case ABOUT:
                return new ProfileViewHolder(inflater.inflate(R.layout.profile_about, parent, false));
            case DETAIL:
                return new ProfileViewHolder(inflater.inflate(R.layout.profile_detail, parent, false));
        }
        // Reached only by a Type value that has no case above.
        throw new IllegalStateException("Unexpected value: " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileViewHolder holder, int position) {
        ProfileViewItem item = data.get(position);
        holder.onBind(item, callback);
        if (item.viewType == ProfileViewItem.Type.ABOUT) {
            // Same test as HomeActivity.updateVersion: code 0 with a merchant or Tencent release.
            VersionInfo.AnResponse version = (VersionInfo.AnResponse) SpApi.getObj("version");
            // A missing reply or a nonzero code hides the badge. For example, code 0 with only a
            // Tencent release shows it.
            boolean isNewVersion = version != null && version.getCode() == 0
                    && (version.hasTencent() || version.hasMerchant());
            // Visibility is set both ways on every bind because a recycled holder keeps the state
            // of its last bind.
            holder.itemView.findViewById(R.id.item_new_version).setVisibility(isNewVersion ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).viewType.ordinal();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface IActionCallback {
        void onAction(int actionId);

        DeviceViewModel getDeviceViewModel();
    }
}
