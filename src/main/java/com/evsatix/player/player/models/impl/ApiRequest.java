/*
 * Runs a GET of api host plus path on a new thread and calls back on the main thread with the body
 * parsed as a JSON object. Any failure, whether network, HTTP error status or a body that is not
 * JSON, is logged with the URL and reported as null.
 */
package com.evsatix.player.player.models.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evsatix.player.config.AppConfigManager;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class ApiRequest {

    public interface Callback {
        // json is null when the request or the parsing failed.
        void onResult(JSONObject json);
    }

    public static void get(final String path, final Callback callback) {
        final String url = AppConfigManager.getInstance().getApiHost() + path;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                try (InputStream in = new URL(url).openStream()) {
                    // The \A delimiter matches only at input start, so next() reads the whole body
                    // as one token; an empty body throws, which is reported as null.
                    json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                } catch (Exception e) {
                    Log.w("ApiRequest", url + ": " + e);
                }
                final JSONObject result = json;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }
}
