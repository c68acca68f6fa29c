/*
 * Shows editors for the stored personal profile and for an alarm's name and repeat days, all on
 * one AlertDialog created in the constructor. Each show method follows the same steps: it opens
 * the dialog, styles the window, swaps in a layout, and preloads values from SpApi.getProfile() or
 * the given AlarmItem. The preset confirms write back through SpApi.setProfile or
 * DeviceViewModel.setAlarmItem, then dismiss the dialog and call OnUIRefresh with 0. The repeat
 * editor moves between a preset screen and a weekday checkbox screen inside the same window, and
 * both screens produce the same 7-bit weekday mask. mCheckedId is shared by the radio listeners of
 * the gender screen and the alarm screen.
 */
package com.jalberio.wear.phone.view.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AlarmItem;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.bleserver.util.TimeUtil;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class ProfileDialog {
    /**
     * One dialog reused by every show method: each call replaces its content view and rebinds the
     * button listeners, so only the latest editor is live.
     */
    AlertDialog mAlertDialog;
    /**
     * Holds the current AlarmItem that the alarm editors read, change and store back.
     */
    DeviceViewModel mDeviceViewModel ;
    /**
     * Radio button id last reported by a checked-change listener; written by both the gender
     * screen and the preset alarm screen, starting at the male button id.
     */
    int   mCheckedId = R.id.rb_male ;


    /**
     * Called after a confirmed edit; every call in this class passes 0.
     */
    public interface OnUIRefresh {
        void onUiEvent(int pos);
    }

    /**
     * Builds the dialog without showing it. Each show method calls show() before setting the
     * window content, so the layout is in place once the dialog has been created.
     */
    public ProfileDialog (Context context) {
        mAlertDialog = new AlertDialog.Builder(context).create();
        mDeviceViewModel = ViewModelKi.getDeviceViewModel(context) ;
    }

    public AlertDialog showGender(OnUIRefresh uiRefresh) {
        // Window setup shared by the editors: the dialog can be cancelled, horizontalWeight is
        // set, and the background drawable is removed so only the layout's own background shows.
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams lp = mAlertDialog.getWindow().getAttributes();
        lp.horizontalWeight = 0.2f;
        mAlertDialog.getWindow().setAttributes(lp);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_gender);

        RadioGroup radioGroup = mAlertDialog.findViewById(R.id.rg_gender) ;
        // Confirm reads mCheckedId, which this listener fills, instead of asking the group for its
        // checked id.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            group.check(checkedId);
            mCheckedId = checkedId ;
        });

        PersonalInfo personalInfo = SpApi.getProfile() ;
        // gender 1 = male, 0 = female
        radioGroup.check(personalInfo.getGender() == 1?R.id.rb_male:R.id.rb_female);
        mAlertDialog.findViewById(R.id.buttonCancel).setOnClickListener(v -> mAlertDialog.dismiss());
        mAlertDialog.findViewById(R.id.buttonConfirm).setOnClickListener(v -> {
            // Stores 1 when the recorded id is the male button and 0 for any other id.
            personalInfo.setGender(mCheckedId == R.id.rb_male ?1:0);
            SpApi.setProfile(personalInfo);
            mAlertDialog.dismiss();
            // Refresh runs after the profile is saved, so the caller reads the new value.
            uiRefresh.onUiEvent(0);
        });

        return mAlertDialog;
    }

    /**
     * Height editor with one picker over "0" to "250" cm, preselected to the stored height.
     */
    public AlertDialog showStature(OnUIRefresh uiRefresh) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams lp = mAlertDialog.getWindow().getAttributes();
        lp.horizontalWeight = 0.2f;
        mAlertDialog.getWindow().setAttributes(lp);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_stature);

        PickerView pickerView = mAlertDialog.findViewById(R.id.picker);
        pickerView.setUnit(pickerView.getContext().getString(R.string.unit_cm));
        pickerView.setMaxText("250");
        List<String> data = new ArrayList<>();
        for (int i = 0; i <= 250; i++) {
            data.add(String.valueOf(i));
        }
        PersonalInfo personalInfo = SpApi.getProfile() ;
        pickerView.setData(data);
        // The picker matches by string, so a stored height of 172 selects "172".
        pickerView.selectItem(String.valueOf(personalInfo.getHeight()));

        mAlertDialog.findViewById(R.id.buttonCancel).setOnClickListener(v -> mAlertDialog.dismiss());
        mAlertDialog.findViewById(R.id.buttonConfirm).setOnClickListener(v -> {
            // The picker holds only numeric strings, so parseInt gets digits such as "172".
            int stature = Integer.parseInt(pickerView.getDataValue());
            personalInfo.setHeight(stature);
            SpApi.setProfile(personalInfo);
            mAlertDialog.dismiss();
            uiRefresh.onUiEvent(0);
        });

        return mAlertDialog;
    }

    /**
     * Weight editor that splits the value into an integer picker and a one-digit decimal picker,
     * then joins them on confirm.
     */
    public AlertDialog showWeight(OnUIRefresh uiRefresh) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams lp = mAlertDialog.getWindow().getAttributes();
        lp.horizontalWeight = 0.2f;
        mAlertDialog.getWindow().setAttributes(lp);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_weigth);

        PickerView pickerViewInt = mAlertDialog.findViewById(R.id.picker_integer);
        pickerViewInt.setUnit("");
        pickerViewInt.setMaxText("9");
        List<String> dataInt = new ArrayList<>();
        // The integer part ranges from 10 to 300.
        for (int i = 10; i <= 300; i++) {
            dataInt.add(String.valueOf(i));
        }

        PersonalInfo personalInfo = SpApi.getProfile() ;
        pickerViewInt.setData(dataInt);
        // Truncation gives the integer part, e.g. 65.7f selects "65".
        pickerViewInt.selectItem(String.valueOf((int)personalInfo.getWeight()));

        // Fractional part of the stored weight; 65.7f gives about 0.7. Below, Math.round(ff * 10)
        // turns 6.99… into 7, and % 10 folds a rounded 10 (a fraction of .95 or more) back to 0.
        float ff = personalInfo.getWeight() - (int)personalInfo.getWeight();
        PickerView pickerViewDecimal = mAlertDialog.findViewById(R.id.picker_decimal);
        pickerViewDecimal.setUnit(pickerViewDecimal.getContext().getString(R.string.unit_kg));
        pickerViewDecimal.setMaxText("9");
        List<String> dataDecimal = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            dataDecimal.add(String.valueOf(i));
        }
        pickerViewDecimal.setData(dataDecimal);
        // first decimal digit of the weight
        pickerViewDecimal.selectItem(String.valueOf(Math.round(ff * 10) % 10));

        mAlertDialog.findViewById(R.id.buttonCancel).setOnClickListener(v -> mAlertDialog.dismiss());
        mAlertDialog.findViewById(R.id.buttonConfirm).setOnClickListener(v -> {
            int intValue = Integer.parseInt(pickerViewInt.getDataValue());
            int decimalValue = Integer.parseInt(pickerViewDecimal.getDataValue());
            // Joins the two parts as text, e.g. 65 and 7 become "65.7" and then 65.7f. The decimal
            // picker gives one digit, so the result has one decimal place.
            float weightValue = Float.parseFloat("" + intValue + "." + decimalValue);
            personalInfo.setWeight(weightValue);
            SpApi.setProfile(personalInfo);
            mAlertDialog.dismiss();
            uiRefresh.onUiEvent(0);
        });

        return mAlertDialog;
    }

    /**
     * Birthday editor with year 1900–2200, month 1–12 and day 1–31 pickers, loaded from the stored
     * birth time in milliseconds.
     */
    public AlertDialog showBirth(OnUIRefresh uiRefresh) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams lp = mAlertDialog.getWindow().getAttributes();
        lp.horizontalWeight = 0.2f;
        mAlertDialog.getWindow().setAttributes(lp);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_birth);
        PersonalInfo personalInfo = SpApi.getProfile() ;
        Calendar calendar = Calendar.getInstance();
        // The millis are split into fields in the device's default time zone.
        calendar.setTimeInMillis(personalInfo.getMillis());

        PickerView pickerViewYear = mAlertDialog.findViewById(R.id.picker_year);
        pickerViewYear.setUnit(pickerViewYear.getContext().getString(R.string.profile_type_year));
        pickerViewYear.setMaxText("2299");
        List<String> dataYear = new ArrayList<>();
        for (int i = 1900; i <= 2200; i++) {dataYear.add(String.valueOf(i));}
        pickerViewYear.setData(dataYear);
        pickerViewYear.selectItem(String.valueOf(calendar.get(Calendar.YEAR)));

        PickerView pickerViewMonth = mAlertDialog.findViewById(R.id.picker_month);
        pickerViewMonth.setUnit(pickerViewMonth.getContext().getString(R.string.profile_type_month));
        pickerViewMonth.setMaxText("12");
        List<String> dataMonth = new ArrayList<>();
        for (int i = 1; i < 13; i++) {dataMonth.add(String.valueOf(i));}
        pickerViewMonth.setData(dataMonth);
        // Calendar.MONTH is zero-based, so +1 turns January (0) into "1".
        pickerViewMonth.selectItem(String.valueOf(calendar.get(Calendar.MONTH) + 1));

        PickerView pickerViewDay = mAlertDialog.findViewById(R.id.picker_day);
        pickerViewDay.setUnit(pickerViewDay.getContext().getString(R.string.profile_type_day));
        pickerViewDay.setMaxText("31");
        List<String> dataDay = new ArrayList<>();
        // The day list is fixed at 31 entries whatever month is picked.
        for (int i = 1; i < 32; i++) {dataDay.add(String.valueOf(i));}
        pickerViewDay.setData(dataDay);
        pickerViewDay.selectItem(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

        mAlertDialog.findViewById(R.id.buttonCancel).setOnClickListener(v -> mAlertDialog.dismiss());
        mAlertDialog.findViewById(R.id.buttonConfirm).setOnClickListener(v -> {
            int year = Integer.parseInt(pickerViewYear.getDataValue());
            int month = Integer.parseInt(pickerViewMonth.getDataValue());
            int day = Integer.parseInt(pickerViewDay.getDataValue());

            Calendar newCal = Calendar.getInstance();
            // The month goes back to zero-based, e.g. "3" becomes 2 for March; fields not set here
            // keep the values from getInstance().
            newCal.set(year, (month - 1), day);

            personalInfo.setMillis(newCal.getTimeInMillis());
            // The age is computed from the new date and saved with the millis, so the two stored
            // fields match.
            personalInfo.setAge(TimeUtil.getAgeByBirth(newCal.getTime()));
            SpApi.setProfile(personalInfo);

            mAlertDialog.dismiss();
            uiRefresh.onUiEvent(0);
        });

        return mAlertDialog;
    }

    /**
     * Name editor for an alarm in the shared input layout, prefilled with the default alarm name
     * string.
     */
    public void showSetAlarmName(OnUIRefresh uiRefresh, AlarmItem alarmItem1) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams lp = mAlertDialog.getWindow().getAttributes();
        lp.horizontalWeight = 0.2f;
        // Clearing these flags lets the dialog window take focus, so the EditText in the new
        // layout can get input and the keyboard can open under SOFT_INPUT_STATE_VISIBLE.
        mAlertDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mAlertDialog.getWindow().setAttributes(lp);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_input);

        AppCompatEditText appCompatEditText = mAlertDialog.findViewById(R.id.input_value);
        appCompatEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        TextView title = mAlertDialog.findViewById(R.id.input_title);
        TextView unit = mAlertDialog.findViewById(R.id.input_unit);
        Objects.requireNonNull(title).setText(R.string.alarm_set_name);
        Objects.requireNonNull(unit).setText("");

        Objects.requireNonNull(appCompatEditText).setFocusable(true);
        appCompatEditText.setText(R.string.alarm_name);
        // Typing is capped at 15 characters.
        appCompatEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonCancel)).setOnClickListener(v -> mAlertDialog.dismiss());
        requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonConfirm)).setOnClickListener(v -> {
            // value stays null when the field is empty. The dialog then stays open and the finally
            // block shows the failure toast.
            String value = null;
            try {
                if (Objects.requireNonNull(appCompatEditText.getText()).length() > 0) {
                    value = appCompatEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(value) ) {
                    // Renames the view model's current item and copies the name into the caller's
                    // item, if one is given, so the caller's copy shows it as well.
                    AlarmItem alarmItem = mDeviceViewModel.getAlarmItem().getValue() ;
                    alarmItem.setName(value);

                    if(alarmItem1 != null) {
                        alarmItem1.setName(value) ;
                    }

                    mDeviceViewModel.setAlarmItem(alarmItem);
                    mAlertDialog.dismiss();
                    uiRefresh.onUiEvent(0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Runs on every confirm, even after a caught Throwable; the toast depends only on
                // whether a non-empty value was read.
                Toast.makeText(mAlertDialog.getContext(), TextUtils.isEmpty(value) ? R.string.text_toast_set_fail : R.string.text_toast_set_success, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Nickname editor in the same input layout, prefilled with the stored nick name.
     */
    public void showSetNickName(OnUIRefresh uiRefresh) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams lp = mAlertDialog.getWindow().getAttributes();
        lp.horizontalWeight = 0.2f;
        mAlertDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mAlertDialog.getWindow().setAttributes(lp);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_input);

        AppCompatEditText appCompatEditText = mAlertDialog.findViewById(R.id.input_value);
        appCompatEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        TextView title = mAlertDialog.findViewById(R.id.input_title);
        TextView unit = mAlertDialog.findViewById(R.id.input_unit);
        Objects.requireNonNull(title).setText(R.string.profile_set_nick_name);
        Objects.requireNonNull(unit).setText("");

        Objects.requireNonNull(appCompatEditText).setFocusable(true);
        PersonalInfo personalInfo = SpApi.getProfile() ;
        appCompatEditText.setText(personalInfo.getNick_name());
        appCompatEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonCancel)).setOnClickListener(v -> mAlertDialog.dismiss());
        requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonConfirm)).setOnClickListener(v -> {
            String value = null;
            try {
                if (Objects.requireNonNull(appCompatEditText.getText()).length() > 0) {
                    value = appCompatEditText.getText().toString();
                    // The profile is saved as soon as the field has text, and the "avatar" flag is
                    // set to true with it.
                    personalInfo.setNick_name(value);
                    SpApi.setProfile(personalInfo);
                    SpApi.setObj("avatar",true);
                }
                if (!TextUtils.isEmpty(value) ) {
                    mAlertDialog.dismiss();
                    uiRefresh.onUiEvent(0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                Toast.makeText(mAlertDialog.getContext(), TextUtils.isEmpty(value) ? R.string.text_toast_set_fail : R.string.text_toast_set_success, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Throws NullPointerException if the layout has no such view, before any listener is attached.
     */
    TextView requireNonNull(TextView view) {
        return Objects.requireNonNull(view);
    }

    /**
     * Opens the repeat editor. The window is set up only here, and onShowAlarmSettings just swaps
     * the content, so the custom screen can come back to it without showing the dialog again.
     */
    public AlertDialog showAlarmSettings(final OnUIRefresh uiRefresh, final AlarmItem alarmItem1) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams lp = mAlertDialog.getWindow().getAttributes();
        lp.horizontalWeight = 0.2f;
        mAlertDialog.getWindow().setAttributes(lp);
        mAlertDialog.getWindow().setBackgroundDrawable(null);

        onShowAlarmSettings(uiRefresh,false, alarmItem1);

        return mAlertDialog;
    }

    /**
     * Preset repeat screen. tag forces the custom option to be checked, which the custom screen
     * uses when it returns after its confirm.
     */
    void onShowAlarmSettings(final OnUIRefresh uiRefresh, boolean tag, final AlarmItem alarmItem1) {
        mAlertDialog.getWindow().setContentView(R.layout.dialog_alarm_settings);
        RadioGroup radioGroup = mAlertDialog.findViewById(R.id.rg_alarm);

        // With no item, the period stays 0, which selects "none".
        int period = 0 ;
        if(alarmItem1 != null) {
            period = alarmItem1.getPeriod() ;
        }

        // period is a weekday bitmask: 31 = Monday to Friday, 127 = every day
        switch ( period ) {
            case 0:
                radioGroup.check(R.id.rb_none);
                break;
            case 31:
                radioGroup.check(R.id.rb_work_day);
                break;
            case 127:
                radioGroup.check(R.id.rb_everyday);
                break;

            // Any other mask counts as custom, e.g. 96 for Saturday plus Sunday.
            default:
                radioGroup.check(R.id.rb_custom_day);
                break;
        }

        if(tag) {
            radioGroup.check(R.id.rb_custom_day);
        }

        // Custom is skipped, so mCheckedId keeps the last preset; confirm reads the group
        // directly, not this field.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if ( checkedId != R.id.rb_custom_day )
                mCheckedId = checkedId;
        });
        // A click listener, not the change listener, opens the weekday screen, so tapping custom
        // again while it is already checked still opens it.
        mAlertDialog.findViewById(R.id.rb_custom_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCustomAlarmSettings(uiRefresh, alarmItem1);
            }
        });

        mAlertDialog.findViewById(R.id.buttonCancel).setOnClickListener(v -> {
            mAlertDialog.dismiss();
        });
        mAlertDialog.findViewById(R.id.buttonConfirm).setOnClickListener(v -> {
            // type stays -1 when custom is checked. Nothing is stored here in that case, because a
            // custom mask is stored by the weekday screen's confirm; the dialog still closes and
            // refreshes.
            int type = -1 ;
            switch ( radioGroup.getCheckedRadioButtonId() ) {
                case R.id.rb_everyday:
                    type = 127 ;
                    break;
                case R.id.rb_none:
                    type = 0;
                    break;
                case R.id.rb_work_day:
                    type = 31;
                    break;
            }
            if(type != -1) {
                // Updates the view model's item and mirrors the period into the caller's item, the
                // same way the name editor does.
                AlarmItem alarmItem = mDeviceViewModel.getAlarmItem().getValue() ;
                alarmItem.setPeriod(type) ;

                if(alarmItem1 != null) {
                    alarmItem1.setPeriod(type) ;
                }
                mDeviceViewModel.setAlarmItem(alarmItem);
            }

            Logger.d("Period", "period: "+type) ;
            mAlertDialog.dismiss();
            uiRefresh.onUiEvent(0);
        });
    }

    /**
     * Weekday checkbox screen in the same window. checkbox_1 to checkbox_7 map Monday to Sunday
     * and are loaded from the caller's item, or left unchecked when it is null.
     */
    void onCustomAlarmSettings(final OnUIRefresh uiRefresh, AlarmItem alarmItem1) {
        mAlertDialog.getWindow().setContentView(R.layout.dialog_alarm_settings_custom);

        CheckBox monday = mAlertDialog.findViewById(R.id.checkbox_1);
        CheckBox tuesday = mAlertDialog.findViewById(R.id.checkbox_2);
        CheckBox wednesday = mAlertDialog.findViewById(R.id.checkbox_3);
        CheckBox thursday = mAlertDialog.findViewById(R.id.checkbox_4);
        CheckBox friday = mAlertDialog.findViewById(R.id.checkbox_5);
        CheckBox saturday = mAlertDialog.findViewById(R.id.checkbox_6);
        CheckBox sunday = mAlertDialog.findViewById(R.id.checkbox_7);
        boolean isMonday = alarmItem1 != null && alarmItem1.isMonday();
        boolean isTuesday = alarmItem1 != null && alarmItem1.isTuesday();
        boolean isWednesday = alarmItem1 != null && alarmItem1.isWednesday();
        boolean isThursday = alarmItem1 != null && alarmItem1.isThursday();
        boolean isFriday = alarmItem1 != null && alarmItem1.isFriday();
        boolean isSaturday = alarmItem1 != null && alarmItem1.isSaturday();
        boolean isSunday = alarmItem1 != null && alarmItem1.isSunday();
        monday.setChecked(isMonday);
        tuesday.setChecked(isTuesday);
        wednesday.setChecked(isWednesday);
        thursday.setChecked(isThursday);
        friday.setChecked(isFriday);
        saturday.setChecked(isSaturday);
        sunday.setChecked(isSunday);

        mAlertDialog.findViewById(R.id.buttonCancel).setOnClickListener(v -> {
            // Cancel returns to the preset screen without saving, and that screen rebuilds its
            // choice from the caller's item.
            onShowAlarmSettings(uiRefresh, false, alarmItem1);
        });
        mAlertDialog.findViewById(R.id.buttonConfirm).setOnClickListener(v -> {
            // Bits run from Monday = 1 to Sunday = 64. For example, Monday, Wednesday and Sunday
            // give 1 | 4 | 64 = 69, and Monday to Friday give 31, the same as the work-day preset.
            int period = 0 ;
            if(monday.isChecked()) {
                period = (period | 0b1) ;
            }
            if(tuesday.isChecked()){
                period = (period | 0b10) ;
            }
            if(wednesday.isChecked()) {
                period = (period | 0b100) ;
            }
            if(thursday.isChecked()) {
                period = (period | 0b1000) ;
            }
            if(friday.isChecked()) {
                period = (period | 0b10000) ;
            }
            if(saturday.isChecked()) {
                period = (period | 0b100000) ;
            }
            if(sunday.isChecked()) {
                period = (period | 0b1000000) ;
            }

            // The preset screen is rebuilt first and reads alarmItem1 before its period is updated
            // below, but tag = true forces custom either way. The dialog stays open until the user
            // confirms there.
            onShowAlarmSettings(uiRefresh, true, alarmItem1);
            AlarmItem alarmItem01  = mDeviceViewModel.getAlarmItem().getValue() ;
            alarmItem01.setPeriod(period) ;

            if(alarmItem1 != null) {
                alarmItem1.setPeriod(period) ;
            }
            mDeviceViewModel.setAlarmItem(alarmItem01);

            Logger.d("Period", "period: "+period) ;
        });
    }
}
