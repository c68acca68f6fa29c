/*
 * Builds the Android permission sets the app asks for, checks them through EasyPermissions and
 * starts requests that carry a rationale and a dialog theme. Each onRequest method checks first
 * and prompts only when something is missing. When everything is already granted it does nothing,
 * except onRequestPermissions, which then calls App.initSDK(true). Camera, location, contacts and
 * audio requests first mark a matching SpApi key, which the someXDenied methods read back through
 * needPermission. The request codes let the caller's permission result callback tell the groups
 * apart.
 */
package com.jalberio.bleserver.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.jalberio.wear.phone.App;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import androidx.appcompat.R;

public class PermissionUtil {
    /**
     * Dialog theme used both for the request rationale and for the three confirmation dialogs
     * below.
     */
    static final int themeDialog = R.style.Base_Theme_AppCompat_Light_Dialog;
    /**
     * Request codes run from 0x6E to 0x74 (110 to 116), one per group; onRequestPermissions uses
     * PERMISSION_HOME and the storage request uses PERMISSION_STORAGE.
     */
    public static final int PERMISSION_HOME = 0x6E;
    public static final int PERMISSION_CAMERA = 0x6F;
    public static final int PERMISSION_CONTACTS = 0x70;
    public static final int PERMISSION_LOCATION = 0x71;
    public static final int PERMISSION_BLUETOOTH = 0x72;
    public static final int PERMISSION_STORAGE = 0x73;
    public static final int PERMISSION_RECORD_AUDIO = 0x74;

    private static final String TAG = "PermissionUtil";

    /**获取常用权限*/
    public static String[] getPermissions() {
        // Empty, so hasPermissions on this array is always true and onRequestPermissions with it
        // goes straight to App.initSDK(true).
        return new String[]{
        };
    }

    public static String[] getCameraPermissions() {
        // From Android 12 (API 31) BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions,
        // so they join the set, giving seven entries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADMIN
            };
        }
        // Before API 31 the camera set has five entries.
        return new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
        };
    }

    public static String[] getLocationPermissions() {
        // Same version split as the camera set without CAMERA: six entries from API 31, four
        // before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            return new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADMIN
            };
        }
        return new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
        };
    }

    /**
     * No version check here; both storage entries are always requested together.
     */
    public static String[] getStoragePermissions(){
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    /**
     * A single-entry set, so the contacts check passes or fails on READ_CONTACTS alone.
     */
    public static String[] getContactsPermissions() {
        return new String[] {
                Manifest.permission.READ_CONTACTS,
        };
    }

    public static String[] getRecordAudioPermissions(){
        return new String[]{
                Manifest.permission.RECORD_AUDIO,
        };
    }

    public static boolean hasLocationPermissions(Context context){
        String[] perms = getLocationPermissions();
        // An empty array counts as granted; otherwise EasyPermissions must report every entry as
        // granted.
        return 0 == perms.length || EasyPermissions.hasPermissions(context, perms);
    }

    public static boolean hasCameraPermissions(Context context){
        String[] perms = getCameraPermissions();
        return 0 == perms.length || EasyPermissions.hasPermissions(context, perms);
    }

    public static void onRequestCameraPermissions(Activity context) {
        if (!hasCameraPermissions(context)){
            // The SpApi key is marked before the system prompt, whatever the user later answers.
            yesCameraPermission();
            requestPermissions(context,
                    context.getString(com.jalberio.wear.phone.R.string.permission_message_camera),
                    themeDialog, PERMISSION_CAMERA, getCameraPermissions());
        }
    }

    /**
     * Each yes method writes one group key through SpApi, and the key string must match the one
     * its someDenied counterpart reads.
     */
    public static void yesBTPermission(){
        SpApi.yesPermission("permission_bt");
    }
    public static void yesCameraPermission(){
        SpApi.yesPermission("permission_camera");
    }
    public static void yesLocationPermission(){
        SpApi.yesPermission("permission_location");
    }
    public static void yesContactsPermission(){
        SpApi.yesPermission("permission_contacts");
    }
    public static void yesRecordAudioPermission(){
        SpApi.yesPermission("permission_record_audio");
    }

    /**
     * Returns SpApi.needPermission for the same key that yesBTPermission marks.
     */
    public static boolean someBTPermissionDenied(){
        return SpApi.needPermission("permission_bt");
    }
    public static boolean someCameraPermissionDenied(){
        return SpApi.needPermission("permission_camera");
    }
    public static boolean someLocationPermissionDenied(){
        return SpApi.needPermission("permission_location");
    }
    public static boolean someContactsPermissionDenied(){
        return SpApi.needPermission("permission_contacts");
    }
    public static boolean someRecordAudioPermissionDenied(){
        return SpApi.needPermission("permission_record_audio");
    }


    public static void onRequestLocationPermissions(Activity context) {
        if (!hasLocationPermissions(context)){
            // As with the camera group, the location key is marked before the prompt.
            yesLocationPermission();
            requestPermissions(context,
                    context.getString(com.jalberio.wear.phone.R.string.permission_message_location),
                    themeDialog, PERMISSION_LOCATION, getLocationPermissions());
        }
    }

    public static void onRequestStoragePermissions(Activity context) {
        // Unlike the other groups, storage checks EasyPermissions directly and marks no SpApi key.
        if (!EasyPermissions.hasPermissions(context, getStoragePermissions())) {
            requestPermissions(context,
                    context.getString(com.jalberio.wear.phone.R.string.permission_message),
                    themeDialog, PERMISSION_STORAGE, getStoragePermissions());
        }
    }

    public static boolean hasContactsPermissions(Context context){
        String[] perms = getContactsPermissions();
        return 0 == perms.length || EasyPermissions.hasPermissions(context, perms);
    }

    public static void onRequestContactsPermissions(Activity context) {
        if (!hasContactsPermissions(context)) {
            // Marks permission_contacts before prompting, using PERMISSION_CONTACTS as the request
            // code.
            yesContactsPermission();
            requestPermissions(context,
                    context.getString(com.jalberio.wear.phone.R.string.permission_message_contacts),
                    themeDialog, PERMISSION_CONTACTS, getContactsPermissions());
        }
    }


    public static boolean hasPermissions(Activity context, String[] perms){
        // Same empty-means-granted rule as the group checks, applied to any list the caller
        // passes.
        return 0 == perms.length || EasyPermissions.hasPermissions(context, perms);
    }

    public static void onRequestPermissions(Activity context, String[] perms) {
        if (!hasPermissions(context, perms)) {
            requestPermissions(context,
                    context.getString(com.jalberio.wear.phone.R.string.permission_message),
                    themeDialog, PERMISSION_HOME, perms);

        }else{
            // Reached only when every permission in perms is already granted, including an empty
            // perms; after a prompt the SDK is not initialized here.
            App.initSDK(true);
        }
    }

    public static void showPermissionDialog(Activity context,String message, DialogInterface.OnClickListener onClickListener){
        // Not cancelable, so the dialog closes only through OK or Cancel; both buttons share one
        // listener, which tells them apart by its which argument (BUTTON_POSITIVE or
        // BUTTON_NEGATIVE).
        new AlertDialog.Builder(context, themeDialog)
                .setCancelable(false)
                .setTitle(com.jalberio.wear.phone.R.string.title_permission)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, onClickListener)
                .create().show();
    }
    public static void showAliveDialog(Activity context,String message, DialogInterface.OnClickListener onClickListener){
        // Same button wiring as showPermissionDialog, but titled with title_alive_permission.
        new AlertDialog.Builder(context, themeDialog)
                .setCancelable(false)
                .setTitle(com.jalberio.wear.phone.R.string.title_alive_permission)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, onClickListener)
                .create().show();
    }
    public static void showAlertDialog(Activity context,String title,String message, DialogInterface.OnClickListener onClickListener){
        // Same as the two dialogs above, but the title is a caller-supplied string.
        new AlertDialog.Builder(context, themeDialog)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, onClickListener)
                .create().show();
    }

    public static boolean isLocationProviderEnabled(final Context context) {
        boolean resp = false;
        try
        {
            LocationManager locationManager=(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            // Checks only the GPS provider, so network location alone still gives false.
            resp = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            // Any failure, such as a missing location service, is logged and the method returns
            // false.
            Logger.w(TAG, "", e);
        }

        return resp;
    }

    public static boolean hasRecordAudioPermissions(Context context){
        String[] perms = getRecordAudioPermissions();
        return 0 == perms.length || EasyPermissions.hasPermissions(context, perms);
    }

    public static void onRequestRecordAudioPermissions(Activity context) {
        if (!hasRecordAudioPermissions(context)) {
            yesRecordAudioPermission();
            // Uses the permission_record_audio string as the rationale text and
            // PERMISSION_RECORD_AUDIO as the request code.
            requestPermissions(context,
                    context.getString(com.jalberio.wear.phone.R.string.permission_record_audio),
                    themeDialog, PERMISSION_RECORD_AUDIO, getRecordAudioPermissions());
        }
    }

    /** easypermissions 3.0.0 takes the dialog theme through a PermissionRequest. */
    private static void requestPermissions(Activity host, String rationale, int theme, int requestCode, String... perms) {
        // The request code comes back with the results, so the host activity can tell which group
        // was asked.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(host, requestCode, perms)
                .setRationale(rationale).setTheme(theme).build());
    }
}
