/*
 * Shows one shop's detail page. On start it reads the shop id from the intent and makes three
 * presenter requests: the shop details, a short page of comments, and the consultation list.
 * getDataSucces routes each response by its tag string to fill the header, the comment preview or
 * the Q&A preview. The details response fills shopDetaModel, which the call, map, chat, share and
 * favourite handlers need. It also builds one tab per product type plus an all-products tab under
 * a MagicIndicator. Scrolling the app bar fades the toolbar title in, and opening a one-to-one
 * chat requires a logged-in user, checked by VerificationToken.
 */
package com.draledex.dottreasure.page.shopdetails;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.beans.CommentModel;
import com.draledex.dottreasure.beans.ConsultModel;
import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.beans.JoinGroupModel;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.beans.ShopDetaModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableFootS;
import com.draledex.dottreasure.db.TableImInfo;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.articledetails.ArticleDetailsView;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.main.chat.ChatActivity;
import com.draledex.dottreasure.page.main.chat.ChatC2cActivity;
import com.draledex.dottreasure.page.main.map.CustomLocationModeActivity;
import com.draledex.dottreasure.page.shopdetails.shoppl.DetailsPlActivity;
import com.draledex.dottreasure.page.shopdetails.shopwdj.ShopWActivity;
import com.draledex.dottreasure.page.shopdetails.shopwdj.ShopwdjActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.ShareUtil;
import com.draledex.dottreasure.widget.DividerGridItem;
import com.draledex.dottreasure.widget.MyFlowLayout;
import com.draledex.dottreasure.widget.dialog.CommonDialog;
import com.draledex.dottreasure.widget.magicIndititle.ScaleTransitionPagerTitleView;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;
import com.draledex.dottreasure.widget.tabstrip.ViewPageFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Acts as the view for ShopDetailsPresenter through ArticleDetailsView, so every network result
 * comes back through getDataSucces or dataError with the request's tag. It also listens to its own
 * AppBarLayout so the toolbar title can follow the collapse offset.
 */
public class ShopDetailsActivity extends BaseMVPActivity<ShopDetailsPresenter> implements ArticleDetailsView, AppBarLayout.OnOffsetChangedListener {


    @BindView(R.id.toolbar_username)
    TextView toolbar_username;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.feelshop)
    ImageView feelshop;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.shop_state)
    TextView shop_state;
    @BindView(R.id.shop_time)
    TextView shop_time;
    @BindView(R.id.shop_site)
    TextView shop_site;
    @BindView(R.id.shop_collect)
    ImageView shop_collect;
    @BindView(R.id.mAppbarLayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.fl_history)
    MyFlowLayout fl_history;
    @BindView(R.id.pl_num)
    TextView pl_num;
    @BindView(R.id.pl_num2)
    TextView pl_num2;
    @BindView(R.id.comments_list)
    RecyclerView comments_list;
    @BindView(R.id.more_ll)
    LinearLayout more_ll;
    @BindView(R.id.comments_null)
    LinearLayout comments_null;
    @BindView(R.id.have_wdj)
    LinearLayout have_wdj;
    @BindView(R.id.wdj_more)
    LinearLayout wdj_more;
    @BindView(R.id.wdj_num)
    TextView wdj_num;

    @BindView(R.id.wdj_rec)
    RecyclerView wdj_rec;
    @BindView(R.id.nul_pl)
    ImageView nul_pl;
    @BindView(R.id.nul_wdj)
    ImageView nul_wdj;
    @BindView(R.id.group_num)
    TextView group_num;
    /**
     * Public so the tab titles built in initMagicIndicator and outside code can switch pages; it
     * gets its adapter only after the shop details arrive.
     */
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    Toolbar mToolbar1;
    /**
     * Built in initInfoPage from fragmentList and the tab titles; it stays null until the
     * u_shop_detail response has been handled.
     */
    protected ViewPageFragmentAdapter mTabsAdapter;
    /**
     * Starts empty and is replaced in initInfoPage by a fixed-size list view over the tab titles,
     * which the navigator adapter reads for its count and labels.
     */
    private List<String> mTitleList = new ArrayList<>();
    private CommonNavigator mCommonNavigator;
    /**
     * Holds the ShopDetailsFragment pages in tab order: index 0 is the all-products page, then one
     * page per entry of shopDetaModel.type_list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @OnClick(R.id.back)
    void clickback(View v) {
        // Closes the page through the app's activity stack manager, not by calling finish
        // directly.
        AppManager.getInstance().killActivity(this);
    }
    @OnClick(R.id.s_c2c)
    void clickc2c(View v) {
        // Stops here when nobody is logged in; VerificationToken has already shown the login
        // prompt in that case.
        if (!VerificationToken()) {
            return;
        }
        // The chat target is the shop's IM user id, so nothing happens before the details load or
        // when the shop has no such id.
        if (shopDetaModel == null || MyUtils.isNull(shopDetaModel.shop_cloud_user_id)) {
            return;
        }
        // Caches the shop's name and image under its IM user id once, so the chat screen has a
        // name and avatar for that contact; an existing entry is left as it is.
        if (!TableImInfo.getNetInstance(AppContext.applicationContext).isExit(shopDetaModel.shop_cloud_user_id)) {
            TableImInfo.getNetInstance(AppContext.applicationContext).save(shopDetaModel.shop_cloud_user_id, shopDetaModel.name, shopDetaModel.image);
        }
        if (!MyUtils.isNull(shopDetaModel.shop_cloud_user_id)) {
            // Opens a one-to-one chat with mode 1 and the source label "msger"; the group chat in
            // getDataSucces uses mode 2 instead.
            ChatC2cActivity.openPage(this, shopDetaModel.shop_cloud_user_id, 1, "msger");
        }
    }
    @OnClick(R.id.comments_ll)
    void clickcomments_ll(View v) {
        // The comments header and the more link below the preview both open the full comment list
        // for the same shop id.
        DetailsPlActivity.openPage(this, shopid);
    }
    @OnClick(R.id.more_ll)
    void clickmore_ll(View v) {
        DetailsPlActivity.openPage(this, shopid);
    }
    @OnClick(R.id.wdj_more)
    void clickwdj_more(View v) {
        // Both consultation links open the full Q&A list; the empty-state image nul_wdj opens
        // ShopWActivity instead, where a first question can be asked.
        ShopwdjActivity.openPage(this, shopid);
    }
    @OnClick(R.id.more_wdj)
    void clicmore_wdj(View v) {
        ShopwdjActivity.openPage(this, shopid);
    }
    @OnClick(R.id.nul_wdj)
    void clicnul_wdj(View v) {
        ShopWActivity.openPage(this, shopid);

    }
    @OnClick(R.id.s_address)
    void clickAddr(View v) {
        if (shopDetaModel == null) {
            return;
        }
        // Passes the whole model as an intent extra, so the map screen gets the shop's location
        // fields without another request.
        Intent i1 = new Intent(this, CustomLocationModeActivity.class);
        i1.putExtra("shopDetailsModel", shopDetaModel);
        startActivity(i1);
    }
    @OnClick(R.id.s_loc)
    void clickphone(View v) {
        if (shopDetaModel == null) {
            return;
        }
        // Shows a centred confirm popup with the shop's first service number, a cancel button and
        // a call button.
        final TemplatePopWindow templatePopWindow = new TemplatePopWindow(ShopDetailsActivity.this);
        templatePopWindow.setIntro(shopDetaModel.service_tel_1);
        templatePopWindow.setNo("取消");
        templatePopWindow.setOk("呼叫");
        templatePopWindow.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to start the call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + shopDetaModel.service_tel_1));
                startActivity(dialIntent);
                templatePopWindow.dismiss();
            }
        });
        templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.collect_imag)
    ImageView collect_imag;
    @BindView(R.id.collect_text)
    TextView collect_text;
    @OnClick(R.id.ll_collect)
    void clickll_collect(View v) {
        if (shopDetaModel == null) {
            return;
        }
        // The status is compared as the text "false", not as a boolean, and it must be non-null
        // once details have loaded. Any other value counts as already collected, so the else
        // branch cancels.
        if (shopDetaModel.collect_status.equals("false")) {//收藏
            // The button and collect_status flip right away, without waiting for the request's
            // result; getDataSucces has no branch for the u_collect or u_cancel_collect tags. This
            // handler restyles only the ll_collect button, while clickshop_collect changes the
            // header icon, though both share collect_status.
            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"element_id", "type"}, new String[]{shopDetaModel.id, "SHOP"}), "u_collect");
            collect_imag.setVisibility(View.GONE);
            collect_text.setText("已收藏");
            collect_text.setTextColor(getResources().getColor(R.color.main_yellow10));
            ll_collect.setBackgroundResource(R.drawable.bg_collect_true);
            shopDetaModel.collect_status = "true";
        } else {
            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"element_id", "type"}, new String[]{shopDetaModel.id, "SHOP"}), "u_cancel_collect");
            collect_imag.setVisibility(View.VISIBLE);
            collect_text.setText("收藏");
            collect_text.setTextColor(getResources().getColor(R.color.black3));
            ll_collect.setBackgroundResource(R.drawable.bg_collect);
            shopDetaModel.collect_status = "false";
        }
    }
    @OnClick(R.id.shop_collect)
    void clickshop_collect(View v) {
        if (shopDetaModel == null) {
            return;
        }
        // Same toggle as clickll_collect, keyed on the shared collect_status, but it only swaps
        // the header star icon between its collected and plain images.
        if (shopDetaModel.collect_status.equals("false")) {//收藏
            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"element_id", "type"}, new String[]{shopDetaModel.id, "SHOP"}), "u_collect");
            shop_collect.setImageResource(R.mipmap.ic_shop_collect_ture);
            shopDetaModel.collect_status = "true";
        } else {
            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"element_id", "type"}, new String[]{shopDetaModel.id, "SHOP"}), "u_cancel_collect");
            shop_collect.setImageResource(R.mipmap.ic_shop_collect);
            shopDetaModel.collect_status = "false";
        }
    }
    @OnClick(R.id.shop_share)
    void clickshop_share(View v) {
        if (shopDetaModel == null) {
            return;
        }
        // Shares the loaded model; clicks that come before the details response are ignored.
        Share(shopDetaModel);
    }
    private void initData() {
        // Fixed sample tags added to the flow layout when the page opens; they do not come from
        // any server response.
        String[] strings = new String[]{"回头客","珠宝精美","店员很好","商品很好","店主很NICE","店主很NICE"};
        for (int i = 0; i < strings.length; i++) {
            final TextView tv = new TextView(this);
            // Each tag gets wrap-content size with 20px side and 10px vertical margins, so the
            // flow layout can wrap them into rows by their text width.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20,10,20,10);
            tv.setLayoutParams(layoutParams);
            tv.setBackground(getResources().getDrawable(R.drawable.bg_search_item));
            tv.setPadding(30, 10, 30, 10);
            tv.setText(strings[i]);
            tv.setTextColor(getResources().getColor(R.color.my_black3));
            tv.setTextSize(13);
            // The tags are clickable but their listener does nothing.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Each added child asks the flow layout to lay out again so it reflows its rows.
            fl_history.addView(tv);
            fl_history.requestLayout();
        }
    }

    /**
     * This stays null until the u_shop_detail response arrives; until then the click handlers that
     * need more than the shop id do nothing. initInfoPage reads it too.
     */
    ShopDetaModel shopDetaModel;
    /**
     * Read from the "shopid" extra in baseInit; openPage is the way to supply it. The comment,
     * consultation and group actions use it even before shopDetaModel arrives.
     */
    String shopid;
    /**
     * Set from the local group cache when details load and again from the server when joining; it
     * can stay null when neither lookup finds the group.
     */
    private EMGroup group;
    /**
     * Joining needs no loaded details, only shopid; the u_join_group_user response is what opens
     * the group chat.
     */
    @OnClick(R.id.ll_group)
    void clickll_group(View v){
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id"}, new String[]{shopid}), "u_join_group_user");
    }
    /**
     * The only entry point shown here: it packs the shop id as the "shopid" extra that baseInit
     * reads.
     */
    public static void openPage(Context context, String shopId) {
        Intent i = new Intent(context, ShopDetailsActivity.class);
        i.putExtra("shopid", shopId);
        context.startActivity(i);
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        // Registers the title fade before any request is sent.
        mAppbarLayout.addOnOffsetChangedListener(this);
        shopid = getIntent().getStringExtra("shopid");
        // Only this response fills shopDetaModel and builds the tabs; the other two requests fill
        // independent sections, so their responses may be handled in any order.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id"}, new String[]{shopid}), "u_shop_detail");
        // Asks for page 1 with page size 3 of "FINE" comments for all types (type_id -1); the
        // comment branch of getDataSucces then shows at most two of them.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"type", "shop_id", "type_id", "page_no", "page_size"}, new String[]{"FINE", shopid, "-1", "1", "3"}), "u_shop_comment_list");
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id"}, new String[]{shopid}), "u_shop_consult_list");
        initData();

    }

    @Override
    public void getDataSucces(String modle) {

    }

    @Override
    public void getDataSucces(Object modle, String tag) {
        // Each branch casts modle to the model its tag returns, so a tag must never be reused for
        // another response type.
        if (tag.equals("u_join_group_user")) {
            JoinGroupModel joinGroupModel = ((JoinGroupModel) modle);
            // Loads the locally stored groups before asking the server for this group's current
            // state.
            EMClient.getInstance().groupManager().loadAllGroups();
            try {
                // If the server lookup throws, the error is only printed and group keeps its
                // previous value; the chat still opens with the group id from the response.
                group = EMClient.getInstance().groupManager().getGroupFromServer(joinGroupModel.im_group_id);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            String name = null;
            if (group != null) {
                name = group.getDescription();
            }
            // Opens the shop's group chat in mode 2 with source "shopdetails".
            ChatActivity.openPage(this, joinGroupModel.im_group_id, 2,"shopdetails");
        } else if (tag.equals("u_shop_detail")) {
            shopDetaModel = (ShopDetaModel)modle;
            // Looks the group up only in the local IM cache; when the user's device has not loaded
            // it, this is null and the member count text keeps its layout default.
            group = EMClient.getInstance().groupManager().getGroup(shopDetaModel.im_group_id);
            LogUtils.Log("zqk","groupId==="+shopDetaModel.im_group_id);
            LogUtils.Log("zqk","group==="+group);
            if(group != null)
                group_num.setText(group.getMemberCount()+"人正在热聊");
            // Records the shop in the local footprint table each time the details load.
            TableFootS.getNetInstance(getApplication()).save(shopDetaModel);//保存店铺数据
            // Only an excellent value of exactly "1" shows the badge; null, empty or any other
            // value hides it.
            if(!MyUtils.isNull(shopDetaModel.excellent)&&shopDetaModel.excellent.equals("1")){
                feelshop.setVisibility(View.VISIBLE);
            }else {
                feelshop.setVisibility(View.GONE);
            }
            // Sets the header icon from the server's status, so clickshop_collect starts from the
            // right state.
            if(shopDetaModel.collect_status.equals("false")){
                shop_collect.setImageResource(R.mipmap.ic_shop_collect);
            }else {
                shop_collect.setImageResource(R.mipmap.ic_shop_collect_ture);
            }
            CommonTools.loadImage(image, shopDetaModel.image);
            name.setText(shopDetaModel.name);
            // Opening hours are first written as the range from start_time to end_time; the status
            // check below writes this text again.
            shop_time.setText("营业时间 "+shopDetaModel.start_time+"~"+shopDetaModel.end_time);
            shop_site.setText(shopDetaModel.address);
            toolbar_username.setText(shopDetaModel.name);

            // When shop_status is "resting" the state label shows resting and the time line is
            // replaced by the opening time alone; any other status shows the open label and the
            // full hours range.
            if(shopDetaModel.shop_status.equals("resting")){
                shop_state.setText("休息中");
                shop_time.setText(shopDetaModel.start_time+"开始营业");
            }else {
                shop_state.setText("营业中");
                shop_time.setText("营业时间 "+shopDetaModel.start_time+"~"+shopDetaModel.end_time);
            }
            // Tabs are built only now, because their titles and type ids come from
            // shopDetaModel.type_list.
            initInfoPage();
        } else if (tag.equals("u_shop_comment_list")) {
            final RecType recType = ((RecType)modle);
            // The count is the total from the server, not the size of the returned page, so it can
            // be larger than the two comments shown.
            pl_num.setText(recType.count+"条商品评论");
            pl_num2.setText("("+recType.count+")");
            final ArrayList<CommentModel> list = recType.list;
            if (list != null && list.size() > 0) {
                comments_null.setVisibility(View.VISIBLE);
                more_ll.setVisibility(View.VISIBLE);
                nul_pl.setVisibility(View.GONE);
                ArrayList<CommentModel> commentModels = new ArrayList<>();
                // Shows at most two comments. With 3 returned, only indices 0 and 1 are copied;
                // with 1 or 2, the server list itself is used.
                if(list.size()>2){
                    for(int i=0;i<2;i++){
                        commentModels.add(list.get(i));
                    }
                }else {
                    commentModels = list;
                }
                // Nested scrolling is turned off so the list scrolls with the outer page instead
                // of on its own.
                comments_list.setHasFixedSize(true);
                comments_list.setNestedScrollingEnabled(false);
                comments_list.setLayoutManager(new LinearLayoutManager(this));
                comments_list.setAdapter(new RecycleViewAdapter<CommentModel>(R.layout.item_comment, commentModels) {
                    @Override
                    protected void convert(BaseViewHolder holder, final CommentModel commentModel, int a) {
                        SimpleDraweeView image = holder.getView(R.id.image);
                        TextView user_nick = holder.getView(R.id.user_nick);
                        TextView comment_time = holder.getView(R.id.comment_time);
                        TextView content = holder.getView(R.id.content);
                        RatingBar ratingbar = holder.getView(R.id.ratingbar);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        // The image layout depends on how many images this comment has;
                        // comment_image_list must be non-null, as its size is read directly.
                        final ArrayList<BannerModel> arrayList = commentModel.comment_image_list;
                        final int pading4 = MyUtils.dip2px(ShopDetailsActivity.this,4);
                        final int pading32 = MyUtils.dip2px(ShopDetailsActivity.this,32);
                        // One image gets a single full-width column, its height set to screen
                        // width minus 32dp, which makes it about square.
                        if(arrayList.size() == 1){
                            recyclerView.setLayoutManager(new LinearLayoutManager(ShopDetailsActivity.this));
                            recyclerView.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, arrayList) {
                                @Override
                                protected void convert(BaseViewHolder holder1, final BannerModel answerModel, int a) {
                                    SimpleDraweeView image = holder1.getView(R.id.image);
                                    CommonTools.loadImage(image, answerModel.content_image_url);
                                    image.getLayoutParams().height = MyDefault.ScreenWidth -pading32;
                                }
                            });
                        }else if(arrayList.size() == 2 || arrayList.size() == 4){
                            recyclerView.setLayoutManager(new GridLayoutManager(ShopDetailsActivity.this,2));
                            // Rows are recycled, so the divider is added only once per inner
                            // RecyclerView; otherwise it would be added again on each bind.
                            if(recyclerView.getItemDecorationCount() == 0){
                                Drawable dividerBgt = ContextCompat.getDrawable(ShopDetailsActivity.this,R.drawable.divider_bgt);
                                recyclerView.addItemDecoration(new DividerGridItem(ShopDetailsActivity.this,dividerBgt));
                            }
                            recyclerView.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, arrayList) {
                                @Override
                                protected void convert(BaseViewHolder holder1, final BannerModel answerModel, int a) {
                                    SimpleDraweeView image = holder1.getView(R.id.image);
                                    CommonTools.loadImage(image, answerModel.content_image_url);
                                    image.getLayoutParams().height = (MyDefault.ScreenWidth - pading32 - pading4)/2;
                                }
                            });
                        }else {
                            recyclerView.setLayoutManager(new GridLayoutManager(ShopDetailsActivity.this,3));
                            if(recyclerView.getItemDecorationCount() == 0){
                                Drawable dividerBgt = ContextCompat.getDrawable(ShopDetailsActivity.this,R.drawable.divider_bgt);
                                recyclerView.addItemDecoration(new DividerGridItem(ShopDetailsActivity.this,dividerBgt));
                            }
                            recyclerView.setAdapter(new RecycleViewAdapter<BannerModel>(R.layout.item_rec_recommend, arrayList) {
                                @Override
                                protected void convert(BaseViewHolder holder1, final BannerModel answerModel, int a) {
                                    SimpleDraweeView image = holder1.getView(R.id.image);
                                    CommonTools.loadImage(image, answerModel.content_image_url);
                                   image.getLayoutParams().height = (MyDefault.ScreenWidth - pading32 - pading4*2)/3;
                                }
                            });
                        }
                        CommonTools.loadImage(image, commentModel.user_icon);
                        user_nick.setText(commentModel.user_nick);
                        comment_time.setText(commentModel.comment_time);
                        content.setText(commentModel.content);
                        ratingbar.setRating((float) MyUtils.toDouble(commentModel.comment_grade));

                    }
                });
            }else {
                // With no comments, the preview and the more link are hidden and the
                // empty-comments image is shown.
                comments_null.setVisibility(View.GONE);
                nul_pl.setVisibility(View.VISIBLE);
                more_ll.setVisibility(View.GONE);
            }
        }else if (tag.equals("u_shop_consult_list")){
            RecType recType = ((RecType)modle);
            ArrayList<ConsultModel> models = recType.list;
            // An empty consult list shows the ask button (nul_wdj) instead of the list.
            if(models.size()>0){
                // With at least one question, the list and the more link are shown, and the header
                // shows the server's total count.
                have_wdj.setVisibility(View.VISIBLE);
                nul_wdj.setVisibility(View.GONE);
                wdj_more.setVisibility(View.VISIBLE);
                wdj_num.setText("("+recType.count+")");
                wdj_rec.setHasFixedSize(true);
                wdj_rec.setNestedScrollingEnabled(false);
                wdj_rec.setLayoutManager(new LinearLayoutManager(this));
                wdj_rec.setAdapter(new RecycleViewAdapter<ConsultModel>(R.layout.item_wdj, models) {
                    @Override
                    protected void convert(BaseViewHolder holder, final ConsultModel answerModel, int a) {
                        SimpleDraweeView image = holder.getView(R.id.image);
                        TextView ww_item_wtext = holder.getView(R.id.wtext);
                        TextView ww_item_dtext = holder.getView(R.id.dtext);
                        TextView name = holder.getView(R.id.name);
                        TextView num = holder.getView(R.id.num);
                        LinearLayout ll = holder.getView(R.id.ll);
                        ww_item_wtext.setText(answerModel.content);
                        // Only the first reply is previewed, with its author's icon, nick and
                        // text; the count shows reply_count from the server. reply_list must be
                        // non-null.
                        if (answerModel.reply_list.size()>0){
                            ll.setVisibility(View.VISIBLE);
                            ww_item_dtext.setVisibility(View.VISIBLE);
                            CommonTools.loadImage(image, answerModel.reply_list.get(0).icon);
                            ww_item_dtext.setText(answerModel.reply_list.get(0).content);
                            name.setText(answerModel.reply_list.get(0).nick);
                            num.setText(answerModel.reply_count+"个回答");
                        }else {
                            // A question without replies hides the reply block and shows the
                            // no-answers label.
                            ll.setVisibility(View.GONE);
                            ww_item_dtext.setVisibility(View.GONE);
                            num.setText("暂无回答");

                        }
                    }
                });
            }else {
                have_wdj.setVisibility(View.GONE);
                nul_wdj.setVisibility(View.VISIBLE);
                wdj_more.setVisibility(View.GONE);
            }
        }

    }


    @Override
    protected ShopDetailsPresenter getChildPresenter() {
        // Creates the presenter lazily on first use, so it exists however early a request or the
        // login check calls this method.
        if (mPresenter == null)
            mPresenter = new ShopDetailsPresenter(this);
        return mPresenter;
    }


    @Override
    public void dataError(ResultException e, String tag) {

    }

    @Override
    public void dataError(String msg) {
        // Failures reported only with a message hide any progress indicator and show the message;
        // tagged errors from dataError with a tag are ignored.
        hideProgress();
        showToast(msg);
    }

    @Override
    public void loadMoreFinish(List modle) {

    }

    @Override
    public void showRefreshFinish(List modle) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shopdetails;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when expanded to -total when collapsed, so the title's alpha
        // climbs from 0 to 255. With total 400 and offset -200: 255/400 = 0.6375, times 200 =
        // 127.5, cast to 127, about half opaque.
        int total = appBarLayout.getTotalScrollRange();
        float sc = 255f / total;
        int a = (int) Math.abs(sc * verticalOffset);
        //设置标题透明度
        toolbar_username.setTextColor(Color.argb(a, 0, 0, 0));
    }

    private void initInfoPage() {
        ArrayList<String> titleList = new ArrayList<>();
        // The first tab is always the all-products tab, with an empty type id; the title list and
        // fragmentList are filled side by side so indexes match.
        titleList.add("全部");
        fragmentList.add(ShopDetailsFragment.newInstance("", shopDetaModel.id));

        // Adds one tab per product type, in server order; two types give three tabs. type_list
        // must be non-null.
        for (JewelryModel model : shopDetaModel.type_list) {
            titleList.add(model.type_name);
            fragmentList.add(ShopDetailsFragment.newInstance(model.type_id, shopDetaModel.id));
        }
        String[] tagTitles = new String[titleList.size()];
        titleList.toArray(tagTitles);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragmentList, tagTitles);
        // Keeps one page on each side of the current tab alive, so a neighbouring tab does not
        // reload each time it is revisited.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mTabsAdapter);
        // The navigator adapter reads this list, so it must be set before initMagicIndicator is
        // called below.
        mTitleList = Arrays.asList(tagTitles);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        this.mCommonNavigator = new CommonNavigator(this);
        this.mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            public int getCount() {
                // Reports zero titles while the list is null.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title view scales while the pager scrolls between tabs; normal and selected
                // colours set how unselected and current tabs look.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.my_black6));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black3));
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(17f);
                int padding = UIUtil.dip2px(context, 16.0d);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below feeds page
                        // changes back so the titles follow swipes as well.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator drawable is returned, so only the title colour and scale mark the
                // selected tab.
                return null;
            }
        });
        this.mMagicIndicator.setNavigator(this.mCommonNavigator);
        ViewPagerHelper.bind(this.mMagicIndicator, this.mViewPager);
    }

    /**
     * Shows the share sheet at the bottom; the two buttons share the shop's image, name, address
     * and id either to a WeChat chat or to WeChat Moments, then close the sheet.
     */
    private void Share(final ShopDetaModel shopDetaModel) {
        final SharePopwindow sharePopwindow = new SharePopwindow(this);
        sharePopwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopwindow.btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.ShopShare("Wechat",shopDetaModel.image,shopDetaModel.name,shopDetaModel.address,shopDetaModel.id);
                sharePopwindow.dismiss();
            }
        });
        sharePopwindow.btn_wxquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.ShopShare("WechatMoments",shopDetaModel.image,shopDetaModel.name,shopDetaModel.address,shopDetaModel.id);
                sharePopwindow.dismiss();
            }
        });
    }
    /**
     * Returns true when stored login data has a non-empty user_id. Otherwise it shows a
     * non-cancelable dialog whose confirm button opens LoginActivity, and it returns false at once
     * without waiting for the user's choice, so callers should simply stop.
     */
    private boolean VerificationToken() {
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(this);
        if (userLoginData == null || TextUtils.isEmpty(userLoginData.user_id)) {
            final CommonDialog dialog = new CommonDialog(this, R.style.dialog_commonTwo, false);
            dialog.setWidth(dialog);
            dialog.setCancelable(false);
            dialog.setTitle("提示");
            dialog.setMessage("当前未登录,是否登录?");
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginActivity.openPage(ShopDetailsActivity.this, false);
                    dialog.dismiss();
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

}
