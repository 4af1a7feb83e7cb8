// Stand-in for the host's helper bridge: HTTP requests, soft keyboard, settings, location, version,
// permissions and the UI thread.
// HTTP: startHttpDataRequset sends the request on one background thread and answers on the main
// thread. The system property house.hosts ("name=host:port,name2=host:port") sends a URL whose host
// is named there to the mapped host and port instead (see mapHost).
package com.tencent.news.dynamicload.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.dynamicload.bridge.permission.DLPermissionCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

public class DLPluginHelper {

    /** The device's location as the host reports it. */
    public static class LocationItem {
        final String chllistLocation;
        final String lat;
        final String lng;

        LocationItem(String chllistLocation, String lat, String lng) {
            this.chllistLocation = chllistLocation;
            this.lat = lat;
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    private static final int TIMEOUT_MS = 15000;
    private static final ExecutorService HTTP = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "DLPluginHelper-http");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Map<Integer, DLPermissionCallback> PERMISSION_CALLBACKS = new HashMap<>();
    private static int nextPermissionCode = 0x4800;

    private static volatile Context context;
    private static volatile LocationItem location;

    /** The host hands its application context over when it loads the plug-in; every plug-in screen does too. */
    public static void init(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    public static Context getContext() {
        return context;
    }

    /** The host's "text only" reading setting, in which pictures are left out: off here. */
    public static boolean isTextMode() {
        return false;
    }

    public static boolean isDebugMode() {
        Context c = context;
        return c != null && (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The device location: unknown (null) unless the host's location service, or a test, sets it. */
    public static void setLocation(String chllistLocation, String lat, String lng) {
        location = chllistLocation == null && lat == null && lng == null ? null : new LocationItem(chllistLocation, lat, lng);
    }

    public static LocationItem getLocationItem() {
        return location;
    }

    /** The location as a channel-list key such as "province_city", or null when unknown. */
    public static String getLocalChllistLocation() {
        LocationItem item = location;
        return item == null ? null : item.chllistLocation;
    }

    public static String getVersionName() {
        Context c = context;
        if (c == null) {
            return "";
        }
        try {
            String name = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideSoftInputFromWindow(IBinder windowToken) {
        Context c = context;
        if (c != null && windowToken != null) {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Runs at once on the main thread, else posts to it. */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * True when the permission is already granted. Otherwise asks the user and returns false; the
     * answer reaches the callback through the plug-in screen's onRequestPermissionsResult.
     */
    public static boolean checkPermission(Activity activity, String permission, DLPermissionCallback callback) {
        if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        int code;
        synchronized (PERMISSION_CALLBACKS) {
            code = nextPermissionCode++;
            PERMISSION_CALLBACKS.put(code, callback);
        }
        activity.requestPermissions(new String[]{permission}, code);
        return false;
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        DLPermissionCallback callback;
        synchronized (PERMISSION_CALLBACKS) {
            callback = PERMISSION_CALLBACKS.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionGrant(requestCode);
        } else {
            callback.onPermissionDenied(requestCode);
        }
    }

    /**
     * Sends the request with its URL params (UTF-8 URL-encoded) and answers through the response on
     * the main thread.
     */
    public static void startHttpDataRequset(final DLHttpDataRequest request, final DLHttpDataResponse response) {
        final String method = request.getSort() == null ? "GET" : request.getSort().toUpperCase(Locale.ROOT);
        final String params = encodeParams(request.getUrlParams());
        final String uin = request.isNeedAuth() ? DLUserInfoUtils.getLoginQQ() : null;
        final URL url;
        try {
            url = mapHost(new URL(params.isEmpty() ? request.getUrl() : appendQuery(request.getUrl(), params)));
        } catch (MalformedURLException e) {
            deliverError(request, response, DLHttpCode.ERROR_NET_ACCESS, String.valueOf(e.getMessage()));
            return;
        }
        HTTP.execute(new Runnable() {
            @Override
            public void run() {
                IOException failure = null;
                for (int attempt = request.isRetry() ? 2 : 1; attempt > 0; attempt--) {
                    try {
                        send(url, method, uin, request, response);
                        return;
                    } catch (IOException e) {
                        failure = e;
                    }
                }
                deliverError(request, response, failure instanceof SocketTimeoutException
                        ? DLHttpCode.ERROR_NET_TIMEOUT : DLHttpCode.ERROR_NET_ACCESS, String.valueOf(failure.getMessage()));
            }
        });
    }

    /** Waits until every request started so far has been answered to the main thread's queue; for tests. */
    public static boolean awaitIdle(long timeoutMs) {
        try {
            HTTP.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get(timeoutMs, TimeUnit.MILLISECONDS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Applies the house.hosts setting: a host named there is replaced by its mapped host[:port]. */
    static URL mapHost(URL url) throws MalformedURLException {
        for (String pair : System.getProperty("house.hosts", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equalsIgnoreCase(url.getHost())) {
                String target = pair.substring(eq + 1).trim();
                int colon = target.lastIndexOf(':');
                String host = colon < 0 ? target : target.substring(0, colon);
                int port = colon < 0 ? url.getPort() : Integer.parseInt(target.substring(colon + 1));
                return new URL(url.getProtocol(), host, port, url.getFile());
            }
        }
        return url;
    }

    private static void send(URL url, String method, String uin, DLHttpDataRequest request,
                             DLHttpDataResponse response) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (request.isGzip()) {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            }
            if (uin != null) {
                conn.setRequestProperty("X-House-Uin", uin);
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = "";
            if (in != null) {
                if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                    in = new GZIPInputStream(in);
                }
                text = read(in, charsetOf(conn.getContentType()));
            }
            if (status / 100 == 2) {
                deliverOk(request, response, text);
            } else {
                deliverError(request, response, DLHttpCode.ERROR_SERVICE_ACCESS, "HTTP " + status);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void deliverOk(final DLHttpDataRequest request, final DLHttpDataResponse response, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                response.onHttpRecvOK(request, text);
            }
        });
    }

    private static void deliverError(final DLHttpDataRequest request, final DLHttpDataResponse response,
                                     final DLHttpCode code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                response.onHttpRecvError(request, code, msg);
            }
        });
    }

    private static String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    private static String appendQuery(String url, String query) {
        if (url.indexOf('?') < 0) {
            return url + "?" + query;
        }
        return url.endsWith("?") || url.endsWith("&") ? url + query : url + "&" + query;
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    private static String read(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        } finally {
            in.close();
        }
    }
}
