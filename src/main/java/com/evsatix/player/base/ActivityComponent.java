/*
 * Dagger component; the generated DaggerActivityComponent fills the @Inject fields of
 * WelcomeActivity.
 */
package com.evsatix.player.base;

import com.evsatix.player.player.views.impl.activity.WelcomeActivity;

import dagger.Component;

@Component
public interface ActivityComponent {
    void inject(WelcomeActivity activity);
}
