/*
 * Shows a commodity's detail page: it reads the model passed by openPage, asks the presenter for
 * the detail and for the first three comments, and fills the views when getDataSucces returns with
 * each subcode. The detail's image_list feeds a ViewPager whose pages are either pictures or
 * videos, and dot indicators are kept in step by the page-change listener. There is one set of
 * video, cover_image and image_start fields: a video page's play button points them at that page,
 * and onResume, onPause, the page listener and handler message 101 then act on it. CarouselTask,
 * scheduled by initCarousel, posts message 1 to the main-thread handler to advance the pager.
 */
package com.draledex.dottreasure.spage.sarticledetails;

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
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.ArticleDetailsModel;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.beans.CommentModel;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.spage.entrygoods.EditGoodsNewActivity;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.ShareUtil;
import com.draledex.dottreasure.widget.CustomVideoView;
import com.draledex.dottreasure.widget.FullExpandedList;
import com.draledex.dottreasure.widget.popwindow.SharePopwindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;

public class SArticleDetailsActivity extends BaseMVPActivity<SArticleDetailsPresenter> implements MyView{

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.comment_num)
    TextView comment_num;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.image_list)
    FullExpandedList image_list;//图文
    @BindView(R.id.viewpage)
    ViewPager viewpage;//轮播
    SimpleDraweeView cover_image;
    ImageView image_start;
    CustomVideoView video;
    @BindView(R.id.head_layout)
    LinearLayout head_layout;
    @BindView(R.id.comment_list)
    FullExpandedList comment_list;//评论
    ImageAdapter imageAdapter;
    CommentAdapter commentAdapter;
    private Timer CarouselTimer;//图片轮播定时器
    private CarouselTask mCarouselTask;
    /**
     * Holds the server's detail result; articleDetailsModel, taken from the intent, supplies the
     * id used for requests and clicks.
     */
    private ArticleDetailsModel shopDetailsModel;
    /**
     * Items shown by the pager; when the detail has exactly two, the pair is stored twice.
     */
    public ArrayList<BannerModel> mBanner = new ArrayList<>();// 补充数据的banner
    /**
     * Index into mBanner of the selected page, kept as the page position modulo mBanner.size().
     */
    private volatile Integer curIndex = 0;//当前banner   下标
    private ArrayList<ImageView> pointList = new ArrayList<>();//banner  下的顶点
    /**
     * Guards initCarousel so only one Timer and one task are ever created.
     */
    private boolean bFirstRender = true;//标题  图片轮播  是否第一次进入
    /**
     * Set when the detail had exactly two images, so pointSelected maps four pages onto two dots.
     */
    private boolean isTwoSizeBanner = false;//是否是两条数据的  轮播
    boolean isDestory =false;
    /**
     * True while a video should be playing; onPause leaves it set, so onResume can restart that
     * video.
     */
    boolean isVideo = false;//是否播放视频  标记
    int[] imgheights = new int[]{MyDefault.ScreenWidth,MyDefault.ScreenWidth/2*3,MyDefault.ScreenWidth};
    ArticleDetailsModel articleDetailsModel;
    /**
     * Puts the model under "articleDetailsModel", the key that baseInit reads back with
     * getSerializableExtra.
     */
    public static void openPage(Context context, ArticleDetailsModel articleDetailsModel) {
        Intent intent = new Intent(context, SArticleDetailsActivity.class);
        intent.putExtra("articleDetailsModel", articleDetailsModel);
        context.startActivity(intent);
    }

        /**
         * Bound to the thread that builds the activity, the main thread, so the timer thread
         * reaches views only through it. Message 1 moves the pager one page forward; message 101
         * hides the cover of the playing video once its first frame renders.
         */
        Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Drops messages that arrive after the activity has started finishing, so views are
            // not touched on the way out.
            if (isFinishing()) return;
            if (msg.what == 1) {
                viewpage.setCurrentItem(viewpage.getCurrentItem() + 1);
            }else if (msg.what == 101) {
                cover_image.setVisibility(View.GONE);

            }
        }
    };
    @OnClick(R.id.iv_back)
    void clickback(View view){
        AppManager.getInstance().killActivity(this);
    }
    @OnClick(R.id.iv_edit)
    void clickiv_edit(View view){
        // finish closes this page, so leaving the editor does not return to the old details.
        EditGoodsNewActivity.openPage(this,articleDetailsModel.id);
        finish();
    }
    @OnClick(R.id.more_comment)
    void clickmore_comment(View view){
        // Opens the template page keyed "smorecomment" with the same model, for the full comment
        // list.
        TemplateActivity.openPage(this,"smorecomment",articleDetailsModel);
    }
    @Override
    protected void baseInit() {
        // Precondition: the intent must carry the model, or the id lookups below throw.
        articleDetailsModel = (ArticleDetailsModel) getIntent().getSerializableExtra("articleDetailsModel");
        // Two independent requests; their results reach getDataSucces and are told apart by
        // subcode.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id"},
                new String[]{articleDetailsModel.id}),"s_commodity_detail");
        // Page 1 with page size 3 fetches only a preview of the comments.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"commodity_id","type","page_no","page_size"},
                new String[]{articleDetailsModel.id,"COMMODITY","1","3"}),"s_commodity_comment_list");
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_sarticledetails;
    }

    @Override
    protected void initCreate() {

    }

    private void initCarousel() {

        if (bFirstRender) {
            CarouselTimer = new Timer(true);
            mCarouselTask = new CarouselTask();
            // First tick after 1 second, then one every 4 seconds; Timer(true) runs on a daemon
            // thread.
            CarouselTimer.schedule(mCarouselTask, 1000, 4000);
            bFirstRender = false;
        }

    }
    /**
     * Rounds dp to the nearest pixel: at density 2.0, 8dp gives (int)(16 + 0.5) = 16; at 1.5,
     * (int)(12 + 0.5) = 12.
     */
    public int dip2px(float dpValue){
        float scale = getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }
    /**
     * 初始化图片轮播下面的标记点
     */
    private void initPointLayout(int size){
        // Old dots are cleared first, so a second call replaces the dots instead of adding to
        // them.
        head_layout.removeAllViews();
        pointList.clear();
        for (int i = 0; i< size; i++) {
            ImageView point = new ImageView(this);
            point.setImageResource(R.mipmap.radio);
            point.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(8f),
                    dip2px(8f));
            // The margins are raw pixels, while the dot size above is converted from dp.
            params.setMargins(6, 0, 6, 0);
            head_layout.addView(point, params);
            pointList.add(point);
        }
    }
    /**
     * 把当前位置对应的标记点设置为选中
     * position 当前banner的下标
     */
    private void pointSelected(int position){
        // In the doubled list A,B,A,B, positions 0 and 2 are the first image and 1 and 3 the
        // second; e.g. position 3 lights the second dot.
        if (isTwoSizeBanner){
            if (position % 2 == 0){
                //第一个点选中
                pointList.get(0).setImageResource(R.mipmap.radio_sell);
                pointList.get(1).setImageResource(R.mipmap.radio);
            }else {
                //第二个点选中
                pointList.get(1).setImageResource(R.mipmap.radio_sell);
                pointList.get(0).setImageResource(R.mipmap.radio);
            }
        }else {
            // When pointList is empty (a single banner gets no dots), this loop does nothing.
            for (int i = 0; i < pointList.size(); i++) {
                if (i == position) {
                    pointList.get(i).setImageResource(R.mipmap.radio_sell);
                } else {
                    pointList.get(i).setImageResource(R.mipmap.radio);
                }
            }
        }
    }
    //  图片轮播 监听
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            synchronized (curIndex) {
                // An empty banner list skips the update, which also avoids a modulo by zero.
                if (mBanner.size() > 0) {
                    // Example: with 4 banners, page 2 gives index 2, which selects dot 2 or, for a
                    // doubled pair, the first dot.
                    int index = i%mBanner.size();
                    curIndex = index;
                    pointSelected(curIndex);

                    // Leaving a video page pauses the video and shows the play button again.
                    // content_type must not be null here. The video field refers to the most
                    // recently started video page.
                    if (!mBanner.get(index).content_type.equals("VIDEO")){
                        if (video!=null){
                            video.pause();
                            image_start.setVisibility(View.VISIBLE);
                            isVideo = false;
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
        @Override
    protected void onResume() {
            super.onResume();
            // Restarts only a video that was playing before onPause; the cover is hidden again
            // because onPause showed it.
            if (isVideo&&video!=null){
                video .start();
                image_start.setVisibility(View.GONE);
                cover_image.setVisibility(View.GONE);

            }

    }

    @Override
    protected void onPause() {
            super.onPause();
            // isVideo is not cleared here, which is what lets onResume restart the same video.
            if (isVideo) {
                if (video != null) {
                    video.pause();
                    image_start.setVisibility(View.VISIBLE);
                    cover_image.setVisibility(View.VISIBLE);
                }
            }

    }

    @Override
    protected SArticleDetailsPresenter getChildPresenter() {
        // Creates the presenter on first use; later calls return the same instance.
        if (mPresenter == null) {
            mPresenter = new SArticleDetailsPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void getDataSucces(Object model, String subcode) {
        // Detail branch: fills the pager, dots, detail images, texts and rating.
        if (subcode.equals("s_commodity_detail")){
            shopDetailsModel = (ArticleDetailsModel) model;
            // addAll appends, so anything already in mBanner is kept.
            mBanner.addAll(shopDetailsModel.image_list);
            MyUtils.dip2px(this,31f);

            // Makes the pager square: its height equals the screen width.
            viewpage.getLayoutParams().height = MyDefault.ScreenWidth;

            // Example: images A,B become A,B,A,B, four pages sharing two dots.
            if (mBanner.size() == 2) {
                //图片只有两张时再复制一份，凑成四张
                isTwoSizeBanner = true;
                mBanner.addAll(mBanner);
            }

            // A single image gets no dots, so pointList stays empty.
            if (mBanner.size() > 1) {
                if (isTwoSizeBanner) {
                    //图片是两张的 只给两个点
                    initPointLayout(2);
                } else {
                    initPointLayout(mBanner.size());
                }
            }

            System.out.println("mBanner.size()---->" + mBanner.size());
            viewpage.addOnPageChangeListener(pageChangeListener);
            viewpage.setAdapter(mPagerAdapter);
            viewpage.setCurrentItem(0);
            // Called directly so the first dot and the video check apply to page 0 without waiting
            // for a swipe.
            pageChangeListener.onPageSelected(0);
            viewpage.setOffscreenPageLimit(0);

            // detail_image_list is a list separate from the banner images and goes to the expanded
            // image list below.
            imageAdapter = new ImageAdapter(shopDetailsModel.detail_image_list);
            image_list.setAdapter(imageAdapter);

            name.setText(shopDetailsModel.title);
            grade.setText(shopDetailsModel.grade);
            // The exact string "-1.00" shows fixed text instead of a price; any other value gets a
            // ¥ prefix.
            if (shopDetailsModel.price.equals("-1.00")){
                price.setText("到店询价");
            }else {
                price.setText("¥ "+shopDetailsModel.price);
            }
            intro.setText(shopDetailsModel.intro);
            ratingbar.setRating((float) MyUtils.toDouble(shopDetailsModel.grade));

        }else if (subcode.equals("s_commodity_comment_list")){
            RecType recType = (RecType) model;
            comment_num.setText("("+recType.count+")");
            commentAdapter = new CommentAdapter(recType.list);
            comment_list.setAdapter(commentAdapter);
        }

    }
    /**
     * Lists the detail images in item_details_image rows, each loaded from content_image_url and
     * reused through ViewHolder.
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final BannerModel model = list.get(position);
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(SArticleDetailsActivity.this).inflate(R.layout.item_details_image, null);
                holder.image = (SimpleDraweeView) view.findViewById(R.id.image);
                // Height is set only when a row is first inflated; recycled rows keep it.
                holder.image.getLayoutParams().height=MyDefault.ScreenWidth;
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            CommonTools.loadImage(holder.image,model.content_image_url);
            return view;
        }
        class ViewHolder {
            SimpleDraweeView image;
        }
    }
    /**
     * Cancels the carousel timer and nulls it, so a second call skips the cancel.
     */
    public void destory(){
        isDestory = true;
        if (CarouselTimer != null) {
            CarouselTimer.cancel();
            CarouselTimer = null;
        }
    }
    /**
     * Binds each comment's avatar, nickname, time, text and grade to an item_comment row, reusing
     * rows through ViewHolder.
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            final CommentModel model = list.get(position);
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(SArticleDetailsActivity.this).inflate(R.layout.item_comment, null);
                holder.image = (SimpleDraweeView) view.findViewById(R.id.image);
                holder.user_nick =  (TextView) view.findViewById(R.id.user_nick);
                holder.comment_time =  (TextView) view.findViewById(R.id.comment_time);
                holder.content =  (TextView) view.findViewById(R.id.content);
                holder.ratingbar =  (RatingBar) view.findViewById(R.id.ratingbar);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            CommonTools.loadImage(holder.image,model.user_icon);
            holder.user_nick.setText(model.user_nick);
            holder.comment_time.setText(model.comment_time);
            holder.content.setText(model.content);
            holder.ratingbar.setRating((float) MyUtils.toDouble(model.comment_grade));
            return view;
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
     * Runs on the Timer's thread, so it only posts message 1 instead of touching the pager.
     */
    private class CarouselTask extends TimerTask {
        @Override
        public void run() {
            android.os.Message message = new android.os.Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }
    /**
     * Shows the share popup at the bottom of the window and wires its buttons; each button
     * dismisses the popup after acting.
     */
    private void Share(final ArticleDetailsModel model){
        final SharePopwindow sharePopwindow = new SharePopwindow(this);
        // The group option is shown only when is_exists_group passes MyUtils.isNull and equals
        // "0".
        if (!MyUtils.isNull(model.is_exists_group)){
            if (model.is_exists_group.equals("0")){
                sharePopwindow.setShowGroup();
            }
        }
        sharePopwindow.showAtLocation(this.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        sharePopwindow.btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Wechat" here and "WechatMoments" below pick the share target; both pass the
                // same image, title, intro and id.
                ShareUtil.ArticleShare("Wechat",model.image,model.title,model.intro,model.id);
                sharePopwindow.dismiss();
            }
        });
        sharePopwindow.btn_wxquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.ArticleShare("WechatMoments",model.image,model.title,model.intro,model.id);
                sharePopwindow.dismiss();
            }
        });
        sharePopwindow.btn_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a request with subcode "u_join_group_user" for the model's shop.
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"shop_id"},new String[]{model.shop_id}),"u_join_group_user");
                sharePopwindow.dismiss();
            }
        });
    }
    // 广告图片播放适配器
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // Page count equals mBanner.size(), so positions run from 0 to size minus 1.
            return  mBanner.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // 循环时候的position
            final int newPosition = position % mBanner.size();
            // content_type must not be null, or this comparison throws.
            if (mBanner.get(newPosition).content_type.equals("VIDEO")){
                View view = LayoutInflater.from(SArticleDetailsActivity.this).inflate(R.layout.item_video_header,null);
                // There is only one set of video, cover_image and image_start fields. They are
                // pointed at a video page when its play button is pressed, and the lifecycle and
                // page-change code act on that page.
                final CustomVideoView pageVideo = (CustomVideoView) view.findViewById(R.id.video);
                final SimpleDraweeView pageCover = (SimpleDraweeView) view.findViewById(R.id.cover_image);
                final ImageView pageStart = (ImageView) view.findViewById(R.id.image_start);
                pageCover.setVisibility(View.VISIBLE);
                CommonTools.loadImage(pageCover,mBanner.get(newPosition).content_image_url);
                MyUtils.dip2px(SArticleDetailsActivity.this,31f);
                // Only the URI is set here; playback waits for the play button.
                pageVideo.setVideoURI(Uri.parse(mBanner.get(newPosition).content_video_url));
                pageStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pointing the shared fields at this page makes onPause, onResume, page
                        // changes and message 101 act on this video.
                        video = pageVideo;
                        cover_image = pageCover;
                        image_start = pageStart;
                        video.start();
                        image_start.setVisibility(View.GONE);
                        isVideo = true;
                    }
                });
                // Tapping the video pauses it and shows the play button again; the cover stays
                // hidden.
                pageVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageVideo.pause();
                        pageStart.setVisibility(View.VISIBLE);
                        isVideo = false;
                    }
                });
                // The info listener is attached once the player is prepared; at the first rendered
                // frame it posts message 101, which hides cover_image, the cover of the page that
                // last pressed play.
                pageVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                                if (i==MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                                    //开始播放视频
                                    handler.sendEmptyMessageDelayed(101,0);
                                }
                                return true;
                            }
                        });
                    }
                });
                pageVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Restarts the video on its first completion, then sets looping, so it
                        // repeats without further completion callbacks.
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    }
                });
                // The index tag lets destroyItem find this view again.
                view.setTag(newPosition);
                container.addView(view);
                return view;
            }else {
                View view = LayoutInflater.from(SArticleDetailsActivity.this).inflate(R.layout.item_lv_header,null);
                SimpleDraweeView item_lv_header_img = (SimpleDraweeView) view.findViewById(R.id.item_lv_header_img);
                MyUtils.dip2px(SArticleDetailsActivity.this,31f);
                CommonTools.loadImage(item_lv_header_img,mBanner.get(newPosition).content_image_url);
                view.setTag(newPosition);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String content = mBanner.get(newPosition).url;
                        if (!MyUtils.isNull(content)) {

                        }
                    }
                });
                container.addView(view);//add item to ViewPager
                return view;//return item
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the page up by the index tag set in instantiateItem and removes it from the
            // container.
            View tagView = (View) container.findViewWithTag(position % mBanner.size());
            container.removeView(tagView);

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by their own views, as instantiateItem returns the view it added.
            return (arg0 == arg1);
        }

    };

    /**
     * These MyView callbacks are empty, so a failed request leaves the views as inflated.
     */
    @Override
    public void dataError(ResultException resultException, String subcode) {

    }

    @Override
    public void getDataSucces(String subcode) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void dataError(String msg) {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void hasNoMoreDate() {

    }
}
