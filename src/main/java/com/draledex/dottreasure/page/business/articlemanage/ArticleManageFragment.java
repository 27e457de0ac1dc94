/*
 * Shows the goods list of the user's shop one page at a time, filtered by texture type, jewelry
 * type and a listed or delisted status. Each row can be delisted or relisted, bound to a
 * certificate or open it, edited or shared. baseInit and onResume read the stored login data and
 * choose between a no-shop, under-review, rejected or normal layout. Every server request goes
 * through the presenter's requestDate with a tag, and the results arrive in the view callbacks
 * below. PAGE, params, the two type ids and status are shared state that getRequestParams turns
 * into each list request, while two Handlers drive the status filter and the share steps.
 */
package com.draledex.dottreasure.page.business.articlemanage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseFragment;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.beans.ArticleTypeModel;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.TextureModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.page.business.scancode.QRCodeScanActivity;
import com.draledex.dottreasure.page.webview.MebWebActivity;
import com.draledex.dottreasure.page.webview.WebActivity;
import com.draledex.dottreasure.spage.entrygoods.AddGoodsNewActivity;
import com.draledex.dottreasure.spage.entrygoods.EditGoodsNewActivity;
import com.draledex.dottreasure.spage.openshop.OpenShopActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.utils.ShareUtil;
import com.draledex.dottreasure.widget.popwindow.ArticleStatusPopWindow;
import com.draledex.dottreasure.widget.popwindow.CertificateBindPopWindow;
import com.draledex.dottreasure.widget.popwindow.ShareMPO2Popwindow;
import com.draledex.dottreasure.widget.popwindow.ShareMPOPopwindow;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;
import com.draledex.dottreasure.widget.refresh.XRecyclerView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

/**
 * Serves as the ArticleManageView of its presenter and as the XRecyclerView loading listener, so
 * pull-down calls onRefresh and reaching the end calls onLoadMore. The listener is attached only
 * in showFinishDatesnew, at the moment the adapter is first built.
 */
public class ArticleManageFragment extends BaseFragment<ArticleManagePresenter> implements ArticleManageView, XRecyclerView.LoadingListener {

    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.rl_publisharticle)
    RelativeLayout rl_publisharticle;
    @BindView(R.id.null_text)
    TextView null_text;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_recyclerview)
    LinearLayout ll_recyclerview;
    @BindView(R.id.null_btn)
    TextView null_btn;
    @BindView(R.id.business_rule)
    LinearLayout business_rule;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    /**
     * Label of the current status filter, changed by the handler when the filter switches.
     */
    @BindView(R.id.state)
    TextView state;
    /**
     * Shows the count that methodNum receives, wrapped in parentheses.
     */
    @BindView(R.id.number)
    TextView number;


    /**
     * Stays null until the first list result builds it; showRefreshFinishnew checks for null to
     * decide whether to build or replace.
     */
    protected RecycleViewAdapter<ArticleDetailsModel> recyclerAdapter;
    /**
     * The certificate pop-up opened most recently. onActivityResult reopens this window and writes
     * the scanned id into it, so the scan fills the window that started it.
     */
    CertificateBindPopWindow certificateBindPopWindow;

    /**
     * Reloaded in baseInit and onResume; clicknull_btn branches on its member and shop data.
     */
    MyUserInfo myUserInfo;

    /**
     * Replaced in methodSucc by the server list with an "all" entry at index 0. The click
     * listeners index it by adapter position, so it must stay the list the adapter shows.
     */
    ArrayList<TextureModel> texture=new ArrayList<>();
    ArrayList<TextureModel> jewelry=new ArrayList<>();

    TextureAdapter textureAdapter1;
    TextureAdapter textureAdapter2;

    /**
     * Set before an edit, add or open-shop page opens; onResume clears it and refreshes once on
     * return.
     */
    boolean refresh=false;

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    /**
     * Passed with every permission request; onRequestPermissionsResult accepts only this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    /**
     * One-based page number. onRefresh sets it to 1, onLoadMore raises it before the request, and
     * hasNoMoreDate and showToastError step it back.
     */
    protected int PAGE = 1;
    /**
     * Reused for every list request; getRequestParams writes the same five keys each time, so each
     * request overwrites the previous values.
     */
    protected Map<String, String> params = new HashMap<>();
    protected String page_no = "page_no";
    protected String page_size = "page_size";

    /**
     * An empty id stands for the "all" entry and is sent as is, with no filter for that type.
     */
    private String texture_type_id = "";
    private String jewelry_type_id = "";
    /**
     * List filter sent as status. It starts at PUTAWAY, the handler switches it between PUTAWAY
     * and CANCEL, and methodSucc reads it to choose the toast wording.
     */
    private String status = "PUTAWAY";
    /**
     * "camera" or "img", set just before initPermissions. allPermissionsGranted and
     * showMissingPermissionDialog call equals on it, so it must be set before either runs.
     */
    private String PermissionType;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_articlemanage;
    }

    @Override
    protected void baseInit() {
        super.baseInit();

        myUserInfo = getChildPresenter().getUserLoginData(getActivity());
        // A missing shop_info or an empty status is checked first, so status.equals below never
        // sees null. INIT and NO_PASS hide the list and the button. Any other status shows the
        // list and asks for page 1 under the tag FRIST_f.
        if (myUserInfo.shop_info==null||TextUtils.isEmpty(myUserInfo.shop_info.status)){
            ll_null.setVisibility(View.VISIBLE);
            rl_publisharticle.setVisibility(View.GONE);
            ll_recyclerview.setVisibility(View.GONE);
            null_text.setText("您还没有开通店铺，快去开通店铺吧");
            business_rule.setVisibility(View.VISIBLE);
            null_btn.setText("去开通");
        }else {
            if (myUserInfo.shop_info.status.equals("INIT")){
                ll_null.setVisibility(View.VISIBLE);
                rl_publisharticle.setVisibility(View.GONE);
                ll_recyclerview.setVisibility(View.GONE);
                null_text.setText("请耐心等待工作人员的审核结果");
                null_btn.setVisibility(View.GONE);
                business_rule.setVisibility(View.GONE);
            }else if (myUserInfo.shop_info.status.equals("NO_PASS")){
                ll_null.setVisibility(View.VISIBLE);
                rl_publisharticle.setVisibility(View.GONE);
                ll_recyclerview.setVisibility(View.GONE);
                null_text.setText("店铺审核失败");
                null_btn.setVisibility(View.GONE);
                business_rule.setVisibility(View.GONE);
            }else {
                ll_null.setVisibility(View.GONE);
                rl_publisharticle.setVisibility(View.VISIBLE);
                ll_recyclerview.setVisibility(View.VISIBLE);
                null_text.setText("");
                null_btn.setVisibility(View.GONE);
                business_rule.setVisibility(View.GONE);
                getChildPresenter().requestDate(getRequestParams(), "FRIST_f");
            }
        }
        // The list layout and progress styles are set here in every shop state; showFinishDatesnew
        // sets them again when it builds the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);//设置下拉刷新箭头图片
        // The filter type lists are requested in every shop state. methodSucc builds both filter
        // rows from the reply and only then calls initListener.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(),"s_commodity_type_list");

    }


    /**
     * Must run after methodSucc has created textureAdapter1 and textureAdapter2, because it
     * attaches to both of them.
     */
    private void initListener() {

        //纹理
        textureAdapter1.setOnRecyclerViewItemClickListener(new TextureAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Marks the tapped chip, keeps its id as the filter and reloads from page 1.
                // Tapping position 0 sets the id to "", which clears the texture filter.
                textureAdapter1.setThisPosition(position);
                textureAdapter1.notifyDataSetChanged();
                texture_type_id=texture.get(position).id;
                onRefresh();
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        //珠宝
        textureAdapter2.setOnRecyclerViewItemClickListener(new TextureAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Same steps for the jewelry row. Both ids go into every request, so the two
                // filters apply together.
                textureAdapter2.setThisPosition(position);
                textureAdapter2.notifyDataSetChanged();
                jewelry_type_id=jewelry.get(position).id;
                onRefresh();
            }
            @Override
            public void onLongClick(int position) {
            }
        });

    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    /**
     * Builds each list request from the shared state. For example, PAGE 2, both ids empty and
     * status CANCEL give page_no "2", page_size "12", texture_type_id "", jewelry_type_id "" and
     * status CANCEL. PAGE must be set first, as onRefresh and onLoadMore do.
     */
    @Override
    protected RequestBody getRequestParams() {
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
        params.put("texture_type_id", texture_type_id);
        params.put("jewelry_type_id", jewelry_type_id);
        params.put("status", status);
        return CommonTools.generateRequestParams(params);
    }

    /**
     * Creates the presenter on first use, so baseInit, the clicks and the callbacks all share one
     * instance.
     */
    @Override
    protected ArticleManagePresenter getChildPresenter() {
        if (mPresenter == null) {
            mPresenter = new ArticleManagePresenter(this);
        }
        return mPresenter;
    }

    /**
     * Marks the list as ended and takes PAGE back by one, undoing the increment that onLoadMore
     * made for the page that came back empty.
     */
    @Override
    public void hasNoMoreDate() {
        mRecyclerView.setNoMore(true);
        PAGE--;
    }

    /**
     * Resets the list's loading state and undoes a load-more increment. PAGE never drops below 1
     * here, so a failed first page stays at 1.
     */
    @Override
    public void showToastError() {
        mRecyclerView.reset();
        if (PAGE > 1) {
            PAGE--;
        }
        Toast.makeText(mContext, "网络环境不好", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the adapter on the first result and only notifies it later. It then chooses the list
     * or the empty-goods layout from the size of this result.
     */
    @Override
    public void showFinishDatesnew(Object obj) {

        refreshView();

        // obj must be an ArrayList; any other type throws ClassCastException here.
        ArrayList<ArticleDetailsModel> mArrangeComboArrayList = (ArrayList<ArticleDetailsModel>) obj;
        if (recyclerAdapter == null) {
            recyclerAdapter = new RecycleViewAdapter<ArticleDetailsModel>(R.layout.item_articlemanage, mArrangeComboArrayList) {
                @Override
                protected void convert(BaseViewHolder holder, final ArticleDetailsModel articleDetailsModel, int pos) {
                    SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
                    final TextView intro = (TextView) holder.getView(R.id.intro);
                    final TextView number = (TextView) holder.getView(R.id.number);
                    final TextView price = (TextView) holder.getView(R.id.price);
                    CommonTools.loadImage(image, articleDetailsModel.image);
                    final LinearLayout ll_certificate = (LinearLayout) holder.getView(R.id.ll_certificate);
                    final ImageView certificate_image = (ImageView) holder.getView(R.id.certificate_image);
                    final TextView certificate_text = (TextView) holder.getView(R.id.certificate_text);
                    final LinearLayout ll_soldout = (LinearLayout) holder.getView(R.id.ll_soldout);
                    final ImageView soldout_image = (ImageView) holder.getView(R.id.soldout_image);
                    final TextView soldout_text = (TextView) holder.getView(R.id.soldout_text);
                    intro.setText(articleDetailsModel.title);
                    number.setText(articleDetailsModel.no);

                    // Only the price field picks the branch. An empty price shows the
                    // ask-the-seller text in red, and any other value shows discount_price after
                    // the yen sign.
                    if (TextUtils.isEmpty(articleDetailsModel.price)){
                        price.setText("联系商家询价");
                        price.setTextColor(getActivity().getResources().getColor(R.color.color_red_pop));
                    }else {
                        price.setText("¥ " + articleDetailsModel.discount_price);
                        price.setTextColor(getActivity().getResources().getColor(R.color.white9));
                    }


                    // Shows the opposite of the item's status. A null or PUTAWAY item gets the
                    // delist label and icon, and any other status gets the relist ones, which
                    // matches the request the click sends.
                    if (MyUtils.isNull(articleDetailsModel.status)||articleDetailsModel.status.equals("PUTAWAY")){
                        soldout_text.setText("下架");
                        soldout_image.setImageResource(R.mipmap.icon_articlemanage_soldout);
                    }else {
                        soldout_text.setText("上架");
                        soldout_image.setImageResource(R.mipmap.icon_articlemanage_putaway);
                    }

                    // No certificate_url offers binding and any value offers viewing; the click
                    // below branches on the same test.
                    if (MyUtils.isNull(articleDetailsModel.certificate_url)){
                        certificate_text.setText("绑定证书");
                        certificate_image.setImageResource(R.mipmap.icon_articlemanage_bdzs);
                    }else {
                        certificate_text.setText("查看证书");
                        certificate_image.setImageResource(R.mipmap.icon_articlemanage_ckzs);
                    }

                    holder.getView(R.id.ll_certificate).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Binding creates a new pop-up and stores it in
                            // certificateBindPopWindow, which onActivityResult later reuses for
                            // the scan result.
                            if (MyUtils.isNull(articleDetailsModel.certificate_url)){
                                certificateBindPopWindow=new CertificateBindPopWindow(getActivity());
                                certificateBindPopWindow.ll_sys.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Scanning needs the camera. PermissionType is set first
                                        // because the grant and denial paths both branch on it.
                                        PermissionType="camera";
                                        initPermissions(PERMISSIONS_CAMERA);
                                    }
                                });
                                certificateBindPopWindow.go.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty number only shows a toast and leaves the pop-up
                                        // open. Otherwise the typed id and this item's id are sent
                                        // under s_binding_certificate_enhance, and methodSucc
                                        // reloads the list when it succeeds.
                                        if (MyUtils.isNull(certificateBindPopWindow.ed_no.getText().toString())){
                                            showToast("请输入证书编号 ");
                                        }else {
                                            showProgress("");
                                            getChildPresenter().requestDate(CommonTools.generateRequestParams(
                                                    new String[]{"certificate_id","commodity_id"},
                                                    new String[]{certificateBindPopWindow.ed_no.getText().toString(),articleDetailsModel.id})
                                                    ,"s_binding_certificate_enhance");
                                            certificateBindPopWindow.dismiss();
                                        }
                                    }
                                });
                                certificateBindPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            }else {
                                // With a certificate already bound, its URL opens in WebActivity
                                // instead of the pop-up.
                                WebActivity.openPage(getActivity(), "加载中...",articleDetailsModel.certificate_url);
                            }
                        }
                    });
                    holder.getView(R.id.ll_soldout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProgress("");
                            // Toggles from the item's own status, not the list filter: PUTAWAY
                            // or null sends CANCEL, anything else sends PUTAWAY.
                            if (MyUtils.isNull(articleDetailsModel.status)||articleDetailsModel.status.equals("PUTAWAY")){
                                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id","status"},new String[]{articleDetailsModel.id,"CANCEL"}),"s_commodity_dynamic");
                            }else {
                                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id","status"},new String[]{articleDetailsModel.id,"PUTAWAY"}),"s_commodity_dynamic");
                            }
                        }
                    });
                    holder.getView(R.id.ll_editor).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Set so that onResume reloads the list once the edit page returns.
                            refresh=true;
                            EditGoodsNewActivity.openPage(getActivity(), articleDetailsModel.id,ArticleManageFragment.this);
                        }
                    });
                    holder.getView(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // shareModel holds the item for every later share step, which mhandler
                            // and methodSucc read.
                            shareModel=articleDetailsModel;
                            Share();
                        }
                    });
                }
            };

            // The loading listener is attached only here, so pull-down and load-more work only
            // after a first result has built the adapter.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新样式
            mRecyclerView.setLoadingMoreProgressStyle(7);
            mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);//设置下拉刷新箭头图片

            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setAdapter(recyclerAdapter);
        } else {
            recyclerAdapter.notifyDataSetChanged();
        }


        recyclerAdapter.setOnRecyclerViewItemChildClickListener(new RecycleViewAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(RecycleViewAdapter adapter, View view, int position) {

            }
        });

        // A non-empty result shows the list. An empty one keeps the publish bar, hides the list
        // and shows the empty-goods prompt with its add button.
        if (mArrangeComboArrayList.size()>0){
            ll_null.setVisibility(View.GONE);
            rl_publisharticle.setVisibility(View.VISIBLE);
            ll_recyclerview.setVisibility(View.VISIBLE);
        }else {
            ll_null.setVisibility(View.VISIBLE);
            rl_publisharticle.setVisibility(View.VISIBLE);
            ll_recyclerview.setVisibility(View.GONE);
            null_text.setText("您还没有商品，快去录入商品吧");
            null_btn.setText("去录入");
            null_btn.setVisibility(View.VISIBLE);
            business_rule.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.text_xy)
    void clicktextxy(View view) {
        // Opens the agreement page in WebActivity with a loading title.
        WebActivity.openPage(getActivity(), "加载中...","http://web.example/wap/app/page/agreement.html");
    }

    @OnClick(R.id.ll_popwindow)
    void clickll_popwindow(View view) {
        // Receives the handler, the current filter and the last count from methodNum, which stays
        // null until methodNum runs. The window is kept in statusPopWindow so methodNum can update
        // its count later.
        ArticleStatusPopWindow articleStatusPopWindow = new ArticleStatusPopWindow(getActivity(),handler,status,strNumber);
        statusPopWindow = articleStatusPopWindow;
        statusPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    @OnClick(R.id.publish_article)
    void clickpublish_article(View view) {
        // Set so that onResume reloads the list after the add page returns.
        refresh=true;
        AddGoodsNewActivity.openPage(getActivity(), this);
    }

    @OnClick(R.id.null_btn)
    void clicknull_btn(View view) {
        // No member id opens the member web page with the user token in the query. A member
        // without shop_info or shop_id opens the shop setup. Otherwise the add-goods page opens. Each native
        // page sets refresh first.
        if (myUserInfo.member_user_info==null||MyUtils.isNull(myUserInfo.member_user_info.member_id)){
            String url = MyDefault.GAME + "/hytxjewelrywebsitehx/member/shop_member_index?s_user_token=" + myUserInfo.s_user_token;
            MebWebActivity.openPage(getActivity(), "加载中...",url);
        }else {
            if (myUserInfo.shop_info==null||MyUtils.isNull(myUserInfo.shop_info.shop_id)){
                refresh=true;
                OpenShopActivity.openPage(ArticleManageFragment.this,getActivity());
            }else {
                refresh=true;
                AddGoodsNewActivity.openPage(getActivity(), this);
            }
        }
    }

    //切换商品状态筛选（已公开/已下架）
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops messages once the activity is finishing, since every branch below touches
            // views or starts a request.
            if (getActivity().isFinishing()) {
                return;
            }

            switch (msg.what) {
                // 999 selects the listed filter and 888 the delisted one. Each branch updates the
                // label and restarts from page 1, and any other code is ignored.
                case 999:
                    status="PUTAWAY";
                    state.setText("已公开");
                    onRefresh();
                    break;
                case 888:
                    status="CANCEL";
                    state.setText("已下架");
                    onRefresh();
                    break;
            }
        };
    };


    @Override
    public void onResume() {
        super.onResume();
        // Reads the login data again so a shop opened or reviewed while away shows on return.
        // Unlike baseInit, the normal-status branch only shows the publish bar and requests
        // nothing; any reload comes from the refresh flag below.
        myUserInfo = getChildPresenter().getUserLoginData(getActivity());
        if (myUserInfo.shop_info==null||TextUtils.isEmpty(myUserInfo.shop_info.status)){
            ll_null.setVisibility(View.VISIBLE);
            rl_publisharticle.setVisibility(View.GONE);
            ll_recyclerview.setVisibility(View.GONE);
            null_text.setText("您还没有开通店铺，快去开通店铺吧");
            business_rule.setVisibility(View.VISIBLE);
            null_btn.setText("去开通");
        }else {
            if (myUserInfo.shop_info.status.equals("INIT")){
                ll_null.setVisibility(View.VISIBLE);
                rl_publisharticle.setVisibility(View.GONE);
                ll_recyclerview.setVisibility(View.GONE);
                null_text.setText("请耐心等待工作人员的审核结果");
                null_btn.setVisibility(View.GONE);
                business_rule.setVisibility(View.GONE);
            }else if (myUserInfo.shop_info.status.equals("NO_PASS")){
                ll_null.setVisibility(View.VISIBLE);
                rl_publisharticle.setVisibility(View.GONE);
                ll_recyclerview.setVisibility(View.GONE);
                null_text.setText("店铺审核失败");
                null_btn.setVisibility(View.GONE);
                business_rule.setVisibility(View.GONE);
            }else {
                rl_publisharticle.setVisibility(View.VISIBLE);
            }
        }
        // The flag is cleared before the list is asked to refresh, so each return from an opened
        // page leads to one refresh.
        if (refresh){
            refresh=false;
            LogUtils.Log("ArticleManage","---->fragmentresume");
            mRecyclerView.setRefreshing(true);
        }
    }

    @Override
    public void showRefreshFinish(List mList) {

    }

    @Override
    public void showRefreshFinishnew(Object mList) {
        // refreshComplete runs before the adapter check, so the refresh indicator stops even when
        // the page goes to showFinishDatesnew.
        mRecyclerView.refreshComplete();

        ArrayList mArrangeComboArrayList = (ArrayList) mList;
        // Without an adapter (the first page never arrived), showFinishDatesnew builds it from
        // this page. Otherwise setNewData replaces the whole list with page 1.
        if (recyclerAdapter == null) {
            showFinishDatesnew(mArrangeComboArrayList);
            return;
        }
        recyclerAdapter.setNewData(mArrangeComboArrayList);

        // Uses the same layout rule as showFinishDatesnew: the list when there are items,
        // otherwise the empty-goods prompt.
        if (mArrangeComboArrayList.size() > 0) {
            ll_null.setVisibility(View.GONE);
            rl_publisharticle.setVisibility(View.VISIBLE);
            ll_recyclerview.setVisibility(View.VISIBLE);
        } else {
            ll_null.setVisibility(View.VISIBLE);
            rl_publisharticle.setVisibility(View.VISIBLE);
            ll_recyclerview.setVisibility(View.GONE);
            null_text.setText("您还没有商品，快去录入商品吧");
            null_btn.setText("去录入");
            null_btn.setVisibility(View.VISIBLE);
            business_rule.setVisibility(View.GONE);

        }
    }

    @Override
    public void loadMoreFinish(List mList) {

    }

    @Override
    public void loadMoreFinishnew(Object mList) {
        ArrayList mArrangeComboArrayList = (ArrayList) mList;
        // Appends the next page. recyclerAdapter is set by the time load-more can fire, because
        // the loading listener is attached together with the adapter.
        recyclerAdapter.addDataAndNotify(mArrangeComboArrayList);
    }

    @Override
    public void methodSucc(Object obj, String tag) {
        // Routes results by tag: the type lists, a status change, a certificate binding or the
        // mini code image. Any other tag is ignored.
        if (tag.equals("s_commodity_type_list")){
            ArticleTypeModel model= (ArticleTypeModel) obj;
            LinearLayoutManager linearLayout1=new LinearLayoutManager(getActivity());
            linearLayout1.setOrientation(OrientationHelper.HORIZONTAL);
            recyclerview1.setLayoutManager(linearLayout1);
            // Each server list becomes filter data with an "all" entry of empty id at index 0, so
            // position 0 clears that filter. Both rows scroll horizontally.
            texture=model.TEXTURE;

            TextureModel textureModel = new TextureModel();
            textureModel.name="全部";
            textureModel.id="";
            texture.add(0,textureModel);
            textureAdapter1=new TextureAdapter(getActivity(),texture);
            recyclerview1.setAdapter(textureAdapter1);


            LinearLayoutManager linearLayout2=new LinearLayoutManager(getActivity());
            linearLayout2.setOrientation(OrientationHelper.HORIZONTAL);
            recyclerview2.setLayoutManager(linearLayout2);
            jewelry=model.JEWELRY;
            TextureModel textureModel1 = new TextureModel();
            textureModel1.name="全部";
            textureModel1.id="";
            jewelry.add(0,textureModel1);
            textureAdapter2=new TextureAdapter(getActivity(),jewelry);
            recyclerview2.setAdapter(textureAdapter2);
            // Listeners are attached only here, after both adapters exist.
            initListener();
        }else if (tag.equals("s_commodity_dynamic")){
            hideProgress();
            String result= (String) obj;
            // Only the reply text "success" counts as success. The toast wording follows the list
            // filter status, and a success reloads page 1 under the current filter.
            if (result.equals("success")){
                if (status.equals("PUTAWAY")){
                    showToast("商品下架成功");
                }else {
                    showToast("商品上架成功");
                }
                onRefresh();
            }else {
                if (status.equals("PUTAWAY")){
                    showToast("商品下架失败");
                }else {
                    showToast("商品上架失败");
                }
            }
        }else if (tag.equals("s_binding_certificate_enhance")){
            // Any reply under this tag is treated as success; the list is then reloaded from page
            // 1.
            hideProgress();
            showToast("绑定证书成功");
            onRefresh();
        }else if (tag.equals("s_acquire_mini_code")){
            hideProgress();
            popwindow = new ShareMPOPopwindow(getActivity(), shareModel,mhandler);
            // The reply is raw image bytes. They are decoded into a bitmap and shown in a new
            // ShareMPOPopwindow, which is built with shareModel and given mhandler.
            byte [] data= (byte[]) obj;
            Bitmap bm = BitmapFactory .decodeByteArray( data, 0, data.length);
            CommonTools.loadImage(popwindow.mpo_img, bm);
            popwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void showErr(String method) {
        // The passed text itself becomes the toast, after any progress started by the actions
        // above is hidden.
        hideProgress();
        showToast(method);
    }

    /**
     * Last count text from methodNum, handed to the status pop-up when it opens.
     */
    String strNumber;

    @Override
    public void methodNum(String number1) {
        // Shows the count in parentheses, so "5" becomes "(5)", on the page and in the status
        // pop-up if one has been opened.
        strNumber=number1;
        number.setText("("+number1+")");
        if (statusPopWindow!=null){
            statusPopWindow.num.setText("("+number1+")");
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 before building params, so filter and status changes always start from
        // the top. It uses the tag REFRESH_r.
        PAGE = 1;
        getChildPresenter().requestDate(getRequestParams(), "REFRESH_r");
    }

    @Override
    public void onLoadMore() {
        // Raises PAGE before the request, so page 2 follows the first page. hasNoMoreDate and
        // showToastError take it back when that page is empty or fails.
        PAGE++;
        getChildPresenter().requestDate(getRequestParams(), "LOAD_MORE_l");
    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void methodErr(ErrResponseEntity entity) {

    }


    /**
     * Storage permissions needed to save the poster image.
     */
    final String[] PERMISSIONS_IMG = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Camera permission needed for the certificate scan.
     */
    final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA};

    /**
     * Created on the first initPermissions call and kept afterwards.
     */
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private boolean isRequireCheck; // 是否需要系统权限检测


    /**
     * 动态获取权限
     */
    private void initPermissions(String[] names) {
        // The checker is created once, and isRequireCheck starts true. After a denial it is false,
        // so the next call sets it back to true and then checks again.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(getActivity());
            isRequireCheck = true;
        }
        if (isRequireCheck) {
            // When nothing is missing, no system prompt appears and the pending action runs at
            // once.
            if (mPermissionsChecker.lacksPermissions(names)) {
                requestPermissions(names);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
            initPermissions(names);
        }
    }

    // 请求权限兼容低版本；经 Fragment 请求，结果才回到本页的 onRequestPermissionsResult
    private void requestPermissions(String... permissions) {
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    // 全部权限均已获取
    private void allPermissionsGranted() {
        // "img" renders the mini code pop-up's layout to a bitmap and saves it under the current
        // time in milliseconds plus ".jpg", so that pop-up must already exist. "camera" starts the
        // scanner with request code 100, and its result returns to onActivityResult.
        if (PermissionType.equals("img")){
            Bitmap bitmap = MyUtils.createViewBitmap(popwindow.layout);
            savePicture(bitmap, System.currentTimeMillis()+".jpg");
        }else if (PermissionType.equals("camera")){
            Intent intent = new Intent(getActivity(), QRCodeScanActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied entry or another request code leads to the settings dialog. An empty
        // grantResults array fails hasAllPermissionsGranted.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    // 含有全部的权限
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false at the first PERMISSION_DENIED entry.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // 显示缺失权限提示
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.help);
        // The message follows PermissionType; any other value leaves the dialog without a message.
        if (PermissionType.equals("img")) {
            builder.setMessage(R.string.string_help_text3);
        }else if (PermissionType.equals("camera")){
            builder.setMessage(R.string.string_help_text4);
        }

        // 拒绝
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        // Back and outside taps cannot dismiss the dialog, so the user must choose quit or
        // settings.
        builder.setCancelable(false);

        builder.show();
    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's system details page, addressed as "package:" plus the package name,
        // where the permission can be granted by hand.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getActivity().getPackageName()));
        startActivity(intent);
    }
    /**
     * Runs the share steps by message code. Share posts 1003 and 1004 here after 500 ms, and the
     * share pop-ups are built with this handler.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the activity is finishing, since each step uses the activity
            // or its windows.
            if (getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1002:
                    // 1002 renders the mini code pop-up's layout, closes it, and shares the image
                    // through ShareUtil on the WechatMoments channel with the item title. msg.obj
                    // must be an ArticleDetailsModel.
                    ArticleDetailsModel model0= (ArticleDetailsModel) msg.obj;
                    Bitmap bitmap0 = MyUtils.createViewBitmap(popwindow.layout);
                    popwindow.dismiss();
                    ShareUtil.ArticleShareMPO("WechatMoments", bitmap0,model0.title);
                    break;
                case 1003:
                    // 1003 asks for the item's mini code image; the reply arrives in methodSucc
                    // under s_acquire_mini_code, which opens the pop-up.
                    showProgress("");
                    getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id"},new String[]{shareModel.id}),"s_acquire_mini_code");
                    break;
                case 1004:
                    // 1004 opens the second share pop-up for shareModel and hands it this handler.
                    popwindow2 = new ShareMPO2Popwindow(getActivity(),shareModel,mhandler);
                    popwindow2.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    break;
                case 1005:
                    // 1005 renders that pop-up, closes it and shares the bitmap on the Wechat
                    // channel with the whole model.
                    ArticleDetailsModel model= (ArticleDetailsModel) msg.obj;
                    Bitmap bitmap = MyUtils.createViewBitmap(popwindow2.layout);
                    popwindow2.dismiss();
                    ShareUtil.ArticleShareMPO("Wechat", bitmap,model);
                    break;
                case 1006:
                    // 1006 saves the poster after checking storage permissions, through
                    // allPermissionsGranted.
                    PermissionType="img";
                    initPermissions(PERMISSIONS_IMG);
                    break;
            }
        }

        ;
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.Log("ArticleManage","----->code---"+requestCode);
        // Any returned intent is treated as a scan result, whatever its request code. The bind
        // pop-up is shown again if it has closed, and is then filled with the id.
        if(data!=null){
            String result=data.getStringExtra("result");
            if (!certificateBindPopWindow.isShowing()){
                certificateBindPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
            // Keeps the text after "id=": "...?id=AB123" gives "AB123". Without "id=", the whole
            // result is used.
            int idIndex=result.indexOf("id=");
            String certificate_id=idIndex<0?result:result.substring(idIndex+3);
            certificateBindPopWindow.ed_no.setText(certificate_id);
        }
    }

    /**
     * popwindow and popwindow2 hold the open share pop-ups so mhandler can render their layouts;
     * statusPopWindow lets methodNum update the count.
     */
    ShareMPO2Popwindow popwindow2;
    ShareMPOPopwindow popwindow;
    ArticleStatusPopWindow statusPopWindow;
    ArticleDetailsModel shareModel;

    private void Share(){
        final SharePopwindow popwindow = new SharePopwindow(getActivity());
        // Calls setShowGroup only when is_exists_group is exactly "0"; an empty value skips it.
        if (!MyUtils.isNull(shareModel.is_exists_group)&&shareModel.is_exists_group.equals("0")){
            popwindow.setShowGroup();
        }
        popwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popwindow.btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next step runs from mhandler 500 ms later, after this window has been
                // dismissed.
                Message message = new Message();
                message.what=1004;
                mhandler.sendMessageDelayed(message,500);
                popwindow.dismiss();
            }
        });
        popwindow.btn_wxquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindow.dismiss();
                Message message = new Message();
                message.what=1003;
                mhandler.sendMessageDelayed(message,500);
            }
        });
        popwindow.btn_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining a group sends the item's shop_id under u_join_group_user and closes the
                // window at once, without waiting for the reply.
                getChildPresenter().requestDate(
                        CommonTools.generateRequestParams(new String[]{"shop_id"},
                                new String[]{shareModel.shop_id}),
                        "u_join_group_user");

                popwindow.dismiss();
            }
        });

    }


    /**
     * 保存图片到外部存储根目录
     */
    public void savePicture(Bitmap bitmap, String name){
        // A null bitmap returns without a toast. The file goes to the external storage root as
        // JPEG at quality 90. The toast shows only after the stream closes; an IOException is
        // printed and a failure toast is shown.
        if (bitmap == null){
            return;
        }
        // The directory is the external storage root itself, so mkdirs runs only if that root is
        // absent.
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (!appDir.exists()){
            appDir.mkdirs();
        }
        File file = new File(appDir,name);
        try {
            // The stream truncates an existing file of the same name, so a repeated name
            // overwrites it.
            if (!file.exists()){
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            showToast("海报已保存到系统相册");
        } catch (IOException e){
            e.printStackTrace();
            showToast("海报保存失败");
        }

    }
}
