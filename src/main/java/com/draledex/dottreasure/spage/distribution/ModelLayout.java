/*
 * One product-variant entry row built from layout_model, with name, VIP price and inventory fields
 * and an optional image. Tapping the placeholder passes this object to the host activity's
 * ClickModelImg, with isAdd choosing AddGoodsNewActivity or EditGoodsNewActivity. setImg then
 * shows the picture and records its URL, and the cancel icon brings back the placeholder and
 * clears imgUrl. toView returns the inflated root.
 */
package com.draledex.dottreasure.spage.distribution;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.spage.entrygoods.AddGoodsNewActivity;
import com.draledex.dottreasure.spage.entrygoods.EditGoodsNewActivity;
import com.draledex.dottreasure.utils.CommonTools;

public class ModelLayout {

    public Activity context;
    public EditText model_name, vipprice, inventory;
    public ImageView cancel_img;
    public LinearLayout text_layout;
    public RelativeLayout img_layout;
    public SimpleDraweeView imgV;
    /**
     * An empty string means no image is chosen. setImg sets it, and the cancel icon resets it.
     */
    public String imgUrl = "";
    private View view;
    public boolean isAdd;

    public ModelLayout(final Activity context, final boolean isAdd) {
        this.context = context;
        this.isAdd = isAdd;
        // view is always null at this point in a new object, so every instance inflates its own
        // layout. The null parent leaves layout params to whichever container adds the view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_model, null);
            model_name = (EditText) view.findViewById(R.id.model_name);
            vipprice = (EditText) view.findViewById(R.id.vipprice);
            inventory = (EditText) view.findViewById(R.id.inventory);
            text_layout = (LinearLayout) view.findViewById(R.id.text_layout);
            img_layout = (RelativeLayout) view.findViewById(R.id.img_layout);
            imgV = (SimpleDraweeView) view.findViewById(R.id.img);
            cancel_img = (ImageView) view.findViewById(R.id.cancel_img);
        }
        text_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must really be the activity that matches isAdd, or the cast throws.
                if (isAdd) {
                    ((AddGoodsNewActivity) context).ClickModelImg(ModelLayout.this);
                } else ((EditGoodsNewActivity) context).ClickModelImg(ModelLayout.this);
            }
        });
        cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_layout.setVisibility(View.VISIBLE);
                img_layout.setVisibility(View.GONE);
                imgUrl="";
            }
        });
    }


    /**
     * Switches the row from placeholder to image and records url, so imgUrl always matches the
     * picture on screen.
     */
    public void setImg(String url) {
        text_layout.setVisibility(View.GONE);
        img_layout.setVisibility(View.VISIBLE);
        imgUrl = url;
        CommonTools.loadImage(imgV, url);
    }

    public View toView() {
        return view;
    }
}
