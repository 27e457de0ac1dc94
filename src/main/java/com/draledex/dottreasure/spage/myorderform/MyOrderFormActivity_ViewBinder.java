/*
 * Creates the binding that wires MyOrderFormActivity's pager, tab labels and back button to the
 * given view source.
 */
package com.draledex.dottreasure.spage.myorderform;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderFormActivity_ViewBinder implements ViewBinder<MyOrderFormActivity> {
  @Override
  public Unbinder bind(Finder finder, MyOrderFormActivity target, Object source) {
    return new MyOrderFormActivity_ViewBinding<>(target, finder, source);
  }
}
