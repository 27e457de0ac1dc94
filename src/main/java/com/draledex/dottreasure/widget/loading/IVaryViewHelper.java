/*
 * Abstracts swapping a content view for another layout: inflate a page, show it in the content's
 * place, and later put the original content back.
 */
package com.draledex.dottreasure.widget.loading;

import android.content.Context;
import android.view.View;

/**
 * 用于实现当加载数据为空时，显示缺省界面的帮助类
 */
public interface IVaryViewHelper {

	/**
	 * 切换到内容视图
	 */
	void showLayout(View view);

	/**
	 * 返回内容视图控件
	 */
	View getView();

	/**
	 * 返回当前内容视图控件
	 */
	View getCurrentLayout();

	/**
	 * 还原内容视图控件
	 */
	void restoreView();

	/**
	 * 填充视图
	 */
	View inflate(int layoutId);

	public Context getContext();
}
