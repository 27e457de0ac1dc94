/*
 * Shows one good's details for the id in the "id" extra. baseInit sends three presenter requests:
 * the detail, the first comments and the recommendations. getDataSucces routes each reply by its
 * tag to a show method. The detail reply fills model, and the like, collect, contact, buy, share,
 * call and shop clicks all read it, so each returns early while it is null. Like and collect
 * clicks send their request and flip model's state together, then redraw from model. Account-only
 * actions go through VerificationToken, which offers the login page to guests.
 */
package com.draledex.dottreasure.page.articledetails;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.base.adapter.RecycleViewAdapter;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.beans.CollectBean;
import com.draledex.dottreasure.beans.CommentModel;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableFootG;
import com.draledex.dottreasure.db.TableImInfo;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.login.LoginActivity;
import com.draledex.dottreasure.page.main.chat.ChatC2cActivity;
import com.draledex.dottreasure.page.main.order.CreateOrderActivity;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;
import com.draledex.dottreasure.page.video.TXPlayerActivityTwo;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.ShareUtil;
import com.draledex.dottreasure.widget.MeetChatGridView;
import com.draledex.dottreasure.widget.dialog.CommonDialog;
import com.draledex.dottreasure.widget.popwindow.ServiceInfoPopwindow;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:商品信息详情（新）
 * Fields and clicks are bound by ArticleDetailsActivityNew_ViewBinding.
 */
public class ArticleDetailsActivityNew extends BaseMVPActivity<ArticleDetailsPresenter> implements ArticleDetailsView {

    TextView name;
    TextView grade;
    RatingBar ratingbar;
    TextView price;
    SimpleDraweeView shop_image;
    SimpleDraweeView icon;
    TextView shop_name;
    TextView shop_time;
    TextView shop_site;
    ImageView collect_imag;
    ImageView z_image;
    ImageView feelshop;
    TextView comment_text;
    TextView collect_text;
    TextView z_text;
    TextView like_num;
    TextView like_text;
    MeetChatGridView gridview;
    TextView like_more;
    LinearLayout ed_ll;
    TextView comment_num;
    RecyclerView comments_list;
    TextView comments_text;
    LinearLayout comments_null;
    LinearLayout comments_ll;
    LinearLayout dz;
    ImageView like_image;
    TextView intro;
    TextView inventory;
    RecyclerView recommend_list;
    ViewPager viewpage;
    LinearLayout head_layout;    //轮播分页layout
    LinearLayout ll_fsp;

    /**
     * Null until the u_commodity_detail reply arrives; the clicks that read it do nothing before.
     */
    private ArticleDetailsModel model;
    /**
     * Copy of model.image_list that the pager adapter reads. initBanner refills it on each call,
     * so getCount and instantiateItem see the same list.
     */
    private ArrayList<BannerModel> mBanner = new ArrayList<>();
    /**
     * One dot per banner page, indexed like the pages. It stays empty for a single page, so the
     * page listener then changes nothing.
     */
    private ArrayList<ImageView> pointList = new ArrayList<>();
    /**
     * Replaced in baseInit by the "id" extra. getStringExtra gives null when the page is started
     * without that extra.
     */
    String id = "";

    /**
     * 跳转至商品详情
     */
    public static void openPage(Context context, String id) {
        Intent intent = new Intent(context, ArticleDetailsActivityNew.class);
        // The key "id" must match the one baseInit reads.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    void clickback(View v) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * 所有点赞的人
     */
    void clicklike_more(View v) {
        // Uses only the id from the intent, not model, so it works before the detail reply
        // arrives.
        TemplateActivity.openPage(this, "like", id);
    }

    /**
     * 全部评价
     */
    void clickcomments_ll(View v) {
        // Also needs only the id, so it works before model is filled.
        TemplateActivity.openPage(this, "morecomment", id);
    }

    /**
     * 写评价（评论区的输入栏和底部的评价按钮）
     */
    void click_input(View v) {
        // Both entry points share the login check in clickcomment_ll.
        clickcomment_ll(v);
    }

    void clickcomment_ll(View v) {
        // On false, VerificationToken has already shown the login dialog, so nothing more is
        // needed here.
        if (VerificationToken()) {
            ArticleCommentActivity.openPage(this, id);
        }
    }

    /**
     * 点赞 / 取消点赞（点赞区和底部栏两处）
     */
    void clickdz(View v) {
        if (model == null) {
            return;
        }
        // Like collect, the view and like_status change at once, before the server answers.
        int count = MyUtils.toInt(model.like_count);
        // Only the exact string "true" counts as liked; null or any other value takes the else
        // branch.
        if ("true".equals(model.like_status)) {
            getChildPresenter().requestDate(CommonTools.generateRequestParams(
                    new String[]{"commodity_id"}, new String[]{id}), ArticleDetailsPresenter.U_CC_LIKE);
            model.like_status = "false";
            model.like_count = "" + Math.max(count - 1, 0);
        } else {
            getChildPresenter().requestDate(CommonTools.generateRequestParams(
                    new String[]{"commodity_id"}, new String[]{id}), ArticleDetailsPresenter.UC_LIKE);
            model.like_status = "true";
            model.like_count = "" + (count + 1);
        }
        // Redraws both like icons, the like text and both counts from model.
        showLike();
    }

    void clickll_z(View v) {
        // The second like button uses the same toggle.
        clickdz(v);
    }

    /**
     * 收藏 / 取消收藏
     */
    void clickcollect_ll(View v) {
        if (model == null) {
            return;
        }
        // Works like the like toggle, with no count. When collected it sends UC_COLLECT, otherwise
        // U_COLLECT, both with type COMMODITY.
        if ("true".equals(model.collect_status)) {
            getChildPresenter().requestDate(CommonTools.generateRequestParams(
                    new String[]{"element_id", "type"}, new String[]{id, "COMMODITY"}), ArticleDetailsPresenter.UC_COLLECT);
            model.collect_status = "false";
        } else {
            getChildPresenter().requestDate(CommonTools.generateRequestParams(
                    new String[]{"element_id", "type"}, new String[]{id, "COMMODITY"}), ArticleDetailsPresenter.U_COLLECT);
            model.collect_status = "true";
        }
        showCollect();
    }

    /**
     * 联系商家: needs a logged-in user and the shop's IM id, as on the shop page.
     */
    void clickc2c_ll(View v) {
        // Short-circuit order: with no model, no login dialog appears. A logged-in user with no
        // shop IM id returns silently, after the login check.
        if (model == null || !VerificationToken() || MyUtils.isNull(model.shop_cloud_user_id)) {
            return;
        }
        // Stores the shop's name and image under its IM id only when isExit reports no entry, so
        // an existing entry is left as it is.
        if (!TableImInfo.getNetInstance(AppContext.applicationContext).isExit(model.shop_cloud_user_id)) {
            TableImInfo.getNetInstance(AppContext.applicationContext).save(model.shop_cloud_user_id, model.shop_name, model.shop_image);
        }
        ChatC2cActivity.openPage(this, model.shop_cloud_user_id, 1, "msger");
    }

    /**
     * 立即购买
     */
    void clicksubmit(View v) {
        if (model == null || !VerificationToken()) {
            return;
        }
        // Login is checked first, so a guest never reaches the order page. The whole model is
        // passed on.
        CreateOrderActivity.openPage(this, model);
    }

    void clickll_share(View v) {
        if (model == null) {
            return;
        }
        // The three buttons differ only in the platform name passed to ShareUtil.ArticleShare.
        // Each dismisses the popup after sharing.
        final SharePopwindow sharePopwindow = new SharePopwindow(this);
        sharePopwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopwindow.btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.ArticleShare("Wechat", model.image, model.title, model.intro, model.id);
                sharePopwindow.dismiss();
            }
        });
        sharePopwindow.btn_wxquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.ArticleShare("WechatMoments", model.image, model.title, model.intro, model.id);
                sharePopwindow.dismiss();
            }
        });
        sharePopwindow.btn_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.ArticleShare("QQ", model.image, model.title, model.intro, model.id);
                sharePopwindow.dismiss();
            }
        });
    }

    /**
     * Shows a confirm popup, then opens the dialer with the shop's number (ACTION_DIAL places no
     * call).
     */
    void clickphone(View v) {
        if (model == null) {
            return;
        }
        final TemplatePopWindow p = new TemplatePopWindow(this);
        // The same service_tel_1 is shown here and read again from model when 呼叫 is tapped.
        p.setIntro(model.service_tel_1);
        p.setNo("取消");
        p.setOk("呼叫");
        p.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Builds "tel:" plus the raw number with no check; an empty number gives a bare
                // "tel:" URI.
                intent.setData(Uri.parse("tel:" + model.service_tel_1));
                startActivity(intent);
                p.dismiss();
            }
        });
        p.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    void clickshop_ll(View v) {
        if (model != null) {
            // Opens the shop by model.shop_id.
            ShopDetailsActivity.openPage(this, model.shop_id);
        }
    }

    /**
     * 服务说明
     */
    void s_info_click(View v) {
        // Needs no model, so it works before the detail reply.
        new ServiceInfoPopwindow(this).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_articledetails_new;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        // Must run before the requests below, which all send this id as commodity_id.
        id = getIntent().getStringExtra("id");
        // For a guest the header icon keeps its layout image.
        MyUserInfo user = getChildPresenter().getUserLoginData(this);
        if (user != null) {
            CommonTools.loadImage(icon, user.user_icon);
        }
        // UC_DETAIL fills model. Until it answers, the clicks that read model do nothing.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"commodity_id"}, new String[]{id}), ArticleDetailsPresenter.UC_DETAIL);
        // The first three comments; the rest are on the "morecomment" page.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"commodity_id", "type", "page_no", "page_size"},
                new String[]{id, "COMMODITY", "1", "3"}), ArticleDetailsPresenter.UC_LIST);
        // Asks for six recommendations, which showRecommend lays out two to a row.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"commodity_id", "page_no", "page_size"},
                new String[]{id, "1", "6"}), ArticleDetailsPresenter.UCR_LIST);
    }

    @Override
    protected ArticleDetailsPresenter getChildPresenter() {
        // Made on first use, so every caller gets the same presenter, even calls made before
        // baseInit finishes.
        if (mPresenter == null) {
            mPresenter = new ArticleDetailsPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object data, String tag) {
        // tag must be non-null, since equals is called on it.
        if (tag.equals(ArticleDetailsPresenter.UC_DETAIL)) {
            // The cast must match the tag: UC_DETAIL replies carry an ArticleDetailsModel, and
            // both list tags carry a RecType.
            model = (ArticleDetailsModel) data;
            // The footprint is saved on every detail reply, before drawing.
            TableFootG.getNetInstance(getApplication()).save(model);//保存浏览足迹
            showDetail();
        } else if (tag.equals(ArticleDetailsPresenter.UC_LIST)) {
            showComments((RecType) data);
        } else if (tag.equals(ArticleDetailsPresenter.UCR_LIST)) {
            showRecommend(((RecType) data).list);
        }
    }

    private void showDetail() {
        name.setText(model.title);
        grade.setText(model.grade);
        // The grade text is shown as sent and also parsed for the stars; "4.5", for example, fills
        // four and a half stars.
        ratingbar.setRating((float) MyUtils.toDouble(model.grade));
        // "-1.00" marks a price to be asked at the shop.
        if ("-1.00".equals(model.price)) {
            price.setText("到店询价");
        } else {
            price.setText("¥ " + model.price);
        }
        intro.setText(model.intro);
        inventory.setText("库存 " + model.inventory);
        CommonTools.loadImage(shop_image, model.shop_image);
        shop_name.setText(model.shop_name);
        // For example, start_time "09:00" and end_time "21:00" show 营业时间 09:00~21:00.
        shop_time.setText("营业时间 " + model.start_time + "~" + model.end_time);
        shop_site.setText(model.site_name);
        // Only the exact value "1" shows the badge.
        feelshop.setVisibility("1".equals(model.excellent) ? View.VISIBLE : View.GONE);
        // A good taken off the shelf can't be bought, collected or liked: the bottom bar goes.
        ll_fsp.setVisibility("CANCEL".equals(model.status) ? View.GONE : View.VISIBLE);
        showCollect();
        showLike();
        // The grid shows one avatar per entry of like_list.
        gridview.setAdapter(new LikeAdapter(model.like_list));
        // Runs last, after every text field is set.
        initBanner();
    }

    /**
     * Reads model, so it needs model non-null. Its callers are showDetail and the collect click,
     * which checks first.
     */
    private void showCollect() {
        if ("true".equals(model.collect_status)) {
            collect_imag.setImageResource(R.mipmap.shop_collect_image_true);
            collect_text.setText("已收藏");
        } else {
            collect_imag.setImageResource(R.mipmap.shop_collect_image);
            collect_text.setText("收藏");
        }
    }

    private void showLike() {
        boolean liked = "true".equals(model.like_status);
        like_image.setImageResource(liked ? R.mipmap.ic_zlike_true : R.mipmap.ic_zlike);
        z_image.setImageResource(liked ? R.mipmap.ic_zlike_true : R.mipmap.ic_zlike);
        like_text.setText(liked ? "已赞" : "点赞");
        // z_text shows the raw count, or 0 when it is empty. like_num parses it, so "12" shows
        // 12人点赞.
        z_text.setText(MyUtils.isNull(model.like_count) ? "0" : model.like_count);
        like_num.setText(MyUtils.toInt(model.like_count) + "人点赞");
    }

    private void showComments(RecType recType) {
        // count is the server's total, not the size of list, which the request limits to three.
        comment_num.setText("(" + recType.count + ")");
        comment_text.setText("评价");
        final ArrayList<CommentModel> list = recType.list;
        // With no comments the RecyclerView gets no adapter and the link text reads 暂无评价.
        if (list == null || list.isEmpty()) {
            comments_null.setVisibility(View.GONE);
            comments_text.setText("暂无评价");
            return;
        }
        comments_null.setVisibility(View.VISIBLE);
        comments_text.setText("查看全部");
        // Nested scrolling is off, so the list scrolls with the page around it.
        comments_list.setHasFixedSize(true);
        comments_list.setNestedScrollingEnabled(false);
        comments_list.setLayoutManager(new LinearLayoutManager(this));
        comments_list.setAdapter(new RecycleViewAdapter<CommentModel>(R.layout.item_comment, list) {
            @Override
            protected void convert(BaseViewHolder holder, CommentModel item, int position) {
                CommonTools.loadImage((SimpleDraweeView) holder.getView(R.id.image), item.user_icon);
                ((TextView) holder.getView(R.id.user_nick)).setText(item.user_nick);
                ((TextView) holder.getView(R.id.comment_time)).setText(item.comment_time);
                ((TextView) holder.getView(R.id.content)).setText(item.content);
                ((RatingBar) holder.getView(R.id.ratingbar)).setRating((float) MyUtils.toDouble(item.comment_grade));
                RecyclerView recycler = holder.getView(R.id.recycler);
                recycler.setNestedScrollingEnabled(false);
                // One picture takes the full width, two or four go two a row, others three a row.
                int size = item.comment_image_list.size();
                // For example, 1 picture gives 1 column, 2 or 4 give 2, and 3, 5 or 0 give 3.
                int type = size == 1 ? 1 : (size == 2 || size == 4) ? 2 : 3;
                recycler.setLayoutManager(new GridLayoutManager(ArticleDetailsActivityNew.this, type));
                // The same column count is passed to RecommendRecAdapter.
                recycler.setAdapter(new RecommendRecAdapter(ArticleDetailsActivityNew.this, item.comment_image_list, type));
            }
        });
    }

    private void showRecommend(ArrayList<CollectBean> list) {
        recommend_list.setNestedScrollingEnabled(false);
        recommend_list.setLayoutManager(new GridLayoutManager(this, 2));
        recommend_list.setAdapter(new RecycleViewAdapter<CollectBean>(R.layout.item_details_recommend, list) {
            @Override
            protected void convert(BaseViewHolder holder, final CollectBean bean, int position) {
                SimpleDraweeView image = holder.getView(R.id.image);
                // Image height is half the screen width, matching two columns per row.
                image.getLayoutParams().height = MyDefault.ScreenWidth / 2;
                CommonTools.loadImage(image, bean.commodity_image);
                ((TextView) holder.getView(R.id.name)).setText(bean.commodity_title);
                ((TextView) holder.getView(R.id.price)).setText(TextUtils.isEmpty(bean.commodity_discount_price)
                        ? "¥ " + bean.commodity_price : "¥ " + bean.commodity_discount_price);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens another detail page for the recommended good on top of this one,
                        // rather than reloading this page.
                        openPage(ArticleDetailsActivityNew.this, bean.commodity_id);
                    }
                });
            }
        });
    }

    /**
     * The banner: one page per image of image_list (a video shows its cover and plays in
     * TXPlayerActivityTwo when tapped), with one dot per page in head_layout.
     */
    private void initBanner() {
        mBanner.clear();
        // model.image_list must be non-null here.
        mBanner.addAll(model.image_list);
        // The pager is as tall as the screen is wide.
        viewpage.getLayoutParams().height = MyDefault.ScreenWidth;
        head_layout.removeAllViews();
        pointList.clear();
        // Dots appear only for two or more pages.
        if (mBanner.size() > 1) {
            // Dots are 8dp square, but the 6 margins on each side are raw pixels.
            int dot = MyUtils.dip2px(this, 8);
            for (int i = 0; i < mBanner.size(); i++) {
                ImageView img = new ImageView(this);
                img.setImageResource(R.mipmap.radio);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
                params.setMargins(6, 0, 6, 0);
                head_layout.addView(img, params);
                pointList.add(img);
            }
        }
        viewpage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Lights the dot at the selected position and resets all the others.
                for (int i = 0; i < pointList.size(); i++) {
                    pointList.get(i).setImageResource(i == position ? R.mipmap.radio_sell : R.mipmap.radio);
                }
            }
        });
        viewpage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mBanner.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final BannerModel banner = mBanner.get(position);
                View view = LayoutInflater.from(ArticleDetailsActivityNew.this).inflate(R.layout.item_lv_header, container, false);
                SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.item_lv_header_img);
                CommonTools.loadImage(image, banner.content_image_url);
                // Only VIDEO items get a tap handler; image pages do nothing on tap.
                if ("VIDEO".equals(banner.content_type)) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TXPlayerActivityTwo.openPage(ArticleDetailsActivityNew.this, banner.content_video_url);
                        }
                    });
                }
                // The page is added to the container and also returned, because isViewFromObject
                // matches the two by identity.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The first dot is lit by hand, because ViewPager does not call onPageSelected for the
        // starting page.
        if (!pointList.isEmpty()) {
            pointList.get(0).setImageResource(R.mipmap.radio_sell);
        }
    }

    /**
     * 点赞的人的头像
     */
    private class LikeAdapter extends BaseAdapter {
        private final List<CommentModel> list;

        LikeAdapter(List<CommentModel> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // Reuses a recycled view when given one; each call only reloads the avatar.
            if (convertView == null) {
                convertView = LayoutInflater.from(ArticleDetailsActivityNew.this).inflate(R.layout.item_details_like, parent, false);
            }
            CommonTools.loadImage((SimpleDraweeView) convertView.findViewById(R.id.image), list.get(i).user_icon);
            return convertView;
        }
    }

    /**
     * True when a user is logged in; otherwise offers the login page and returns false.
     */
    private boolean VerificationToken() {
        MyUserInfo userLoginData = getChildPresenter().getUserLoginData(this);
        // A logged-in user needs stored login data and a non-empty user_id.
        if (userLoginData != null && !TextUtils.isEmpty(userLoginData.user_id)) {
            return true;
        }
        final CommonDialog dialog = new CommonDialog(this, R.style.dialog_commonTwo, false);
        dialog.setWidth(dialog);
        // Not cancelable, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.setTitle("提示");
        dialog.setMessage("当前未登录,是否登录?");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                LoginActivity.openPage(ArticleDetailsActivityNew.this, false);
                // The dialog closes after the login page starts; this page stays underneath.
                d.dismiss();
            }
        });
        dialog.show();
        // Returns false at once, so the caller's action does not run, whatever the user answers.
        return false;
    }

    @Override
    public void getDataSucces(String data) {

    }

    @Override
    public void dataError(String message) {
        // Only this error path reacts; the other callback overrides are empty.
        hideProgress();
        showToast(message);
    }

    @Override
    public void dataError(ResultException error, String method) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void loadMoreFinish(List data) {

    }

    @Override
    public void showRefreshFinish(List data) {

    }

    @Override
    public void hasNoMoreDate() {

    }
}
