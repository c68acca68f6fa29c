package com.ixreno.agps;

/**
 * Loading fails with UnsatisfiedLinkError when the 'agps' library is missing, so no native method
 * here can then be called.
 */
public class NativeLib {

    // Used to load the 'agps' library on application startup.
    static {
        System.loadLibrary("agps");
    }

    /**
     * A native method that is implemented by the 'agps' native library,
     * which is packaged with this application.
     */
    public native String stringFromJNI();


    /**
     * Implemented in the native 'agps' library. It takes a path and returns a string.
     */
    public native String loadAGPS(String path);
}
