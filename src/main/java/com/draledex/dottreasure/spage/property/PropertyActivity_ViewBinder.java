/*
 * Supplies ButterKnife's ViewBinder for PropertyActivity by creating a
 * PropertyActivity_ViewBinding and returning it as the Unbinder.
 */
package com.draledex.dottreasure.spage.property;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PropertyActivity_ViewBinder implements ViewBinder<PropertyActivity> {
  @Override
  public Unbinder bind(Finder finder, PropertyActivity target, Object source) {
    return new PropertyActivity_ViewBinding<>(target, finder, source);
  }
}
