// Stand-in for com.tencent.mmkv.MMKV, the key-value store. The real library is served but its
// native part runs on Android devices only, so this JVM stand-in keeps each MMKV id's values in
// a properties file, <id>.properties, under the directory given to initialize, and rewrites the
// file on each change. Byte arrays and parcelables are kept as Base64 text, string sets as a JSON
// array.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    /**
     * The stand-in has no native library, so the loader is never called.
     */
    public static void initialize(Context context, String dir, LibLoader loader) {
        new File(dir).mkdirs();
        rootDir = dir;
    }

    public static MMKV defaultMMKV() {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("MMKV.initialize() has not been called");
            }
            MMKV mmkv = instances.get(DEFAULT_ID);
            if (mmkv == null) {
                mmkv = new MMKV(new File(rootDir, DEFAULT_ID + ".properties"));
                instances.put(DEFAULT_ID, mmkv);
            }
            return mmkv;
        }
    }

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /**
     * A null value removes the key, as the library does.
     */
    private synchronized void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        save();
    }

    private synchronized void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("cannot replace " + file);
        }
    }

    public void encode(String key, String value) {
        put(key, value);
    }

    public void encode(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, byte[] value) {
        put(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public void encode(String key, Set<String> value) {
        put(key, new JSONArray(value).toString());
    }

    public void encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        String s = values.getProperty(key);
        try {
            return s == null ? defaultValue : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        String s = values.getProperty(key);
        try {
            return s == null ? defaultValue : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        String s = values.getProperty(key);
        try {
            return s == null ? defaultValue : Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized double decodeDouble(String key, double defaultValue) {
        String s = values.getProperty(key);
        try {
            return s == null ? defaultValue : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String s = values.getProperty(key);
        return s == null ? defaultValue : Boolean.parseBoolean(s);
    }

    public synchronized byte[] decodeBytes(String key) {
        String s = values.getProperty(key);
        return s == null ? null : Base64.decode(s, Base64.NO_WRAP);
    }

    public synchronized Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        String s = values.getProperty(key);
        if (s == null) return defaultValue;
        try {
            JSONArray array = new JSONArray(s);
            Set<String> set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getString(i));
            }
            return set;
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    /**
     * Without a class the parcelable is read with this library's class loader.
     */
    public synchronized <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String s = values.getProperty(key);
        if (s == null) return null;
        byte[] bytes = Base64.decode(s, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return parcel.readParcelable(tClass != null ? tClass.getClassLoader() : MMKV.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    public synchronized MMKV remove(String key) {
        values.remove(key);
        save();
        return this;
    }

    public void removeValueForKey(String key) {
        remove(key);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    /**
     * Every change is already written; this writes the file once more.
     */
    public void apply() {
        save();
    }

    public void async() {
        save();
    }
}
