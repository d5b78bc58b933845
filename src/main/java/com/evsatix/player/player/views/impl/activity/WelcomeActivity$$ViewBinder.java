/*
 * Binds the view fields of WelcomeActivity for ButterKnife. Both bind entry points cast the target
 * to T and build a WelcomeActivityBinder. Its constructor lets the base binder run first, then
 * looks up each required view by id in source and stores it in the matching field. unbind undoes
 * this by clearing the same fields after the base unbind.
 */
package com.evsatix.player.player.views.impl.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.animeipro.R;
import com.monke.immerselayout.ImmerseFrameLayout;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.base.view.impl.BaseActivity$$ViewBinder;
import com.evsatix.player.widget.ScrollViewPager;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> extends BaseActivity$$ViewBinder {
  @Override
  public Unbinder bindActivity(Finder finder, BaseActivity target, Object source) {
    // The cast is unchecked, so a target that is not a WelcomeActivity fails when createBinder is
    // called rather than here.
    return createBinder(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return createBinder(finder, (T) target, source);
  }

  public  Unbinder createBinder(final Finder finder, final T target, Object source) {
    return new WelcomeActivityBinder<>(target, finder, source);
  }

  protected static class WelcomeActivityBinder<T extends WelcomeActivity> extends BaseActivity$$ViewBinder.BaseActivityBinder<T> {
    protected WelcomeActivityBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      // Each lookup is required: the description string names the field in the error ButterKnife
      // raises when the id is missing or the view has another type.
      target.iflContent = finder.findRequiredViewAsType(source, R.id.ifl_content, "field 'iflContent'", ImmerseFrameLayout.class);
      target.bgIv = finder.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", ImageView.class);
      target.defaultLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'defaultLogo'", ImageView.class);
      target.welNormalLayout = finder.findRequiredViewAsType(source, R.id.rl_wel_normal_layout, "field 'welNormalLayout'", FrameLayout.class);
      target.fbLayout = finder.findRequiredViewAsType(source, R.id.rl_fb_layout, "field 'fbLayout'", FrameLayout.class);
      target.adTime = finder.findRequiredViewAsType(source, R.id.ad_time, "field 'adTime'", TextView.class);
      target.rollPagerView = finder.findRequiredViewAsType(source, R.id.banner, "field 'rollPagerView'", ScrollViewPager.class);
    }

    @Override
    public void unbind() {
      // The target is held in a local before super.unbind(), so the fields can still be cleared
      // even if the base unbind drops its own reference.
      T target = this.target;

      super.unbind();

      // Nulling each bound view lets the activity stop referencing its views once unbound.
      target.iflContent = null;
      target.bgIv = null;
      target.defaultLogo = null;
      target.welNormalLayout = null;
      target.fbLayout = null;
      target.adTime = null;
      target.rollPagerView = null;
    }
  }
}
