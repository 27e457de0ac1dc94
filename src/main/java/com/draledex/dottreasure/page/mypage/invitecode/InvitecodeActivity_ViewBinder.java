/*
 * ButterKnife entry point that binds an InvitecodeActivity by creating its
 * InvitecodeActivity_ViewBinding.
 */
package com.draledex.dottreasure.page.mypage.invitecode;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvitecodeActivity_ViewBinder implements ViewBinder<InvitecodeActivity> {
  @Override public Unbinder bind(Finder finder, InvitecodeActivity target, Object source) {
    return new InvitecodeActivity_ViewBinding<>(target, finder, source);
  }
}
