/*
 * Shows the jewelry models returned by TableTexture.getNetInstance as a grid of cells, each with a
 * name and an image. The generated view binding sets gridview and hooks the back button. baseInit
 * then fills the grid through a GridAdapter over that list. Tapping an image opens
 * TemplateActivity with the chosen model, and the back button closes the screen through
 * AppManager.
 */
package com.draledex.dottreasure.page.main.home.recommend.all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.TemplateActivity;
import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.db.TableTexture;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.widget.MeetChatGridView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAllActivity extends BaseMVPActivity {

    MeetChatGridView gridview;

    private GridAdapter gridAdapter;
    /**
     * Reassigned in baseInit; the adapter keeps the list it was given then, so a later
     * reassignment of this field does not reach the grid.
     */
    public ArrayList<JewelryModel> gridMode = new ArrayList<>();

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void openPage(Context activity) {
        Intent intent = new Intent(activity, RecommendAllActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same as openPage, but the caller's onActivityResult gets requestCode back when this screen
     * finishes.
     */
    public static void openPageResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RecommendAllActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initCreate() {

    }

    /**
     * Bound to iv_back by the view binding; closes the screen through AppManager instead of
     * calling finish directly.
     */
    void clickback(View view) {
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected void baseInit() {
        // The adapter receives this same list instance, so getCount reports its current size.
        gridMode = TableTexture.getNetInstance(this).getJewelryModel();
        gridAdapter = new GridAdapter(gridMode);
        gridview.setAdapter(gridAdapter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_recommend_all;
    }

    @Override
    public void showToastError() {

    }

    @Override
    public void showRefreshFinish(List datas) {

    }

    @Override
    public void loadMoreFinish(List datas) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    /**
     * BaseAdapter over a list of JewelryModel; item ids are positions, so they stay stable only
     * while the list order does not change.
     */
    private class GridAdapter extends BaseAdapter {

        private ArrayList<JewelryModel> jewelryList = new ArrayList<>();

        public GridAdapter(ArrayList<JewelryModel> jewelryList) { // 构造函数
            this.jewelryList = jewelryList;
        }

        @Override
        public int getCount() { // 数据的条数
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
            ViewHolder holder;
            // Inflates a cell only when no recycled view is offered, and caches its two child
            // views in the tag so recycled cells skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(RecommendAllActivity.this).inflate(R.layout.item_grid_recommendall, null);
                holder = new ViewHolder();

                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.image = (SimpleDraweeView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name.setText(jewelryModel.name);
            CommonTools.loadImage(holder.image, jewelryModel.image);

            // Set again on every bind, which replaces the listener of a recycled cell, so a tap
            // opens the model shown now and not the one bound earlier.
            holder.image.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    TemplateActivity.openPage(RecommendAllActivity.this, "textureshop", jewelryModel);
                                                }
                                            }
            );
            return convertView;
        }

        class ViewHolder {
            TextView name;
            SimpleDraweeView image;
        }
    }
}
