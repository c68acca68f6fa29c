package com.lannetec.watch.bridge.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.api.btsdk.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with a two-way JavaScript bridge in the dsbridge protocol. The page calls
 * _dsbridge.call(name, json) and lands on the @JavascriptInterface method of that name in an object
 * added with addJavascriptObject; an async method gets a CompletionHandler whose value goes back to
 * the page's callback. Native code calls page handlers with callHandler; those calls wait until the
 * page says it is ready (_dsb.dsinit) and the page answers through _dsb.returnValue.
 */
public class DWebView extends WebView {
    private static final String TAG = "tagWatchConnectApp";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Map<Integer, OnReturnValue<String>> returnHandlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callId = 0;
    // Calls made before the page is ready; null once _dsb.dsinit arrived.
    private List<String> startupCalls = new ArrayList<>();
    private DWebViewListener dWebViewListener;

    /**
     * Called when the current page has finished loading.
     */
    public interface DWebViewListener {
        void onPageFinished();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The store pages keep their parameters in localStorage.
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
    }

    /**
     * Exposes object's @JavascriptInterface methods to the page; a null namespace means the
     * page calls them by their bare name.
     */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public void setDWebViewListener(DWebViewListener listener) {
        this.dWebViewListener = listener;
    }

    /**
     * Calls the page handler method with args; handler gets the handler's return value. Safe to
     * call from any thread.
     */
    public synchronized void callHandler(String method, Object[] args, OnReturnValue<String> handler) {
        int id = ++callId;
        if (handler != null) {
            returnHandlers.put(id, handler);
        }
        String script;
        try {
            JSONObject info = new JSONObject();
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", new JSONArray(Arrays.asList(args)).toString());
            script = "window._handleMessageFromNative(" + info + ")";
        } catch (Exception e) {
            Logger.e(TAG, "DWebView::callHandler " + method + " error:" + e.getMessage());
            return;
        }
        if (startupCalls != null) {
            startupCalls.add(script);
        } else {
            runScript(script);
        }
    }

    @Override
    public void loadUrl(String url) {
        // A new page has to announce itself again before handler calls reach it.
        if (url != null && !url.startsWith("javascript:")) {
            synchronized (this) {
                startupCalls = new ArrayList<>();
            }
        }
        super.loadUrl(url);
    }

    /**
     * Keeps the given client and adds the page-finished report to the listener.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Any navigation brings a new page that has to announce itself again.
                synchronized (DWebView.this) {
                    if (startupCalls == null) {
                        startupCalls = new ArrayList<>();
                    }
                }
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
                if (dWebViewListener != null) {
                    dWebViewListener.onPageFinished();
                }
            }
        });
    }

    private void runScript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private synchronized void onPageReady() {
        List<String> calls = startupCalls;
        startupCalls = null;
        if (calls != null) {
            for (String script : calls) {
                runScript(script);
            }
        }
    }

    private void onReturnValue(JSONObject ret) {
        int id = ret.optInt("id");
        Object data = ret.opt("data");
        OnReturnValue<String> handler;
        synchronized (this) {
            handler = returnHandlers.get(id);
            if (handler != null && ret.optBoolean("complete", true)) {
                returnHandlers.remove(id);
            }
        }
        if (handler != null) {
            String value = (data == null || data == JSONObject.NULL) ? null : data.toString();
            mainHandler.post(() -> handler.onValue(value));
        }
    }

    /**
     * Answers the page's callback cbName with value; complete removes the callback on the page.
     */
    private void returnToPage(String cbName, Object value, boolean complete) {
        if (cbName == null) {
            return;
        }
        try {
            JSONObject ret = new JSONObject();
            ret.put("code", 0);
            ret.put("data", value);
            String script = cbName + "(" + ret + ".data);";
            if (complete) {
                script += "delete window." + cbName;
            }
            runScript(script);
        } catch (Exception e) {
            Logger.e(TAG, "DWebView::returnToPage error:" + e.getMessage());
        }
    }

    /**
     * The object the page reaches as window._dsbridge. Runs on the WebView's bridge thread.
     */
    private class BridgeInterface {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject result = new JSONObject();
            try {
                result.put("code", -1);
                JSONObject args = new JSONObject(argStr);
                Object arg = args.opt("data");
                String cbName = args.optString("_dscbstub", null);

                if ("_dsb.dsinit".equals(methodName)) {
                    onPageReady();
                    result.put("code", 0);
                    return result.toString();
                }
                if ("_dsb.returnValue".equals(methodName)) {
                    onReturnValue((JSONObject) arg);
                    result.put("code", 0);
                    return result.toString();
                }

                int dot = methodName.lastIndexOf('.');
                String namespace = dot < 0 ? "" : methodName.substring(0, dot);
                String name = methodName.substring(dot + 1);
                Object target = javascriptObjects.get(namespace);
                if (target == null) {
                    Logger.e(TAG, "DWebView no javascript object for " + methodName);
                    return result.toString();
                }

                Method method;
                boolean async = true;
                try {
                    method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
                } catch (NoSuchMethodException e) {
                    method = target.getClass().getMethod(name, Object.class);
                    async = false;
                }
                if (method.getAnnotation(JavascriptInterface.class) == null) {
                    Logger.e(TAG, "DWebView method " + methodName + " is not a JavascriptInterface");
                    return result.toString();
                }

                if (async) {
                    method.invoke(target, arg, new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            returnToPage(cbName, retValue, true);
                        }

                        @Override
                        public void complete() {
                            returnToPage(cbName, null, true);
                        }

                        @Override
                        public void setProgressData(Object value) {
                            returnToPage(cbName, value, false);
                        }
                    });
                    result.put("code", 0);
                } else {
                    Object data = method.invoke(target, arg);
                    result.put("code", 0);
                    result.put("data", data);
                }
            } catch (Exception e) {
                Logger.e(TAG, "DWebView::call " + methodName + " error:" + e);
            }
            return result.toString();
        }
    }
}
