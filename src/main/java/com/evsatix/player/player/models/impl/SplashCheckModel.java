/*
 * Asks the splash_check endpoint whether a splash applies; true only when the answer parses and
 * is_show is 1, false on failure or any other value.
 */
package com.evsatix.player.player.models.impl;

import org.json.JSONObject;

public class SplashCheckModel {

    public interface SplashCheckCallback {
        void onResult(Boolean result);
    }

    public void check(final SplashCheckCallback callback) {
        ApiRequest.get("splash_check", new ApiRequest.Callback() {
            @Override
            public void onResult(JSONObject json) {
                callback.onResult(json != null && json.optInt("is_show") == 1);
            }
        });
    }
}
