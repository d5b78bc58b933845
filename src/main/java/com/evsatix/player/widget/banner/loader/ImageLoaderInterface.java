/*
 * Creates a view for an item, then displays the item in it; data is untyped.
 */
package com.evsatix.player.widget.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface {
    View createImageView(Context context, Object data);

    void displayImage(Context context, Object path, View imageView);
}
