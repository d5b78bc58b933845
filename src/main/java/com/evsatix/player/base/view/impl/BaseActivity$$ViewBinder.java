/*
 * Implements ButterKnife's ViewBinder for BaseActivity without binding any views: bind only casts
 * the target and wraps it in an Unbinder, whose unbind drops the reference.
 */
package com.evsatix.player.base.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<Object> {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast throws ClassCastException if target is not a BaseActivity, though the parameter
    // type is Object.
    return bindActivity(finder, (BaseActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, BaseActivity target, Object source) {
    return new BaseActivityBinder<>(target, finder, source);
  }

  protected static class BaseActivityBinder<T extends BaseActivity> implements Unbinder {
    protected T target;

    protected BaseActivityBinder(T target, Finder finder, Object source) {
      this.target = target;
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
