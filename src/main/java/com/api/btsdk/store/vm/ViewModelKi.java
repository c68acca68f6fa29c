/*
 * Returns the DeviceViewModel held in the application's ViewModelStore, so every fragment,
 * activity and context gets the same instance, which outlives any single screen.
 */
package com.api.btsdk.store.vm;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelKi {
    public static DeviceViewModel getDeviceViewModel(Fragment fragment) {
        // Each overload casts the Application to ViewModelStoreOwner, so the application class
        // must implement that interface or a ClassCastException is thrown.
        return new ViewModelProvider((ViewModelStoreOwner) fragment.requireActivity().getApplication()).get(DeviceViewModel.class);
    }

    public static DeviceViewModel getDeviceViewModel(Activity activity) {
        return new ViewModelProvider((ViewModelStoreOwner) activity.getApplication()).get(DeviceViewModel.class);
    }

    public static DeviceViewModel getDeviceViewModel(Context context) {
        return new ViewModelProvider(((ViewModelStoreOwner) context.getApplicationContext())).get(DeviceViewModel.class);
    }

}
