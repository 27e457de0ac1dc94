/*
 * Butter Knife binder whose bind method returns a new ArticleDetailsActivityNew_ViewBinding made
 * from the target, finder and source it is given.
 */
package com.draledex.dottreasure.page.articledetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleDetailsActivityNew_ViewBinder implements ViewBinder<ArticleDetailsActivityNew> {
    @Override
    public Unbinder bind(Finder finder, ArticleDetailsActivityNew target, Object source) {
        return new ArticleDetailsActivityNew_ViewBinding<>(target, finder, source);
    }
}
