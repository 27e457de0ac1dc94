/*
 * Butter Knife entry point for a ChatC2cFragment, returning a binding object whose unbind undoes
 * the wiring.
 */
package com.draledex.dottreasure.page.main.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatC2cFragment_ViewBinder implements ViewBinder<ChatC2cFragment> {
  @Override public Unbinder bind(Finder finder, ChatC2cFragment target, Object source) {
    return new ChatC2cFragment_ViewBinding<>(target, finder, source);
  }
}
