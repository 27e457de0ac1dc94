/*
 * Form for entering a contact name, phone, region and detailed address, which submits them through
 * AddrPresenter under the tag u_add_address. The region comes from a BottomDialog address
 * selector: onAddressSelected stores the chosen area codes and shows their names, and click_save
 * checks the four text fields before sending those codes. The intent extras addr_model and
 * addr_default can prefill the form and lock the default flag. methodSucc closes the page once the
 * add request succeeds.
 */
package com.draledex.dottreasure.spage.distribution;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.beans.AddrModel;
import com.draledex.dottreasure.page.mypage.addr.AddrPresenter;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.PopCityPicker.bean.City;
import com.draledex.dottreasure.widget.PopCityPicker.bean.County;
import com.draledex.dottreasure.widget.PopCityPicker.bean.Province;
import com.draledex.dottreasure.widget.PopCityPicker.bean.Street;
import com.draledex.dottreasure.widget.PopCityPicker.db.manager.AddressDictManager;
import com.draledex.dottreasure.widget.PopCityPicker.utils.LogUtil;
import com.draledex.dottreasure.widget.PopCityPicker.widget.AddressSelector;
import com.draledex.dottreasure.widget.PopCityPicker.widget.BottomDialog;
import com.draledex.dottreasure.widget.PopCityPicker.widget.OnAddressSelectedListener;

import java.util.List;

public class DistributionPushersActivity extends BaseMVPActivity<AddrPresenter> implements BaseTview,
            OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener{

    /**
     * Last list positions reported by the selector through selectorAreaPosition.
     */
    private int provincePosition;
    private int cityPosition;
    private int countyPosition;
    private int streetPosition;
    /** 下面的弹出框*/
    private BottomDialog dialog;
    /** 姓名 电话 详细地址 */
    EditText et_name,et_phone,et_addr_detail;
    /** 所在地址 */
    TextView et_addr;
    /** 是否是默认地址 */
    ImageView radio;
    /** 是否锁定为默认地址 */
    private boolean lockDefault;
    /** 是否是默认地址 */
    private boolean isDefault;
    /** 现在的省,市,区,街道代码*/
    private String provinceCode,cityCode,countyCode,streetCode;
    /**
     * Address passed in as addr_model; a non-null value means the form was opened to edit an
     * existing entry.
     */
    private AddrModel addrModel;

    public static void openPage(Context context){
        context.startActivity(new Intent(context,DistributionPushersActivity.class));
    }
    void clickback(View v){AppManager.getInstance().killActivity(this);}
    /** 保存*/
    void click_save(View v){
        String name = et_name.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtil.showToast(this,"姓名不能为空");
            return;
        }
        String phone = et_phone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast(this,"手机号码不能为空");
            return;
        }
        String upAddr = et_addr.getText().toString().trim();
        if(TextUtils.isEmpty(upAddr)||upAddr.equals("所在区域")){
            ToastUtil.showToast(this,"请选择所在城市");
            return;
        }
        String downAddr = et_addr_detail.getText().toString().trim();
        if(TextUtils.isEmpty(downAddr)){
            ToastUtil.showToast(this,"详细地址不能为空");
            return;
        }
        // The flag is sent as the string TRUE or FALSE, the same form that baseInit reads from
        // addrModel.is_default.
        String defaultStr = isDefault?"TRUE":"FALSE";
        // Shown before the request; methodSucc hides it on success.
        showProgress("");
        // Keys and values are paired by position, so both arrays must keep the same order; area_id
        // carries countyCode, and street carries the typed detail text.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"is_default","province_id","city_id","area_id","consignee_name","consignee_phone","street"},
                new String[]{defaultStr,provinceCode,cityCode,countyCode,
                        name,phone,downAddr}),"u_add_address");
    }
    void click_radio(View v){
        // A locked default cannot be toggled, so the flag set in baseInit stays.
        if(lockDefault){return;}
        // Flips isDefault and swaps the radio image to match.
        if(isDefault){
            isDefault = false;
            radio.setImageResource(R.mipmap.ic_default_addr_delsel);
        }else{
            isDefault = true;
            radio.setImageResource(R.mipmap.ic_default_addr_sel);
        }

    }
    void click_pop(View v){
        // The dialog is built on the first tap, and the same instance is shown again on later
        // taps.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new BottomDialog(this);
            dialog.setOnAddressSelectedListener(this);
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(android.R.color.holo_orange_light);
            dialog.setTextSelectedColor(android.R.color.holo_orange_light);
            dialog.setTextUnSelectedColor(android.R.color.holo_blue_light);
            // This activity receives the final choice, the close request and the position reports.
            dialog.setSelectorAreaPositionListener(this);
            dialog.show();
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_addaddr;
    }

    @Override
    protected void baseInit() {
        // Both extras are optional: without addr_model the form starts empty, and addr_default
        // falls back to false.
        addrModel = (AddrModel)getIntent().getSerializableExtra("addr_model");
        lockDefault = getIntent().getBooleanExtra("addr_default",false);
        if(addrModel!=null){// 修改操作
            // Only the exact string TRUE counts as default; is_default must be non-null here.
            isDefault = addrModel.is_default.equals("TRUE");
            et_name.setText(addrModel.consignee_name);
            et_phone.setText(addrModel.consignee_phone);
            et_addr_detail.setText(addrModel.street);
            provinceCode = addrModel.province_id;
            cityCode = addrModel.city_id;
            countyCode = addrModel.area_id;
            AddressDictManager manager = new AddressDictManager(this);
            // The names for the three stored codes are all looked up with getCity and joined with
            // spaces, in province, city, area order.
            String str = manager.getCity(addrModel.province_id)+
                    " "+manager.getCity(addrModel.city_id)+
                    " "+manager.getCity(addrModel.area_id);
            et_addr.setText(str);
            et_addr.setTextColor(getResources().getColor(R.color.black3));
        }else{
            if(lockDefault){
                // A new address that must be default starts out selected.
                isDefault = true;
            }
        }
        // Sets the radio image from the final isDefault, which covers the edit, locked and plain
        // cases.
        if(isDefault){
            radio.setImageResource(R.mipmap.ic_default_addr_sel);
        }else{
            radio.setImageResource(R.mipmap.ic_default_addr_delsel);
        }
    }

    @Override
    protected AddrPresenter getChildPresenter() {
        // Creates the presenter lazily and caches it in mPresenter, so click_save reuses one
        // instance.
        if(mPresenter==null){
            mPresenter = new AddrPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    public void showFinishDates(List list) {

    }

    @Override
    public void showFirstDates(List list) {

    }

    @Override
    public void setFooterVisibility(int State) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void showToastF(String msg) {

    }

    @Override
    public void showToastError() {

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

    @Override
    public void methoderror(String error, String t) {

    }

    @Override
    public void methodErr(ErrResponseEntity error) {

    }

    @Override
    public void methodSucc(Object obj, String t) {
        // Any success hides the progress shown by click_save; only u_add_address also shows a
        // toast and closes the page.
        hideProgress();
        if(t.equals("u_add_address")){
            ToastUtil.showToast(this,"添加地址成功");
            AppManager.getInstance().killActivity(this);
        }
    }

    @Override
    public void dialogclose() {
        // Called when the selector asks to close; it dismisses only if the dialog has been
        // created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition) {
        // Only records and logs the positions; the codes used for saving come from
        // onAddressSelected.
        this.provincePosition = provincePosition;
        this.cityPosition = cityPosition;
        this.countyPosition = countyPosition;
        this.streetPosition = streetPosition;
        LogUtil.d("数据", "省份位置=" + provincePosition);
        LogUtil.d("数据", "城市位置=" + cityPosition);
        LogUtil.d("数据", "乡镇位置=" + countyPosition);
        LogUtil.d("数据", "街道位置=" + streetPosition);
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // A missing level becomes an empty code rather than null, so the save request still gets a
        // string for it.
        provinceCode = province==null?"":province.code;
        cityCode = city==null?"":city.code;
        countyCode = county==null?"":county.code;
        streetCode = street==null?"":street.code;
        LogUtil.d("数据", "省份id=" + provinceCode);
        LogUtil.d("数据", "城市id=" + cityCode);
        LogUtil.d("数据", "乡镇id=" + countyCode);
        LogUtil.d("数据", "街道id=" + streetCode);
        // Each level that is present adds its name and a space; for example, province A and city B
        // with no county or street give "A B ".
        String adr =(province==null?"":province.name+" ")+
                (city==null?"":city.name+" ")+
                (county==null?"":county.name+" ")+
                (street==null?"":street.name+" ")
        ;
        et_addr.setText(adr);
        // Switches the text to the filled-in colour, as baseInit does when editing.
        et_addr.setTextColor(getResources().getColor(R.color.black3));
        // Guards the dismiss in case the dialog has not been created.
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
