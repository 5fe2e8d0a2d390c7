/*
 * Steers WebView navigation and reports page activity. Links that are http(s) or have no scheme
 * load in the WebView, two app schemes go to Navigator, and other schemes can be posted to a
 * deeplink stat service. After each non-file page finishes, a stat script is injected once per
 * load. currentUrl lets link handling count redirects. Load errors show a bundled timeout page,
 * and SSL errors cancel the load.
 */
package web.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.config.AppConfig;

import info.AppInfo;

import app.text.TextBuilder;

import http.JsonRequest;

import app.navigation.Navigator;

import java.util.Map;

import org.json.JSONObject;

public class CustomWebViewClient extends WebViewClient {
    public String currentUrl;
    /**
     * The constructor clears this flag, so deeplink reporting only happens once a caller sets it
     * to true.
     */
    public boolean reportEnabled = true;
    /**
     * One-shot flag: the next history update clears the WebView history and then resets the flag.
     */
    public boolean clearHistoryPending = false;

    public int redirectCount = 0;

    public boolean statSent = false;
    public final String statScript;

    public CustomWebViewClient(Context context) {
        reportEnabled = false;
        // Script that appends a script tag whose query string comes from AppInfo.getQuery();
        // reportStat runs it as a javascript: URL.
        statScript = String.format("var new_script = document.createElement('script');" +
                        "new_script.src='https://metrics.backend.example/article/?%s';" +
                        "document.body.appendChild(new_script);",
                AppInfo.getQuery());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context context = view.getContext();
        // Links without a scheme and http(s) links stay inside the WebView
        boolean internal = !url.contains(":") || url.startsWith("http://") || url.startsWith("https://");
        if (internal) {
            statSent = false;
        }

        if (internal) {
            if (Build.VERSION.SDK_INT < 26) {
                view.loadUrl(url);
            }
            // currentUrl is set in onPageStarted and cleared when that URL finishes. A link
            // followed while it is still set, before the previous load has finished, counts as a
            // redirect; otherwise the count restarts at zero.
            if (currentUrl == null) {
                redirectCount = 0;
            } else {
                redirectCount++;
            }
        } else if (url.startsWith("gyyrxny") || url.startsWith("weixin://")) {
            Navigator.open(context, url);
        } else {
            if (reportEnabled) {
                AppConfig config = AppConfig.getInstance(context);
                Map<String, String> params = config.getParams();
                params.put("uri", url);
                new JsonRequest(context).post("https://jobs.backend.example/stat/deeplink/", params, JSONObject.class, new DeeplinkCallback(this, url, context));
            }
        }
        // True means the app handled the URL. That holds for every non-internal link, and for
        // internal links below API 26, where loadUrl was already called. On API 26 and up,
        // internal links return false so the WebView loads them itself.
        return !internal || Build.VERSION.SDK_INT < 26;
    }

    public void reportStat(WebView view) {
        if (statSent) {
            return;
        }
        // statSent is reset in onPageStarted and when an internal link is followed, so the script
        // runs at most once per page load.
        statSent = true;
        String script = TextBuilder.of("javascript:").append(statScript).toString();
        view.loadUrl(script);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (clearHistoryPending) {
            view.clearHistory();
            clearHistoryPending = false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.equals(currentUrl)) {
            currentUrl = null;
        }
        super.onPageFinished(view, url);
        // file: pages, such as the timeout page loaded on errors, get no stat script.
        if (!url.startsWith("file:")) {
            reportStat(view);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        statSent = false;
        currentUrl = url;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The bundled timeout page receives the encoded failing URL as its url parameter.
        view.loadUrl("file:///android_asset/time_out.html?url=" + Uri.encode(failingUrl));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
