/*
 * Prints the elapsed looper time each time the screen switches between the welcome logo and an ad
 * page or countdown, then the next started activity and the counts in the shared fetch cache. It
 * starts no local server and sets no ads.fill, so answers and ad fill depend on the configured API
 * host and any -Dads.fill JVM option.
 */
package com.evsatix.player.player.views.impl.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evsatix.player.bean.CacheHotVideoFetchManger;
import com.evsatix.player.bean.HotVideoFetchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;

// The start example: launches the welcome screen as the launcher does and prints what it shows.
@RunWith(RobolectricTestRunner.class)
public class WelcomeLauncher {

    @Test
    public void launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        String shown = "";
        Intent next = null;
        // Advances 50 ms of real time and 50 ms of looper time together, for at most 10 s of
        // looper time, stopping at the first started activity; the sleep gives ApiRequest threads
        // time to answer.
        for (int ms = 0; ms < 10000 && next == null; ms += 50) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            String now = activity.fbLayout.isShown()
                    ? "ad page " + (activity.rollPagerView.getCurrentItem() + 1) + ", countdown " + activity.adTime.getText()
                    : "welcome logo";
            if (!now.equals(shown)) {
                System.out.println(ms + " ms: " + now);
                shown = now;
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("next: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        HotVideoFetchBean data = CacheHotVideoFetchManger.getInstance().getHotVideoFetchBean();
        System.out.println(data.getHotVideoBeans().size() + " hot videos, " + data.getCarouselFigures().size()
                + " carousel figures, " + (data.getFaceBookAds() == null ? 0 : data.getFaceBookAds().size()) + " carousel ads");
    }
}
