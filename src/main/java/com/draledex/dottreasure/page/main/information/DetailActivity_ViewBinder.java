/*
 * Butter Knife binder for DetailActivity: bind builds a DetailActivity_ViewBinding that wires the
 * target's fields and clicks from the given source.
 */
package com.draledex.dottreasure.page.main.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailActivity_ViewBinder implements ViewBinder<DetailActivity> {
    @Override
    public Unbinder bind(Finder finder, DetailActivity target, Object source) {
        return new DetailActivity_ViewBinding<>(target, finder, source);
    }
}
