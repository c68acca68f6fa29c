// Stand-in for com.lzf.easyfloat.EasyFloat, the floating-window library (not served by any
// registry here). show() adds the layout to the window manager as an overlay window under its
// tag, at the set location or else at the set gravity and offsets; dismiss(tag) removes it. With
// the BACKGROUND show pattern the window is there only while no activity of the app is started
// (the app is in the background): it comes when the last one stops and goes when one starts. The
// side pattern, dragging, the edit-text flag, the border and the gravity after a layout change are
// accepted but not acted on.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import java.util.HashMap;
import java.util.Map;

public class EasyFloat {
    private static final Map<String, View> floats = new HashMap<>();
    private static final Map<View, WindowManager.LayoutParams> background = new HashMap<>();
    private static Application app;
    private static int started;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void dismiss(String tag) {
        View view = floats.remove(tag);
        if (view != null && (background.remove(view) == null || started == 0)) {
            windowManager(view.getContext()).removeView(view);
        }
    }

    /**
     * Counts the app's started activities from the first use on; the activity that uses EasyFloat
     * is started then (it calls from onPause at the latest).
     */
    static void track(Activity activity) {
        if (app == activity.getApplication()) return;
        app = activity.getApplication();
        started = 1;
        background.clear();
        floats.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity a) {
                if (started++ == 0) {
                    for (View v : background.keySet()) windowManager(a).removeView(v);
                }
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (--started == 0) {
                    for (Map.Entry<View, WindowManager.LayoutParams> e : background.entrySet()) {
                        windowManager(a).addView(e.getKey(), e.getValue());
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static class Builder {
        final Activity activity;
        View layout;
        String tag;
        int gravity = Gravity.TOP | Gravity.START;
        int offsetX;
        int offsetY;
        boolean hasLocation;
        int x;
        int y;

        ShowPattern pattern;

        Builder(Activity activity) {
            this.activity = activity;
            track(activity);
        }

        public Builder setLayout(View layout) {
            this.layout = layout;
            return this;
        }

        public Builder setShowPattern(ShowPattern pattern) {
            this.pattern = pattern;
            return this;
        }

        public Builder setSidePattern(SidePattern pattern) {
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDragEnable(boolean enable) {
            return this;
        }

        public Builder hasEditText(boolean has) {
            return this;
        }

        public Builder setLocation(int x, int y) {
            hasLocation = true;
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayoutChangedGravity(int gravity) {
            return this;
        }

        public Builder setBorder(int left, int top, int right, int bottom) {
            return this;
        }

        /**
         * A float already shown under the same tag stays as it is.
         */
        public void show() {
            if (floats.containsKey(tag)) return;
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            if (hasLocation) {
                params.gravity = Gravity.TOP | Gravity.START;
                params.x = x;
                params.y = y;
            } else {
                params.gravity = gravity;
                params.x = offsetX;
                params.y = offsetY;
            }
            floats.put(tag, layout);
            if (pattern == ShowPattern.BACKGROUND) {
                background.put(layout, params);
                if (started > 0) return;
            }
            windowManager(activity).addView(layout, params);
        }
    }
}
