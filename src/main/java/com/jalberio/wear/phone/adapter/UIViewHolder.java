/*
 * Binds rows of the device UI list and turns their switches into stored settings. The constructor
 * looks up the label, switch and watch icon once. After the base class bind, onBind fills watch
 * face rows from an AppInfoEntity and shows a download control only for the entry whose uid is 8.
 * onCheckedChanged reads the row type from a tag on the switch, then either sets call or
 * notification listening in SpApi or edits the stored notify_pkg package set. onFileTransferStart
 * unpacks a bundled clock archive on a background thread and queues its files through the
 * DeviceViewModel.
 */
package com.jalberio.wear.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.ClocksInfo;
import com.api.btsdk.store.entiy.TransInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.bleserver.util.FileUtil;
import com.jalberio.wear.phone.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public class UIViewHolder extends BaseViewHolder implements CompoundButton.OnCheckedChangeListener {
    AppCompatImageView watchDrawable;
    TextView textView;
    /**
     * iconDownload and progressBar are looked up only when a uid 8 row is bound, and stay null
     * until then.
     */
    View iconDownload;
    View progressBar;
    SwitchCompat switchCompat;

    public UIViewHolder(View itemView, ViewItem.Type viewType) {
        super(itemView, viewType);
        textView = itemView.findViewById(R.id.info_label);
        switchCompat = itemView.findViewById(R.id.info_checked);
        watchDrawable = itemView.findViewById(R.id.icon_watch);
    }

    /**
     * Asks the DeviceViewModel obtained for this row's context.
     */
    private boolean isConnected() {
        return ViewModelKi.getDeviceViewModel(itemView.getContext()).isConnected();
    }

    void sendClock() {
        isConnected();
    }

    /**
     * Runs on a new thread so that unzipping assets and writing files stay off the UI thread; the
     * context and view model are captured before it starts.
     */
    void onFileTransferStart() {
        Context context = itemView.getContext();
        DeviceViewModel viewModel = ViewModelKi.getDeviceViewModel(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<TransInfo> transInfos = viewModel.getBleTransfer().getValue();
                    // An empty queue is built from scratch: the archive is unpacked into
                    // filesDir/clock-mini and each extracted path is queued with value 0. A
                    // non-empty queue is passed back to setBleTransfer unchanged.
                    if (transInfos.size() == 0) {
                        List<String> strings = FileUtil.unZip(context.getAssets().open("clock-mini.zip"), new File(context.getFilesDir(), "clock-mini").getPath());
                        for (String s : strings) {
                            transInfos.add(new TransInfo(s, 0));
                        }
                        // clock.json lists the single item clock-mini; FileWriter truncates an
                        // existing file, so the list is rewritten, not appended.
                        File clockFile = new File(context.getFilesDir(), "clock.json");
                        if (!clockFile.exists()) {
                            clockFile.createNewFile();
                        }
                        FileWriter fileWriter = new FileWriter(clockFile.getPath());
                        Gson gson = new Gson();
                        ClocksInfo clocksInfo = new ClocksInfo();
                        clocksInfo.getItems().add("clock-mini");
                        fileWriter.write(gson.toJson(clocksInfo));
                        fileWriter.flush();
                        fileWriter.close();
                        // The manifest is queued last with value -1, and the list is handed over
                        // only when the archive yielded at least one file. For example, three
                        // extracted files give four entries with clock.json at the end. With zero
                        // files nothing is set, though clock.json is still written.
                        if (strings.size() > 0) {
                            transInfos.add(new TransInfo(clockFile.getPath(), -1));
                            viewModel.setBleTransfer(transInfos);
                        }
                    } else {
                        viewModel.setBleTransfer(transInfos);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onBind(ViewItem viewItem, IUiHandler callback, int position) {
        super.onBind(viewItem, callback, position);
        switch (viewItem.viewType) {
            case WATCH_DIAL:
                // res_icon is used as a drawable resource id and decoded to a bitmap on every
                // bind.
                Bitmap bitmap = BitmapFactory.decodeResource(watchDrawable.getResources(), ((AppInfoEntity) viewItem.item).res_icon);
                watchDrawable.setImageBitmap(bitmap);
                textView.setText(((AppInfoEntity) viewItem.item).getLabel());
                // Hides a progress bar left visible by an earlier bind of this recycled holder.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                // Only uid 8 gets a download icon and a click handler; the views are found here
                // and kept in fields for later binds.
                if (((AppInfoEntity) viewItem.item).uid == 8) {
                    iconDownload = itemView.findViewById(R.id.icon_download);
                    iconDownload.setVisibility(View.VISIBLE);
                    progressBar = itemView.findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.GONE);

                    // A tap swaps the icon for the progress bar and then calls sendClock.
                    itemView.setOnClickListener(v -> {
                        Logger.e("click", "download start");
                        progressBar.setVisibility(View.VISIBLE);
                        iconDownload.setVisibility(View.GONE);
                        sendClock();
                    });
                } else if (iconDownload != null) {
                    iconDownload.setVisibility(View.GONE);
                    itemView.setOnClickListener(null);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The row type comes from a tag stored on the switch under R.id.action_find, not from the
        // bound item.
        ViewItem.Type viewType = (ViewItem.Type) switchCompat.getTag(R.id.action_find);
        switch (viewType) {
            // CALL and TOP_ONLY map straight to the call and notification listening flags in
            // SpApi.
            case CALL:
                SpApi.updateCallingListening(isChecked);
                break;
            case TOP_ONLY:
                SpApi.updateNotificationListening(isChecked);
                break;
            case TOP:
            case MIDDLE:
            case BOTTOM:
                // TOP, MIDDLE and BOTTOM rows share one whitelist, keyed by the switch's plain
                // tag, a package name. The whole set is read, changed and written back, so adding
                // a name already present or removing an absent one leaves it unchanged.
                Set<String> whitelist = SpApi.decodeStringSet("notify_pkg");
                String packageName = (String) switchCompat.getTag();
                if (isChecked) {
                    whitelist.add(packageName);
                } else {
                    whitelist.remove(packageName);
                }
                SpApi.encodeSet("notify_pkg", whitelist);
                break;
            default:
                break;
        }

    }
}
