/*
 * Loads one existing commodity by the id in the launching intent and lets the merchant change its
 * title, intro, prices, texture and jewelry types, gallery media, detail images and optional model
 * rows, then submits it through AddGoodsPresenter. Server replies come back to getDataSucces keyed
 * by a flag string; that one method fills the form on load, stores the type list, reacts to the
 * submit reply and, when upload info arrives, opens the image picker. Picked, captured or cropped
 * images then pass through myhandler, which hands them one at a time to CompressUtils and
 * CosUpManager and appends each returned URL to mTCVideoFileInfoList. The flags noPrice,
 * model_type, hasVideo and upImgForModel are shared state read by the click handlers, the submit
 * builders and the upload callback, so each must be set before the step that reads it.
 */
package com.draledex.dottreasure.spage.entrygoods;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.beans.ArticleTypeModel;
import com.draledex.dottreasure.beans.EditGoodsBean;
import com.draledex.dottreasure.beans.EditGoodsModel;
import com.draledex.dottreasure.beans.GoodsModelModel;
import com.draledex.dottreasure.beans.TextureModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.CosUpManager;
import com.draledex.dottreasure.mannger.http.GsonManager;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.page.xsp.widget.ShortVideoDialog;
import com.draledex.dottreasure.spage.distribution.ModelLayout;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.CompressUtils;
import com.draledex.dottreasure.utils.FileUtil;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.PermissionsChecker;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.ClipImageView.ClipImageRatioActivity;
import com.draledex.dottreasure.widget.ClipImageView.Configs;
import com.draledex.dottreasure.widget.imagepicker.ImagePicker;
import com.draledex.dottreasure.widget.popwindow.FormGridPopWindow;
import com.draledex.dottreasure.widget.popwindow.TemplatePopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.OnClick;

/**
 * Acts as the MyView of its own AddGoodsPresenter, which getChildPresenter creates lazily; every
 * request made here reports back through getDataSucces or dataError with the same flag string it
 * was sent with.
 */
public class EditGoodsNewActivity extends BaseMVPActivity<AddGoodsPresenter> implements MyView
{

    /**
     * Request code for the camera capture started by sendPhoto; a successful capture is sent on to
     * the 1:1 crop screen.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    /**
     * Request code for the gallery pick started by sendImage; its result is also sent to the 1:1
     * crop screen.
     */
    private static final int IMAGE_STORE = 200;

    /**
     * Time in milliseconds of the last accepted showSelect call; taps within 1000 ms of it are
     * dropped.
     */
    private long mLastClickPubTS = 0;

    /**
     * Target file for the camera capture, set in sendPhoto and read in onActivityResult, because
     * the capture intent writes the photo to this EXTRA_OUTPUT location.
     */
    private Uri fileUri;

    TextView title;

    SimpleDraweeView iv_pic;
    SimpleDraweeView iv_pic2;
    SimpleDraweeView iv_pic3;
    TextView pic_count;
    ImageView play_btn;

    RelativeLayout pic_count_laytout;

    @OnClick(R.id.clickback)
    void clickback(View view)
    {
        AppManager.getInstance().killActivity(this);
    }

    EditText et_name;
    EditText et_intro;
    EditText price;
    TextView texture;
    TextView jewelry;
    TextView num;

    RelativeLayout image_layout;

    RelativeLayout image_layout2;

    RelativeLayout image_layout3;

    RelativeLayout image_layout4;

    ImageView price_check;
    /**
     * True when the goods has no fixed price: price, vipprice and every model row's vipprice are
     * disabled and hold the placeholder text, and the submit builders leave out price,
     * discount_price and model_price.
     */
    boolean noPrice = false;

    @OnClick(R.id.price_check)
    void click_price_check(View view)
    {
        // Branches on the old value, since noPrice is only flipped at the end; the true branch
        // leaves no-price mode and empties the fields so the merchant can type real prices.
        if (noPrice) {
            price_check.setImageResource(R.mipmap.radio_uncheck);
            price.setEnabled(true);
            price.setText("");

            vipprice.setEnabled(true);
            vipprice.setText("");

            // Rows already shown switch with the form; rows added later copy the current mode in
            // click_add_model_layout.
            for (ModelLayout ml : modelList) {
                ml.vipprice.setText("");
                ml.vipprice.setEnabled(true);
            }

        } else {
            price_check.setImageResource(R.mipmap.radio_checked);
            price.setEnabled(false);
            price.setText("联系商家询价");

            vipprice.setEnabled(false);
            vipprice.setText("联系商家询价");

            for (ModelLayout ml : modelList) {
                ml.vipprice.setText("联系商家询价");
                ml.vipprice.setEnabled(false);
            }
        }

        noPrice = !noPrice;
    }

    @OnClick({R.id.image_layout4})
    void click_image_layout4(View view)
    {
        // A size above 8 means nine entries are already present, so the gallery holds at most nine
        // images and videos together.
        if (mTCVideoFileInfoList.size() > 8) {
            ToastUtil.showToast(this, "最多9张");
        } else {
            // 上传的是商品图片，不是型号图片
            upImgForModel = false;

            // With a video already in the gallery only images are offered: upload info is
            // requested straight away and its reply in getDataSucces opens the image picker.
            if (hasVideo) {
                showProgress("");
                getChildPresenter().requestDate(CommonTools
                                .generateRequestParams(),
                        "s_get_upload_info");
            } else {
                // Without a video the merchant chooses: the no button (photo) takes the same
                // upload-info path, the ok button (video) opens the short-video dialog through
                // showSelect.
                final TemplatePopWindow templatePopWindow = new TemplatePopWindow(this);
                templatePopWindow.setIntro("请选择获取图片的方式");
                templatePopWindow.setNo("照片");
                templatePopWindow.setOk("视频");
                templatePopWindow.no.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        templatePopWindow.dismiss();
                        showProgress("");
                        getChildPresenter().requestDate(CommonTools
                                        .generateRequestParams(),
                                "s_get_upload_info");
                    }
                });
                templatePopWindow.ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        templatePopWindow.dismiss();
                        showSelect();
                    }
                });
                templatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity
                        .CENTER, 0, 0);
            }
        }
    }

    @OnClick({R.id.pic_more})
    void click_pic_more(View view)
    {
        // Hands the live gallery list to the picture page; onActivityResult replaces the gallery
        // when a result with request code 3000 and result code 200 carries a list extra.
        AddGoodsPictureActivity.openPage(this, mTCVideoFileInfoList);

    }

    LinearLayout pic_layout;

    LinearLayout no_model_layout;

    @OnClick({R.id.no_model_layout})
    void clickprice(View view)
    {
        // Removes the last model row. With loaded models (baseModelCount above 0), the removal
        // that brings the count back to baseModelCount also hides sub_model_layout; e.g.
        // baseModelCount 2 and 3 rows gives 3 - 1 == 2, so it hides and leaves 2 rows.
        if (modelList.isEmpty()) {
            return;
        }
        if (baseModelCount > 0) {
            if (modelList.size() - 1 == baseModelCount) {
                sub_model_layout.setVisibility(View.GONE);
            }
            model_layout.removeViewAt(modelList.size() - 1);
            modelList.remove(modelList.size() - 1);
        } else {
            // Without loaded models, removing the only row leaves model mode: model_type goes
            // false and the single price and inventory layout comes back.
            if (modelList.size() == 1) {
                model_type = false;
                model_layout.removeViewAt(0);
                modelList.clear();
                no_model_layout.setVisibility(View.VISIBLE);
                model_layout.setVisibility(View.GONE);
                sub_model_layout.setVisibility(View.GONE);
            } else {
                model_layout.removeViewAt(modelList.size() - 1);
                modelList.remove(modelList.size() - 1);
            }
        }
    }

    /**
     * True when the goods is submitted with model rows through AddGoods2, false for one discount
     * price and inventory through AddGoods; set by the first added row or by a non-empty
     * model_info_list on load.
     */
    private boolean model_type = false;
    @OnClick(R.id.sub_model_layout)
    void click_add_model_layout(View view)
    {
        // The first click switches into model mode and swaps the layouts; later clicks only append
        // a row. Either way the new row's vipprice follows noPrice so it matches the rows already
        // shown.
        if (model_type) {
            ModelLayout view2 = new ModelLayout(this, false);
            if(noPrice){
                view2.vipprice.setText("联系商家询价");
                view2.vipprice.setEnabled(false);
            }else{
                view2.vipprice.setText("");
                view2.vipprice.setEnabled(true);
            }
            modelList.add(view2);
            model_layout.addView(view2.toView());
            sub_model_layout.setVisibility(View.VISIBLE);
        } else {
            model_type = true;
            no_model_layout.setVisibility(View.GONE);
            model_layout.setVisibility(View.VISIBLE);
            sub_model_layout.setVisibility(View.VISIBLE);
            ModelLayout view2 = new ModelLayout(this, false);
            if(noPrice){
                view2.vipprice.setText("联系商家询价");
                view2.vipprice.setEnabled(false);
            }else{
                view2.vipprice.setText("");
                view2.vipprice.setEnabled(true);
            }
            modelList.add(view2);
            model_layout.addView(view2.toView());
        }
    }

    @OnClick({R.id.detail})
    void clicll_detail(View view)
    {
        // With no detail list yet, falls back to the gallery's non-video entries in order; the
        // break fires right after the tenth is added, so at most ten are passed on.
        if (mDetailImage == null || mDetailImage
                .size() == 0) {
            mDetailImage = new ArrayList<>();
            for (int i = 0; i < mTCVideoFileInfoList
                    .size(); i++) {

                EditGoodsBean info = mTCVideoFileInfoList
                        .get(i);
                if (!info.content_type.equals("VIDEO")) {

                    mDetailImage.add(info);
                    if (mDetailImage.size() > 9) {
                        break;
                    }
                }
            }
        }
        EditGoodsDetailActivity.openPage(this, mDetailImage);
    }

    /**
     * Detail images sent as detail_image_list: set from the server on load, filled from the
     * gallery when empty, and cleared and refilled in place by a 9901/200 result.
     */
    private ArrayList<EditGoodsBean> mDetailImage;

    /**
     * URL of the last uploaded gallery image, written by myhandler cases 1 and 11.
     */
    private String image_url = "";
    /**
     * Commodity id from the intent extra; sent with the init request and as commodity_id on
     * submit.
     */
    String id;

    EditText inventory;
    EditText vipprice;

    LinearLayout model_layout;

    LinearLayout sub_model_layout;

    /**
     * Model rows in display order; a row whose index is below baseModelCount is treated as the
     * server model at the same index of baseModelList.
     */
    private ArrayList<ModelLayout> modelList;
    TextView btn_ok;

    @OnClick(R.id.btn_ok)
    void clickbtn_ok(View view)
    {

        // Checks run in order and stop at the first failure with a toast; price may be empty only
        // in no-price mode, and texture and jewelry fail while their TextViews still show the
        // unselected hint text.
        if (MyUtils.isNull(et_name.getText().toString())) {
            showToast("请添加商品名称");
        } else if (MyUtils.isNull(et_intro.getText()
                .toString())) {
            showToast("请添加商品介绍");
        } else if (MyUtils.isNull(price.getText()
                .toString()) && !noPrice) {
            showToast("请添加市场价");
        } else if (texture.getText().toString().equals("请选择材质")) {
            showToast("请选择材质");
        } else if (jewelry.getText().toString().equals("请选择部位")) {
            showToast("请选择部位");
        } else if (model_type) {
            AddGoods2();
        } else {
            if (!noPrice) {
                if (MyUtils.isNull(vipprice.getText()
                        .toString())) {
                    showToast("请输入点宝优惠价");
                    return;
                } else {
                    // Worked case: price 100 and vipprice 80 leave 20 and pass; 100 and 100 leave
                    // 0 and are rejected, so the discount must be strictly below the market price.
                    float p = Float.valueOf(price.getText()
                            .toString());
                    float v = Float.valueOf(vipprice.getText()
                            .toString());
                    if (p - v <= 0) {
                        showToast("点宝优惠价必须低于市场价");
                        return;
                    }
                }
            }

            if (MyUtils.isNull(inventory.getText()
                    .toString())) {
                showToast("请添加商品库存");
            } else {
                AddGoods();
            }
        }
    }

    /**
     * Number of models loaded from the server; rows before this index are sent as updates carrying
     * their model_id, later rows as new models.
     */
    private int baseModelCount = 0;
    /**
     * Server models in load order, used only to look up model_id for the update list.
     */
    ArrayList<GoodsModelModel> baseModelList = new ArrayList<>();

    private void AddGoods2()
    {
        // Builds the model-mode submit. Names and values share positions in two 14-slot arrays,
        // and slots for fields left out stay null. The request goes out only when the gallery has
        // at least one entry and every row has a name, an inventory and, unless noPrice, a price;
        // otherwise a toast is shown and nothing is sent.
        String[] paramsJaon = new String[14];
        String[] paramsValue = new String[14];
        paramsJaon[0] = "title";
        paramsValue[0] = et_name.getText().toString();
        paramsJaon[1] = "intro";
        paramsValue[1] = et_intro.getText().toString();

        if (!noPrice) {
            paramsJaon[2] = "price";
            paramsValue[2] = price.getText()
                    .toString();
        }

        // type_jewelry comes from textureModel2 and type_texture from textureModel1, matching the
        // 888 and 999 picker messages in handler.
        paramsJaon[3] = "type_jewelry";
        paramsValue[3] = textureModel2.id;
        paramsJaon[4] = "type_texture";
        paramsValue[4] = textureModel1.id;
        paramsJaon[5] = "commodity_id";
        paramsValue[5] = id;
        LogUtils.Log("goods", "size---->" +
                mTCVideoFileInfoList
                        .size());
        if ((mTCVideoFileInfoList
                .size() > 0)) {

            // The first gallery entry is the cover; after onNewIntent a video sits at index 0, so
            // its cover image and size flag Y are sent.
            paramsJaon[6] = "cover_image";
            paramsValue[6] =
                    mTCVideoFileInfoList
                            .get(0).content_image_url;

            paramsJaon[7] = "image_size";
            paramsValue[7] = mTCVideoFileInfoList
                    .get(0).image_size;


            ArrayList<Map<String, String>> mapList =
                    new ArrayList<>();
            // Gallery entries are numbered from 1 in list order; any content_type other than VIDEO
            // is sent as IMAGE, so entries stored as lowercase image by myhandler case 11 still go
            // out as IMAGE.
            int index = 1;
            for (EditGoodsBean info :
                    mTCVideoFileInfoList) {
                Map<String, String> map = new
                        HashMap();
                if (info.content_type.equals("VIDEO")) {
                    map.put("content_image_url",
                            info.content_image_url);
                    map.put("content_video_url",
                            info.content_video_url);
                    map.put("content_type", "VIDEO");

                } else {
                    map.put("content_image_url",
                            info.content_image_url);
                    map.put("content_type", "IMAGE");
                }
                map.put("sort", index + "");
                index ++;
                mapList.add(map);
            }
            if ((mapList.size() > 0)) {
                paramsJaon[8] = "image_list";
                paramsValue[8] = GsonManager.toJson
                        (mapList);
            }

            paramsJaon[9] = "image_type";
            paramsValue[9] = "IMAGE";


            // Without a detail list yet, it is built from the current non-video goods media.
            // Collection stops once it reaches 10 entries.
            if (mDetailImage == null || mDetailImage.size() == 0) {
                mDetailImage = new ArrayList<>();
                for (int i = 0; i < mTCVideoFileInfoList
                        .size(); i++) {

                    EditGoodsBean info = mTCVideoFileInfoList
                            .get(i);
                    if (!info.content_type.equals("VIDEO")) {

                        mDetailImage.add(info);
                        if (mDetailImage.size() > 9) {
                            break;
                        }
                    }

                }
            }
            ArrayList<Map<String, String>>
                    mapList2 = new ArrayList<>();
            // Detail entries are always sent as IMAGE with sort i + 1, e.g. three images get 1, 2
            // and 3.
            for (int i = 0; i < mDetailImage.size(); i++) {
                EditGoodsBean info = mDetailImage
                        .get(i);
                Map<String, String> map = new
                        HashMap();
                map.put("content_image_url",
                        info.content_image_url);
                map.put("content_type", "IMAGE");
                map.put("sort", (i + 1)+"");
                mapList2.add(map);
            }
            paramsJaon[10] = "detail_image_list";
            paramsValue[10] = GsonManager.toJson(mapList2);

            ArrayList<Map<String, String>> mapList3 = new ArrayList<>();
            ArrayList<Map<String, String>> mapList4 = new ArrayList<>();
            // index now counts rows from 0 to pair them with baseModelList; rows are checked
            // inside this loop, so one bad row stops the submit with a toast naming that row.
            index = 0;
            for (ModelLayout ml : modelList) {
                Map<String, String> map = new HashMap();
                if (TextUtils.isEmpty(ml.model_name.getText().toString())) {
                    showToast("型号名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(ml.vipprice.getText().toString()) && !noPrice) {
                    showToast(ml.model_name.getText().toString() + " 的点宝优惠价不能为空");
                    return;
                }
                if (TextUtils.isEmpty(ml.inventory.getText().toString())) {
                    showToast(ml.model_name.getText().toString() + " 的库存不能为空");
                    return;
                }

                map.put("model_num", ml.model_name.getText().toString());
                if(!noPrice){
                    map.put("model_price", ml.vipprice.getText().toString());
                }
                map.put("model_inventory", ml.inventory.getText().toString());
                if (!(TextUtils.isEmpty(ml.imgUrl))) {
                    map.put("model_image", ml.imgUrl);
                }

                // Example: baseModelCount 2 and four rows put rows 0 and 1, with ids from
                // baseModelList, into update_model_info_list, and rows 2 and 3 into
                // add_model_info_list.
                if (index < baseModelCount) {
                    map.put("model_id", baseModelList.get(index).id);
                    mapList4.add(map);
                } else {
                    mapList3.add(map);
                }
                index++;
            }
            // An empty list leaves its slot null instead of sending an empty array.
            if (mapList3.size() > 0) {
                paramsJaon[11] = "add_model_info_list";
                paramsValue[11] = GsonManager.toJson(mapList3);
            }
            if (mapList4.size() > 0) {
                paramsJaon[12] = "update_model_info_list";
                paramsValue[12] = GsonManager.toJson(mapList4);
            }
            // The progress shown here is hidden by getDataSucces on the submit flag or by
            // dataError.
            showProgress("");
            getChildPresenter().requestDate(CommonTools
                            .generateRequestParams
                                    (paramsJaon, paramsValue),
                    "s_commodity_edit_submit_enhance");
        } else {
            showToast("至少有一个上传的图片或者视频");
        }
    }

    private void AddGoods()
    {
        // Builds the single-price submit: the same fields as AddGoods2 through image_list, then
        // discount_price unless noPrice, inventory and detail_image_list, with no model lists;
        // slot numbers differ from AddGoods2, and the request goes out only with at least one
        // gallery entry.
        String[] paramsJaon = new String[14];
        String[] paramsValue = new String[14];
        paramsJaon[0] = "title";
        paramsValue[0] = et_name.getText().toString();
        paramsJaon[1] = "intro";
        paramsValue[1] = et_intro.getText().toString();

        if (!noPrice) {
            paramsJaon[2] = "price";
            paramsValue[2] = price.getText()
                    .toString();
        }

        paramsJaon[3] = "type_jewelry";
        paramsValue[3] = textureModel2.id;
        paramsJaon[4] = "type_texture";
        paramsValue[4] = textureModel1.id;
        paramsJaon[5] = "commodity_id";
        paramsValue[5] = id;
        LogUtils.Log("goods", "size---->" +
                mTCVideoFileInfoList
                        .size());
        if ((mTCVideoFileInfoList
                .size() > 0)) {


            paramsJaon[6] = "cover_image";
            paramsValue[6] =
                    mTCVideoFileInfoList
                            .get(0).content_image_url;

            paramsJaon[7] = "image_size";
            paramsValue[7] = mTCVideoFileInfoList
                    .get(0).image_size;

            ArrayList<Map<String, String>> mapList =
                    new ArrayList<>();
            int index = 1;
            for (EditGoodsBean info :
                    mTCVideoFileInfoList) {
                Map<String, String> map = new
                        HashMap();
                if (info.content_type.equals("VIDEO")) {
                    map.put("content_image_url",
                            info.content_image_url);
                    map.put("content_video_url",
                            info.content_video_url);
                    map.put("content_type", "VIDEO");

                } else {
                    map.put("content_image_url",
                            info.content_image_url);
                    map.put("content_type", "IMAGE");
                }
                map.put("sort", index + "");
                index++;
                mapList.add(map);
            }
            if ((mapList.size() > 0)) {
                paramsJaon[8] = "image_list";
                paramsValue[8] = GsonManager.toJson
                        (mapList);
            }


            if (!noPrice) {
                paramsJaon[9] = "discount_price";
                paramsValue[9] =
                        vipprice.getText()
                                .toString();
            }

            paramsJaon[10] = "image_type";
            paramsValue[10] = "IMAGE";

            paramsJaon[11] = "inventory";
            paramsValue[11] =
                    inventory.getText()
                            .toString();

            // Same fallback as in AddGoods2: without a detail list, up to ten non-video gallery
            // entries are taken in order and kept in mDetailImage for later submits.
            if (mDetailImage == null || mDetailImage.size() == 0) {
                mDetailImage = new ArrayList<>();
                for (int i = 0; i < mTCVideoFileInfoList
                        .size(); i++) {

                    EditGoodsBean info = mTCVideoFileInfoList
                            .get(i);
                    if (!info.content_type.equals("VIDEO")) {

                        mDetailImage.add(info);
                        if (mDetailImage.size() > 9) {
                            break;
                        }

                    }

                }
            }
            ArrayList<Map<String, String>>
                    mapList2 = new ArrayList<>();
            for (int i = 0; i < mDetailImage.size(); i++) {

                EditGoodsBean info = mDetailImage
                        .get(i);
                Map<String, String> map = new
                        HashMap();
                map.put("content_image_url",
                        info.content_image_url);
                map.put("content_type", "IMAGE");
                map.put("sort", (i+1)+"");
                mapList2.add(map);

            }
            paramsJaon[12] = "detail_image_list";
            paramsValue[12] = GsonManager.toJson
                    (mapList2);


            showProgress("");
            getChildPresenter().requestDate(CommonTools
                            .generateRequestParams
                                    (paramsJaon, paramsValue),
                    "s_commodity_edit_submit_enhance");
        } else {
            showToast("至少有一个上传的图片或者视频");
        }
    }

    @OnClick(R.id.ll_texture)
    void clickll_texture(View v)
    {

        // Does nothing until the s_commodity_type_list reply has set articleTypeModel; the picker
        // reports the chosen TextureModel to handler under 999.
        if (articleTypeModel != null) {

            FormGridPopWindow pw = new FormGridPopWindow(this, handler, articleTypeModel
                    .TEXTURE, 999);
            pw.showAtLocation(getWindow()
                    .getDecorView(), Gravity
                    .BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.ll_jewelry)
    void clickll_jewelry(View v)
    {

        // Same guard as the texture picker; the chosen jewelry type comes back to handler under
        // 888.
        if (articleTypeModel != null) {

            FormGridPopWindow pw = new FormGridPopWindow(this, handler, articleTypeModel
                    .JEWELRY, 888);
            pw.showAtLocation(getWindow()
                    .getDecorView(), Gravity
                    .BOTTOM, 0, 0);
        }
    }

    /**
     * Created once in baseInit and reused; showSelect toggles it.
     */
    private ShortVideoDialog mShortVideoDialog;

    private void showSelect()
    {

        // Sets the shared MyDefault.UpdataForGoodsEdit string on every call, even when the tap is
        // then dropped by the debounce below.
        MyDefault.UpdataForGoodsEdit = "true";

        // A call within 1000 ms of the last accepted one is dropped; an accepted call dismisses
        // the dialog if it is already added, otherwise shows it.
        if (System.currentTimeMillis() - mLastClickPubTS > 1000) {
            mLastClickPubTS = System.currentTimeMillis();
            if (mShortVideoDialog.isAdded()) {
                mShortVideoDialog.dismiss();
            } else {

                mShortVideoDialog.show
                        (getFragmentManager(), "");

            }
        }
    }

    /**
     * 商品编辑
     *
     * @param context
     */
    public static void openPage(Context context, String id)
    {
        Intent localIntent = new Intent(context,
                EditGoodsNewActivity.class);
        // baseInit reads this extra; if it is absent, id is null.
        localIntent.putExtra("id", id);
        context.startActivity(localIntent);
    }

    public static void openPage(Context context, String id, Fragment fragment)
    {
        Intent localIntent = new Intent(context,
                EditGoodsNewActivity.class);
        localIntent.putExtra("id", id);
        // Started from the fragment with request code 3000, so the result is delivered to that
        // fragment.
        fragment.startActivityForResult
                (localIntent, 3000);
    }

    @Override
    protected void baseInit()
    {

        // Order matters: modelList, mShortVideoDialog and mTCVideoFileInfoList must exist before
        // the clicks and replies that use them, and setImageLayout at the end needs the gallery
        // list.
        modelList = new
                ArrayList<>();
        // Every crop writes to this one file in the external cache, so each new crop overwrites
        // the previous one.
        mOutputPath = new File
                (getExternalCacheDir(),
                        "chosen.jpg").getPath();

        mShortVideoDialog = new
                ShortVideoDialog();

        title.setText("编辑商品");

        price.setTextColor(getResources()
                .getColor(R.color.black3));
        texture.setTextColor(getResources()
                .getColor(R.color.black3));
        jewelry.setTextColor(getResources()
                .getColor(R.color.black3));


        id = getIntent().getStringExtra("id");

        // The init reply fills the form in getDataSucces; the type-list request runs without
        // progress and only makes the texture and jewelry pickers usable.
        showProgress("");
        getChildPresenter().requestDate(CommonTools
                        .generateRequestParams
                                (new String[]{"commodity_id"},
                                        new String[]{id}),
                "s_commodity_edit_init_enhance");

        getChildPresenter().requestDate(CommonTools
                        .generateRequestParams(),
                "s_commodity_type_list");


        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows length/300, e.g. 120 characters gives 120/300; the toast appears at 300 or
                // more, but this watcher never shortens the text.
                int length = s.length();
                num.setText(length + "/300");
                if (length >= 300) {
                    showToast("亲，已达到输入上线（300）");
                }
            }
        });

        mTCVideoFileInfoList = new
                ArrayList<>();

        // Thumbnail size: screen width less 32 dp, split into 5. If dip2px returns 96 on a
        // 1080-pixel screen, w = (1080 - 96) / 5 = 196, used as the strip height and as each
        // slot's width.
        int w = (MyDefault.ScreenWidth - MyUtils.dip2px
                (this, 32.0F)) / 5;


        pic_layout.getLayoutParams().height = w;

        image_layout.getLayoutParams().width = w;
        image_layout2.getLayoutParams().width = w;
        image_layout3.getLayoutParams().width = w;
        image_layout4.getLayoutParams().width = w;


        setImageLayout();

    }


    /**
     * Gallery media in display and submit order; index 0 is the cover, and the list is capped at
     * nine entries by click_image_layout4.
     */
    private ArrayList<EditGoodsBean> mTCVideoFileInfoList;
    /**
     * Queue of picked image paths still to upload; the head stays in place while it uploads and is
     * removed by case 11 or 9001.
     */
    private ArrayList<String> mImagePaths;

    /**
     * Shows up to three thumbnails for the first three entries, hides unused slots and shows the
     * full count in pic_count; play_btn reflects entry 0 only and is left untouched when the list
     * is empty. It also recomputes hasVideo, so it must run after every change to the list.
     */
    private void setImageLayout()
    {
        if (mTCVideoFileInfoList.size() == 0) {
            image_layout.setVisibility(View.GONE);
            image_layout2.setVisibility(View.GONE);
            image_layout3.setVisibility(View.GONE);
            pic_count_laytout.setVisibility(View.GONE);
        } else if (mTCVideoFileInfoList.size()
                == 1) {
            image_layout.setVisibility(View.VISIBLE);
            image_layout2.setVisibility(View.GONE);
            image_layout3.setVisibility(View.GONE);
            pic_count_laytout.setVisibility(View.VISIBLE);

            CommonTools.loadImage(iv_pic,
                    mTCVideoFileInfoList
                            .get(0)
                            .content_image_url);
            if (mTCVideoFileInfoList
                    .get(0).content_type
                    .equals("VIDEO")) {
                play_btn.setVisibility
                        (View.VISIBLE);

            } else {
                play_btn.setVisibility
                        (View.INVISIBLE);

            }

        } else if (mTCVideoFileInfoList.size()
                == 2) {
            image_layout.setVisibility(View.VISIBLE);
            image_layout2.setVisibility(View.VISIBLE);
            image_layout3.setVisibility(View.GONE);
            pic_count_laytout.setVisibility(View.VISIBLE);

            CommonTools.loadImage(iv_pic,
                    mTCVideoFileInfoList
                            .get(0)
                            .content_image_url);
            CommonTools.loadImage(iv_pic2,
                    mTCVideoFileInfoList
                            .get(1)
                            .content_image_url);
            if (mTCVideoFileInfoList
                    .get(0).content_type
                    .equals("VIDEO")) {
                play_btn.setVisibility
                        (View.VISIBLE);

            } else {
                play_btn.setVisibility
                        (View.INVISIBLE);

            }

        } else if (mTCVideoFileInfoList.size()
                >= 3) {
            image_layout.setVisibility(View.VISIBLE);
            image_layout2.setVisibility(View.VISIBLE);
            image_layout3.setVisibility(View.VISIBLE);
            pic_count_laytout.setVisibility(View.VISIBLE);

            CommonTools.loadImage(iv_pic,
                    mTCVideoFileInfoList
                            .get(0)
                            .content_image_url);
            CommonTools.loadImage(iv_pic2,
                    mTCVideoFileInfoList
                            .get(1)
                            .content_image_url);
            CommonTools.loadImage(iv_pic3,
                    mTCVideoFileInfoList
                            .get(2)
                            .content_image_url);
            if (mTCVideoFileInfoList
                    .get(0).content_type
                    .equals("VIDEO")) {
                play_btn.setVisibility
                        (View.VISIBLE);

            } else {
                play_btn.setVisibility
                        (View.INVISIBLE);

            }

        }

        pic_count.setText(mTCVideoFileInfoList
                .size() + "张");


        // Recomputed from scratch so that removing a video through the picture page clears the
        // flag.
        hasVideo = false;

        for (EditGoodsBean info :
                mTCVideoFileInfoList) {
            if (info.content_type
                    .equals("VIDEO")) {
                hasVideo = true;
                break;
            }
        }


    }

    /**
     * Created on the first initPermissions call, which also arms isRequireCheck.
     */
    private PermissionsChecker mPermissionsChecker;
    final String[] PERMISSIONS_IMG = new
            String[]{Manifest.permission
            .READ_EXTERNAL_STORAGE};
    final String[] PERMISSIONS_CAMERA = new
            String[]{Manifest.permission
            .CAMERA};
    /**
     * When false, the next initPermissions call skips its check once and rearms it; set false
     * after a denial.
     */
    private boolean isRequireCheck;
    /**
     * Selects what allPermissionsGranted and showMissingPermissionDialog do, img or camera; both
     * call equals on it, so it must be set first.
     */
    private String PermissionType;

    private void VHImageCrop()
    {

        // A model image allows one pick; a gallery pick allows only the slots left, e.g. 6 entries
        // give 9 - 6 = 3. Both return under request 10001 with a selectItems list.
        if (upImgForModel) {
            ImagePicker.getInstance()
                    .setTitle("选择商品封面图")
                    .showCamera(true)
                    .showImage(true)
                    .showVideo(false)
                    .setMaxCount(1)
                    .setSingleType(true)
                    .setImageLoader(new GlideLoader())
                    .start(this,
                            10001);
        } else {
            ImagePicker.getInstance()
                    .setTitle("选择商品封面图")
                    .showCamera(true)
                    .showImage(true)
                    .showVideo(false)
                    .setMaxCount(9 - mTCVideoFileInfoList.size())
                    .setSingleType(true)
                    .setImageLoader(new GlideLoader())
                    .start(this,
                            10001);
        }
    }

    public void sendImage()
    {

        //调用图库
        Intent intent = new Intent(Intent
                .ACTION_GET_CONTENT);
        // Any image type is accepted; the chosen Uri comes back under IMAGE_STORE and is resolved
        // to a file path before cropping.
        intent.setType("image/*");
        startActivityForResult(intent,
                IMAGE_STORE);
    }

    public void sendPhoto()
    {
        Intent intent = new Intent(MediaStore
                .ACTION_IMAGE_CAPTURE);
        // Starts only when some app handles the capture intent; otherwise nothing happens and no
        // result arrives.
        if (intent.resolveActivity
                (getPackageManager()) !=
                null) {

            File tempFile = FileUtil
                    .getTempFile(FileUtil
                            .FileType.IMG);
            // If no temp file is made, fileUri keeps whatever it held before.
            if (tempFile != null)
                fileUri = Uri.fromFile
                        (tempFile);
            intent.putExtra(MediaStore
                            .EXTRA_OUTPUT,
                    fileUri);
            startActivityForResult(intent,
                    CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    private void initPermissions(String[]
                                         perssions)
    {
        // The first call creates the checker and arms checking. A call after a denial skips the
        // check and rearms it, so the call after that checks again.
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new
                    PermissionsChecker
                    (this);
            isRequireCheck = true;
        }

        if (isRequireCheck) {
            if (mPermissionsChecker
                    .lacksPermissions
                            (perssions)) {
                requestPermissions
                        (perssions);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;

        }
    }

    private void requestPermissions
            (String... permissions)
    {
        ActivityCompat
                .requestPermissions(this,
                        permissions,
                        PERMISSION_REQUEST_CODE);
    }

    private void allPermissionsGranted()
    {

        // Sends the user to the gallery or camera according to PermissionType; any other value
        // does nothing.
        if (PermissionType.equals("img")) {
            sendImage();
        } else if (PermissionType.equals
                ("camera")) {
            sendPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int
                                                   requestCode, String[] permissions,
                                           int[] grantResults)
    {
        // An empty grantResults array fails hasAllPermissionsGranted.
        if (requestCode ==
                PERMISSION_REQUEST_CODE &&
                hasAllPermissionsGranted
                        (grantResults)) {
            // Rearms checking so a later initPermissions call checks again.
            isRequireCheck = true;
            allPermissionsGranted();

        } else {
            // A denial or a reply for another request code disarms the next check and explains the
            // need in a dialog.
            isRequireCheck = false;
            showMissingPermissionDialog();

        }
    }

    private boolean
    hasAllPermissionsGranted(int[]
                                     grantResults)
    {
        if (grantResults.length == 0) {
            return false;
        }
        // One denied permission fails the whole request.
        for (int grantResult :
                grantResults) {
            if (grantResult == PackageManager
                    .PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void
    showMissingPermissionDialog()
    {
        AlertDialog.Builder builder = new
                AlertDialog.Builder(this);
        // The message depends on PermissionType; for any other value the dialog has a title but no
        // message.
        builder.setTitle(R.string.help);
        if (PermissionType.equals("img")) {
            builder.setMessage(R.string
                    .string_help_text3);
        } else if (PermissionType.equals
                ("camera")) {
            builder.setMessage(R.string
                    .string_help_text4);
        }

        builder.setNegativeButton(R.string
                        .quit,
                new DialogInterface
                        .OnClickListener
                        () {
                    public void onClick
                            (DialogInterface
                                     dialog,
                             int which)
                    {
                    }
                });

        builder.setPositiveButton(R.string
                        .settings,
                new DialogInterface
                        .OnClickListener
                        () {
                    public void onClick
                            (DialogInterface
                                     dialog,
                             int which)
                    {
                        startAppSettings();
                    }
                });

        // Not cancelable, so the user must pick quit or settings to close it.
        builder.setCancelable(false);

        builder.show();
    }

    // 启动应用的设置
    private void startAppSettings()
    {
        Intent intent = new Intent
                (Settings
                        .ACTION_APPLICATION_DETAILS_SETTINGS);
        // package: plus this package name opens this app's own details screen in system settings.
        intent.setData(Uri.parse
                (PACKAGE_URL_SCHEME +
                        getPackageName()));
        startActivity(intent);
    }

    ArticleTypeModel articleTypeModel;

    /**
     * Receives picker choices: 999 sets the texture and 888 the jewelry type, the codes passed to
     * FormGridPopWindow; messages arriving after the activity starts finishing are dropped.
     */
    private Handler handler = new
            Handler() {
                public void
                handleMessage(Message msg)
                {

                    if (isFinishing()) {
                        return;
                    }

                    switch (msg.what) {

                        case 999:
                            textureModel1 =
                                    (TextureModel)
                                            msg.obj;
                            texture.setText(textureModel1.name);

                            texture.setTextColor(getResources()
                                    .getColor(R.color.black3));

                            break;

                        case 888:
                            textureModel2 =
                                    (TextureModel)
                                            msg.obj;
                            jewelry.setText(textureModel2.name);

                            jewelry.setTextColor(getResources()
                                    .getColor(R.color.black3));

                            break;
                    }
                }
            };

    /**
     * Chosen texture, sent as type_texture; stays null until picked or loaded from the server.
     */
    TextureModel textureModel1;

    /**
     * Chosen jewelry type, sent as type_jewelry; stays null until picked or loaded from the
     * server.
     */
    TextureModel textureModel2;

    @Override
    protected int getContentLayout()
    {
        return R.layout
                .activity_entrygoods_new;
    }


    @Override
    protected AddGoodsPresenter getChildPresenter()
    {
        // Created on first use, so calls made during baseInit already have a presenter.
        if (mPresenter == null) {
            mPresenter = new
                    AddGoodsPresenter(this);
        }
        return mPresenter;
    }


    @Override
    protected void initCreate()
    {

    }

    @Override
    public void getDataSucces(Object data, String
            flag)
    {
        if (flag.equals
                ("s_commodity_type_list")) {
            articleTypeModel =
                    (ArticleTypeModel) data;

        } else if (flag.equals
                ("s_commodity_edit_submit_enhance")) {
            hideProgress();
            String res = (String) data;
            // Only the exact reply success closes the page; any other string keeps the form open
            // for another try.
            if (res.equals("success")) {
                showToast("商品编辑成功");
                finish();
            } else {
                showToast("商品编辑失败");
            }
        } else if (flag.equals
                ("s_commodity_edit_init_enhance")) {
            hideProgress();
            EditGoodsModel egm =
                    (EditGoodsModel) data;
            et_name.setText(egm.title);
            et_intro.setText(egm.intro);
            // Server detail images become the list used on submit, so the gallery fallback only
            // runs when this is empty or null.
            mDetailImage = egm.detail_image_list;

            // An empty price puts the form into no-price mode; this runs before the model rows are
            // built, so the rows see the right noPrice.
            if (TextUtils.isEmpty(egm.price)) {
                price.setText("联系商家询价");
                price.setEnabled(false);

                vipprice.setText("联系商家询价");
                vipprice.setEnabled(false);

                noPrice = true;
                price_check.setImageResource(R.mipmap.radio_checked);
            } else {
                price.setText(egm.price);
            }


            // Each TEXTURE or JEWELRY entry rebuilds the matching TextureModel, so a later entry
            // of the same genre replaces an earlier one.
            for (int i = 0; i < egm.type_list
                    .size(); i++) {
                if (egm.type_list.get(i)
                        .type_genre
                        .equals("TEXTURE")) {

                    LogUtils.Log("goods", "---------------->" + egm.type_list.get(i).type_name);

                    texture.setText(egm
                            .type_list.get(i)
                            .type_name);
                    textureModel1 = new
                            TextureModel();
                    textureModel1.id =
                            egm.type_list
                                    .get(i)
                                    .type_id;
                    textureModel1.name =
                            egm.type_list
                                    .get(i)
                                    .type_name;
                } else if (egm.type_list.get(i)
                        .type_genre
                        .equals("JEWELRY")) {

                    LogUtils.Log("goods", "---------------->" + egm.type_list.get(i).type_name);

                    textureModel2 = new
                            TextureModel();
                    jewelry.setText(egm
                            .type_list.get(i)
                            .type_name);
                    textureModel2.id =
                            egm.type_list
                                    .get(i)
                                    .type_id;
                    textureModel2.name =
                            egm.type_list
                                    .get(i)
                                    .type_name;
                }

            }
            // Loaded media are appended to the list created in baseInit and then laid out.
            if (egm.image_list != null) {
                if (egm.image_list
                        .size() > 0) {
                    mTCVideoFileInfoList
                            .addAll(egm.image_list);
                    setImageLayout();
                }
            }

            // Server models become rows in order, so row i lines up with baseModelList entry i for
            // the update list on submit.
            if (egm.model_info_list != null && egm.model_info_list.size() != 0) {
                model_type = true;
                baseModelCount = egm.model_info_list.size();
                baseModelList.addAll(egm.model_info_list);
                no_model_layout.setVisibility(View.GONE);
                model_layout.setVisibility(View.VISIBLE);
                sub_model_layout.setVisibility(View.GONE);

                for (GoodsModelModel model : egm.model_info_list) {
                    ModelLayout view2 = new ModelLayout(this, false);
                    modelList.add(view2);
                    model_layout.addView(view2.toView());

                    if (noPrice) {
                        view2.vipprice.setText("联系商家询价");
                        view2.vipprice.setEnabled(false);
                    } else {
                        view2.vipprice.setText(model.model_price);
                    }

                    view2.model_name.setText(model.model_num);
                    view2.inventory.setText(model.model_inventory);
                    view2.setImg(model.model_image);
                }
            } else {
                // A discount of 0.00 counts as unset and leaves vipprice empty.
                if(!TextUtils.isEmpty(egm.discount_price) && !egm.discount_price.equals("0.00")){
                    vipprice.setText(egm.discount_price);
                }
                // With inventory 0 the inventory field stays empty and the layout visibility block
                // is skipped.
                if(!egm.inventory.equals("0")){
                    inventory.setText(egm.inventory);

                    baseModelCount = 0;
                    no_model_layout.setVisibility(View.VISIBLE);
                    model_layout.setVisibility(View.GONE);
                    sub_model_layout.setVisibility(View.GONE);
                }
                model_type = false;
            }
        } else if (flag.equals
                ("s_get_upload_info")) {

            hideProgress();
            // The upload manager is rebuilt from each reply and ImgPath cleared; VHImageCrop then
            // opens the picker sized for a model or gallery pick according to upImgForModel.
            mAQcloudUpManager =
                    CosUpManager
                            .getIntenMannger
                                    (this,
                                            (UploadMode) data);
            ImgPath = "";
            VHImageCrop();

        }

    }

    @Override
    public void showToastError()
    {
    }

    @Override
    public void showRefreshFinish(List data)
    {

    }

    @Override
    public void loadMoreFinish(List list)
    {

    }

    @Override
    public void dataError(String msg)
    {
        // Hides progress for any failed request; an empty message hides it silently.
        hideProgress();

        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast
                    (this, msg);
        }

    }

    @Override
    public void dataError(ResultException e, String msg)
    {

    }

    @Override
    public void getDataSucces(String msg)
    {

    }

    @Override
    public void hasNoMoreDate()
    {

    }

    /**
     * Output file of the 1:1 crop, set in baseInit.
     */
    private String mOutputPath;


    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // 返回选中视频的路径（videoURL）和截图的路径（coverURL）
        String videourl = intent
                .getStringExtra("videoURL");
        String imageurl = intent
                .getStringExtra("coverURL");

        LogUtils.Log("goods", "getsucc--->" +
                videourl + "-----" + imageurl);

        // The video goes to index 0 so it becomes the cover, with size flag Y against X for
        // images.
        EditGoodsBean info = new
                EditGoodsBean();
        info.content_type = "VIDEO";
        info.content_image_url = imageurl;
        info.content_video_url = videourl;
        info.image_size = "Y";

        mTCVideoFileInfoList.add(0, info);
        setImageLayout();

    }

    /**
     * Cropped file waiting for upload; case 0 of myhandler sends it.
     */
    private String ImgPath;//图片地址

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Checked first: a 3000/200 result with a list replaces the whole gallery, and any
        // 3000/200 result stops here.
        if (requestCode == 3000 && resultCode
                == 200) {

            if (data != null) {

                ArrayList<EditGoodsBean>
                        list = (ArrayList
                        <EditGoodsBean>)
                        data.getSerializableExtra("list");
                if (list != null) {
                    mTCVideoFileInfoList
                            .clear();
                    mTCVideoFileInfoList
                            .addAll(list);
                    setImageLayout();
                }

            }

            return;
        }


        // -101 from any request ends with a failure toast and hidden progress.
        if (resultCode == -101) {
            hideProgress();
            showToast("图片保存失败");
            return;
        }

        if (requestCode == 10001 && resultCode
                == Activity.RESULT_OK) {

            // Starts the batch: message 10, posted after 300 ms, takes mImagePaths one path at a
            // time.
            mImagePaths = data
                    .getStringArrayListExtra("selectItems");

            showProgress("");
            myhandler.sendEmptyMessageDelayed(10, 300l);

        } else if (requestCode ==
                CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity
                    .RESULT_OK && fileUri !=
                    null) {
                // The capture is cropped to 1:1 into mOutputPath; the crop result comes back under
                // REQUEST_CLIP_IMAGE.
                ClipImageRatioActivity
                        .prepare()
                        .aspectX(1)
                        .aspectY(1)
                        .inputPath(fileUri
                                .getPath())
                        .outputPath
                                (mOutputPath)
                        .startForResult
                                (this,
                                        Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode ==
                IMAGE_STORE)        //相册
        {
            if (resultCode == Activity
                    .RESULT_OK && data !=
                    null) {

                ClipImageRatioActivity
                        .prepare()
                        .aspectX(1)
                        .aspectY(1)
                        .inputPath
                                (FileUtil.getFilePath
                                        (this,
                                                data.getData
                                                        ()))
                        .outputPath
                                (mOutputPath)
                        .startForResult
                                (this,
                                        Configs.REQUEST_CLIP_IMAGE);
            } else {
                showToast("获取图片失败");
            }
        } else if (requestCode ==
                Configs.REQUEST_CLIP_IMAGE) {
            if (resultCode == Activity
                    .RESULT_OK && data !=
                    null) {
                // The crop screen returns its options in the bundle, and the output path read from
                // them is the file to upload.
                ImgPath =
                        ClipImageRatioActivity.ClipOptions
                                .createFromBundle
                                        (data)
                                .getOutputPath();
                if (ImgPath != null) {
                    showProgress("");
                    // Message 0 uploads ImgPath after 300 ms, and case 1 adds the result to the
                    // gallery.
                    myhandler.sendEmptyMessageDelayed(0, 300);

                } else {
                    showToast("获取图片失败");
                }
            }

        } else if (requestCode == 998 &&
                resultCode == 997) {
            // A 998/997 result with a price extra overwrites the market price field.
            if (data != null) {
                String str = data
                        .getStringExtra
                                ("price");
                price.setText(str);
                price.setTextColor(getResources()
                        .getColor(R.color.black3));
            }
        } else if (requestCode == 9901 && resultCode == 200) {
            ArrayList<EditGoodsBean> list = (ArrayList    //详情图
                    <EditGoodsBean>) data.getSerializableExtra("list");
            // The detail list is cleared and refilled in place, so later submits send the returned
            // order.
            mDetailImage.clear();
            mDetailImage.addAll(list);
        }
    }

    /**
     * Runs the upload steps on the main thread as a small state machine: 10 takes the head of
     * mImagePaths, 9002 uploads a ready path, 9001 skips a failed one, 0 uploads the cropped file,
     * and the upload listener reports back as 1, 11 or 3.
     */
    public Handler myhandler = new
            Handler() {
                @Override
                public void
                handleMessage(Message msg)
                {
                    switch (msg.what) {


                        case 0:

                            // Remote path is "/" + USERICON + "/" + user_id + "_" + millis +
                            // ".jpg"; e.g. user 42 at 1234 ms gives "/" + USERICON +
                            // "/42_1234.jpg".
                            String path2 = "/" +
                                    MyDefault.USERICON + "/" +
                                    getChildPresenter().getUserLoginData(EditGoodsNewActivity.this)
                                            .user_id + "_" +
                                    System.currentTimeMillis() +
                                    ".jpg";

                            mAQcloudUpManager.realUpLoad(path2, ImgPath, MyDefault.USERICON, mOnUpdateImageListener);

                            break;


                        case 1:


                            // Single upload done: the URL becomes an IMAGE entry with size flag X,
                            // and progress is hidden because no queue is running.
                            image_url = (String) msg.obj;

                            EditGoodsBean bean = new EditGoodsBean();
                            bean.content_type = "IMAGE";
                            bean.content_image_url = image_url;
                            bean.image_size = "X";

                            mTCVideoFileInfoList
                                    .add(bean);
                            setImageLayout();
                            hideProgress();


                            break;
                        case 11:


                            // Batch upload done: the entry is added, then the queue moves on.
                            image_url = (String) msg.obj;

                            EditGoodsBean bean2 = new EditGoodsBean();
                            bean2.content_type = "image";
                            bean2.image_size = "X";
                            bean2.content_image_url = image_url;


                            mTCVideoFileInfoList
                                    .add(bean2);
                            setImageLayout();

                            // Removes the uploaded path only now, after the listener saw it still
                            // queued, then schedules the next path.
                            mImagePaths.remove(0);
                            myhandler.sendEmptyMessageDelayed(10, 300l);

                            break;

                        case 3:


                            hideProgress();


                            // Puts the uploaded URL on the row saved by ClickModelImg.
                            OnClickModelView.setImg((String) msg.obj);


                            break;

                        case 10:

                            // An empty queue ends the batch and hides progress.
                            if (mImagePaths.size() > 0) {
                                String currentPath = mImagePaths.get(0);

                                LogUtils.Log("goods", "currentPath--->" + currentPath);


                                // CompressPic is given myhandler, so its outcome can come back to
                                // this switch as a message.
                                CompressUtils.CompressPic(EditGoodsNewActivity.this, myhandler, currentPath);

                            } else {
                                hideProgress();
                            }

                            break;

                        case 9001:

                            // A failed image is dropped from the queue with a toast, and the batch
                            // goes on with the next one.
                            showToast("其中一张图片上传失败");
                            mImagePaths.remove(0);

                            myhandler.sendEmptyMessageDelayed(10, 300l);

                            break;
                        case 9002:

                            String imagePath = (String) msg.obj;


                            // Same remote path scheme as case 0, built from the path carried in
                            // msg.obj.
                            String mCosXmlResultCosPath2 = "/" +
                                    MyDefault.USERICON + "/" +
                                    getChildPresenter().getUserLoginData(EditGoodsNewActivity.this)
                                            .user_id + "_" +
                                    System.currentTimeMillis() +
                                    ".jpg";

                            mAQcloudUpManager.realUpLoad
                                    (mCosXmlResultCosPath2, imagePath, MyDefault.USERICON,
                                            mOnUpdateImageListener);

                            break;
                    }

                }
            };

    /**
     * Built from the s_get_upload_info reply; cases 0 and 9002 need it, so uploads can only start
     * after that reply.
     */
    private CosUpManager mAQcloudUpManager;
    private CosUpManager.OnUpdateImageListener
            mOnUpdateImageListener = new
            CosUpManager.OnUpdateImageListener
                    () {
                @Override
                public void no_sign()
                {

                }

                @Override
                public void succ(String
                                         image_url2)
                {


                    // Model uploads go to case 3 regardless of the queue.
                    if (upImgForModel) {
                        System.out.println("==image_url-->" + image_url2);
                        Message message = new Message();
                        message.what = 3;
                        message.obj = image_url2;
                        myhandler.sendMessage(message);
                    } else {
                        // During a batch the path being uploaded is still at index 0 of
                        // mImagePaths, so a non-empty list routes to 11, which removes it and
                        // continues; once the list is empty a result routes to 1.
                        if (mImagePaths.size() > 0) {
                            System.out.println("==image_url-->" + image_url2);
                            Message message = new Message();
                            message.what = 11;
                            message.obj = image_url2;
                            myhandler.sendMessage(message);
                        } else {
                            System.out.println("==image_url-->" + image_url2);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = image_url2;
                            myhandler.sendMessage(message);
                        }
                    }


                }

                @Override
                public void fail(String error)
                {
                    // A failure hides progress and shows the error; no message 10 is posted, so a
                    // batch stops with the failed path still at the head of mImagePaths.
                    hideProgress();
                    showToast(error);


                }

                @Override
                public void progress
                        (long
                                 progress, long
                                 max)
                {

                }
            };

    /**
     * Request code passed to ActivityCompat.requestPermissions and checked in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    public static final int
            PERMISSIONS_GRANTED = 0;/**
     * 拒绝权限
     */
    public static final int
            PERMISSIONS_DENIED = 1;
    private static final String
            PACKAGE_URL_SCHEME = "package:";                 //方案

    /**
     * True while any gallery entry is a VIDEO; recomputed in setImageLayout and read by
     * click_image_layout4 to stop offering video.
     */
    boolean hasVideo = false;

    /**
     * Row waiting for its image, set by ClickModelImg and used by case 3.
     */
    private ModelLayout OnClickModelView;

    public void
    ClickModelImg(ModelLayout v)
    {
        // Starts a model-image upload: remembers the row, sets upImgForModel so the listener
        // routes to case 3, and requests upload info, whose reply opens a one-image picker.
        upImgForModel = true;
        OnClickModelView = v;
        showProgress("");
        getChildPresenter().requestDate(CommonTools
                .generateRequestParams(), "s_get_upload_info");
    }

    /**
     * False for gallery uploads, true for model-row uploads; set at the start of each flow and
     * read in VHImageCrop and the upload listener.
     */
    private boolean upImgForModel = false;
}
