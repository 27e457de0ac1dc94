/*
 * Shows one paged list of certificates for a shop and lets the user change a certificate's status
 * from its row. The `type` ("1" or "2") and shop id come from the arguments Bundle and are sent
 * with every list request. The presenter answers through `methodSucc`: an `SC_LIST` result carries
 * the total count, which is pushed into the host activity's tab title, while an `SCS_SELL` result
 * ends the progress dialog and reloads the list. The host must be `CertificateManngerActivity`,
 * because the count is delivered by casting `getActivity()`.
 */
package com.draledex.dottreasure.spage.certificatemannger;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.CertificateModel;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;

import java.util.List;

import okhttp3.RequestBody;

public class CertificateListFragment extends BaseListFragment<CertificateListPresenter, CertificateModel> {
    /**
     * Both fields stay "" until `baseInit` reads the arguments, so a row bound before that would
     * treat the tab as not type "2" and show the state view.
     */
    String type = "";
    String id = "";


    /**
     * The values go into the arguments Bundle rather than fields so they survive fragment
     * recreation; `baseInit` reads them back under the same "type" and "id" keys.
     */
    public static CertificateListFragment newInstance(String type, String id) {
        CertificateListFragment f = new CertificateListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        f.setArguments(args);
        return f;
    }


    @Override
    protected CertificateListPresenter getChildPresenter() {
        // Created lazily and reused, so the first load, paging and row taps all go through one
        // presenter instance.
        if (mPresenter == null)
            mPresenter = new CertificateListPresenter(this);
        return mPresenter;
    }


    @Override
    protected void fitDates(BaseViewHolder viewHolder, final CertificateModel item, int position) {
        SimpleDraweeView mImage = viewHolder.getView(R.id.image);
        TextView certificate_no = viewHolder.getView(R.id.certificate_no);
        TextView certificate_state = viewHolder.getView(R.id.certificate_state);
        TextView commodity_no = viewHolder.getView(R.id.commodity_no);
        TextView intro = viewHolder.getView(R.id.intro);
        // On the type "2" tab the state view is hidden, so only the other tab offers the status
        // change.
        if (type.equals("2")) {//1未售  2 已售
            certificate_state.setVisibility(View.GONE);
        } else {
            certificate_state.setVisibility(View.VISIBLE);
        }
        CommonTools.loadImage(mImage, item.commodity_image);
        certificate_no.setText("证书编号："+ item.cert_no);
        commodity_no.setText("商品编号："+ item.cert_id);
        intro.setText("所属商品："+ item.commodity_name);
        // The listener is set on every bind, replacing the one left by a recycled row, so a tap
        // always sends the `cert_id` of the item now shown.
        certificate_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress shown here is hidden by `methodSucc` for `SCS_SELL`, by
                // `methoderror` for `SCS_SELL`, or by `showToastF` when the server reports an
                // error.
                showProgress("");
                // The body has the single key "cert_id"; the `SCS_SELL` action makes the presenter
                // call the status endpoint instead of the list endpoint.
                getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"cert_id"}, new String[]{item.cert_id}), CertificateListPresenter.SCS_SELL);
            }
        });
    }


    @Override
    protected void baseInit() {
        super.baseInit();
        // Assumes the fragment was built by `newInstance`; without arguments `getArguments()`
        // returns null and the next line throws.
        Bundle bundle=getArguments();
        type = bundle.getString("type","");
        id = bundle.getString("id","");
        // "FRIST_f" is the action the presenter matches to deliver the page through
        // `showFinishDates` and to show the empty view when nothing comes back.
        getChildPresenter().requestDate(getRequestParams(), "FRIST_f");

    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemfragment_certificate;
    }

    @Override
    protected RequestBody getRequestParams() {
        // `params`, `page_no`, `page_size` and `PAGE` come from the base list fragment; the page
        // size of 12 must match the presenter's "fewer than 12 means last page" check.
        params.put("type",type);
        params.put("shop_id",id);
        params.put(page_no, PAGE + "");
        params.put(page_size, "12");
       return CommonTools.generateRequestParams(params);
    }

    @Override
    public void methodSucc(Object o, String action) {
        // For `SC_LIST` the payload is the total count, not the list; the cast expects the
        // presenter to pass that count as a String.
        if (action.equals(CertificateListPresenter.SC_LIST)) {
            String num = (String) o;
            LogUtils.Log("zqk",num);
            //type    1未售  2已售
            ((CertificateManngerActivity) getActivity()).setTitleNum(type,num);
        } else if (action.equals(CertificateListPresenter.SCS_SELL)) {
            // Reached only after a status change succeeded; the reload below also refreshes the
            // count shown in the tab title.
            hideProgress();
            showToast("证书变更成功");
                onRefresh();
        }
    }

    @Override
    public void showFirstDates(List<CertificateModel> o) {

    }


    @Override
    public void showToastF(String msg) {
        hideProgress();
        showToast(msg);
    }

    @Override
    public void methodErr(ErrResponseEntity result) {

    }

    @Override
    public void methoderror(String data, String action) {
        // Only status-change failures get a response; a failed list load is passed over here.
        if (CertificateListPresenter.SCS_SELL.equals(action)) {
            hideProgress();
            showToast("证书变更失败");
        }
    }

    @Override
    protected void reGetData() {

    }


    @Override
    public void EmptyDates() {

    }
}
