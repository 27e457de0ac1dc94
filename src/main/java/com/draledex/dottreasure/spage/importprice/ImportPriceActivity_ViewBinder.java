/*
 * Creates the binding that wires ImportPriceActivity's views and click handlers to the given view
 * source.
 */
package com.draledex.dottreasure.spage.importprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImportPriceActivity_ViewBinder implements ViewBinder<ImportPriceActivity> {
  @Override
  public Unbinder bind(Finder finder, ImportPriceActivity target, Object source) {
    return new ImportPriceActivity_ViewBinding<>(target, finder, source);
  }
}
