/*
 * Collects a consignee name, phone, region and street detail and submits them through
 * AddrPresenter. baseInit reads the extras once. An AddrModel fills the fields and region codes
 * for editing, and the addr_default flag forces the default choice. The region codes are shared
 * state: baseInit or onAddressSelected writes them, and click_save reads them. click_save
 * validates the input, shows progress and sends the request. methodSucc or methoderror then hides
 * the progress, and on success the screen closes.
 */
package com.draledex.dottreasure.page.mypage.addr;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.beans.AddrModel;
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

/**
 * Form for adding or editing an address. The region is picked in a bottom dialog, and saving sends
 * "u_add_address".
 */
public class AddAddrActivity extends BaseMVPActivity<AddrPresenter> implements BaseTview, OnAddressSelectedListener
        , AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_addr_detail)
    EditText et_addr_detail;
    @BindView(R.id.et_addr)
    TextView et_addr;
    @BindView(R.id.radio)
    ImageView radio;

    /**
     * True when the caller passed addr_default; click_radio then refuses to change isDefault.
     */
    private boolean lockDefault;
    /**
     * Drives both the radio icon and the is_default value sent as "TRUE" or "FALSE".
     */
    private boolean isDefault;

    /**
     * Built on the first click_pop and reused afterwards. It stays null until then, which is why
     * dialogclose and onAddressSelected check for null.
     */
    private BottomDialog dialog;
    /**
     * Set in onAddressSelected, or from the edited address in baseInit. For a new address they stay
     * null until a region is picked, and become "" for any level the dialog does not return.
     */
    private String provinceCode, cityCode, countyCode, streetCode;
    /**
     * Last positions reported by the dialog for each level, stored by selectorAreaPosition.
     */
    private int provincePosition, cityPosition, countyPosition, streetPosition;

    /**
     * Null for a new address; click_save then sends an empty address_id.
     */
    private AddrModel addrModel;

    /**
     * baseInit reads the model back with getSerializableExtra and casts it, so both sides must
     * agree on the "addr_model" key.
     */
    public static void openPage(Context mContext, AddrModel addrModel, boolean isDefaultAddr) {
        Intent intent = new Intent(mContext, AddAddrActivity.class);
        intent.putExtra("addr_default", isDefaultAddr);
        intent.putExtra("addr_model", addrModel);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_addaddr;
    }

    @Override
    protected void baseInit() {

        addrModel = (AddrModel) getIntent().getSerializableExtra("addr_model");
        lockDefault = getIntent().getBooleanExtra("addr_default", false);

        if (addrModel!= null){
            // Only the exact string "TRUE" marks the address as default; any other value, such as
            // "true", leaves isDefault false.
            if (addrModel.is_default.equals("TRUE")){
                isDefault = true;
            }else{
                isDefault = false;
            }

            et_name.setText(addrModel.consignee_name);
            et_phone.setText(addrModel.consignee_phone);
            et_addr_detail.setText(addrModel.street);
            provinceCode = addrModel.province_id;
            cityCode = addrModel.city_id;
            // The model supplies only three codes, so streetCode stays as it was when editing
            // until a region is picked.
            countyCode = addrModel.area_id;

            //获取初始化省市县的名字
            AddressDictManager manager = new AddressDictManager(this);
            // The same getCity lookup resolves the province, city and area ids. The names are
            // joined with single spaces, so names A, B and C give "A B C".
            String province = manager.getCity(addrModel.province_id);
            String city = manager.getCity(addrModel.city_id);
            String area = manager.getCity(addrModel.area_id);

            String defaultAddr = province + " " + city + " " + area;
            et_addr.setText(defaultAddr);
            // Uses the same colour that onAddressSelected applies once a region is shown.
            et_addr.setTextColor(getResources().getColor(R.color.black3));

        }else{
            // A new address opened with addr_default set starts as default; otherwise isDefault
            // keeps its initial value of false.
            if (lockDefault){
                isDefault = true;
            }
        }

        // The icon is set once here and afterwards only by click_radio, which keeps it in step
        // with isDefault.
        if (isDefault){
            radio.setImageResource(R.mipmap.ic_default_addr_sel);
        }else{
            radio.setImageResource(R.mipmap.ic_default_addr_delsel);
        }

    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected AddrPresenter getChildPresenter() {
        // Created lazily and cached in mPresenter, so every request goes through one presenter.
        if (mPresenter == null) {
            mPresenter = new AddrPresenter(this);
        }
        return mPresenter;
    }


    //onclick
    @OnClick({R.id.iv_back})
    void clickback(View view){
        AppManager.getInstance().killActivity(this);
    }
    @OnClick({R.id.bottom_button})
    void click_save(View view){

        // Checks run in the order name, phone, region, detail. The first failure shows its toast
        // and returns before any progress or request.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToastUtil.showToast(this, "姓名不能为空");
            return;
        }

        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showToast(this, "手机号码不能为空");
            return;
        }

        String addr = et_addr.getText().toString().trim();
        // An empty label and the text "所在区域" both count as no region picked.
        if (TextUtils.isEmpty(addr) || addr.equals("所在区域")){
            ToastUtil.showToast(this, "请选择所在城市");
            return;
        }

        String addrDetail = et_addr_detail.getText().toString().trim();
        if (TextUtils.isEmpty(addrDetail)){
            ToastUtil.showToast(this, "详细地址不能为空");
            return;
        }

        // Sent as the strings "TRUE" or "FALSE", the same form baseInit reads back from the model.
        String addr_default = "FALSE";
        if (isDefault){
            addr_default = "TRUE";
        }

        // Progress stays visible until methodSucc or methoderror calls hideProgress.
        showProgress("");
        // Keys and values are parallel arrays matched by index, so a new key needs its value at
        // the same position. For example, index 2 pairs province_id with provinceCode, and index 0
        // sends "" as address_id for a new address.
        getChildPresenter().requestDate(CommonTools.generateRequestParams(
                new String[]{"address_id", "is_default", "province_id", "city_id", "area_id", "consignee_name", "consignee_phone", "street"},
                new String[]{addrModel == null ? "" : addrModel.address_id, addr_default, provinceCode, cityCode, countyCode, name, phone, addrDetail}), "u_add_address");

    }
    @OnClick({R.id.ll_radio})
    void click_radio(View view){

        //强制默认
        if (lockDefault){
            // A locked default cannot be switched off here, and the icon stays as baseInit set it.
            return;
        }

        // Flips isDefault and swaps the icon together so the two never disagree.
        if (isDefault){
            isDefault = false;
            radio.setImageResource(R.mipmap.ic_default_addr_delsel);
        }else{
            isDefault = true;
            radio.setImageResource(R.mipmap.ic_default_addr_sel);
        }

    }

    @OnClick({R.id.ll_addr})
    void click_pop(View view){


        // Reusing the dialog means its setup and listeners are registered only once, when it is
        // first built.
        if (dialog != null){
            dialog.show();
        }else{
            // This activity receives the dialog's picks, close requests and area positions,
            // through onAddressSelected, dialogclose and selectorAreaPosition.
            dialog = new BottomDialog(this);
            dialog.setOnAddressSelectedListener(this);
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(android.R.color.holo_orange_light);
            dialog.setTextSelectedColor(android.R.color.holo_orange_light);
            dialog.setTextUnSelectedColor(android.R.color.holo_blue_light);
            dialog.setSelectorAreaPositionListener(this);
            dialog.show();
        }

    }

    @Override
    public void methoderror(String ResponseBody, String type) {
        // Any failure, whatever its type, hides the progress and shows a save-failed toast while
        // the form stays open for another try.
        hideProgress();
        ToastUtil.showToast(this, "保存地址失败");
    }

    @Override
    public void methodErr(ErrResponseEntity pPTREntity) {

    }

    @Override
    public void showToastError() {
    }

    @Override
    public void showToastF(String msg) {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void setFooterVisibility(int visibility) {

    }

    @Override
    public void showFirstDates(List mlist) {

    }

    @Override
    public void showFinishDates(List mlist) {

    }

    @Override
    public void showRefreshFinish(List mlist) {

    }

    @Override
    public void loadMoreFinish(List mlist) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void methodSucc(Object o, String type) {

        // Progress is hidden for every type, but only "u_add_address" shows the success toast and
        // closes the screen.
        hideProgress();

        switch (type){
            case "u_add_address":
                ToastUtil.showToast(AddAddrActivity.this, "添加地址成功");
                AppManager.getInstance().killActivity(this);
                break;
        }

    }

    @Override
    public void dialogclose() {
        // Guarded because the dialog exists only after the first click_pop.
        if (dialog!= null){
            dialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int pposition, int cposition, int xposition, int zposition) {
        // Positions are stored and logged here; the region codes themselves come from
        // onAddressSelected.
        provincePosition = pposition;
        cityPosition = cposition;
        countyPosition = xposition;
        streetPosition = zposition;

        LogUtil.d("数据", "省份位置=" + pposition);
        LogUtil.d("数据", "城市位置=" + cposition);
        LogUtil.d("数据", "乡镇位置=" + xposition);
        LogUtil.d("数据", "街道位置=" + zposition);
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {

        // A level the dialog does not return becomes an empty code rather than null.
        provinceCode = province == null ? "" : province.code;
        cityCode = city == null ? "" : city.code;
        countyCode = county == null ? "" : county.code;
        streetCode = street == null ? "" : street.code;

        LogUtil.d("数据", "省份id=" + provinceCode);
        LogUtil.d("数据", "城市id=" + cityCode);
        LogUtil.d("数据", "乡镇id=" + countyCode);
        LogUtil.d("数据", "街道id=" + streetCode);

        // Each present name carries a trailing space. For example, province A, city B and no
        // county or street give "A B ", which the trim in click_save turns into "A B".
        String provineceName = province == null ? "" : province.name + " ";
        String cityName = city == null ? "" : city.name + " ";
        String countyName = county == null ? "" : county.name + " ";
        String streetName = street == null ? "" : street.name + " ";
        String wholeAddr = provineceName + cityName + countyName + streetName;

        et_addr.setText(wholeAddr);
        et_addr.setTextColor(getResources().getColor(R.color.black3));

        // Dismissed once the pick has been applied to the codes and the label.
        if (dialog != null){
            dialog.dismiss();
        }
    }

}
