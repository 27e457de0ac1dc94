/*
 * Creates a TemplateActivity_ViewBinding for the target and source and returns it as the Unbinder
 * that later clears those bindings.
 */
package com.draledex.dottreasure.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TemplateActivity_ViewBinder implements ViewBinder<TemplateActivity> {
  @Override
  public Unbinder bind(Finder finder, TemplateActivity target, Object source) {
    return new TemplateActivity_ViewBinding<>(target, finder, source);
  }
}
