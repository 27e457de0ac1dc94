/*
 * Shows merchant orders in three tabs: in progress, completed and closed. Each tab is backed by a
 * fragment in a NoScrollViewPager. A tab click calls showSelectIcon and then switchPage with the
 * same index from 0 to 2, which keeps the highlighted label and the visible page in step. baseInit
 * builds the pager, keeps every page alive and starts on index 0. The MyView callbacks are all
 * empty here, so results sent to this activity are ignored.
 */
package com.draledex.dottreasure.spage.myorderform;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.adapter.BaseFragmentPagerAdapter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.myorderform.accomplish.AccomplishListFragment;
import com.draledex.dottreasure.spage.myorderform.closed.ClosedListFragment;
import com.draledex.dottreasure.spage.myorderform.shellopping.ShelloppingFragment;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.widget.NoScrollViewPager;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MyOrderFormActivity extends BaseMVPActivity<MyOrderFormPresenter> implements MyView {

    /**
     * 打开
     */
    public static void openPage(Context context){
        context.startActivity(new Intent(context,MyOrderFormActivity.class));
    }


    @Override
    protected void initCreate() {

    }


    /**
     * In this code, pages change only through switchPage, called from the tab click handlers and
     * baseInit.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;


    @BindView(R.id.underway)
    TextView underway;  //进行中
    @OnClick(R.id.underway)
    void clickunderway(View view) {
        showSelectIcon(0);
        switchPage(0);
    }

    @BindView(R.id.completed)
    TextView completed;  //已完成
    @OnClick(R.id.completed)
    void clickcompleted(View view) {
        showSelectIcon(1);
        switchPage(1);
    }

    @BindView(R.id.closed)
    TextView closed;  //关闭
    @OnClick(R.id.closed)
    void clickclosed(View view) {
        showSelectIcon(2);
        switchPage(2);
    }

    @OnClick(R.id.iv_back)
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected void baseInit() {

        // The order of add calls fixes the page indices: 0 is ShelloppingFragment, 1 is
        // AccomplishListFragment, 2 is ClosedListFragment. These must match the case numbers in
        // showSelectIcon.
        view_pager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                .add(new ShelloppingFragment())
                .add(new AccomplishListFragment())
                .add(new ClosedListFragment())
                .build(null));
        // With three pages, a limit of 2 keeps both other fragments attached whichever page is
        // shown, so switching tabs does not rebuild them.
        view_pager.setOffscreenPageLimit(2);
        //默认选择进行中
        unSelecteAll();
        switchPage(0);
        showSelectIcon(0);
    }

    /**
     * 切换界面
     */
    public void switchPage(int position) {
        // Guards against a call made before view_pager has been bound.
        if (null != view_pager) {
            // false jumps straight to the page without the ViewPager scroll animation.
            view_pager.setCurrentItem(position, false);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_myorderform;
    }

    /**
     * 显示切换
     * @param position
     */
    public void showSelectIcon(int position) {
        // Resetting all labels first leaves exactly one highlighted. A position outside 0..2
        // leaves none highlighted, while switchPage still receives that index.
        unSelecteAll();
        switch (position) {
            case 0://进行中
                underway.setBackgroundResource(R.drawable.bg_orderform_underway);
                underway.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1://已完成
                // The completed tab uses a plain colour as its background, while the other two use
                // drawables.
                completed.setBackgroundResource(R.color.main_yellow18);
                completed.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2://关闭
                closed.setBackgroundResource(R.drawable.bg_orderform_closed);
                closed.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
    /**
     * 选中UI初始化
     */
    private void unSelecteAll() {
        // A resource id of 0 removes the background entirely.
        underway.setBackgroundResource(0);
        underway.setTextColor(getResources().getColor(R.color.main_yellow18));
        completed.setBackgroundResource(0);
        completed.setTextColor(getResources().getColor(R.color.main_yellow18));
        closed.setBackgroundResource(0);
        closed.setTextColor(getResources().getColor(R.color.main_yellow18));
    }


    @Override
    public void showRefreshFinish(List newDatas) {

    }

    @Override
    public void loadMoreFinish(List newDatas) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void getDataSucces(Object baseEntity, String tag) {

    }

    @Override
    public void getDataSucces(String msg) {

    }

    @Override
    public void dataError(ResultException resultException, String tag) {

    }

    @Override
    public void dataError(String systemError) {

    }
}
