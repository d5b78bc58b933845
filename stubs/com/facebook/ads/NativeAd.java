// Stand-in for the Audience Network SDK: a native ad with plain text and placeholder images.
package com.facebook.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

public class NativeAd {

    public static class Image {
    }

    private final String placementId;
    private final int number;
    private View registeredView;
    private boolean destroyed;

    NativeAd(String placementId, int number) {
        this.placementId = placementId;
        this.number = number;
    }

    public String getAdTitle() {
        return "Ad " + number + " of " + placementId;
    }

    public String getAdCallToAction() {
        return "Open ad " + number + " of " + placementId;
    }

    public Image getAdIcon() {
        return new Image();
    }

    /**
     * Ignores the image and paints a fixed color, unlike the real SDK, which downloads the image
     * into the view.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(Color.rgb(255, 152, 0)));
    }

    public void registerViewForInteraction(View view) {
        registeredView = view;
        view.setClickable(true);
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setClickable(false);
            registeredView = null;
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
