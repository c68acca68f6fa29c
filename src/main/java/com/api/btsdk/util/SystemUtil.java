/*
 * Groups static Android helpers that share no state. They check whether packages are installed,
 * open store or web pages through ACTION_VIEW intents, share a file through a FileProvider URI,
 * and read phone contacts into deduplicated items with an uppercase pinyin key. They also format
 * byte counts and decide, from a device version string, whether the firmware is past either of two
 * release cut-offs. Most failures are caught and turned into a default result, such as false, a
 * fixed version string or a partial list, rather than thrown.
 */
package com.api.btsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.entiy.ContactInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class SystemUtil {

    /**
     * Lists every installed package, logging each name, and then checks membership. A null list
     * from the manager gives false. checkAppInstalled answers the same question with a single
     * lookup.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();// 用于存储所有已安装程序的包名
        if (pinfo != null) {// 从pinfo中将包名字逐一取出，压入pName list中
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                Logger.w("PKG","isAvilible: "+pn);
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    public static boolean checkAppInstalled(Context context, String app) {
        // A null or empty name gives false without any query. getPackageInfo throws for a package
        // that is not installed, and the catch turns that into false.
        if (TextUtils.isEmpty(app)) return false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(app, 0);
            Logger.e("pkg", "getPackageInfo: " + packageInfo);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Checks one fixed store package id through checkAppInstalled.
     */
    public static boolean isQQMarketInstalled(Context context) {
        return checkAppInstalled(context, "com.tencent.android.qqdownloader");
    }

    public static boolean isXMiMarketInstalled(Context context) {
        return checkAppInstalled(context, "com.xiaomi.market");
    }

    /**
     * Opens this app's own page, found by its package name, inside the store app with the given
     * package id. launchMarket does the same for any store id.
     */
    public static void launchQQMarket(Context context) {
        launchAppDetail(context, context.getPackageName(), "com.tencent.android.qqdownloader");
    }

    public static void launchXMiMarket(Context context) {
        launchAppDetail(context, context.getPackageName(), "com.xiaomi.market");
    }

    public static void launchMarket(Context context, String pkg) {
        launchAppDetail(context, context.getPackageName(), pkg);
    }
    /**
     * Here the store's own package id is the page to show, and no store app is forced, so the
     * system picks any handler for market links.
     */
    public static void launchAppMarket(Context context) {
        launchAppDetail(context, "com.tencent.android.qqdownloader", "");
    }
    /**
     * Opens a fixed web page, built through Hosts.url, in whatever app handles ACTION_VIEW.
     * NEW_TASK is set because the context need not be an Activity.
     */
    public static void downloadWeb(Context context){
        try {
            Uri uri = Uri.parse(Hosts.url("https://sj.qq.com/appdetail/com.tencent.android.qqdownloader"));
            Intent download = new Intent(Intent.ACTION_VIEW, uri);
            download.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(download);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(e, "App", e.getMessage());
        }
    }

    /**
     * Reads VERSION_NAME by reflection from a build-config class named by a string, so the lookup
     * happens at run time. If the class or field is missing, or the value is not a String, the
     * fixed 1.0.0 is returned.
     */
    public static String getAppVersion() {
        try {
            Class cls = Class.forName("com.jalberio.wear.phone.BuildConfig");
            Field field = cls.getField("VERSION_NAME");
            field.setAccessible(true);
            return (String) field.get(cls);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }

    /**
     * Uses 1024-based units. Below 1024 the count is printed as is, so -5 gives -5 bytes. KB uses
     * integer division, so 1536 gives 1 KB. From 1048576 up two decimals are kept, so 1572864
     * gives 1.50 MB. The fixed locale keeps a dot as the decimal separator whatever the device
     * language.
     */
    public static String fileSizeFormat(long size) {
        if (size < 1024) {
            return (size + " bytes");
        } else if (size < 1024 * 1024) {
            return ((size / 1024) + " KB");
        } else {
            return String.format(Locale.CHINA, "%.2f MB", size / (1024f * 1024f));
        }
    }

    /**
     * authority must match a FileProvider declared by the app. Otherwise getUriForFile throws, and
     * the share is dropped after the stack trace is printed.
     */
    public static void share(Context context, File file, String mineType, String authority) {
        try {
            Uri uri = FileProvider.getUriForFile(context, authority, file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(mineType);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // For one manufacturer value the single-file intent is replaced by
            // ACTION_SEND_MULTIPLE carrying a one-element list, with the same URI and type.
            // Lowercasing first makes the comparison case-insensitive.
            if (Build.MANUFACTURER.toLowerCase().equals("huawei")) {
                shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType(mineType);
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                imageUris.add(uri);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris);
            }
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(shareIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the contacts read permission. Without it the query throws, the exception is printed
     * and an empty list is returned.
     */
    public static List<ContactInfo.Item> readContacts(Context context) {
        List<ContactInfo.Item> cs = new ArrayList<>();
        Map<String, Boolean> idmap = new HashMap<>();
        Cursor mCursor = null;
        try {
            mCursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    try {
                        //读取通讯录的姓名
                        String name = mCursor.getString(mCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        //读取通讯录的号码
                        String phoneNumber = mCursor.getString(mCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Keeps only digits, so +1 (555) 010-0000 becomes 15550100000. Entries are
                        // deduplicated on this form, so the same number written two ways yields
                        // one item.
                        String number = phoneNumber.trim().replaceAll("[^\\d]", "");
                        // The first row seen for a number wins. The number is marked as seen
                        // before the trimmed-name-length check, so if that first row is dropped
                        // for a name of 15 or more characters, later rows with the same number are
                        // dropped too.
                        if(!idmap.containsKey(""+number)) {
                            idmap.put("" + number, true);
                            ContactInfo.Item item = new ContactInfo.Item(name, number, toPinyin("" + name));
                            if(TextUtils.getTrimmedLength(item.getName())<15) {
                                cs.add(item);
                            }
                        }
                        Logger.d("Contacts",name+"   "+phoneNumber);
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The cursor is closed on every path, including after an exception.
            if(mCursor!=null){
                mCursor.close();
            }
        }
        return cs;

    }
    /**
     * Characters above 128 are looked up with pinyin4j and replaced by their first reading, in
     * uppercase and without tone. Characters up to 128 are copied unchanged and keep their case. A
     * character with no reading is kept as it is. For example, Li明 gives LiMING.
     */
    public static String toPinyin(String string){
        String info = "";
        char[] chs = string.toCharArray();

        HanyuPinyinOutputFormat formatter = new HanyuPinyinOutputFormat();//初始化变成大写形式
        formatter.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        formatter.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (int i = 0;i<chs.length;i++){
            if (chs[i] > 128){
                try {
                    String[] py = PinyinHelper.toHanyuPinyinStringArray(chs[i], formatter);
                    info += (py != null && py.length > 0) ? py[0] : String.valueOf(chs[i]);//取第一个拼音读音
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }else {
                info += (chs[i]);//原样输出非汉字字符
            }

        }
        return info;
    }


    public static boolean isNewCrcVersion(String deviceVer) {
        if (TextUtils.isEmpty(deviceVer)) {
            Logger.w("ver", "isNewCrcVersion deviceVer is null isNewCrc=" + false);
            return false;
        }
        boolean isNewCrc = false;
        // Only the second "_"-separated part is checked, and it must match the whole pattern: V,
        // one digit, two digits, four digits, then any digits. For example, "X_V1.25.0607.3" gives
        // y=25 and h=607, so the result is true. In year 25 h must be above 606; a later year
        // passes with any h, so "X_V1.30.0101.1" gives true.
        String regex = "^V(\\d{1})\\.(\\d{2})\\.(\\d{4})\\.(\\d+)$";
        String verStr = deviceVer;
        int y, h;
        // Null or empty input has already returned false. Input without an underscore gives false
        // here. Text before the first underscore and after a second one is ignored, so
        // X_V1.30.0101.1_extra still checks V1.30.0101.1.
        String[] parts = verStr.split("_");
        int groupCount = 0;
        if (parts != null && parts.length > 1) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(parts[1]);
            // groupCount is the number of groups in the pattern, four here, whether or not the
            // text matched. Its value is only logged.
            groupCount = matcher.groupCount();
            if (matcher.find()) {
                Integer.parseInt(matcher.group(1));
                y = Integer.parseInt(matcher.group(2));
                h = Integer.parseInt(matcher.group(3));
                Integer.parseInt(matcher.group(4));
                if (y > 25 || (y == 25 && h > 606)) {
                    isNewCrc = true;
                }
            }
            Logger.d("ver", "isNewCrcVersion  ver=" + parts[1] + " groupCount=" + groupCount + " isNewCrc=" + isNewCrc);
        } else {
            Logger.e("ver", "isNewCrcVersion parts is null isNewCrc=" + isNewCrc);
        }
        return isNewCrc;
    }

    public static boolean isNewJsAppVersion(String deviceVer) {
        if (TextUtils.isEmpty(deviceVer)) {
            Logger.w("ver", "isNewJsAppVersion deviceVer is null isNewJsApp=" + false);
            return false;
        }
        // Returns true only when the second underscore-separated part matches the pattern and
        // passes the cut-off below. Any other input, including one without an underscore, gives
        // false.
        boolean isNewJsApp = false;
        String verStr = deviceVer;
        String regex = "^V(\\d{1})\\.(\\d{2})\\.(\\d{4})\\.(\\d+)$";
        int s, y, e, h;
        String[] parts = verStr.split("_");
        int groupCount = 0;
        if (parts != null && parts.length > 1) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(parts[1]);
            groupCount = matcher.groupCount();
            if (matcher.find()) {
                s = Integer.parseInt(matcher.group(1));
                y = Integer.parseInt(matcher.group(2));
                h = Integer.parseInt(matcher.group(3));
                e = Integer.parseInt(matcher.group(4));
                // The log names the third group m_d and the fourth h_m. In the code those values
                // are held in h and e.
                Logger.d("crc", "isNewJsAppVersion s=" + s + " y=" + y
                        + " m_d=" + h + " h_m=" + e + " ver=" + parts[1]);
                // Same pattern as isNewCrcVersion; any y above 25 passes, and for y 25 the date
                // must be above 0900. Here "X_V1.25.0607.3" gives false and "X_V1.25.0901.3"
                // gives true.
                if (y > 25 || (y == 25 && h > 900)) {
                    isNewJsApp = true;
                }
            }
            Logger.d("ver", "isNewJsAppVersion  ver=" + parts[1] + " groupCount=" + groupCount + " isNewJsApp=" + isNewJsApp);
        } else {
            Logger.e("ver", "isNewJsAppVersion parts is null isNewJsApp=" + isNewJsApp);
        }
        return isNewJsApp;
    }
}
