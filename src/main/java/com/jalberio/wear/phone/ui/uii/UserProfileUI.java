/*
 * Runs a step-by-step profile editor as a one-item list: each step shows one field (name with
 * avatar, gender, birth date, height, weight), fills it from the stored profile, and on the button
 * press writes the picked value back through SpApi before swapping in the next step. The map field
 * orders the steps by number and index tracks the current one; isLockedFinish walks back one step
 * instead of leaving, except on the name step. Picking an avatar shows it in the logo view and
 * uploads a JPEG copy on a background job, storing the returned value as the avatar when the reply
 * code is 0. Saving weight, the last step, starts ProfileUpdateService with the collected fields
 * and finishes the activity.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.OkHttpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalberio.bleserver.util.TimeUtil;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.PictureSelectionProxy;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.service.ProfileUpdateService;
import com.jalberio.wear.phone.view.NumberPickerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class UserProfileUI extends BaseUI<UserProfileUI, AppInfoEntity> implements View.OnClickListener {

    PictureSelectionProxy pictureSelectionProxy;
    ActivityResultLauncher<Intent> activityResultLauncher;
    EditText mUserName;
    ShapeableImageView mUserLogo;
    View uiView;
    /**
     * Step order: the key is the step number and the value is the item type shown at that step.
     * onClick and isLockedFinish look up index+1 and index-1, and a missing key (below 0 or above
     * 4) stops the move.
     */
    Map<Integer, ViewItem.Type> map=new HashMap<>();
    /**
     * Current step number in map; 0 matches the name step that load() adds.
     */
    int index=0;
    /**
     * Birth-date strings last taken from the pickers in the age step. While mYear is null, onBind
     * derives the year from the stored age, and while mMonth or mDay is null it derives them from
     * the stored millis; once set, returning to the step restores these picks.
     */
    String mYear=null;
    String mMonth=null;
    String mDay=null;
    DeviceViewModel vm;
    TextView toolTitle;
    public UserProfileUI(Activity uiContext) {
        super(uiContext);
        vm= ViewModelKi.getDeviceViewModel(uiContext);
        map.put(0,ViewItem.Type.USER_PROFILE_NAME);
        map.put(1,ViewItem.Type.USER_PROFILE_SEX);
        map.put(2,ViewItem.Type.USER_PROFILE_AGE);
        map.put(3,ViewItem.Type.USER_PROFILE_HEIGHT);
        map.put(4,ViewItem.Type.USER_PROFILE_WEIGHT);
        // Looked up in the activity layout and may be null, which onRefreshTitle checks for.
        toolTitle=uiContext.findViewById(R.id.toolbar_title);
    }

    @Override
    public UserProfileUI build(Activity uiContext, RecyclerView uiView) {
        return super.build(uiContext, uiView);
    }

    public UserProfileUI setPictureSelectionProxy(PictureSelectionProxy pictureSelectionProxy, ActivityResultLauncher<Intent> activityResultLauncher){
        this.pictureSelectionProxy=pictureSelectionProxy;
        this.activityResultLauncher=activityResultLauncher;
        return this;
    }

    @Override
    public void onLoadLocalMedia(LocalMedia media) {
        String path = media.getAvailablePath();
        Object imageSource = path;
        // A content path is loaded as a Uri only when the media was neither cut nor compressed;
        // otherwise the path string is passed as it is.
        if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
            imageSource = Uri.parse(path);
        }
        Glide.with(uiContext.getBaseContext()).load(imageSource).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(mUserLogo);
        SpApi.setObj("avatar",true);
        // A second Glide request decodes the same source as a Bitmap so it can be re-encoded for
        // upload.
        Glide.with(uiContext.getBaseContext()).asBitmap().load(imageSource).centerCrop().into(new SimpleTarget<Bitmap>(){
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 JPEG; the bytes are captured here and handed to the background job
                // below.
                resource.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bifile = baos.toByteArray();
                // The network call runs on JobExecutor; any failure, including a reply that is not
                // JSON, is printed and leaves the stored profile unchanged.
                JobExecutor.getInstance().execute(()->{
                    try{
                        String rsp=OkHttpUtil.single().updateFile(bifile,SpApi.getToken());
                        Logger.e("Logo", "rsp: " + rsp);
                        JSONObject object=new JSONObject(rsp);
                        int code = object.getInt("code");
                        // Only code 0 counts as success; the data string becomes the stored
                        // avatar, which onBind later parses as a Uri for Glide.
                        if(code==0){
                            String data=object.getString("data");
                            PersonalInfo info=SpApi.getProfile();
                            info.setAvatar(data);
                            SpApi.setProfile(info);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    void onRefreshTitle(){
        if(toolTitle==null)return;
        // The title follows the single item at position 0, so the list must already hold the
        // current step.
        ViewItem.Type type=getItem(0).viewType;
        switch (type){
            case USER_PROFILE_NAME:toolTitle.setText(R.string.text_profile_name);break;
            case USER_PROFILE_SEX:toolTitle.setText(R.string.text_profile_sex);break;
            case USER_PROFILE_AGE:toolTitle.setText(R.string.text_profile_age);break;
            case USER_PROFILE_HEIGHT:toolTitle.setText(R.string.text_profile_height);break;
            case USER_PROFILE_WEIGHT:toolTitle.setText(R.string.text_profile_weight);break;
        }
    }

    @Override
    public void onClick(View v) {
        Logger.e("UerProfile",">> - " + map.get(index + 1));
        ViewItem.Type type=getItem(0).viewType;
        // Each case loads the stored profile, changes one field and writes it back, so values
        // saved in earlier steps are kept.
        PersonalInfo info=SpApi.getProfile();
        switch (Objects.requireNonNull(type)){
            case USER_PROFILE_NAME:{
                Editable name=mUserName.getText();
                // An empty name returns without saving or advancing, so the user stays on the name
                // step.
                if(name.length()>0){
                    info.setNick_name(name.toString());
                    SpApi.setProfile(info);
                }else {
                    return;
                }
                break;
            }
            case USER_PROFILE_SEX:{
                NumberPickerView picker_sex=uiView.findViewById(R.id.picker_sex);
                // Offset from the picker minimum: offset 0 stores gender 1 and any other offset
                // stores 0; onBind maps gender 1 back to index 0.
                int i=picker_sex.getValue() - picker_sex.getMinValue();
                info.setGender(i==0?1:0);
                SpApi.setProfile(info);
                break;
            }
            case USER_PROFILE_AGE:{
                NumberPickerView picker_year=uiView.findViewById(R.id.picker_year);
                NumberPickerView picker_month=uiView.findViewById(R.id.picker_month);
                NumberPickerView picker_day=uiView.findViewById(R.id.picker_day);
                mYear=picker_year.getContentByCurrValue();
                mMonth=picker_month.getContentByCurrValue();
                mDay=picker_day.getContentByCurrValue();
                // The picked strings must be numeric; parseInt throws NumberFormatException
                // otherwise.
                int year=Integer.parseInt(picker_year.getContentByCurrValue());
                int month=Integer.parseInt(picker_month.getContentByCurrValue());
                int day=Integer.parseInt(picker_day.getContentByCurrValue());
                // Calendar months are zero-based, so picked month 3 is set as 2 (March); the time
                // of day is left as the current time.
                Calendar c=Calendar.getInstance();c.set(year,month-1,day);
                // Both age and birth millis are stored: onBind rebuilds the year from age and the
                // month and day from millis.
                info.setAge(TimeUtil.getAgeByBirth(c.getTime()));
                info.setMillis(c.getTimeInMillis());
                SpApi.setProfile(info);
                break;
            }
            case USER_PROFILE_HEIGHT:{
                NumberPickerView picker_height=uiView.findViewById(R.id.picker_height);
                info.setHeight(Integer.parseInt(picker_height.getContentByCurrValue()));
                SpApi.setProfile(info);
                break;
            }
            case USER_PROFILE_WEIGHT:{
                NumberPickerView picker_weight=uiView.findViewById(R.id.picker_weight);
                info.setWeight(Integer.parseInt(picker_weight.getContentByCurrValue()));
                SpApi.setProfile(info);
                JobExecutor.getInstance().execute(()->{
                    try{
                        String sex=""+info.getGender();
                        // Weight is rounded here, e.g. 65.6 is sent as 66, while onBind truncates
                        // it to 65 when choosing the picker entry.
                        int weight=Math.round(info.getWeight());
                        int height=info.getHeight();
                        int id=info.getId();
                        long millis=info.getMillis();
                        Intent it=new Intent(uiContext, ProfileUpdateService.class);
                        // Gender is sent as a String extra, while the other fields go as int or
                        // long extras.
                        it.putExtra("gender",sex);
                        it.putExtra("weight",weight);
                        it.putExtra("height",height);
                        it.putExtra("id",id);
                        it.putExtra("birthday_millis",millis);
                        uiContext.startService(it);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
                // Final step: the activity finishes at once without waiting for the service job,
                // and the early return skips the step advance below.
                uiContext.finish();
                return;
            }
        }
        // Advance only when a next step exists: replace the single list item with the next type
        // and rebind, which also refreshes the title.
        if(map.get(index+1)!=null){
            clear();
            add(map.get(index+1));
            notifyDataSetChanged();
            index++;
        }
    }

    /**
     * Linear search with TextUtils.equals; a key not found gives 0, so a stored value missing from
     * a picker selects its first entry, e.g. height 250 with no "250" entry picks index 0.
     */
    int searchIndex(String[] array,String key){
        for(int i=0;i<array.length;i++)if(TextUtils.equals(key,array[i]))return i;
        return 0;
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View view, ViewItem<AppInfoEntity> item, int position) {
        onRefreshTitle();
        // Kept so onClick can find the pickers of the step bound last.
        uiView=view;
        if(view.findViewById(R.id.button)!=null){
            view.findViewById(R.id.button).setOnClickListener(this);
        }
        PersonalInfo info=SpApi.getProfile();
        switch (item.viewType){
            case USER_PROFILE_NAME:{
                String name=SpApi.getProfile().getNick_name();
                mUserLogo=view.findViewById(R.id.user_logo);
                mUserName=view.findViewById(R.id.editor_name);
                if(!TextUtils.isEmpty(name)){
                    mUserName.setText(name);
                }
                // Opens the picture selector through the proxy, so setPictureSelectionProxy must
                // have been called before the name step is tapped.
                mUserLogo.setOnClickListener(it->{
                    pictureSelectionProxy.onCreatePictureSelector((AppCompatActivity) uiContext,activityResultLauncher);
                });
                if(!TextUtils.isEmpty(info.getAvatar())) {
                    Glide.with(mUserLogo.getContext()).load(Uri.parse(info.getAvatar())).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(mUserLogo);
                }
                break;
            }
            case USER_PROFILE_SEX:{
                NumberPickerView picker_sex=uiView.findViewById(R.id.picker_sex);
                // Gender 1 selects index 0 and anything else index 1, mirroring how onClick saves
                // it.
                picker_sex.setDisplayedValuesAndPickedIndex(picker_sex.getDisplayedValues(), info.getGender() == 1 ? 0 : 1,true);
                break;
            }
            case USER_PROFILE_AGE:{
                NumberPickerView picker_year=uiView.findViewById(R.id.picker_year);
                NumberPickerView picker_month=uiView.findViewById(R.id.picker_month);
                NumberPickerView picker_day=uiView.findViewById(R.id.picker_day);
                if(mYear==null){
                    Calendar c=Calendar.getInstance();
                    // Birth year is estimated as the current year minus the stored age, e.g. age
                    // 30 selects the entry thirty below the current year.
                    int index=searchIndex(picker_year.getDisplayedValues(),String.valueOf(c.get(Calendar.YEAR)-info.getAge()));
                    picker_year.setDisplayedValuesAndPickedIndex(picker_year.getDisplayedValues(),index,true);
                }else {
                    int index=searchIndex(picker_year.getDisplayedValues(),mYear);
                    picker_year.setDisplayedValuesAndPickedIndex(picker_year.getDisplayedValues(),index,true);
                }
                Calendar c=Calendar.getInstance(); c.setTimeInMillis(info.getMillis());
                if(mMonth!=null){
                    int index=searchIndex(picker_month.getDisplayedValues(),mMonth);
                    picker_month.setDisplayedValuesAndPickedIndex(picker_month.getDisplayedValues(),index,true);
                }else {
                    // Adds 1 because Calendar months are zero-based while the picker shows them
                    // starting at 1.
                    int index=searchIndex(picker_month.getDisplayedValues(),String.valueOf(c.get(Calendar.MONTH)+1));
                    picker_month.setDisplayedValuesAndPickedIndex(picker_month.getDisplayedValues(),index,true);
                }
                if(mDay!=null){
                    int index=searchIndex(picker_day.getDisplayedValues(),mDay);
                    picker_day.setDisplayedValuesAndPickedIndex(picker_day.getDisplayedValues(),index,true);
                }else {
                    int index=searchIndex(picker_day.getDisplayedValues(),String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                    picker_day.setDisplayedValuesAndPickedIndex(picker_day.getDisplayedValues(),index,true);
                }
                break;
            }
            case USER_PROFILE_HEIGHT:{
                NumberPickerView picker_height=uiView.findViewById(R.id.picker_height);
                int index=searchIndex(picker_height.getDisplayedValues(),String.valueOf(info.getHeight()));
                picker_height.setDisplayedValuesAndPickedIndex(picker_height.getDisplayedValues(),index,true);
                break;
            }
            case USER_PROFILE_WEIGHT:{
                NumberPickerView picker_weight=uiView.findViewById(R.id.picker_weight);
                // The cast truncates the weight, so 65.9 looks up "65".
                int index=searchIndex(picker_weight.getDisplayedValues(),String.valueOf((int)info.getWeight()));
                picker_weight.setDisplayedValuesAndPickedIndex(picker_weight.getDisplayedValues(),index,true);
                break;
            }
        }
    }

    @Override
    public boolean isLockedFinish() {
        // Returns false on the name step; on any other step it moves the list back one step and
        // returns true.
        ViewItem.Type type=getItem(0).viewType;
        if(ViewItem.Type.USER_PROFILE_NAME==type)return false;
        if(map.get(index-1)!=null){
            clear();
            add(map.get(index-1));
            notifyDataSetChanged();
            index--;
        }
        return true;
    }

    @Override
    public void load() {
        clear();
        // Always starts the editor at the name step.
        add(ViewItem.Type.USER_PROFILE_NAME);
    }

    @Override
    public CharSequence getTitle() {
        return "个人资料";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
