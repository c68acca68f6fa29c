// The README's start command: starts the app under Robolectric, its host here, as Android would,
// with the account server's replacement and the MQTT broker on this machine (HostsListener points the fixed hosts at it). Not part of the test run (surefire's
// default includes leave this name out); run it with -Dtest=AppStart.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalberio.wear.phone.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.AccountServer;
import stubs.server.MqttBroker;

/**
 * Creates {@code App} and launches {@code HomeActivity} (or the intent that the system properties
 * {@code start.action}, {@code start.component} and {@code start.extras} ("key=value;key=value")
 * describe, as {@code am start} does), prints the visible texts of the window and of any dialog
 * with their view ids, and saves a PNG of each under {@code target/start*.png}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        AccountServer server = AccountServer.start(AccountServer.TEST_PORT);
        // The MQTT page's broker, with the user name and password that MqttUI signs in with.
        MqttBroker broker = MqttBroker.start(MqttBroker.TEST_PORT, "admin", "MQTT_PASSWORD");
        try {
            Activity activity = Robolectric.buildActivity(activityClass(intent()), intent()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            show("window", activity.getWindow(), "target/start.png");
            int n = 0;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    n++;
                    show("dialog " + n, dialog.getWindow(), "target/start-dialog" + n + ".png");
                }
            }
        } finally {
            broker.close();
            server.close();
        }
    }

    static Intent intent() {
        String action = System.getProperty("start.action", "");
        String component = System.getProperty("start.component", "");
        Intent intent = new Intent(action.isEmpty() ? Intent.ACTION_MAIN : action);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (!component.isEmpty()) {
            intent.setComponent(new ComponentName(pkg, component.startsWith(".") ? pkg + component : component));
        } else if (action.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        }
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalArgumentException("no activity handles " + intent);
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return (Class<? extends Activity>) Class.forName(component.getClassName());
    }

    /**
     * Prints the window's texts and saves it at the size the screen gives it: a dialog (a window that
     * wraps its content) as wide as the screen and as high as its content.
     */
    static void show(String title, Window window, String png) throws Exception {
        View root = window.getDecorView();
        System.out.println("== " + title);
        print(root);
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        int width = window.getAttributes().width;
        root.measure(View.MeasureSpec.makeMeasureSpec(width > 0 ? width : screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, window.getAttributes().height == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }

    static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return "(no id)";
        }
    }

    static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(idName(view) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
