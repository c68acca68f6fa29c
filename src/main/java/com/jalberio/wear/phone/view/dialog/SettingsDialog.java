/*
 * Builds the settings pop-ups (screen timeout, exercise duration, step goal and calorie goal) on
 * one shared AlertDialog. Each show method shows the dialog, swaps in a custom layout, wires
 * Cancel and Confirm, and reads the chosen value back from a picker or a digits-only text field.
 * Only the timeout dialog saves its result, through SpApi. The other dialogs only write to the
 * SportsInfo they were given. Every successful confirm dismisses the dialog and calls
 * OnUIRefresh.onUiEvent(0).
 */
package com.jalberio.wear.phone.view.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.SettingsInfo;
import com.api.btsdk.store.entiy.SportsInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.NumberPickerView;
import com.jalberio.wear.phone.view.PickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class SettingsDialog {
    /**
     * Shared by every show method, so each call replaces the content view and button listeners of
     * the one dialog this instance owns.
     */
    AlertDialog mAlertDialog;
    DeviceViewModel mDeviceViewModel;

    /**
     * Display labels paired by index with dataValues; the constructor replaces these defaults with
     * the sleep_delay_items resource array.
     */
    String[] dataList = {"无操作10秒后", "无操作15秒后", "无操作20秒后", "无操作30秒后"};
    /**
     * Timeout values matched against SettingsInfo.getScr_timeout(); dataValues[i] belongs to the
     * label dataList[i].
     */
    final static int[] dataValues = {10, 15, 20, 30};
    public SettingsDialog(Context context) {
        mAlertDialog = new AlertDialog.Builder(context).create();
        mDeviceViewModel = ViewModelKi.getDeviceViewModel(context);
        // The resource array must keep the same order as dataValues and hold at least four items,
        // or the index lookups below go out of range.
        dataList = context.getResources().getStringArray(R.array.sleep_delay_items);
    }

    /**
     * Maps the stored timeout to its label, for example 20 matches index 2 and returns
     * dataList[2]; a value in no slot, such as 25, falls back to dataList[0].
     */
    public String getTimeoutItemLabel(SettingsInfo settingsInfo) {
        for (int i = 0; i < dataValues.length; i++) {
            if (settingsInfo.getScr_timeout() == dataValues[i]) {
                Logger.d("setting_display", "getTimeoutItemLabel: dataList = " + i + "  " + dataList[i]);
                return dataList[i];
            }
        }
        return dataList[0];
    }

    /**
     * Picker dialog for the screen timeout: the picked label is mapped back to its dataValues
     * entry, written to settingsInfo and saved with SpApi.setSettingsInfo before the refresh
     * callback runs.
     */
    public void showSetOffScreen(SettingsInfo settingsInfo, OnUIRefresh onUIRefresh) {
        // show() comes first so the window exists; setContentView then replaces the AlertDialog's
        // own layout, and the findViewById calls after it search the custom layout.
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.horizontalWeight = 0.2f;
        window.setAttributes(params);

        // Clearing the window background leaves only what the custom layout draws.
        mAlertDialog.getWindow().setBackgroundDrawable(null);

        mAlertDialog.getWindow().setContentView(R.layout.dialog_screen_timeout);

        PickerView picker = mAlertDialog.findViewById(R.id.picker);
        picker.setUnit("");
        picker.setMaxText(dataList[dataList.length - 1]);
        picker.setData(new ArrayList<>(Arrays.asList(dataList).subList(0, dataList.length)));
        // Pre-selects the label for the current timeout; if the value is in no slot, the picker
        // keeps whatever selection it starts with.
        for (int i = 0; i < dataValues.length; i++) {
            if (settingsInfo.getScr_timeout() == dataValues[i]) {
                picker.selectItem(dataList[i]);
                break;
            }
        }

        mAlertDialog.findViewById(R.id.buttonCancel).setOnClickListener(v -> {
                    mAlertDialog.dismiss();
                }
        );

        mAlertDialog.findViewById(R.id.buttonConfirm).setOnClickListener(v -> {
            // Finds the picked label's index, e.g. the third label gives i = 2 and saves
            // dataValues[2] = 20; if the label is unknown, the loop ends at dataList.length and
            // the fallback below picks 10.
            String data = picker.getDataValue();
            int i = 0;
            for (i = 0; i < dataList.length; i++) {
                if (TextUtils.equals(dataList[i], data)) {
                    picker.selectItem(dataList[i]);
                    break;
                }
            }
            // no matching label: fall back to the first value
            if (i >= dataList.length) {
                i = 0;
            }

            settingsInfo.setScr_timeout(dataValues[i]);
            SpApi.setSettingsInfo(settingsInfo);
            mAlertDialog.dismiss();
            onUIRefresh.onUiEvent(0);
        });
    }

    /**
     * Text-input dialog for the exercise-time goal, prefilled with the current value; a positive
     * entry closes the dialog and triggers the refresh.
     */
    public void showSetExerciseDuration(SportsInfo sportsInfo, OnUIRefresh onUIRefresh) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams params = mAlertDialog.getWindow().getAttributes();
        params.horizontalWeight = 0.2f;
        // Clearing these flags lets the window take focus and keyboard input for the EditText, and
        // SOFT_INPUT_STATE_VISIBLE then asks for the keyboard to be shown.
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setAttributes(params);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_input);
        AppCompatEditText editText = mAlertDialog.findViewById(R.id.input_value);
        TextView inputTitle = mAlertDialog.findViewById(R.id.input_title);
        TextView inputUnit = mAlertDialog.findViewById(R.id.input_unit);
        Objects.requireNonNull(inputTitle).setText("设置运动时长");
        Objects.requireNonNull(inputUnit).setText("分钟");
        Objects.requireNonNull(editText).setFocusable(true);

        editText.setText(String.valueOf(sportsInfo.getGoal_exercise_time()));
        editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        // With digits only and at most three characters, the entry is 0 to 999, so parseInt can't
        // see a sign or overflow.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        View btnCancel = requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonCancel));

        btnCancel.setOnClickListener(v -> {
                    mAlertDialog.dismiss();
                }
        );

        View btnConfirm = requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonConfirm));
        btnConfirm.setOnClickListener(v -> {
                    int time = 0;
                    try {
                        // An empty field skips parsing and leaves time at 0. A typed 0, for
                        // example "000", is still passed to setGoal_exercise_time.
                        if (Objects.requireNonNull(editText.getText()).length() > 0) {
                            time = Integer.parseInt(editText.getText().toString());
                            sportsInfo.setGoal_exercise_time(time);
                        }
                        // Only a positive value closes the dialog; for 0 it stays open so the user
                        // can retry.
                        if (time > 0) {
                            mAlertDialog.dismiss();
                            onUIRefresh.onUiEvent(0);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        // Runs after success, a zero entry or any caught exception, so the user
                        // always gets a toast: fail when time is still 0, success otherwise.
                        Toast.makeText(mAlertDialog.getContext(), time == 0 ? R.string.text_toast_set_fail : R.string.text_toast_set_success, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Returns the view unchanged or throws NullPointerException, so a missing id in the layout
     * fails at setup and not in a click handler.
     */
    View requireNonNull(View view) {
        return Objects.requireNonNull(view);
    }

    /**
     * The TextView overload is picked by the (TextView) casts at the call sites and keeps the
     * return type TextView.
     */
    TextView requireNonNull(TextView view) {
        return Objects.requireNonNull(view);
    }

    /**
     * Text-input dialog for the step goal; unlike the exercise dialog, the goal is only written
     * when the parsed value is positive.
     */
    public void showSetSteps(SportsInfo sportsInfo, OnUIRefresh onUIRefresh) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams params = mAlertDialog.getWindow().getAttributes();
        params.horizontalWeight = 0.2f;
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setAttributes(params);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_input);
        AppCompatEditText editText = mAlertDialog.findViewById(R.id.input_value);
        TextView inputTitle = mAlertDialog.findViewById(R.id.input_title);
        TextView inputUnit = mAlertDialog.findViewById(R.id.input_unit);
        Objects.requireNonNull(editText).setText(String.valueOf(sportsInfo.getGoal_step()));
        requireNonNull((TextView) inputTitle).setText("设置步数");
        requireNonNull((TextView) inputUnit).setText(editText.getContext().getString(R.string.unit_step));
        requireNonNull(editText).setFocusable(true);
        editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        // Seven digits cap the entry at 9,999,999, which fits in an int.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        View btnCancel = requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonCancel));

        btnCancel.setOnClickListener(v -> {
                    mAlertDialog.dismiss();
                }
        );

        requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonConfirm)).setOnClickListener(v -> {
                    int steps = 0;
                    try {
                        if (Objects.requireNonNull(editText.getText()).length() > 0) {
                            steps = Integer.parseInt(editText.getText().toString());
                            // 0 or "0000000" leaves the goal untouched and the dialog open, and
                            // the finally block shows the fail toast.
                            if (steps > 0) {
                                sportsInfo.setGoal_step(steps);
                                mAlertDialog.dismiss();
                                onUIRefresh.onUiEvent(0);
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        if (steps == 0)
                            Toast.makeText(mAlertDialog.getContext(), R.string.text_toast_set_step_fail, Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(mAlertDialog.getContext(), R.string.text_toast_set_step_success, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Step-goal dialog built on a NumberPickerView whose choices come from the picker itself (its
     * getDisplayedValues) rather than from code here.
     */
    public void showSetSteps2(SportsInfo sportsInfo, OnUIRefresh onUIRefresh) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        Window window = mAlertDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.horizontalWeight = 0.2f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(params);
        window.setBackgroundDrawable(null);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setContentView(R.layout.dialog_picker);

        View btnCancel = requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonCancel));

        NumberPickerView picker = mAlertDialog.findViewById(R.id.picker);
        // searchIndex never returns a negative number and gives 0 when there is no match, so an
        // unlisted goal opens the picker on its first entry.
        int index = searchIndex(picker.getDisplayedValues(), String.valueOf(sportsInfo.getGoal_step()));
        picker.setDisplayedValuesAndPickedIndex(picker.getDisplayedValues(), Math.max(index, 0), true);

        Logger.e("Settings", "index = " + index + " min = " + picker.getMinValue() + " value = " + picker.getValue());

        btnCancel.setOnClickListener(v -> {
                    mAlertDialog.dismiss();
                }
        );

        requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonConfirm)).setOnClickListener(v -> {
                    int steps = 0;
                    try {
                        // The picked value is offset by the picker's minimum to index the
                        // displayed array, e.g. min 1 and value 4 read element 3; a label that
                        // isn't a number throws, is caught, and leaves steps at 0.
                        String step = picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()];
                        if (!TextUtils.isEmpty(step)) {
                            steps = Integer.parseInt(step);
                            if (steps > 0) {
                                sportsInfo.setGoal_step(steps);
                                mAlertDialog.dismiss();
                                onUIRefresh.onUiEvent(0);
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        if (steps == 0)
                            Toast.makeText(mAlertDialog.getContext(), R.string.text_toast_set_step_fail, Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(mAlertDialog.getContext(), R.string.text_toast_set_step_success, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Linear search by string equality; returns the first matching index, or 0 when nothing
     * matches, which callers can't tell apart from a match at 0.
     */
    int searchIndex(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(value, array[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Calorie-goal picker whose choices come from the settings_cal resource array, pre-selected at
     * the current goal via searchIndex.
     */
    public void showSetCalorie(SportsInfo sportsInfo, OnUIRefresh onUIRefresh) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        Window window = mAlertDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.horizontalWeight = 0.2f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(params);
        window.setBackgroundDrawable(null);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setContentView(R.layout.dialog_picker_cal);

        View btnCancel = requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonCancel));

        NumberPickerView picker = mAlertDialog.findViewById(R.id.picker);
        String[] displayedValues = mAlertDialog.getContext().getResources().getStringArray(R.array.settings_cal);
        int index = searchIndex(displayedValues, String.valueOf(sportsInfo.getGoal_kcal()));
        picker.setDisplayedValuesAndPickedIndex(displayedValues, Math.max(index, 0), true);

        Logger.e("Settings", "index = " + index + " min = " + picker.getMinValue() + " kcal = " + sportsInfo.getGoal_kcal());

        btnCancel.setOnClickListener(v -> {
                    mAlertDialog.dismiss();
                }
        );

        requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonConfirm)).setOnClickListener(v -> {
                    int kcal = 0;
                    try {
                        String step = picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()];
                        if (!TextUtils.isEmpty(step)) {
                            kcal = Integer.parseInt(step);
                            // Written before the positive check, so a parsed 0 is stored in
                            // sportsInfo even though the dialog stays open and the fail toast is
                            // shown.
                            sportsInfo.setGoal_kcal(kcal);
                        }
                        if (kcal > 0) {
                            mAlertDialog.dismiss();
                            onUIRefresh.onUiEvent(0);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        Toast.makeText(mAlertDialog.getContext(), kcal == 0 ? R.string.text_toast_set_fail : R.string.text_toast_set_success, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Text-input variant of the calorie dialog, using the same dialog_input layout as the exercise
     * and step dialogs.
     */
    public void showSetCalorie2(SportsInfo sportsInfo, OnUIRefresh onUIRefresh) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams params = mAlertDialog.getWindow().getAttributes();
        params.horizontalWeight = 0.2f;
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setAttributes(params);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_input);
        AppCompatEditText editText = mAlertDialog.findViewById(R.id.input_value);
        TextView inputTitle = mAlertDialog.findViewById(R.id.input_title);
        TextView inputUnit = mAlertDialog.findViewById(R.id.input_unit);
        Objects.requireNonNull(inputTitle).setText("设置卡路里");
        Objects.requireNonNull(inputUnit).setText(R.string.unit_kcal);
        Objects.requireNonNull(editText).setFocusable(true);

        editText.setText(String.valueOf(sportsInfo.getGoal_kcal()));
        editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        // Five digits cap the entry at 99,999.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        View btnCancel = requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonCancel));

        btnCancel.setOnClickListener(v -> {
                    mAlertDialog.dismiss();
                }
        );

        requireNonNull((TextView) mAlertDialog.findViewById(R.id.buttonConfirm)).setOnClickListener(v -> {
                    int calorie = 0;
                    try {
                        if (Objects.requireNonNull(editText.getText()).length() > 0) {
                            calorie = Integer.parseInt(editText.getText().toString());
                            // As in the exercise dialog, a typed 0 is stored before the positive
                            // check decides whether to close.
                            sportsInfo.setGoal_kcal(calorie);
                        }

                        if (calorie > 0) {
                            mAlertDialog.dismiss();
                            onUIRefresh.onUiEvent(0);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        Toast.makeText(mAlertDialog.getContext(), calorie == 0 ? R.string.text_toast_set_fail : R.string.text_toast_set_success, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Callback fired after a successful confirm. Every caller in this class passes code 0.
     */
    public interface OnUIRefresh {
        void onUiEvent(int code);
    }
}
