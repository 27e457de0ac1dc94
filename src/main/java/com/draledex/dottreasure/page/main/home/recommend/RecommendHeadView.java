/*
 * Builds the header shown above the recommend grid: a city label, a search entry, an
 * auto-advancing banner pager with position dots, and a grid of at most eight categories. Banners
 * and categories are read from local tables in the constructor. Taps on the city row and grid
 * items are not handled here. They are sent to the owner's handler as 999, as 888 with the
 * JewelryModel, or as 777. For more than one banner the pager reports Integer.MAX_VALUE pages and
 * maps each page to position modulo the banner count. A timer then advances it one page every four
 * seconds until destory is called.
 */
package com.draledex.dottreasure.page.main.home.recommend;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseLayoutView;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableBanner;
import com.draledex.dottreasure.db.TableTexture;
import com.draledex.dottreasure.page.search.SearchActivity;
import com.draledex.dottreasure.page.webview.WebActivity;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.widget.MeetChatGridView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RecommendHeadView extends BaseLayoutView implements View.OnClickListener {

    public TextView city_name;
    private LinearLayout head_layout;

    private MeetChatGridView gridview;
    private GridAdapter gridAdapter;

    private LinearLayout ll_city, ll_search;

    private ViewPager mBannerViewPager;
    /**
     * Banner index of the selected page, computed as position modulo banner count. Only
     * onPageSelected writes it.
     */
    private volatile Integer curIndex = 0;
    private ArrayList<ImageView> pointList = new ArrayList<ImageView>();
    /**
     * 轮播图设置
     */
    private Timer CarouselTimer;
    private CarouselTask mCarouselTask;                                                        /**
     * 要显示的数据
     */
    public ArrayList<BannerModel> mBanner = new ArrayList<BannerModel>();
    public ArrayList<JewelryModel> gridMode = new ArrayList<JewelryModel>();

    /**
     * Makes sure initCarousel creates at most one timer.
     */
    private boolean bFirstRender = true;

    /**
     * True when exactly two banners were loaded. The list is then duplicated to four entries,
     * while the dot row and dot selection still count two.
     */
    private boolean isTwoSizeBanner = false;

    public RecommendHeadView(Context context, Handler handler, String typeId) {
        super(context);
        this.myhandler = handler;
        mContext = context;
        // Banners must be loaded before initView runs, because their count decides the dots, the
        // carousel and the pager size.
        mBanner.addAll(TableBanner.getNetInstance(context).getBanner());
        initGrid();
        initView();
    }

    /**
     * Keeps the first eight entries of the texture table, or all of them when there are eight or
     * fewer.
     */
    private void initGrid() {
        ArrayList<JewelryModel> all = TableTexture.getNetInstance(mContext).getJewelryModel();
        if (all.size() > 8) {
            for (int i = 0; i < 8; i++) {
                gridMode.add(all.get(i));
            }
        } else {
            gridMode.addAll(all);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view = LayoutInflater.from(mContext).inflate(R.layout.recommen_head, null);
        city_name = view.findViewById(R.id.city_name);
        head_layout = view.findViewById(R.id.head_layout);
        ll_city = view.findViewById(R.id.ll_city);
        ll_city.setOnClickListener(this);
        ll_search = view.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);
        gridview = view.findViewById(R.id.gridview);
        mBannerViewPager = view.findViewById(R.id.head_page);
        int cc = MyUtils.dip2px(mContext, 31);
        // Integer division truncates before the multiply. For example, 1080px at density 3 gives
        // (1080 - 93) / 5 * 3 = 197 * 3 = 591px.
        mBannerViewPager.getLayoutParams().height = (MyDefault.ScreenWidth - cc) / 5 * 3;
        // Two banners A, B become A, B, A, B. Dots are still built for two, and pointSelected uses
        // parity to pick between them.
        if (mBanner.size() == 2) {
            isTwoSizeBanner = true;
            mBanner.addAll(mBanner);
        }
        // With zero or one banner, no dots or timer are created, and getCount returns 0 or 1, so
        // nothing scrolls.
        if (mBanner.size() > 1) {
            if (isTwoSizeBanner) {
                initPointLayout(2);
            } else {
                initPointLayout(mBanner.size());
            }
            initCarousel();
        }
        System.out.println("mBanner.size()---->" + mBanner.size());
        mBannerViewPager.addOnPageChangeListener(pageChangeListener);
        mBannerViewPager.setAdapter(mPagerAdapter);
        mBannerViewPager.setCurrentItem(0);
        // Called directly so the dot for page 0 is marked at start.
        pageChangeListener.onPageSelected(0);
        gridAdapter = new GridAdapter(gridMode);
        gridview.setAdapter(gridAdapter);
    }

    private void initCarousel() {
        if (bFirstRender) {
            // Daemon timer: first tick after one second, then one every four seconds. Each tick
            // goes through CarouselTask to the handler, because the pager may only be changed on
            // the UI thread.
            CarouselTimer = new Timer(true);
            mCarouselTask = new CarouselTask();
            CarouselTimer.schedule(mCarouselTask, 1000, 4000);
            bFirstRender = false;
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 8dp at density 2.75 gives
     * 22.0 + 0.5 = 22.5, truncated to 22.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Clears the dot row and rebuilds it with i unselected 8dp dots, each with 6px side margins.
     */
    private void initPointLayout(int i) {
        head_layout.removeAllViews();
        pointList.clear();
        for (int j = 0; j < i; j++) {
            ImageView point = new ImageView(mContext);
            point.setImageResource(R.mipmap.radio);
            point.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip2px(8), dip2px(8));
            lp.setMargins(6, 0, 6, 0);
            head_layout.addView(point, lp);
            pointList.add(point);
        }
    }

    /**
     * Expects a position already reduced modulo the banner count. In two-banner mode, the four
     * entries 0 to 3 map to dots 0, 1, 0, 1 by parity. Otherwise the dot at that position is
     * selected and all others are cleared.
     */
    private void pointSelected(int position) {
        if (isTwoSizeBanner) {
            if (position % 2 == 0) {
                pointList.get(0).setImageResource(R.mipmap.radio_sell);
                pointList.get(1).setImageResource(R.mipmap.radio);
            } else {
                pointList.get(1).setImageResource(R.mipmap.radio_sell);
                pointList.get(0).setImageResource(R.mipmap.radio);
            }
        } else {
            for (int j = 0; j < pointList.size(); j++) {
                if (j == position) {
                    pointList.get(j).setImageResource(R.mipmap.radio_sell);
                } else {
                    pointList.get(j).setImageResource(R.mipmap.radio);
                }
            }
        }
    }

    Handler myhandler;

    @Override
    public void onClick(View v) {
        // Only search is opened here. The city tap goes to the owner's handler as 999.
        switch (v.getId()) {
            case R.id.ll_city:
                myhandler.sendEmptyMessage(999);
                break;
            case R.id.ll_search:
                SearchActivity.openPage(mContext);
                break;
        }
    }


    private class GridAdapter extends BaseAdapter {

        private ArrayList<JewelryModel> jewelryList = new ArrayList<JewelryModel>();

        public GridAdapter(ArrayList<JewelryModel> typeList) {
            // Keeps the list it is given, so the grid shows gridMode itself rather than a copy.
            this.jewelryList = typeList;
        }

        @Override
        public int getCount() {
            return jewelryList.size();
        }

        @Override
        public Object getItem(int position) {
            return jewelryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final JewelryModel jewelryModel = jewelryList.get(position);
            final ViewHolder holder;
            // Reuses a recycled row and its holder. The click listener is set again on every bind
            // so it refers to the current item.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_recommend, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.image = (SimpleDraweeView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(jewelryModel.name);
            CommonTools.loadImage(holder.image, jewelryModel.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item named "全部" sends 777 so the owner opens the full list. Any other
                    // item sends 888 with the model in msg.obj.
                    if (jewelryModel.name.equals("全部")) {
                        myhandler.sendEmptyMessage(777);
                    } else {
                        Message message = new Message();
                        message.obj = jewelryModel;
                        message.what = 888;
                        myhandler.sendMessage(message);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView name;
            SimpleDraweeView image;
        }

    }


    /**
     * Every message advances the pager by one page, whatever its what value. Messages are ignored
     * after destory.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (isDestory) {
                return;
            }
            mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
        }
    };
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            synchronized (curIndex) {
                if (mBanner.size() > 0) {
                    // Maps the endless page index back to a banner. For example, with 3 banners
                    // page 7 gives 7 % 3 = 1.
                    int curPage = position % mBanner.size();
                    curIndex = curPage;
                    pointSelected(curPage);
                }
            }

        }


    };

    /**
     * Reports 0 pages when there are no banners and 1 for a single banner. For more, it reports
     * Integer.MAX_VALUE so swipes and the timer can keep moving forward.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            if (mBanner != null && mBanner.size() > 0) {
                if (mBanner.size() == 1) {
                    return 1;
                } else {
                    return Integer.MAX_VALUE;
                }

            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Each page inflates a new view for banner position % size and tags it with that
            // banner index. Tapping it opens the banner's url in WebActivity unless MyUtils.isNull
            // reports the url as empty.
            final int newPosition = position % mBanner.size();
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_lv_header, null);
            SimpleDraweeView iv_header = (SimpleDraweeView) view
                    .findViewById(R.id.item_lv_header_img);
            int cc = MyUtils.dip2px(mContext, 31);
            iv_header.getLayoutParams().height = (MyDefault.ScreenWidth - cc) / 5 * 3;
            CommonTools.loadImage(iv_header, mBanner.get(newPosition).image);
            view.setTag(newPosition);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MyUtils.isNull(mBanner.get(newPosition).url)) {
                        WebActivity.openPage(mContext, mBanner.get(newPosition).title, mBanner.get(newPosition).url, "banner");
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the child whose tag equals the banner index of the page being destroyed.
            container.removeView(container.findViewWithTag(position
                    % mBanner.size()));
        }

    };


    private class CarouselTask extends TimerTask {
        @Override
        public void run() {
            // 需要做的事:发送消息
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    boolean isDestory = false;

    /**
     * Cancels the carousel timer and sets isDestory so that queued handler messages are dropped.
     * The owner must call it, because nothing in this class does.
     */
    public void destory() {
        isDestory = true;
        if (CarouselTimer != null) {
            CarouselTimer.cancel();
            CarouselTimer = null;
        }
    }

}
