/*
 * Butter Knife entry point: bind creates a LoginActivity_ViewBinding for the given target and
 * source, and the returned Unbinder later releases those bindings.
 */
package com.draledex.dottreasure.page.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
