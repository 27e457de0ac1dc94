/*
 * Hosts one of many single-fragment screens inside main_viewPager, picked by a "type" string
 * carried in the launching Intent. The static openPage and openPageResult helpers put that type,
 * plus any id, model or list extra the screen needs, into the Intent and start this activity, some
 * of them for a result. In baseInit the type is read back, the header text is set and a
 * one-fragment adapter is installed on main_viewPager. The view fields must already be assigned by
 * TemplateActivity_ViewBinding, which also routes the back button to clickback.
 */
package com.draledex.dottreasure.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.adapter.BaseFragmentPagerAdapter;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.beans.EditGoodsBean;
import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.page.articledetails.morecommen.MoreCommentFragment;
import com.draledex.dottreasure.page.articledetails.morecommen.MoreLikeFragment;
import com.draledex.dottreasure.page.articledetails.selectgoods.SelectGoodsFragment;
import com.draledex.dottreasure.page.business.shopmanage.juan.JuanFragment;
import com.draledex.dottreasure.page.main.home.shop.TextureShopFragment;
import com.draledex.dottreasure.page.mypage.addr.AddrListFragment;
import com.draledex.dottreasure.page.mypage.coupon.MyCouponFragment;
import com.draledex.dottreasure.page.mypage.footprint.FootPrintFragment;
import com.draledex.dottreasure.page.mypage.mycomment.MyCommentFragment;
import com.draledex.dottreasure.spage.approvename.WithdrawRecordFragment;
import com.draledex.dottreasure.spage.distribution.DistributionPushersFragment;
import com.draledex.dottreasure.spage.entrygoods.GoodsImagePreviewFragment;
import com.draledex.dottreasure.spage.smorecommen.SMoreCommentFragment;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 差不多的界面  用它做承载
 */
public class TemplateActivity extends BaseMVPActivity {


    /**
     * These fields are package-private, not private, because TemplateActivity_ViewBinding in the
     * same package assigns them directly and clears them on unbind.
     */
    NoScrollViewPager main_viewPager;
    TextView title;
    TextView z_num;
    public LinearLayout add_pusher_layout;

    /**
     * Bound to the iv_back view through the binding's debounced click listener; it closes this
     * screen through AppManager.killActivity rather than calling finish directly.
     */
    void clickback(View view){
        AppManager.getInstance().killActivity(TemplateActivity.this);
    }

    private String type;

    /**
     * Type-only launch, enough for screens that read no extra: mycomment, coupon, footprint, qxjl,
     * addr_list, addr_select and withdrawrecord.
     */
    public static void openPage(Context context, String type){
        Intent intent =  new Intent(context,TemplateActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    //  传店铺信息
    public static void openPage(Context context, String type, SshopModel model){
        Intent intent =  new Intent(context,TemplateActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("model",model);
        context.startActivity(intent);
    }
    //   打开商品预览
    public static void openPage(Context context, String type, ArrayList<EditGoodsBean> list){
        Intent intent =  new Intent(context,TemplateActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("list",list);
        context.startActivity(intent);
    }

    // 需要返回结果值
    public static void openPage(Activity context, String type, int reuqest_code){
        Intent intent =  new Intent(context,TemplateActivity.class);
        intent.putExtra("type",type);
        context.startActivityForResult(intent,reuqest_code);
    }

    // Fragment 的回调
    public static void openPage(Fragment from, Activity context, String type, int reuqest_code){
        Intent intent =  new Intent(context,TemplateActivity.class);
        intent.putExtra("type",type);
        from.startActivityForResult(intent,reuqest_code);
    }

    //  传ID
    public static void openPage(Context context, String type, String id){
        Intent intent =  new Intent(context,TemplateActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }


    //  传ID   需要回调
    public static void openPageResult(Activity context, String type, String id, int requset_code){
        Intent intent =  new Intent(context,TemplateActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        context.startActivityForResult(intent,requset_code);
    }

    //  传饰品信息
    public static void openPage(Context context, String type, JewelryModel jewelryModel){
        Intent intent =  new Intent(context,TemplateActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("jewelryModel",jewelryModel);
        context.startActivity(intent);
    }

    /**
     * Pairs with smorecomment, which reads articleDetailsModel back and hands it to
     * SMoreCommentFragment.
     */
    public static void openPage(Context context, String type, ArticleDetailsModel articleDetailsModel){
        Intent intent =  new Intent(context,TemplateActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("articleDetailsModel",articleDetailsModel);
        context.startActivity(intent);
    }


    private String id = "";

    @Override
    protected void initCreate() {

    }

    /**
     * 根据 type 设置标题并加载对应的 Fragment
     */
    @Override
    protected void baseInit() {
        // Every openPage variant sets type, and equals is called on it directly, so a null type
        // throws. A type that matches no branch leaves the title unchanged and sets no adapter,
        // which gives an empty screen.
        type = getIntent().getStringExtra("type");
        if(type.equals("morecomment")){//  商品评价列表
            title.setText("商品评价");
            String id = getIntent().getStringExtra("id");
            // Each branch builds a BaseFragmentPagerAdapter holding exactly one fragment, so the
            // pager shows a single page. For example, type "coupon" sets the title 我的优惠券 and adds
            // one MyCouponFragment.
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(MoreCommentFragment.newInstance(id))
                    .build(null));
        }else if (type.equals("smorecomment")) {// 店铺评价列表
            title.setText("商品评价");
            ArticleDetailsModel articleDetailsModel = (ArticleDetailsModel) getIntent().getSerializableExtra("articleDetailsModel");
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(SMoreCommentFragment.newInstance(articleDetailsModel))
                    .build(null));
        }
        else if(type.equals("mycomment")) {// 我的评价列表
            title.setText("我的评价");
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(new MyCommentFragment())
                    .build(null));
        }
        else if(type.equals("textureshop")) {// 饰品店铺

            JewelryModel jewelryModel = (JewelryModel) getIntent().getSerializableExtra("jewelryModel");

            title.setText(jewelryModel.name);
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(TextureShopFragment.newInstance(jewelryModel))
                    .build(null));
        }
        else if(type.equals("coupon")) {// 我的优惠券
            title.setText("我的优惠券");
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(new MyCouponFragment())
                    .build(null));
        }
        else if(type.equals("footprint")) {// 浏览足迹
            title.setText("最近浏览");
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(new FootPrintFragment())
                    .build(null));
        }
        else if(type.equals("like")) {// 查看所有赞列表
            title.setText("点赞");
            String id = getIntent().getStringExtra("id");
            // Only this branch makes z_num visible; setZNUM changes its text but never its
            // visibility.
            z_num.setVisibility(View.VISIBLE);
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(MoreLikeFragment.newInstance(id))
                    .build(null));
        }
        else if(type.equals("qxjl")) {// 查看清洗记录
            title.setText("清洗记录");
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(new JuanFragment())
                    .build(null));
        }
        else if(type.equals("selectgoods")) {// 挑选商品
            title.setText("选择商品");
            String id = getIntent().getStringExtra("id");
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(SelectGoodsFragment.newInstance(id))
                    .build(null));
        } else if(type.equals("addr_list")) {// 编辑地址列表
            title.setText("地址管理");
            // addr_list and addr_select host the same AddrListFragment and differ only in its
            // boolean flag: false here, true for addr_select.
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(AddrListFragment.newInstance(false))
                    .build(null));
        } else if(type.equals("pusher_list")) {// 我的推手列表
            SshopModel model = (SshopModel) getIntent().getSerializableExtra("model");
            title.setText("我的推手");
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(DistributionPushersFragment.newInstance(model))
                    .build(null));
        } else if(type.equals("addr_select")) {// 选择地址
            title.setText("地址选择");
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(AddrListFragment.newInstance(true))
                    .build(null));
        }else if(type.equals("withdrawrecord")) {// 提现记录
            title.setText("提现记录");
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(new WithdrawRecordFragment())
                    .build(null));
        }else if(type.equals("tpyl")) {// 图片预览
            title.setText("预览");
            // Unchecked cast of the serialized list put in by the ArrayList openPage variant.
            ArrayList<EditGoodsBean> list = (ArrayList<EditGoodsBean>) getIntent().getSerializableExtra("list");
            main_viewPager.setAdapter(new BaseFragmentPagerAdapter.Holder(getSupportFragmentManager())
                    .add(GoodsImagePreviewFragment.newInstance(list))
                    .build(null));
        }
    }

    /**
     * 设置顶部标题
     */
    public void setTitleMsg(String msg){

        // Overrides the title chosen in baseInit; it needs the binding to have run, since title is
        // null before bind and after unbind.
        title.setText(msg);

    }

    public void setZNUM(String num){
        z_num.setText(num);
    }


    /**
     * These list callbacks come from the MVP base and do nothing here, because this activity shows
     * no list itself.
     */
    @Override
    public void showRefreshFinish(List datas) {

    }

    /**
     * 加载更多结束
     */
    @Override
    public void loadMoreFinish(List datas) {

    }

    /**
     * 显示提示失败异常
     */
    @Override
    public void showToastError() {

    }

    /**
     * 没有更多数据提醒
     */
    @Override
    public void hasNoMoreDate() {

    }

    /**
     * The binding looks up main_viewPager, title, z_num, add_pusher_layout and iv_back with
     * findRequired calls, so this layout must contain each of those ids.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_template;
    }

}
