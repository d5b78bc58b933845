/*
 * Shows one native ad per ViewPager page, building and filling each page view through the image
 * loader and adding it to the container. setImageLoader must run before the first page is
 * instantiated.
 */
package com.evsatix.player.player.views.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evsatix.player.widget.banner.loader.ImageLoaderInterface;
import com.facebook.ads.NativeAd;

import java.util.List;

public class NativeAdPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<NativeAd> nativeAds;
    private ImageLoaderInterface imageLoader;

    public NativeAdPagerAdapter(Context context, List<NativeAd> nativeAds) {
        this.context = context;
        this.nativeAds = nativeAds;
    }

    public void setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return nativeAds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NativeAd nativeAd = nativeAds.get(position);
        // Both loader calls get the NativeAd itself as data, so the loader must accept it where an
        // image path would go.
        View view = imageLoader.createImageView(context, nativeAd);
        imageLoader.displayImage(context, nativeAd, view);
        container.addView(view);
        // The page view is its own key object, which is why isViewFromObject compares by identity
        // and destroyItem casts it back.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
