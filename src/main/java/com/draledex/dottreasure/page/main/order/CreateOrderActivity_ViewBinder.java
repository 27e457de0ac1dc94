/*
 * Gives ButterKnife a binder for CreateOrderActivity; each bind call builds a new
 * CreateOrderActivity_ViewBinding that does the lookups.
 */
package com.draledex.dottreasure.page.main.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateOrderActivity_ViewBinder implements ViewBinder<CreateOrderActivity> {
  @Override public Unbinder bind(Finder finder, CreateOrderActivity target, Object source) {
    return new CreateOrderActivity_ViewBinding<>(target, finder, source);
  }
}
