/*
 * Builds the view binding for AccompDetailsActivity: bind passes the finder, the target activity
 * and the view source to AccompDetailsActivity_ViewBinding, whose constructor does all lookup and
 * listener wiring.
 */
package com.draledex.dottreasure.spage.myorderform.accomplish;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccompDetailsActivity_ViewBinder
implements ViewBinder<com.draledex.dottreasure.spage.myorderform.accomplish.AccompDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder,
      com.draledex.dottreasure.spage.myorderform.accomplish.AccompDetailsActivity target,
      Object source) {
    return new com.draledex.dottreasure.spage.myorderform.accomplish.AccompDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
