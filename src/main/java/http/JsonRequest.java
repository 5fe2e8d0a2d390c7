/*
 * Posts form-encoded parameters to a URL on a new thread and parses the reply as one JSON object,
 * delivering the result or any failure to the callback on the main thread.
 */
package http;

import android.content.Context;
import android.os.Handler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

public class JsonRequest {
    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Exception e);
    }

    public Handler handler;

    public JsonRequest(Context context) {
        // The main looper's handler is what puts both callbacks on the main thread.
        handler = new Handler(context.getMainLooper());
    }

    public <T> void post(final String url, final Map<String, String> params, final Class<T> type, final Callback<T> callback) {
        new Thread(() -> {
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // Keys and values are URL-encoded as UTF-8, e.g. "a b" becomes a+b; HashMap
                    // order is not fixed.
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                // T must be JSONObject or a supertype, or the cast throws and onError runs; an
                // HTTP error status also throws here when the body is read.
                final T result = type.cast(new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next()));
                handler.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                handler.post(() -> callback.onError(e));
            }
        }).start();
    }
}
