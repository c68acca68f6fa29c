/*
 * Checks and opens notification-listener access for this app, re-binds its listener service, and
 * builds the app list for choosing notification sources. The two access checks read the same grant
 * differently: one parses the secure setting string, and the other asks NotificationManagerCompat.
 * getAllAppInfo queries launcher activities and returns packages saved under "notify_pkg" first,
 * then the rest sorted by pinyin. No state is kept between calls.
 */
package com.jalberio.wear.phone.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.util.SystemUtil;
import com.jalberio.wear.phone.service.NotificationMonitorService;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 打开系统设置授权
 */
public class AppUtils   {

    /**
     * 检查是否已开启通知监听
     *
     * @param context 上下文
     * @return true 已开启监听 false 未开启
     */
    public static boolean isNotificationListenEnabled(Context context) {

        String pkgName = context.getPackageName();
        // The setting holds enabled listeners as flattened component names joined by colons, such
        // as "pkg/cls:pkg2/cls2"; an empty or missing value means there are none, so the method
        // returns false.
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that do not unflatten give null and are skipped. Only the package is
                // compared, so any listener component of this app counts as enabled.
                final ComponentName componentName = ComponentName.unflattenFromString(names[i]);
                if (componentName != null) {
                    if (TextUtils.equals(pkgName, componentName.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unlike the other checks this is an instance method, so it needs an AppUtils object. It tests
     * the package set the system reports instead of parsing the raw setting.
     */
    public boolean isNLServiceEnabled(Context context) {
        String pkgName = context.getPackageName();
        boolean isEnabled;
        Set<String> names = NotificationManagerCompat.getEnabledListenerPackages(context);
        isEnabled = names.contains(pkgName);
        return isEnabled;
    }

    /**
     * 跳转通知监听设置页面
     *
     * @param context 上下文
     */
    public static void startNotificationListenEnabledUI(Context context) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // No new-task flag is added to the intent, so the context passed in is expected to be an
        // Activity.
        context.startActivity(intent);
    }

    /**
     * 切换通知监听服务组件状态：先禁用(COMPONENT_ENABLED_STATE_DISABLED)并且DONT_KILL_APP，再启用(COMPONENT_ENABLED_STATE_ENABLED)并且DONT_KILL_APP
     */
    public static void toggleNotificationListenerService(Context context) {
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(new ComponentName(context.getApplicationContext(), NotificationMonitorService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

            // Whatever the component's prior state, it ends enabled after this call.
            pm.setComponentEnabledSetting(new ComponentName(context.getApplicationContext(), NotificationMonitorService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * 获取所有应用
     *
     * @param ctx 上下文
     * @return 应用信息列表，已选通知的应用排在前面
     */
    public static List<AppInfoEntity> getAllAppInfo(Context ctx, final boolean isFilterSystem) {
        List<AppInfoEntity> myPackages = new ArrayList<>();
        List<AppInfoEntity> myStarPackages = new ArrayList<>();
        Set<String> selectNofifype = SpApi.decodeStringSet("notify_pkg");

        PackageManager manager = ctx.getPackageManager();
        // MAIN plus LAUNCHER returns launchable activities, and one package can have several,
        // which is why package names are tracked in cNamePkgSet.
        Intent appIntent = new Intent(Intent.ACTION_MAIN, null);
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> allApps = manager.queryIntentActivities(appIntent, 0);
        Set<String> cNamePkgSet = new HashSet<>();
        for (ResolveInfo app : allApps) {
            //过滤掉联系人、重复包名和本应用
            if (TextUtils.equals("android.task.contacts", app.activityInfo.taskAffinity)) {
                continue;
            }
            if (cNamePkgSet.contains(app.activityInfo.packageName)
                    || TextUtils.equals("com.jalberio.wear.phone", app.activityInfo.packageName)) {
                continue;
            }
            // A failure while loading the icon, label or pinyin logs the package and skips it. The
            // package is recorded only after success, so another launcher activity of the same
            // package may still be added.
            try {
                final AppInfoEntity adInfo = new AppInfoEntity();
                adInfo.setIcon(app.loadIcon(manager));
                adInfo.setLabel(app.loadLabel(manager));
                adInfo.setPinyin(SystemUtil.toPinyin(adInfo.getLabel().toString()));
                adInfo.setPackage_name(app.activityInfo.packageName);
                if(selectNofifype.contains(adInfo.getPackage_name())){
                    myStarPackages.add(adInfo);
                }else{
                    myPackages.add(adInfo);
                }
                cNamePkgSet.add(app.activityInfo.packageName);
            } catch (Throwable t) {
                Logger.e("AppInfo", "getAllAppInfo: " + app.activityInfo.packageName);
            }
        }
        // Only the non-selected list is sorted, by pinyin under a Chinese collator made per
        // comparison. Selected apps keep query order and are then inserted at index 0, ahead of
        // all others.
        myPackages.sort((lhs, rhs) -> {
            Comparator cmp = Collator.getInstance(Locale.CHINA);
            return ((Collator) cmp).compare(lhs.getPinyin(), rhs.getPinyin());
        });
        if(!myStarPackages.isEmpty()){
            myPackages.addAll(0,myStarPackages);
        }

        return myPackages;
    }

    /**
     * 判断是否包含英文字符
     *
     * @param pinyin 拼音
     */
    public static boolean isContainEnglishLetters(String pinyin) {
        // matches() must cover the whole string, so the leading and trailing .* make this true
        // when any ASCII letter appears anywhere: "xy1" gives true and "123" gives false.
        String expr = ".*[a-zA-Z]+.*";
        Pattern pattern = Pattern.compile(expr);
        Matcher matcher = pattern.matcher(pinyin);
        return matcher.matches();
    }

    /**
     * 中文语言状态判断
     *
     * @return true 中文 false ：英文
     */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Only the language code is checked, so any zh region, such as zh-TW, counts as Chinese.
        // TimeFormatUtil.isLocaleChinese also requires country CN.
        return language.endsWith("zh");
    }

}
