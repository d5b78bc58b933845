// Stand-in for the immersive-layout library: a plain FrameLayout.
package com.monke.immerselayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ImmerseFrameLayout extends FrameLayout {

    public ImmerseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
