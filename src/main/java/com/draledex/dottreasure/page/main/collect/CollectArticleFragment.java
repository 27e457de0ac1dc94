/*
 * Shows the signed-in user's collected items as a pull-to-refresh list, and binds each row with
 * images, price, shop info and buttons to collect, like, comment, share and call. onResume checks
 * the stored login. If a user id is present it posts message 999, whose handler resets to page 1,
 * requests the list through the presenter and then ends the refresh indicator. Otherwise an empty
 * view asks the user to log in. When data arrives, showFinishDates builds a new adapter whose
 * convert hands every row to fitDates. The collect and like toggles send a request and then update
 * the bean and views straight away, after passing VerificationToken. mType, set by a "type"
 * success callback, decides whether each row's action bar is shown.
 */
package com.draledex.dottreasure.page.main.collect;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.beans.CollectBean;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.articledetails.ArticleCommentActivity;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivity;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsActivityNew;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.ShareUtil;
import com.draledex.dottreasure.widget.DividerGridItem;
import com.draledex.dottreasure.widget.ImageFlowLayout;
import com.draledex.dottreasure.widget.dialog.CommonDialog;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * func  收藏文章界面
 */
public class CollectArticleFragment extends BaseListFragment<CollectArticlePresenter, CollectBean> {

    /**
     * Starts empty, so each row's action layout stays hidden until methodSucc delivers
     * "recommend_commodity" under the method name "type".
     */
    private String mType="";
    /**
     * Pixel sizes of 4dp and 32dp, filled in by baseInit; they stay 0 until then, so any image
     * height computed earlier would ignore the padding.
     */
    private int     pading4=0,pading32=0;
    private int h1=0;
    private int h2=0;
    private int h3=0;

    /**
     * Handles only message 999. onResume sends it, so the reload runs in a later message pass on
     * this handler's looper rather than inside onResume itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 999:
                    onFrist();
                    // Stops the pull-to-refresh indicator as soon as onFrist returns, without
                    // waiting for the list data.
                    mRecyclerView.refreshComplete();
                    break;
            }
        }
    };

    @Override
    public void EmptyDates() {

    }

    /**
     * Binds one CollectBean to a row that may be recycled. Every listener, image and visibility is
     * set again on each bind, so the listeners capture this call's model and not a previous row's.
     */
    @Override
    protected void fitDates(BaseViewHolder baseViewHolder, final CollectBean model, int position) {
        //商户View
        final  LinearLayout        shopLayout = baseViewHolder.getView(R.id.shop_ll);
        //文章View
        final  LinearLayout art_layout = baseViewHolder.getView(R.id.art_layout);
        final  SimpleDraweeView             shop_image = baseViewHolder.getView(R.id.shop_image);
        final  TextView                     title = baseViewHolder.getView(R.id.title);
        final  TextView                     grade = baseViewHolder.getView(R.id.grade);
        final  TextView                     price = baseViewHolder.getView(R.id.price);
        final  TextView                     pricesale = baseViewHolder.getView(R.id.saleprice);
        final  ImageView                    hyj_image = baseViewHolder.getView(R.id.hyj_image);
        final  TextView                     shop_name = baseViewHolder.getView(R.id.shop_name);
        final  TextView                     shop_time = baseViewHolder.getView(R.id.shop_time);
        final  TextView                     shop_site = baseViewHolder.getView(R.id.shop_site);
        final  TextView                     like_num = baseViewHolder.getView(R.id.like_num);
        final  ImageView                    phone = baseViewHolder.getView(R.id.phone);
        final  ImageView                    like_image = baseViewHolder.getView(R.id.like_image);
        final  RatingBar                    ratingbar = baseViewHolder.getView(R.id.ratingbar);
        final  ImageFlowLayout imagelayout = baseViewHolder.getView(R.id.imagelayout);
        //收藏数
        final  TextView                             sctext = baseViewHolder.getView(R.id.sctext);
        //评论数
        final  TextView                             pltext = baseViewHolder.getView(R.id.pltext);
        //收藏
        final  LinearLayout                         scll = baseViewHolder.getView(R.id.scll);
        //评论
        final  LinearLayout                         plll = baseViewHolder.getView(R.id.plll);

        final  ImageView                             scimage = baseViewHolder.getView(R.id.scimage);
        final  ImageView                            plimage = baseViewHolder.getView(R.id.plimage);
        final  ImageView                            fximage = baseViewHolder.getView(R.id.fximage);
        final  LinearLayout                         layout = baseViewHolder.getView(R.id.layout);

        final RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler);
        //相当于跳转文章

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    art_layout.performClick();
                }
                return false;
            }
        });
        art_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row body opens ArticleDetailsActivityNew by the item id; onItemClick opens
                // ArticleDetailsActivity instead.
                ArticleDetailsActivityNew.openPage(getActivity(), model.id);
            }
        });
        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopDetailsActivity.openPage(getActivity(), model.shop_id);
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // image_list must not be null. Its size picks the grid: 1 gives one full-width column, 2
        // or 4 give two columns, and any other size, including 0 and 3, gives three columns.
        final ArrayList<BannerModel> list = model.image_list;
        if (list.size()==1){
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend,list) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, BannerModel bannerModel, int i) {
                    SimpleDraweeView imageView = baseViewHolder.getView(R.id.image);
                    // Square image across the row: for a 1080 px screen at density 3, the height
                    // is 1080 - 96 = 984 px.
                    imageView.getLayoutParams().height = MyDefault.ScreenWidth-pading32;
                    CommonTools.loadImage(imageView, bannerModel.content_image_url);
                }
            });
        }else if (list.size()==2||list.size()==4){
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
            // The nested RecyclerView is reused with its holder, so the divider is added only
            // once; adding it on every bind would stack the dividers.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new DividerGridItem(getActivity(), ContextCompat.getDrawable(getActivity(), R.drawable.divider_bgt)));
            }
            recyclerView.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend,list) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, BannerModel bannerModel, int i) {
                    SimpleDraweeView imageView = baseViewHolder.getView(R.id.image);
                    // Two columns share 32dp of side padding and one 4dp gap: at density 3, (1080
                    // - 96 - 12) / 2 = 486 px each.
                    imageView.getLayoutParams().height = (MyDefault.ScreenWidth-pading32-pading4)/2;
                    CommonTools.loadImage(imageView, bannerModel.content_image_url);
                }
            });
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new DividerGridItem(getActivity(), ContextCompat.getDrawable(getActivity(), R.drawable.divider_bgt)));
            }
            recyclerView.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend,list) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, BannerModel bannerModel, int i) {
                    SimpleDraweeView imageView = baseViewHolder.getView(R.id.image);
                    // Three columns with two 4dp gaps: at density 3, (1080 - 96 - 24) / 3 = 320 px
                    // each.
                    imageView.getLayoutParams().height = (MyDefault.ScreenWidth-pading32-pading4*2)/3;
                    CommonTools.loadImage(imageView, bannerModel.content_image_url);
                }
            });
        }
        if(mType.equals("recommend_commodity")){
            layout.setVisibility(View.VISIBLE);
        }else {
            layout.setVisibility(View.GONE);
        }
        // Opens the comment page with the item's shop_id after the login check passes.
        plll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加载评论界面
                if (!VerificationToken()) {
                    return;
                }
                ArticleCommentActivity .openPage(getActivity() ,model.shop_id);
            }
        });
        //收藏
        scll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!VerificationToken()) {
                    return;
                }

                // Only the exact string "false" counts as not collected; any other value takes the
                // cancel branch. Both requests send element_id = model.id with type COMMODITY. The
                // count is parsed, changed and written back as a string, for example "5" becomes
                // "6".
                if (model.collect_tatus.equals("false")) {
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"element_id", "type"}, new String[]{model.id,"COMMODITY"}), "u_collect");
                    scimage.setImageResource(R.mipmap.ic_rec_sc_true);
                    model.collect_tatus="true";
                    model.collect_count=""+(MyUtils.toInt(model.collect_count)+1);
                    sctext.setText(model.collect_count);
                    sctext.setVisibility(View.VISIBLE);
                } else {
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"element_id", "type"}, new String[]{model.id,"COMMODITY"}), "u_cancel_collect");
                    scimage.setImageResource(R.mipmap.ic_rec_sc);
                    model.collect_tatus="false";
                    model.collect_count=""+(MyUtils.toInt(model.collect_count)-1);
                    sctext.setText(model.collect_count);
                    // Once cancelling drops the count to "0" (for example from "1"), the number is
                    // hidden, matching the rule used when the row is first bound.
                    if(model.collect_count.equals("0")){
                        sctext.setVisibility(View.GONE);
                    }
                }
            }
        });
        //电话
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not gated by login. The pop-up shows service_tel_1 and, on confirm, ACTION_DIAL
                // opens the dialer with the number filled in rather than placing the call.
                final TemplatePopWindow templatePopWindow = new TemplatePopWindow(getActivity());
                templatePopWindow.setIntro(model.service_tel_1);
                templatePopWindow.setNo("取消");
                templatePopWindow.setOk("呼叫");
                templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + model.service_tel_1));
                        startActivity(intent);
                        templatePopWindow.dismiss();
                    }

                });
                templatePopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
        //喜欢
        like_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!VerificationToken()) {
                    return;
                }
                // Same "false"-only rule as collect. When a like is added, the current user joins
                // like_list and the avatar strip only while the list holds fewer than 3 entries,
                // so the strip never grows past three.
                if (model.like_status.equals("false")) {
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id"}, new String[]{model.id}), "u_commodity_like");
                    like_image.setImageResource(R.mipmap.ic_zlike_true);
                    model.like_status="true";
                    model.like_count=""+(MyUtils.toInt(model.like_count)+1);
                    like_num.setText(model.like_count);
                    if (model.like_list != null && model.like_list.size() < 3) {
                        model.like_list.add(getChildPresenter().getUserLoginData(getContext()));
                        imagelayout.setOneUrls(getChildPresenter().getUserLoginData(getContext()).user_icon);
                    }
                } else {
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id"}, new String[]{model.id}), "u_commodity_cancel_like");
                    like_image.setImageResource(R.mipmap.ic_zlike);
                    model.like_status="false";
                    model.like_count=""+(MyUtils.toInt(model.like_count)-1);
                    like_num.setText(model.like_count);
                    // When a like is undone, entries whose user_icon matches the logged-in user's
                    // icon are removed, and imagelayout is told to drop that icon.
                    if (model.like_list != null && model.like_list.size() <= 3) {
                        for (int i = 0; i < model.like_list.size(); i++) {
                            if (TextUtils.equals(model.like_list.get(i).user_icon, getChildPresenter().getUserLoginData(getContext()).user_icon)) {
                                model.like_list.remove(i);
                            }
                        }
                        imagelayout.cancels(getChildPresenter().getUserLoginData(getContext()).user_icon);
                    }
                }
            }
        });
        //分享
        fximage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!VerificationToken()) {
                    return;
                }
                Share(model);
            }
        });
        // Static fields are bound after the listeners. Each text comes straight from the bean, and
        // grade is parsed to a double for the rating bar.
        CommonTools.loadImage(shop_image, model.shop_image);
        title.setText(model.title);
        grade.setText(model.grade + "分");
        ratingbar.setRating((float) MyUtils.toDouble(model.grade));
        // Both branches hide hyj_image and the sale price; only the price text differs. An empty
        // discount_price shows the ask-the-merchant text, otherwise it shows "¥ " plus the price.
        if (TextUtils.isEmpty(model.discount_price)) {
            price.setText("联系商家询价");
            hyj_image.setVisibility(View.GONE);
            pricesale.setVisibility(View.GONE);
        } else {
            price.setText("¥ " + model.discount_price);
            hyj_image.setVisibility(View.GONE);
            pricesale.setVisibility(View.GONE);
        }
        shop_name.setText(model.shop_name);
        shop_time.setText("营业时间 " + model.start_time + "~" + model.end_time);
        shop_site.setText(model.site_name);
        like_num.setText(model.like_count);
        // A count that MyUtils.isNull reports or that equals "0" is hidden instead of showing 0.
        if(MyUtils.isNull(model.collect_count)||model.collect_count.equals("0")){
            sctext.setVisibility(View.GONE);
        }else {
            sctext.setText(model.collect_count);
            sctext.setVisibility(View.VISIBLE);
        }
        if(MyUtils.isNull(model.comment_count)||model.comment_count.equals("0")){
            pltext.setVisibility(View.GONE);
        }else {
            pltext.setText(model.comment_count);
            pltext.setVisibility(View.VISIBLE);
        }
        if(model.like_status.equals("false")){
            like_image.setImageResource(R.mipmap.ic_zlike);
        }else {
            like_image.setImageResource(R.mipmap.ic_zlike_true);
        }
        //--------------------收藏与评论-----------------------------------

        if(model.collect_tatus.equals("false")){
            scimage.setImageResource(R.mipmap.ic_rec_sc);
        }else {
            scimage.setImageResource(R.mipmap.ic_rec_sc_true);
        }
        //最新的3个点赞的人
        ArrayList<String> urls = new ArrayList<>();
        if (model.like_list != null && model.like_list.size() > 0) {
            urls.clear();
            imagelayout.removeAllViews();
            LogUtils.Log("zqk", "item.like_list===" + model.like_list.size());
            if (model.like_list.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    urls.add(model.like_list.get(i).user_icon);
                }
            } else {
                for (int i = 0; i < model.like_list.size(); i++) {
                    urls.add(model.like_list.get(i).user_icon);
                }
            }
            imagelayout.setUrls3(urls);
        }
    }

    /**
     * Reached through the adapter's child-click listener set in showFinishDates, and opens
     * ArticleDetailsActivity for the bean at that position.
     */
    @Override
    protected void onItemClick(View view, int i) {
        super.onItemClick(view, i);
        CollectBean bean = mAdapter.getItem(i);
        ArticleDetailsActivity.openPage(getActivity(), bean.id);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_collect_rec;
    }

    @Override
    public void methodErr(ErrResponseEntity model) {

    }

    @Override
    public void showToastF(String message) {}

    /**
     * Runs on every resume, so returning from login or detail pages reloads page 1; with no stored
     * user id, the empty view offers login instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(getContext());
        if (userLoginData != null && !TextUtils.isEmpty(userLoginData.user_id)) {
            handler.sendEmptyMessage(999);
        } else {
            showEmptyViewGoto("您还没有登录，快登录收藏您喜欢的商品吧", "去登录");
        }
    }

    /**
     * Converts the padding constants once the activity is available. Load-more is turned off, so
     * only the first page of 12 is ever requested.
     */
    @Override
    protected void baseInit() {
        super.baseInit();
        pading4= MyUtils.dip2px(getActivity(),4);
        pading32= MyUtils.dip2px(getActivity(),32);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * params is the base class's shared map, so each call overwrites the same keys: the current
     * PAGE, a page size of 12 and type COMMODITY.
     */
    @Override
    protected RequestBody getRequestParams() {
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
        params.put("type","COMMODITY");
        return CommonTools.generateRequestParams(params);
    }

    /**
     * Creates the presenter lazily. onFrist reads mPresenter directly, which works because
     * onResume calls this method before sending message 999.
     */
    @Override
    protected CollectArticlePresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new CollectArticlePresenter(this);
        }
        return mPresenter;
    }

    /**
     * Only the "type" result is used; it stores the row type that fitDates compares against
     * "recommend_commodity".
     */
    @Override
    public void methodSucc(Object data, String method) {
        if(method.equals("type")){
            mType= (String) data;
        }
    }

    /**
     * Replaces the adapter on every delivery instead of appending, and attaches this fragment as
     * the loading listener. Child clicks are routed to onItemClick with the clicked position.
     */
    @Override
    public void showFinishDates(List<CollectBean> data) {
        refreshView();
        mAdapter = new RecycleViewAdapter<CollectBean>(getItemLayout(),data) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CollectBean CollectBean, int i) {
                fitDates(baseViewHolder, CollectBean, i);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemChildClickListener(new RecycleViewAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(RecycleViewAdapter adapter, View view, int position) {
                onItemClick(view,position);
            }
        });
    }

    @Override
    public void showFirstDates(List<CollectBean> data) {
    }

    @Override
    public void methoderror(String url, String error) {
        hideProgress();
    }
    /**
     * Resets to page 1 and requests under the method key "FRIST_f", using the parameters built by
     * getRequestParams.
     */
    public void onFrist() {
        PAGE = 1;
        mPresenter.requestDate(getRequestParams(), "FRIST_f");
    }

    /**
     * Opens the login page only when no user id is stored; with a logged-in user it does nothing.
     */
    @Override
    protected void reGetData() {
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(getContext());
        if (userLoginData == null || TextUtils.isEmpty(userLoginData.user_id)) {
            LoginActivity.openPage(getActivity(),false);
        }
    }

    /**
     * 判断是否已经登录，没登录的话则弹出登录提示
     */
    private boolean VerificationToken() {
        // A user counts as logged in when stored user data exists with a non-empty user_id.
        // Otherwise a non-cancelable dialog offers login and the method returns false at once, so
        // the caller's action is dropped even if the user then logs in.
        boolean isLogin = false;
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(getContext());
        if (userLoginData != null && !TextUtils.isEmpty(userLoginData.user_id)) {
            isLogin = true;
        }
        if (isLogin) {
        } else {
            final CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.dialog_commonTwo, false);
            commonDialog.setWidth(commonDialog);
            commonDialog.setCancelable(false);
            commonDialog.setTitle("提示");
            commonDialog.setMessage("当前未登录,是否登录?");
            commonDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            commonDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginActivity.openPage(getActivity(), false);
                    dialog.dismiss();
                }
            });
            commonDialog.show();
            return false;
        }
        return true;
    }

    /**
     * 分享
     *
     * @param model          实体
     */
    private void Share(final CollectBean model) {
        // Shows a bottom pop-up whose three buttons each pass a platform name plus the item's
        // image, title, intro and id to ShareUtil.ArticleShare, then close the pop-up.
        SharePopwindow sharePopwindow = new SharePopwindow(getActivity());
        sharePopwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopwindow.btn_wx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ShareUtil.ArticleShare("Wechat", model.image, model.title, model.intro, model.id);
                sharePopwindow.dismiss();
            }
        });

        sharePopwindow.btn_wxquan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ShareUtil.ArticleShare("WechatMoments", model.image, model.title, model.intro,model.id);
                sharePopwindow.dismiss();
            }
        });
        sharePopwindow.btn_qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ShareUtil.ArticleShare("QQ", model.image, model.title, model.intro, model.id);
                sharePopwindow.dismiss();
            }
        });

    }

}
