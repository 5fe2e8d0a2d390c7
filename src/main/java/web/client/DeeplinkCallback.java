/*
 * Logs the outcome of a JSON request made for a URL. Success logs the JSON result at info level,
 * and failure logs the exception at warning level, each prefixed with the URL.
 */
package web.client;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import http.JsonRequest;

public class DeeplinkCallback implements JsonRequest.Callback<JSONObject> {
    public String url;

    public DeeplinkCallback(CustomWebViewClient client, String url, Context context) {
        this.url = url;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Log.i("DeeplinkCallback", url + " reported: " + result);
    }

    @Override
    public void onError(Exception e) {
        Log.w("DeeplinkCallback", url + " not reported", e);
    }
}
