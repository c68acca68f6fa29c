/*
 * Edits and saves the single emergency contact. load adds one CONTACT_EMG row, and onBind fills
 * its name and number fields from the stored contact. Saving needs both fields filled; it then
 * sends the contact as JSON in BLE event 150 through the shared DeviceViewModel and stores it
 * locally. The constructor's observer shows a confirmation toast when event 163 arrives.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.EmgContactInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.google.gson.Gson;

import java.util.HashMap;

public class EmgContactsUI extends BaseUI<EmgContactsUI, AppInfoEntity> {
    EditText editName;
    EditText editNumber;

    /**
     * Map of app-info items by key.
     */
    HashMap<String, AppInfoEntity> hashItems = new HashMap<>();

    DeviceViewModel vm;

    public EmgContactsUI(Activity activity) {
        super(activity);

        vm = ViewModelKi.getDeviceViewModel(activity);
        // Event 163 is the only one acted on, shown as a toast that the contact was set.
        vm.getBleEvent().observe((LifecycleOwner) uiContext, event -> {
            if (event.getEvent() == 163) {
                Toast.makeText(uiContext.getBaseContext(), R.string.toat_text_emg_contact_set_ok, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public EmgContactsUI build(Activity activity, RecyclerView uiView) {
        return super.build(activity, uiView);
    }

    @Override
    public void load() {
        clear();
        add(ViewItem.Type.CONTACT_EMG);
    }

    /**
     * Sends the contact to the device first, then keeps the same object as the stored contact that
     * later binds show.
     */
    void onContactSync(String phoneNumber, String name) {
        Gson gson = new Gson();
        EmgContactInfo contactInfo = new EmgContactInfo(phoneNumber, name);
        vm.setBleEvent(new BleEvent(150, gson.toJson(contactInfo)));
        SpApi.setEmgContact(contactInfo);
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View itemView, ViewItem<AppInfoEntity> viewModel, int position) {
        if (viewModel.viewType == ViewItem.Type.CONTACT_EMG) {
            EmgContactInfo info = SpApi.getEmgContact();

            editName = itemView.findViewById(R.id.edit_name);
            editNumber = itemView.findViewById(R.id.edit_number);

            editName.setText(info.getName());
            editNumber.setText(info.getNum());
            // Only the digits 0 to 9 can be typed into the number field.
            editNumber.setKeyListener(DigitsKeyListener.getInstance("1234567890"));

            itemView.findViewById(R.id.action_save).setOnClickListener(v -> {
                // Both fields must hold text to save. When both are empty, only the name prompt is
                // shown, since the name is checked first.
                if (editNumber.getText().length() > 0 && editName.getText().length() > 0) {
                    onContactSync(editNumber.getText().toString(), editName.getText().toString());
                } else  if (editName.getText().length() == 0) {
                    Toast.makeText(uiContext.getBaseContext(), R.string.toat_text_emg_contact_name, Toast.LENGTH_LONG).show();
                } else if (editNumber.getText().length() == 0) {
                    Toast.makeText(uiContext.getBaseContext(), R.string.toat_text_emg_contact_number, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the observers registered with this activity before the base cleanup.
        vm.clear((LifecycleOwner) uiContext);
        super.onDestroy();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.title_emergency_contact);
    }
}
