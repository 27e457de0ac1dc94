/*
 * Shows one commodity's detail page. On start it asks the presenter for the detail and the first
 * page of comments, and getDataSucces uses each reply's tag to fill the text views, an image list,
 * a comment list and a looping banner pager. The banner reads from mBanner through a pager adapter
 * that reports a huge count and maps each position back with modulo. A daemon Timer posts message
 * 1 to the main-thread handler every four seconds to move one page forward. Each page selection
 * updates the indicator dots and starts or pauses the one video view held in the video field, and
 * click handlers that need detail data return early until it has arrived.
 */
package com.draledex.dottreasure.page.articledetails;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.beans.CommentModel;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableFootG;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.shopdetails.ShopDetailsActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.ShareUtil;
import com.draledex.dottreasure.widget.CustomVideoView;
import com.draledex.dottreasure.widget.FullExpandedList;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Desc:商品信息详情
 */
public class ArticleDetailsActivity extends BaseMVPActivity<ArticleDetailsPresenter> implements ArticleDetailsView{

    @BindView(R.id.cover_image)
    SimpleDraweeView cover_image;

    @BindView(R.id.video)
    CustomVideoView video;

    @BindView(R.id.ll_fsp)
    LinearLayout ll_fsp;

    @BindView(R.id.xj_text)
    TextView xj_text;

    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    @BindView(R.id.collect_imag)
    ImageView collect_imag;

    @BindView(R.id.viewpage)
    ViewPager viewpage;

    @BindView(R.id.image_list)
    FullExpandedList image_list;

    @BindView(R.id.comment_list)
    FullExpandedList comment_list;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.grade)
    TextView grade;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.shop_name)
    TextView shop_name;

    @BindView(R.id.shop_time)
    TextView shop_time;

    @BindView(R.id.shop_site)
    TextView shop_site;

    @BindView(R.id.intro)
    TextView intro;

    @BindView(R.id.ratingbar)
    RatingBar ratingbar;

    @BindView(R.id.comment_num)
    TextView comment_num;

    @BindView(R.id.shop_image)
    SimpleDraweeView shop_image;

    @BindView(R.id.head_layout)
    LinearLayout head_layout;    //轮播分页layout

    ImageAdapter imageAdapter;

    CommentAdapter commentAdapter;

    private ArticleDetailsModel shopDetailsModel;

    /**
     * Banner items shown by the pager, taken from the detail's image_list; when there are exactly
     * two they are doubled, so the pager holds four while only two dots are shown.
     */
    public ArrayList<BannerModel> mBanner = new ArrayList<BannerModel>();

    /**
     * Index into mBanner of the selected page, always stored reduced modulo the banner size;
     * instantiateItem compares against it to decide whether a newly built video page starts
     * playing at once.
     */
    private volatile Integer curIndex = 0;

    private Timer CarouselTimer;
    private CarouselTask mCarouselTask;

    /**
     * Dot views in display order; pointSelected indexes straight into this list, so it must match
     * the dots built by initPointLayout.
     */
    private ArrayList<ImageView> pointList = new ArrayList<ImageView>();   //需要分页的imageview

    /**
     * Lets initCarousel schedule a timer only on its first call.
     */
    private boolean bFirstRender = true;
    /**
     * True when the detail had exactly two banner images; pointSelected then lights a dot by the
     * parity of the position instead of by its index.
     */
    private boolean isTwoSizeBanner = false;   //用于设置分页用的变量

    boolean isDestory = false;

    String id = "";

    /**
     * 跳转至子页面
     *
     * @param activity
     */
    public static void openPage(Context activity, String id) {
        // The id extra is read back in baseInit and sent with every request this page makes.
        Intent intent = new Intent(activity, ArticleDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * 返回
     *
     * @param s
     */
    @OnClick({R.id.back})
    void clickback(View s) {
        AppManager.getInstance().killActivity(this);
    }

    /**
     * 分享
     *
     * @param s
     */
    @OnClick({R.id.ll_share})
    void clickll_share(View s) {
        // Sharing needs the detail data, so taps before the detail reply arrives do nothing.
        if (shopDetailsModel == null) {
            return;
        }
        Share(shopDetailsModel);
    }

    /**
     * 拨打电话
     *
     * @param s
     */
    @OnClick({R.id.phone})
    void clickphone(View s) {
        if (shopDetailsModel == null) {
            return;
        }
        // Confirmation popup that shows the first service number; only the confirm button gets a
        // listener here.
        final TemplatePopWindow p = new TemplatePopWindow(this);
        p.setIntro(shopDetailsModel.service_tel_1);
        p.setNo("取消");
        p.setOk("呼叫");
        p.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + shopDetailsModel.service_tel_1);
                intent.setData(data);
                startActivity(intent);
                p.dismiss();
            }
        });
        p.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 收藏
     *
     * @param s
     */
    @OnClick({R.id.collect_ll})
    void clickcollect_ll(View s) {
        if (shopDetailsModel == null) {
            return;
        }
        // The icon and the local collect_status flip at once, without waiting for the reply, and
        // getDataSucces handles neither collect tag. Only the exact string "false" counts as not
        // collected; any other value sends the cancel request.
        if (shopDetailsModel.collect_status.equals("false")) {
            getChildPresenter().requestDate(CommonTools.generateRequestParams(
                    new String[]{"element_id", "type"}
                    , new String[]{id, "COMMODITY"}), "u_collect");
            collect_imag.setImageResource(R.mipmap.shop_collect_image_true);
            shopDetailsModel.collect_status = "true";
        } else {
            getChildPresenter().requestDate(CommonTools.generateRequestParams(
                    new String[]{"element_id", "type"}
                    , new String[]{id, "COMMODITY"}), "u_cancel_collect");
            collect_imag.setImageResource(R.mipmap.shop_collect_image);
            shopDetailsModel.collect_status = "false";
        }
    }

    /**
     * 更多评论
     *
     * @param s
     */
    @OnClick({R.id.more_comment})
    void clickmore_comment(View s) {
        // Opens TemplateActivity with the page key "morecomment" and this commodity id.
        TemplateActivity.openPage(this, "morecomment",id);

    }

    /**
     * 评论 跳转至评论页面
     *
     * @param s
     */
    @OnClick({R.id.comment_ll})
    void clickcomment_ll(View s) {
        ArticleCommentActivity.openPage(this, id);
    }

    /**
     * 跳转至商铺详情
     *
     * @param view
     */
    @OnClick({R.id.shop_ll})
    void clickshop_ll(View view) {
        if (shopDetailsModel == null) {
            return;
        }
        ShopDetailsActivity.openPage(this, shopDetailsModel.shop_id);
    }

    /**
     * @return 布局资源id
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_articledetails;
    }


    @Override
    protected void initCreate() {

    }

    /**
     * 初始化加载数据
     */
    @Override
    protected void baseInit() {
        id = getIntent().getStringExtra("id");
        // The two requests are independent, and each reply comes back through getDataSucces under
        // the tag given as the last argument, in whatever order they finish.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"commodity_id"}
                , new String[]{id}), "u_commodity_detail");
        // Asks for page 1 with a page size of 3. The total shown on screen comes from
        // RecType.count, not from the length of the list.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"commodity_id", "type", "page_no", "page_size"}
                , new String[]{id, "COMMODITY", "1", "3"}), "u_comment_list");
    }

    /**
     * 初始化轮播
     */
    private void initCarousel() {
        if (bFirstRender) {
            // Timer(true) runs on a daemon thread. The task only posts a message because the pager
            // must be changed on the main thread. The first tick comes after 1 s, then one every 4
            // s.
            CarouselTimer = new Timer(true);
            mCarouselTask = new CarouselTask();

            CarouselTimer.schedule(mCarouselTask, 1000, 4000);
            bFirstRender = false;
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest: for example 8 dp at density 2.75 gives 22.0 +
     * 0.5 = 22.5, which truncates to 22 px.
     */
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 初始化轮播图小圆点
     *
     * @param size
     */
    private void initPointLayout(int size) {
        // 清除容器内的所有View
        head_layout.removeAllViews();
        // The list is cleared together with the views so that the indexes used by pointSelected
        // keep matching the dots on screen.
        pointList.clear();

        for (int i = 0; i < size; i++) {
            ImageView img = new ImageView(this);
            img.setImageResource(R.mipmap.radio);
            img.setScaleType(ImageView.ScaleType.FIT_XY);

            // Each dot is 8 dp square. setMargins takes raw pixels, so the gaps are 6 px on each
            // side whatever the density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(8), dip2px(8));
            params.setMargins(6, 0, 6, 0);
            head_layout.addView(img, params);

            pointList.add(img);
        }
    }

    /**
     * 设置指定位置轮播图小圆点为很亮
     *
     * @param index
     */
    private void pointSelected(int index) {
        // With a doubled banner [a,b,a,b], positions 0 and 2 light the first dot and positions 1
        // and 3 light the second.
        if (isTwoSizeBanner) {  //如果是2张的轮播图,则显示2个点
            if (index % 2 == 0) {
                pointList.get(0).setImageResource(R.mipmap.radio_sell);
                pointList.get(1).setImageResource(R.mipmap.radio);
            } else {
                pointList.get(1).setImageResource(R.mipmap.radio_sell);
                pointList.get(0).setImageResource(R.mipmap.radio);
            }
        } else {
            // Here the dot count equals the banner size, and onPageSelected has already reduced
            // the index, so it maps straight to a dot. With no dots the loop does nothing.
            for (int i = 0; i < pointList.size(); i++) {
                if (i == index)
                    pointList.get(i).setImageResource(R.mipmap.radio_sell);
                else {
                    pointList.get(i).setImageResource(R.mipmap.radio);
                }
            }
        }
    }

    @Override
    protected ArticleDetailsPresenter getChildPresenter() {
        // Creates the presenter on first use and reuses it for every later request.
        if (mPresenter == null) {
            mPresenter = new ArticleDetailsPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void dataError(ResultException resultException, String tag) {

    }

    @Override
    public void dataError(String tag) {

    }

    @Override
    public void getDataSucces(String data) {

    }

    @Override
    public void getDataSucces(Object data, String tag) {
        // Replies are routed by tag; any other tag is ignored.
        if (tag.equals("u_commodity_detail")) {
            shopDetailsModel = (ArticleDetailsModel) data;
            // The fetched detail is stored through TableFootG's net instance before any view is
            // filled.
            TableFootG.getNetInstance(getApplication()).save(shopDetailsModel);
            imageAdapter = new ImageAdapter(shopDetailsModel.image_list);
            image_list.setAdapter(imageAdapter);
            name.setText(shopDetailsModel.title);
            grade.setText(shopDetailsModel.grade);
            price.setText("¥ " + shopDetailsModel.price);
            shop_name.setText(shopDetailsModel.shop_name);
            shop_time.setText("营业时间 " + shopDetailsModel.start_time + "~" + shopDetailsModel.end_time);
            shop_site.setText(shopDetailsModel.site_name);
            intro.setText(shopDetailsModel.intro);
            ratingbar.setRating((float) MyUtils.toDouble(shopDetailsModel.grade));
            CommonTools.loadImage(shop_image, shopDetailsModel.image);

            // Status "CANCEL" hides ll_null and ll_fsp and shows xj_text. Any other status shows
            // those two and sets the collect icon from collect_status.
            if (shopDetailsModel.status.equals("CANCEL")) {
                ll_null.setVisibility(View.GONE);
                xj_text.setVisibility(View.VISIBLE);
                ll_fsp.setVisibility(View.GONE);
            } else {
                ll_null.setVisibility(View.VISIBLE);
                xj_text.setVisibility(View.GONE);
                ll_fsp.setVisibility(View.VISIBLE);
                if (shopDetailsModel.collect_status.equals("false")) {
                    collect_imag.setImageResource(R.mipmap.shop_collect_image);
                } else {
                    collect_imag.setImageResource(R.mipmap.shop_collect_image_true);
                }
            }

            // Appends this detail's images to the banner list.
            mBanner.addAll(shopDetailsModel.image_list);
            int dis = MyUtils.dip2px(this, 31);
            // Pager height is set to the screen width, which makes the banner pages square.
            viewpage.getLayoutParams().height = MyDefault.ScreenWidth;
            // Example: two images a and b make mBanner [a,b,a,b], size 4, and two dots are built
            // below. One or three images are left as they are.
            if (mBanner.size() == 2) {   //如果是两张,将轮播图重复一遍
                isTwoSizeBanner = true;
                mBanner.addAll(mBanner);
            }

            // Dots are drawn only when there is more than one item. A single image gets no dots,
            // and getCount returns 1 for it, so it does not scroll.
            if (mBanner.size() > 1) {
                if (isTwoSizeBanner) {
                    initPointLayout(2);
                } else {
                    initPointLayout(mBanner.size());
                }
            }
            System.out.println("mBanner.size()---->" + mBanner.size());
            // The pager already starts at item 0, so calling the listener directly is what lights
            // the first dot and starts or pauses the video for the first page.
            viewpage.addOnPageChangeListener(pageChangeListener);
            viewpage.setAdapter(mPagerAdapter);

            viewpage.setCurrentItem(0);
            pageChangeListener.onPageSelected(0);

            // Keeps one page on each side of the current one alive.
            viewpage.setOffscreenPageLimit(1);
        } else if (tag.equals("u_comment_list")) {
            // r.list is passed raw to CommentAdapter, which reads its entries as CommentModel.
            RecType r = (RecType) data;
            comment_num.setText("(" + r.count + ")");
            ArrayList list = r.list;
            commentAdapter = new CommentAdapter(list);
            comment_list.setAdapter(commentAdapter);
        }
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

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has begun finishing are dropped, because the
            // timer thread can still be posting.
            if (isFinishing()) {
                return;
            }
            // what 1 comes from CarouselTask and moves forward one page; with a count of
            // Integer.MAX_VALUE there is always a next page. what 101 is posted when a video
            // renders its first frame and hides the cover image.
            if (msg.what == 1) {
                viewpage.setCurrentItem(viewpage.getCurrentItem() + 1);
            } else if (msg.what == 101) {
                cover_image.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Cancels the carousel timer and drops the reference so that no further ticks are posted.
     */
    public void destory() {
        isDestory = true;
        if (CarouselTimer != null) {
            CarouselTimer.cancel();
            CarouselTimer = null;
        }
    }

    private class CarouselTask extends TimerTask {
        @Override
        public void run() {
            // Each tick posts a fresh message, so the page change runs on the handler's thread.
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            synchronized (curIndex) {
                int size = mBanner.size();

                if (size > 0) {
                    // Example: with 3 banner items, pager position 7 becomes index 1, which is
                    // used both for the dot and for the content-type check.
                    position = position % size;
                    curIndex = position;

                    pointSelected(position);

                    // Only one video view is referenced, the one from the most recently built
                    // video page. Selecting a video item starts it, and selecting any other item
                    // pauses it.
                    if (mBanner.get(position).content_type.equals("VIDEO")) {
                        if (video != null) {
                            video.start();
                        }
                    } else {
                        if (video != null) {
                            video.pause();
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // An empty banner shows nothing and a single item shows one fixed page. Otherwise the
            // count is Integer.MAX_VALUE, so neither swiping nor the timer reaches an end, and
            // modulo maps each position back into mBanner.
            if (mBanner == null || mBanner.size() <= 0) {
                return 0;
            }
            if (mBanner.size() == 1) {
                return 1;
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the first child whose tag equals the reduced index, which is the tag set in
            // instantiateItem.
            container.removeView(container.findViewWithTag(position % mBanner.size()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Every lookup below uses the reduced index; for example, position 5 with 4 items
            // reads mBanner[1].
            final int newPosition = position % mBanner.size();
            if (mBanner.get(newPosition).content_type.equals("VIDEO")) {
                View view = LayoutInflater.from(ArticleDetailsActivity.this).inflate(R.layout.item_video_header, null);
                // Replaces the activity's video and cover_image fields with the views of this new
                // page, so the handler and onPageSelected act on the video page built last.
                video = (CustomVideoView) view.findViewById(R.id.video);
                cover_image = (SimpleDraweeView) view.findViewById(R.id.cover_image);
                cover_image.setVisibility(View.VISIBLE);
                CommonTools.loadImage(cover_image, mBanner.get(newPosition).content_image_url);
                int dis = MyUtils.dip2px(ArticleDetailsActivity.this, 31);
                video.getLayoutParams().height = MyDefault.ScreenWidth;
                //根据地址添加视频
                video.setVideoURI(Uri.parse(mBanner.get(newPosition).content_video_url));
                //开始播放
                if (newPosition == curIndex) {
                    // Plays at once only when this page is the selected one; curIndex is unboxed
                    // for the comparison.
                    video.start();
                }
                // The cover image stays visible until the player reports its first rendered frame.
                // Message 101 is then posted so that the handler hides it on the main thread.
                video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    handler.sendEmptyMessageDelayed(101, 0);
                                }
                                // Returns true to report every info event as handled.
                                return true;
                            }
                        });
                    }
                });

                // When playback ends the player is restarted and set to loop, so later plays
                // repeat without reaching this listener again.
                video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.start();
                        mp.setLooping(true);
                    }
                });
                // The tag is the reduced index, which destroyItem looks up when it removes the
                // page.
                view.setTag(newPosition);
                container.addView(view);
                return view;
            } else {
                View view = LayoutInflater.from(ArticleDetailsActivity.this).inflate(R.layout.item_lv_header, null);
                final SimpleDraweeView itemImage = (SimpleDraweeView) view.findViewById(R.id.item_lv_header_img);
                int dis = MyUtils.dip2px(ArticleDetailsActivity.this, 31);
                itemImage.getLayoutParams().height = MyDefault.ScreenWidth;

                CommonTools.loadImage(itemImage, mBanner.get(newPosition).content_image_url);
                view.setTag(newPosition);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        String url = mBanner.get(newPosition).url;
                        MyUtils.isNull(url);
                    }
                });
                container.addView(view);
                return view;
            }
        }
    };

    /**
     * Lists every image_list entry as a stacked image in a FullExpandedList, reusing rows through
     * a holder kept in the view tag.
     */
    private class ImageAdapter extends BaseAdapter {
        private ArrayList<BannerModel> list = new ArrayList<>();

        public ImageAdapter(ArrayList<BannerModel> list) {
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
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            final BannerModel model = list.get(i);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ArticleDetailsActivity.this).inflate(R.layout.item_details_image, null);
                holder.image = (SimpleDraweeView) convertView.findViewById(R.id.image);
                int dis = MyUtils.dip2px(ArticleDetailsActivity.this, 32);
                // Image height is the screen width minus 32 dp on each side; for example, 1080 px
                // at density 3 gives dis 96 and a height of 888.
                holder.image.getLayoutParams().height = (MyDefault.ScreenWidth - dis * 2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CommonTools.loadImage(holder.image, model.content_image_url);
            return convertView;
        }

        class ViewHolder {
            SimpleDraweeView image;
        }
    }

    /**
     * One row per comment with avatar, nickname, time, text and rating. Recycled rows reuse the
     * holder kept in their tag and are fully refilled.
     */
    private class CommentAdapter extends BaseAdapter {
        private ArrayList<CommentModel> list = new ArrayList<>();

        public CommentAdapter(ArrayList<CommentModel> list) {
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
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            final CommentModel model = list.get(i);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ArticleDetailsActivity.this).inflate(R.layout.item_comment, null);
                holder.image = (SimpleDraweeView) convertView.findViewById(R.id.image);
                holder.user_nick = (TextView) convertView.findViewById(R.id.user_nick);
                holder.comment_time = (TextView) convertView.findViewById(R.id.comment_time);
                holder.content = (TextView) convertView.findViewById(R.id.content);
                holder.ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CommonTools.loadImage(holder.image, model.user_icon);
            holder.user_nick.setText(model.user_nick);
            holder.comment_time.setText(model.comment_time);
            holder.content.setText(model.content);
            // The comment grade string is converted to a number for the rating bar.
            holder.ratingbar.setRating((float) MyUtils.toDouble(model.comment_grade));
            return convertView;
        }

        class ViewHolder {
            SimpleDraweeView image;
            TextView user_nick;
            TextView comment_time;
            TextView content;
            RatingBar ratingbar;
        }
    }

    /**
     * Shows the share popup at the bottom. Each of its three buttons passes a platform key and the
     * model's image, title, intro and id to ShareUtil.ArticleShare, then closes the popup.
     */
    private void Share(final ArticleDetailsModel model) {
        final SharePopwindow sharePopwindow = new SharePopwindow(this);
        sharePopwindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopwindow.btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.ArticleShare("Wechat",
                        model.image, model.title, model.intro, model.id);
                sharePopwindow.dismiss();
            }
        });
        sharePopwindow.btn_wxquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.ArticleShare("WechatMoments",
                        model.image, model.title, model.intro, model.id);
                sharePopwindow.dismiss();
            }
        });
        sharePopwindow.btn_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.ArticleShare("QQ",
                        model.image, model.title, model.intro, model.id);
                sharePopwindow.dismiss();
            }
        });
    }
}
