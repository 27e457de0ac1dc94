/*
 * Runs the shop-management network requests. getObservable maps a method-name constant to a
 * service call, and the results come back through the BasePresenter callbacks, which forward them
 * to the MyView passed to the constructor. Each result is keyed by the same constant that started
 * its request. Most results hand the BaseEntity's result_json to getDataSucces, while the two
 * code-image requests pass the raw data instead. A shop-detail result also updates and saves the
 * stored login user, and errors and network failures go to dataError and showNetError.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BaseApplication;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.beans.SshopModel;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import okhttp3.RequestBody;

import rx.Observable;

public class ShopManagePresenter extends BasePresenter {

    /**
     * Receives every result and error. It is used without a null check, so it must be non-null.
     */
    private MyView myView;
    public ShopManagePresenter(MyView myView) {
        this.myView = myView;
    }

    @Override
    protected void onCatchError(ResultException e, String method) {
        // Only the exception message reaches the view, and the method name is dropped.
        myView.dataError(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object data, String method) {
        // The base handling runs before this presenter's own dispatch on method.
        super.onAllSuccess(data,method);

        // Returns early, so an auth result skips every check below.
        if (method.equals(U_COMMERCIAL_AUTH)) {   //商家入住审核
            BaseEntity baseEntity = (BaseEntity) data;
            myView.getDataSucces(baseEntity.result_json, method);
            return;
        }
        // This branch has no return, but since "s_shop_detail" equals no later constant, the chain
        // below does nothing for it.
        if(method.equals(SS_DETAIL)){  //商户详情信息
            BaseEntity baseEntity = (BaseEntity) data;
            // Before notifying the view, copies distributor and is_card_verify from the SshopModel
            // into the stored login user and saves it. This assumes result_json is an SshopModel
            // and a login record exists.
            MyUserInfo myUserInfo = getUserLoginData(AppContext.applicationContext);
            myUserInfo.distributor = ((SshopModel)baseEntity.result_json).distributor;
            myUserInfo.is_card_verify = ((SshopModel)baseEntity.result_json).is_card_verify;
            TableInfo.getNetInstance(BaseApplication.getmContext()).save(myUserInfo);
            myView.getDataSucces(baseEntity.result_json, method);
        }

        if(method.equals(SSE_INIT)){  //编辑商户-初始化接口
            BaseEntity baseEntity = (BaseEntity) data;
            myView.getDataSucces(baseEntity.result_json, method);
        }else if(method.equals(S_GET_UPLOAD_INFO)){  //签名
            BaseEntity baseEntity = (BaseEntity) data;
            myView.getDataSucces(baseEntity.result_json, method);
        }else if(method.equals(SS_CREATE)){  //创建商户
            BaseEntity baseEntity = (BaseEntity) data;
            myView.getDataSucces(baseEntity.result_json, method);
        }else if(method.equals(SSE_SUBMIT)){  //编辑商户-提交接口
            BaseEntity baseEntity = (BaseEntity) data;
            myView.getDataSucces(baseEntity.result_json, method);
        }
        else if(method.equals(STU_INFO)){  //券使用信息
            BaseEntity baseEntity = (BaseEntity) data;
            myView.getDataSucces(baseEntity.result_json, method);
        }
        else if(method.equals(SCT_USE)){  //使用商品券
            BaseEntity baseEntity = (BaseEntity) data;
            myView.getDataSucces(baseEntity.result_json, method);
        }
        else if(method.equals(SHOP_PROCEEDS_CODE)){  //收款码
            // Unlike the branches above, this passes data itself rather than result_json.
            LogUtils.Log("yzs","--->进方法了");
            myView.getDataSucces(data, method);
        }
        else if(method.equals(SHOP_SHARE_CODE)){  //店铺小程序码
            LogUtils.Log("yzs","--->进方法了");
            myView.getDataSucces(data, method);
        }


    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }

    @Override
    protected void onFail() {
        // Reports a network error without any method name.
        myView.showNetError();
    }

    @Override
    protected void onCatch(Throwable arg0, String method) {
        super.onCatch(arg0, method);
    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String method) {

        if(method.equals(SS_DETAIL)){  //商户详情信息
            return getService().s_shop_detail(getBaseModelRequestString("s_shop_detail"),requestBody);
        }
        if(method.equals(SSE_INIT)){  //编辑商户-初始化接口
            return getService().s_shop_edit_init(getBaseModelRequestString("s_shop_edit_init"),requestBody);
        }else if(method.equals(S_GET_UPLOAD_INFO)){  //上传签名
            return getService().upload_sign(getBaseModelRequestString("s_get_upload_info"),requestBody);
        }else if(method.equals(SS_CREATE)){  //创建商户
            return getService().s_shop_create(getBaseModelRequestString("s_shop_create"),requestBody);
        }else if(method.equals(SSE_SUBMIT)){  //编辑商户-提交接口
            return getService().s_shop_edit_submit(getBaseModelRequestString("s_shop_edit_submit"),requestBody);
        }
        else if(method.equals(STU_INFO)){  //券使用信息
            return getService().s_ticket_used_infot(getBaseModelRequestString("s_ticket_used_info"),requestBody);
        }
        else if(method.equals(SCT_USE)){  //使用商品券
            return getService().s_commodity_ticket_use(getBaseModelRequestString("s_commodity_ticket_use"),requestBody);
        }
        else if(method.equals(U_COMMERCIAL_AUTH)){  //商家入住
            // Auth alone builds its request with the logged-in user's token, so it needs a stored
            // login.
            MyUserInfo myUserInfo = getUserLoginData(AppContext.applicationContext);
            return getService().get_business_token(getBaseModelRequest("u_commercial_auth",myUserInfo.u_user_token),requestBody);
        }
        else if(method.equals(SHOP_PROCEEDS_CODE)){  //收款二维码
            // Both code-image requests use s_get_mpoimg with a full URL built from
            // MyDefault.DEFAULT_URL plus a path, rather than a named request.
            return getService().s_get_mpoimg(MyDefault.DEFAULT_URL + "/mini/shop_proceeds_code", requestBody);
        }
        else if(method.equals(SHOP_SHARE_CODE)){  //店铺小程序码
            return getService().s_get_mpoimg(MyDefault.DEFAULT_URL + "/mini/shop_share_code", requestBody);
        }
        return null;
    }

    /**
     * These values are the keys compared in both getObservable and onAllSuccess. Most equal the
     * request name sent, and the two shop-code values match the last path segment of their URLs.
     */
    public static final  String U_COMMERCIAL_AUTH = "u_commercial_auth";
    public static final  String SS_DETAIL = "s_shop_detail";
    public static final  String SSE_INIT = "s_shop_edit_init";
    public static final  String S_GET_UPLOAD_INFO = "s_get_upload_info";
    public static final  String SS_CREATE = "s_shop_create";
    public static final  String SSE_SUBMIT = "s_shop_edit_submit";
    public static final  String STU_INFO = "s_ticket_used_info";
    public static final  String SCT_USE = "s_commodity_ticket_use";
    public static final  String SHOP_PROCEEDS_CODE = "shop_proceeds_code";
    public static final  String SHOP_SHARE_CODE = "shop_share_code";
}
