/*
 * Hosts the watch face store web page in a bridged web view and hands that page the watch and
 * device details it needs. The watch details arrive as a parcelable intent extra when the activity
 * is created. When the page reports it has finished loading, they are merged with the stored
 * device serial and fixed identity values into one JSON object. That object is then written into
 * the page's localStorage under the key watch_face_store_params.
 */
package com.jalberio.watchconnectkitapp.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebViewClient;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.util.Hosts;
import com.jalberio.wear.phone.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lannetec.watch.bridge.JsApi;
import com.lannetec.watch.bridge.bean.WatchSystemInfo;
import com.lannetec.watch.bridge.webview.DWebView;

import java.util.List;

public class WatchFaceStoreActivity extends AppCompatActivity {
    private final static String TAG = "tagWatchConnectApp";
    private DWebView dWebView;
    /**
     * Read from the launching intent in onCreate and read again in the page-finished listener, so
     * it must be non-null by the time the page loads.
     */
    private WatchSystemInfo watchSystemInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Window features have to be requested before setContentView, which is why this call comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_watch_face);
        // With edge-to-edge enabled the layout draws under the system bars, so the root view is
        // padded by their insets. The insets are returned unconsumed so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Requires the launching intent to carry extras with a parcelable under "watchSystemInfo";
        // getExtras returns null when there are no extras, and the dereference here would then
        // throw.
        watchSystemInfo = bundle.getParcelable("watchSystemInfo");
        dWebView = findViewById(R.id.webview);
        // Remote debugging of the page is switched on only when the installed app has the
        // debuggable flag.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Exposes a JsApi built with this activity to the page's scripts, passing null as the
        // namespace argument.
        dWebView.addJavascriptObject(new JsApi(this), null);

        dWebView.setWebViewClient(new WebViewClient());
        // The parameters are written from the page-finished callback because localStorage belongs
        // to the loaded page's origin and evaluateJavascript runs in the current page.
        dWebView.setDWebViewListener(new DWebView.DWebViewListener() {
            @Override
            public void onPageFinished() {
                Logger.i(TAG, "dWebView onPageFinished");
                String vendorIdentity = "VENDOR_IDENTITY_PLACEHOLDER";
                String consumerIdentity = "CONSUMER_IDENTITY_PLACEHOLDER";
                int consumerType = 1;
                String deviceSn = SpApi.getDeviceInfo().getSn();
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("vendorIdentity", vendorIdentity);
                jsonObject.addProperty("consumerIdentity", consumerIdentity);
                jsonObject.addProperty("consumerType", consumerType);
                jsonObject.addProperty("deviceSn", deviceSn);
                jsonObject.addProperty("chipPlatform", watchSystemInfo.getChipPlatform());
                jsonObject.addProperty("chipModel", watchSystemInfo.getChipModel());
                jsonObject.addProperty("os", watchSystemInfo.getOs());
                jsonObject.addProperty("osVersion", watchSystemInfo.getOsVersion());
                jsonObject.addProperty("sdkVersion", watchSystemInfo.getSdkVersion());
                // forEach needs a non-null list; each protocol version string is copied into the
                // JSON array in list order.
                List<String> list = watchSystemInfo.getWatchFaceProtocolVersion();
                JsonArray jsonArray = new JsonArray();
                list.forEach(e -> jsonArray.add(e));
                jsonObject.add("watchFaceProtocolVersion", jsonArray);
                jsonObject.addProperty("resolution", watchSystemInfo.getResolution());

                // the parameters are passed to the page as a quoted JS string literal
                String js = "localStorage.setItem('watch_face_store_params', " + new JsonPrimitive(jsonObject.toString()) + ");";
                Logger.i(TAG, "CallJavascriptActivity::onCreate, js:" + js);
                dWebView.evaluateJavascript(js, null);
            }
        });
        // The URL is loaded only after the listener is set, so the page-finished callback is in
        // place for the first load.
        String url = Hosts.url("http://203.0.113.10:8096/watch/theme");
        Logger.i(TAG, "url---->" + url);
        dWebView.loadUrl(url);
    }

    /**
     * Returns the same web view instance that carries the JavaScript bridge.
     */
    public DWebView getdWebView() {
        return dWebView;
    }
}
