/*
 * Seller-side host screen: a non-swiping view pager with three fragments and a bottom bar of three
 * icon-and-label tabs. A tab click moves the pager to that index and highlights only that tab, so
 * tab indices must follow the adapter's page order. Pressing back opens a confirm dialog;
 * confirming restores the user token from the presenter's stored login data and finishes.
 * BusinessPresenter reports request errors back through dataError.
 */
package com.draledex.dottreasure.page.business;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.adapter.BaseFragmentPagerAdapter;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.page.business.articlemanage.ArticleManageFragment;
import com.draledex.dottreasure.page.business.live.StartLiveFragment;
import com.draledex.dottreasure.page.business.shopmanage.ShopManageFragmentNew;
import com.draledex.dottreasure.page.main.mainmsger.MsgerFragment;
import com.draledex.dottreasure.widget.NoScrollViewPager;
import com.draledex.dottreasure.widget.dialog.CommonDialog;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class BusinessFragmentActivity extends BaseMVPActivity<BusinessPresenter> implements BusinessView {
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;

    @BindView(R.id.name_shopmanage)
    TextView name_shopmanage;
    @BindView(R.id.image_shopmanage)
    ImageView image_shopmanage;
    @BindView(R.id.name_articlemanage)
    TextView name_articlemanage;
    @BindView(R.id.image_articlemanage)
    ImageView image_articlemanage;
    @BindView(R.id.name_live)
    TextView name_live;
    @BindView(R.id.image_live)
    ImageView image_live;
        /**
         * Tab index and page index are the same number: 0 is ShopManageFragmentNew, 1 is
         * ArticleManageFragment, 2 is MsgerFragment, as added in baseInit.
         */
        @OnClick(R.id.ll_shopmanage)
        void clickll_shopmanage(View view) {
            switchPage(0);
            showSelectIcon( 0);
        }
        @OnClick(R.id.ll_articlemanage)
        void clickll_articlemanage(View view) {
            switchPage( 1);
            showSelectIcon(1);
        }
        @OnClick(R.id.ll_live)
        void clickll_live(View view) {

            switchPage(2);
            showSelectIcon(2);


        }
        StartLiveFragment startLiveFragment;
    public static void openPage(Context context) {
        Intent intent = new Intent(context, BusinessFragmentActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_business_fragment;
    }
    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        // Keeps the soft keyboard hidden on entry and pans the window instead of resizing it when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        startLiveFragment = new StartLiveFragment();


        // The order of add calls fixes the page indices that the tab handlers and showSelectIcon
        // rely on.
        view_pager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                .add(new ShopManageFragmentNew())
                .add(new ArticleManageFragment())
                .add(new MsgerFragment())
                        .build(null));
        // A limit of 3 is above the page count, so all three fragments stay alive and switching
        // tabs never rebuilds them.
        view_pager.setOffscreenPageLimit(3);

        // Starts with the first tab shown and highlighted, so screen and bar agree before any
        // click.
        unSelecteAll();
        switchPage( 0);
        showSelectIcon( 0);
    }



    public void switchPage(int index) {
        if (view_pager != null) {
            // Passing false switches pages without the scroll animation; the null check skips the
            // call when the pager is not bound.
            view_pager.setCurrentItem(index, false);
        }
    }

    public void showSelectIcon( int index) {
        // Resets all tabs, then highlights one; an index outside 0 to 2 leaves every tab
        // unselected.
        unSelecteAll();
        switch (index){
            case 0:
                image_shopmanage.setImageResource(R.mipmap.ic_shopmanage_true);
                name_shopmanage.setTextColor(getResources().getColor(R.color.main_yellow8));
                break;
            case 1:
                image_articlemanage.setImageResource(R.mipmap.ic_articlemanage_true);
                name_articlemanage.setTextColor(getResources().getColor(R.color.main_yellow8));
                break;
            case 2:
                image_live.setImageResource(R.mipmap.ic_main_message_true);
                name_live.setTextColor(getResources().getColor(R.color.main_yellow8));
                break;

        }
    }

    /**
     * Default state of every tab: the plain icon and the white9 text color.
     */
    private void unSelecteAll(){
        image_shopmanage.setImageResource(R.mipmap.ic_main_home);
        image_articlemanage.setImageResource(R.mipmap.ic_articlemanage);
        image_live.setImageResource(R.mipmap.ic_main_message);

        name_shopmanage.setTextColor(getResources().getColor(R.color.white9));
        name_articlemanage.setTextColor(getResources().getColor(R.color.white9));
        name_live.setTextColor(getResources().getColor(R.color.white9));

    }

    @Override
    protected BusinessPresenter getChildPresenter() {
        // The presenter is made once and keeps this activity as its view.
        if (mPresenter == null) {
            mPresenter = new BusinessPresenter(this);
        }
        return mPresenter;
    }

    /**
     * 请求失败
     *
     * @param err_msg
     */
    @Override
    public void dataError(String err_msg) {
        // Called by BusinessPresenter.onCatchError; it hides progress and shows the error text as
        // a toast.
        hideProgress();

        showToast(err_msg);
    }

    @Override
    public void onBackPressed() {

        // Back does not close the screen right away: the dialog cannot be cancelled, so the user
        // must pick one of its two buttons.
        CommonDialog dialog = new CommonDialog(this, R.style.dialog_commonTwo, false);
        dialog.setWidth(dialog);
        dialog. setCancelable(false);
        dialog.setTitle("提示");
        dialog.setMessage("即将返回买家版");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Before finishing, the token from the stored login data is written back to the
              // application, so later requests use that user's token.
              MyUserInfo uerLoginData = getChildPresenter().getUserLoginData(BusinessFragmentActivity.this);
                BaseApplication.getmContext().setUserToken(uerLoginData.u_user_token);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * 获取数据成功
     *
     * @param data
     * @param code
     */
    @Override
    public void getDataSucces(Object data, String code) {

    }

    /**
     * 显示刷新完数据
     *
     * @param data
     */
    @Override
    public void showRefreshFinish(List data) {

    }

    /**
     * 加载更多完成
     *
     * @param data
     */
    @Override
    public void loadMoreFinish(List data) {

    }

    /**
     * 没有数据隐藏尾部
     */
    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }


    private long exitTime;





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {





        // Results are only passed on to the base class; this screen handles none itself.
        super.onActivityResult(requestCode, resultCode, data);


    }

}
