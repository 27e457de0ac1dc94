/*
 * Hands ButterKnife a new EditDataActivity_ViewBinding on each bind call, which finds the
 * activity's views and wires its click handlers.
 */
package com.draledex.dottreasure.page.mypage.editdata;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditDataActivity_ViewBinder implements ViewBinder<EditDataActivity> {
  @Override public Unbinder bind(Finder finder, EditDataActivity target, Object source) {
    return new EditDataActivity_ViewBinding<>(target, finder, source);
  }
}
