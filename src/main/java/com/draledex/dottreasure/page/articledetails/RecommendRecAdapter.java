/*
 * Shows a row of BannerModel images, each SimpleDraweeView loaded from content_image_url. The type
 * given at construction decides how each new holder sizes its image. Type 1 gives a square as wide
 * as the screen minus the 32 padding. Type 2 gives a height that fits two images per row, and any
 * other value fits three per row. Sizing runs once in each holder's constructor, and binding only
 * loads the image.
 */
package com.draledex.dottreasure.page.articledetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;

import java.util.ArrayList;

/**
 *
 *         推荐列表
 */
public class RecommendRecAdapter extends RecyclerView.Adapter<RecommendRecAdapter.ViewHolder> {

    private Context context;

    private ArrayList<BannerModel> data;

    /**
     * Layout mode read by every ViewHolder; only 1 and 2 are special cased, and every other value,
     * 0 included, falls back to the three-per-row height.
     */
    private int type=0;

    public RecommendRecAdapter(Context context, ArrayList<BannerModel> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rec_recommend, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Binding only swaps the image; the size was fixed when the holder was created, so a
        // recycled holder keeps it.
        CommonTools.loadImage(holder.image,data.get(position).content_image_url);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;

        public ViewHolder( View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image);
            // Example with ScreenWidth 1080, pading32 96 and pading4 12: type 1 gives 984 by 984,
            // type 2 gives (1080-96-12)/2 = 486 high, and other types give (1080-96-24)/3 = 320
            // high.
            int pading4 = MyUtils.dip2px(context, 4);
            int pading32 = MyUtils.dip2px(context, 32);
            if (type ==1){
                // The cast needs the image's parent in item_rec_recommend to be a RelativeLayout;
                // any other parent would throw ClassCastException here.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
                layoutParams.width = MyDefault.ScreenWidth- pading32;
                layoutParams.height = MyDefault.ScreenWidth- pading32;
                image.setLayoutParams(layoutParams);
                LogUtils.Log("zqk","type====1=="+(MyDefault.ScreenWidth- pading32));
            }else if (type ==2){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
                layoutParams.height = (MyDefault.ScreenWidth- pading32-pading4)/2;
                image.setLayoutParams(layoutParams);
                LogUtils.Log("zqk","type====2=="+(MyDefault.ScreenWidth- pading32-pading4)/2);
            }else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
                layoutParams.height = (MyDefault.ScreenWidth- pading32-pading4*2)/3;
                image.setLayoutParams(layoutParams);
                LogUtils.Log("zqk","type====3=="+(MyDefault.ScreenWidth- pading32-pading4*2)/3);

            }


        }


    }


}
