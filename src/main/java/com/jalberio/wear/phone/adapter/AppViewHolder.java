/*
 * Binds a list row that shows a watch dial icon and label, and reacts to a switch by turning call
 * listening, notification listening or one package's notification entry on or off in SpApi
 * storage. For the dial whose uid is 8 it shows a download icon, and a click swaps the icon for a
 * progress bar and calls sendClock. onFileTransferStart works on a background thread. It unzips a
 * bundled clock archive into app files, writes clock.json and hands the resulting transfer list to
 * the DeviceViewModel.
 */
package com.jalberio.wear.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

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
import java.io.InputStream;
import java.util.List;
import java.util.Set;

public class AppViewHolder extends BaseViewHolder implements CompoundButton.OnCheckedChangeListener {
    /**
     * Both views are looked up in onBind only when the uid 8 dial is bound, so they stay null
     * until then. Later bindings of other items reuse these same references.
     */
    View iconDownload,progressBar;
    TextView textView;
    SwitchCompat switchCompat;
    AppCompatImageView watchDrawable;
    public LinearLayout watchLayout;

    public AppViewHolder(View itemView, ViewItem.Type viewType) {
        super(itemView, viewType);
        textView = itemView.findViewById(R.id.info_label);
        switchCompat = itemView.findViewById(R.id.info_checked);
        watchDrawable = itemView.findViewById(R.id.icon_watch);
        watchLayout = itemView.findViewById(R.id.ll_item);

    }

    private boolean isConnected(){
        final Context ct = itemView.getContext();
        DeviceViewModel vm = ViewModelKi.getDeviceViewModel(ct);
        return vm.isConnected();
    }

    void sendClock() {
        if(!isConnected()){
            return;
        }
    }

    /**
     * Runs on a new thread so that reading the asset and writing files stay off the caller's
     * thread.
     */
    void onFileTransferStart(){
        final Context ct = itemView.getContext();
        DeviceViewModel vm = ViewModelKi.getDeviceViewModel(ct);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The list held by the view model is changed in place. When it is empty,
                    // entries are appended to that same object; otherwise it is posted back
                    // unchanged.
                    List<TransInfo> transInfos = vm.getBleTransfer().getValue();
                    if(transInfos.size()==0){
                        File f = new File(ct.getFilesDir(),"clock-mini");
                        InputStream inputStream = ct.getAssets().open("clock-mini.zip");
                        // Extracts into files/clock-mini and returns the names. Each name becomes
                        // a TransInfo with second argument 0.
                        List<String> fileNames = FileUtil.unZip(inputStream, f.getPath());
                        File clock = new File(ct.getFilesDir(),"clock.json");

                        for (String s : fileNames) {
                            transInfos.add(new TransInfo(s, 0));
                        }

                        if (!clock.exists()){
                            clock.createNewFile();
                        }

                        // Overwrites clock.json with a ClocksInfo whose items list holds the
                        // single entry "clock-mini".
                        FileWriter writer = new FileWriter(clock.getPath());
                        Gson gson = new Gson();
                        ClocksInfo c = new ClocksInfo();
                        c.getItems().add("clock-mini");
                        String i = gson.toJson(c);
                        writer.write(i);
                        writer.flush();
                        writer.close();

                        // clock.json is queued with second argument -1 after the unzipped entries,
                        // and only when the archive gave at least one file. With zero files,
                        // clock.json is still written but the view model is not updated.
                        if(fileNames.size()>0){
                            TransInfo clockTrans = new TransInfo(clock.getPath(), -1);
                            transInfos.add(clockTrans);
                            vm.setBleTransfer(transInfos);
                        }
                    }else{
                        vm.setBleTransfer(transInfos);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onBind(ViewItem baseViewItem, IUiHandler callback, int position) {
        super.onBind(baseViewItem, callback, position);

        switch (baseViewItem.viewType) {
            case WATCH_DIAL: {
                AppInfoEntity info = (AppInfoEntity) baseViewItem.item;
                Bitmap bmp = BitmapFactory.decodeResource(watchDrawable.getResources(), info.res_icon);
                watchDrawable.setImageBitmap(bmp);
                textView.setText(info.getLabel());
                // Hides a progress bar left visible if this holder was bound to the uid 8 dial
                // before.
                if(progressBar!=null)progressBar.setVisibility(View.GONE);

                if(((AppInfoEntity)baseViewItem.item).uid==8 ){
                    iconDownload = itemView.findViewById(R.id.icon_download);
                    iconDownload.setVisibility(View.VISIBLE);
                    progressBar = itemView.findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.GONE);

                    itemView.setOnClickListener(v -> {
                        Log.e("click","download start");
                        progressBar.setVisibility(View.VISIBLE);
                        iconDownload.setVisibility(View.GONE);
                        sendClock();
                    });
                } else if (iconDownload != null) {
                    iconDownload.setVisibility(View.GONE);
                    itemView.setOnClickListener(null);
                }
                return;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The item type comes from the tag stored under R.id.action_find and the package name from
        // the plain tag. Both must be set on the switch before it changes, or the switch on a null
        // type throws.
        ViewItem.Type type = (ViewItem.Type) switchCompat.getTag(R.id.action_find);
        // Types not listed here change nothing.
        switch (type) {
            case CALL:
                SpApi.updateCallingListening(isChecked);
                return;
            case TOP_ONLY:
                SpApi.updateNotificationListening(isChecked);
                return;
            case TOP:
            case MIDDLE:
            case BOTTOM:
                // Adds or removes the package in the notify_pkg set, then writes the whole set
                // back. Adding a duplicate or removing an absent entry leaves the set as it was.
                Set<String> pkg = SpApi.decodeStringSet("notify_pkg");
                String key = (String) switchCompat.getTag();
                if (isChecked) {
                    pkg.add(key);
                } else {
                    pkg.remove(key);
                }
                SpApi.encodeSet("notify_pkg", pkg);
                return;

        }
    }
}
