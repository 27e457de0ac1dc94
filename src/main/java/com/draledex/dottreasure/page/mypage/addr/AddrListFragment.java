/*
 * Shows the user's mailing addresses as a list and lets the user add, edit, delete or, in select
 * mode, pick one. Each onResume asks AddrPresenter for the whole list under the "FRIST_f" action.
 * The presenter fills the list and reports U_ADDRESS_LIST back through methodSucc, which records
 * the address count in addrSize. That count decides the last argument that the edit and add
 * buttons pass to AddAddrActivity.openPage. Deleting goes through a confirm dialog, then a
 * U_DEL_ADDRESS request and, on success, a fresh list request.
 */
package com.draledex.dottreasure.page.mypage.addr;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseViewHolder;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.base.fragment.BaseListFragment;
import com.draledex.dottreasure.beans.AddrModel;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 邮寄地址
 */

public class AddrListFragment extends BaseListFragment<AddrPresenter,AddrModel> {


    /**
     * Read from the "select" argument in baseInit; when true, tapping a row returns that address
     * to the calling activity instead of doing nothing.
     */
    private boolean select=false;//判断是点击进入还是点击选中

    /**
     * Number of addresses in the last full list result, 0 until the first result arrives; a delete
     * changes it only once the follow-up list request answers.
     */
    private int addrSize=0;//地址个数


    /**
     * 创建自己代表Fragment实例
     */
    public static AddrListFragment newInstance(boolean select) {
        AddrListFragment fragment = new AddrListFragment();
        // The flag travels in the arguments Bundle so baseInit can read it back under the same
        // "select" key.
        Bundle bundle = new Bundle();
        bundle.putBoolean("select",select);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected int getItemLayout() {
        return R.layout.item_addr;
    }


    @Override
    protected void fitDates(BaseViewHolder helper, final AddrModel item, int position) {
        TextView name=(TextView)helper.getView(R.id.name);
        TextView phone=(TextView)helper.getView(R.id.phone);
        TextView addr_detail=(TextView)helper.getView(R.id.addr_detail);

            name.setText(item.consignee_name);
            phone.setText(item.consignee_phone);

            addr_detail.setText(item.detailed_address);

            //"TRUE"是默认地址
            if (item.is_default.equals("TRUE")){
                //是
                helper.getView(R.id.default_navi).setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the badge's space in the row layout.
                helper.getView(R.id.default_navi).setVisibility(View.INVISIBLE);
            }

            //编辑
            helper.getView(R.id.addr_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With more than one address the editor gets false; when this is the only
                    // address, e.g. addrSize 1 (or 0 before the list has answered), it gets true.
                    if (addrSize>1){
                        AddAddrActivity.openPage(getActivity(),item,false);
                    }else {
                        AddAddrActivity.openPage(getActivity(),item,true);
                    }
                }
            });

            //长按删除
            helper.getView(R.id.layout).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtils.Log("yzs","长按是删除");
                    // The dialog is not cancelable, so it closes only through one of its two
                    // buttons.
                    final CommonDialog dialog = new CommonDialog(getActivity(), R.style.dialog_commonTwo, false);
                    dialog.setWidth(dialog);
                    dialog.setCancelable(false);
                    dialog.setTitle("提示");
                    dialog.setMessage("是否删除该收货地址");
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Confirming shows a progress indicator and sends this row's address_id under
                    // U_DEL_ADDRESS; methodSucc or methoderror hides the indicator when the
                    // presenter answers.
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //确定删除
                            showProgress("");
                            // address_id,地址ID
                            getChildPresenter().requestDate(CommonTools.generateRequestParams(new String[]{"address_id"},
                                    new String[]{item.address_id}),AddrPresenter.U_DEL_ADDRESS);

                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire and select the address.
                    return true;
                }
            });

            //选择整个条目,选择哪一个，就把这个地址传回填单界面
            helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.Log("yzs","点击是选择");
                    // In select mode the item goes back under "addr_data" with result code 200 and
                    // the host activity is closed through AppManager.
                    if (select){
                        LogUtils.Log("yzs","进入选择");

                        Intent intent=new Intent();
                        intent.putExtra("addr_data",item);
                        getActivity().setResult(200,intent);
                        AppManager.getInstance().killActivity(getActivity());
                    }
                }
            });
    }

    @Override
    protected void baseInit() {
        super.baseInit();

        // Needs the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        select=getArguments().getBoolean("select");

        // The base class's bottom button becomes the add-address button; the editor gets true only
        // while no address is known (addrSize 0).
        BottomBtn.setVisibility(View.VISIBLE);
        BottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addrSize>0){
                    AddAddrActivity.openPage(getActivity(),null,false);
                }else {
                    AddAddrActivity.openPage(getActivity(),null,true);
                }
            }
        });
    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void EmptyDates() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes both the list and addrSize after the user returns
        // from AddAddrActivity.
        getChildPresenter().requestDate(getRequestParams(),"FRIST_f");
    }

    @Override
    protected AddrPresenter getChildPresenter() {
        if (mPresenter==null){
            mPresenter=new AddrPresenter(this);
        }
        return mPresenter;
    }

    @Override
    protected RequestBody getRequestParams() {
        // One page of up to 1000 rows fetches the list in a single request, so addrSize counts
        // every address as long as there are at most 1000.
        params.put(page_no,PAGE+"");
        params.put(page_size, "1000");
        return CommonTools.generateRequestParams(params);
    }

    @Override
    public void showFirstDates(List<AddrModel> list) {

    }

    @Override
    public void showToastF(String msg) {

    }

    @Override
    public void methodSucc(Object res_json, String action) {
        // The presenter reports U_ADDRESS_LIST only for first loads and refreshes, so this count
        // follows the latest full list.
        if (action.equals(AddrPresenter.U_ADDRESS_LIST)) {
            //地址个数
            ArrayList<AddrModel> list=(ArrayList<AddrModel>)res_json;
            addrSize=list.size();
        }

        // After a successful delete the list is requested again, which also updates addrSize
        // through the branch above.
        if (action.equals(AddrPresenter.U_DEL_ADDRESS)) {
            hideProgress();
            ToastUtil.showToast(getContext(),"删除地址成功");
            //刷新
            getChildPresenter().requestDate(getRequestParams(),"FRIST_f");
        }
    }


    @Override
    public void methodErr(ErrResponseEntity entity) {

    }

    @Override
    public void methoderror(String err_json, String action) {
        // Only delete failures are handled here; they clear the progress shown before the request,
        // while list-load errors are ignored.
        if (AddrPresenter.U_DEL_ADDRESS.equals(action)) {
            hideProgress();
            ToastUtil.showToast(getContext(),"删除地址失败");
        }
    }

}
