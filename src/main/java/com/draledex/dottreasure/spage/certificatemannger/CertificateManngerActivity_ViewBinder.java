/*
 * Builds the view binding for `CertificateManngerActivity`: `bind` returns a new
 * `CertificateManngerActivity_ViewBinding`, which looks up the views from the given source.
 */
package com.draledex.dottreasure.spage.certificatemannger;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CertificateManngerActivity_ViewBinder implements ViewBinder<CertificateManngerActivity> {
  @Override public Unbinder bind(Finder finder, final CertificateManngerActivity target,
      Object source) {
    return new CertificateManngerActivity_ViewBinding<>(target, finder, source);
  }
}
