/*
 * Lets ButterKnife bind an OrderRefundDetailsActivity: bind just builds an
 * OrderRefundDetailsActivity_ViewBinding, which performs all view lookups and click wiring.
 */
package com.draledex.dottreasure.page.main.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderRefundDetailsActivity_ViewBinder implements ViewBinder<com.draledex.dottreasure.page.main.order.OrderRefundDetailsActivity> {
    @Override public Unbinder bind(Finder finder, com.draledex.dottreasure.page.main.order.OrderRefundDetailsActivity target,
        Object source) {
        return new com.draledex.dottreasure.page.main.order.OrderRefundDetailsActivity_ViewBinding<>(target, finder, source);
    }
}
