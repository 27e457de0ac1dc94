/*
 * Maps each distribution request tag to a service call and routes the reply back to the view under
 * that same tag. getObservable picks the endpoint for a tag, and onAllSuccess hands the result to
 * myView.getDataSucces together with the tag, so the view tells replies apart by tag alone. The
 * catch hooks send only the exception message to myView.dataError, and onFail reports a network
 * error.
 */
package com.draledex.dottreasure.spage.distribution;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import okhttp3.RequestBody;

import rx.Observable;

public class DistributionPresenter extends BasePresenter{

    /** 获取上传信息 **/
    public static final String S_GET_UPLOAD_INFO = "s_get_upload_info";
    /** 分销: 身份证审核 **/
    public static final String SIC_VERIFY = "s_identity_card_verify";
    /** 分销: 关闭 **/
    public static final String SD_CLOSE = "s_distribution_close";
    /** 分销: 打开 **/
    public static final String SD_OPEN = "s_distribution_open";
    /** 分销: 分销信息和审核信息 **/
    public static final String SD_INFO = "s_distribution_info";
    /** 分销: 编辑佣金比例 **/
    public static final String SBR_EDIT = "s_brokerage_ratio_edit";
    /**
     * Unlike the other tags, this one is not sent as a model request string: getObservable posts
     * it to a fixed path under MyDefault.DEFAULT_URL, and onAllSuccess passes its reply on uncast.
     */
    public static final String SHOP_DISTRIBUTION_CODE = "shop_distribution_code";

    /**
     * Receives every result and error callback; it is set once in the constructor.
     */
    private MyView myView;
    public DistributionPresenter(MyView myView) {
        this.myView = myView;
    }

    @Override
    protected void onCatchError(ResultException e, String t) {
        // Only the exception message reaches the view; the tag t is not passed, so the view gets
        // no tag with the error.
        myView.dataError(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object object, String t) {
        // The base handling runs first, then the tag picks a branch; a tag that matches none of
        // the branches leads to no view callback.
        super.onAllSuccess(object, t);
        //获取上传信息
        if(t.equals(S_GET_UPLOAD_INFO)){
            // Six of the tags expect a BaseEntity and forward only its result_json; a reply of
            // another type would fail this cast with a ClassCastException.
            BaseEntity info = (BaseEntity)object;
            myView.getDataSucces(info.result_json, t);
        }else if(t.equals(SIC_VERIFY)){// 身份证审核
            BaseEntity info = (BaseEntity)object;
            myView.getDataSucces(info.result_json, t);
        }else if(t.equals(SD_OPEN)){// 分销: 打开
            BaseEntity info = (BaseEntity)object;
            myView.getDataSucces(info.result_json, t);
        }else if(t.equals(SD_CLOSE)){// 分销: 关闭
            BaseEntity info = (BaseEntity)object;
            myView.getDataSucces(info.result_json, t);
        }else if(t.equals(SD_INFO)){// 分销: 分销信息和审核信息
            BaseEntity info = (BaseEntity)object;
            myView.getDataSucces(info.result_json, t);
        }else if(t.equals(SBR_EDIT)){// 分销: 编辑佣金比例
            BaseEntity info = (BaseEntity)object;
            myView.getDataSucces(info.result_json, t);
        }else if(t.equals(SHOP_DISTRIBUTION_CODE)){
            LogUtils.Log("yzs","--->进方法了");
            // This tag skips the cast, and the whole response object goes to the view as is.
            myView.getDataSucces(object, t);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();

    }

    @Override
    protected void onFail() {
        // Reports a network failure to the view with no message and no tag.
        myView.showNetError();
    }

    @Override
    protected void onCatch(Throwable e, String t) {
        super.onCatch(e, t);
        // Runs after the base catch handling and, like onCatchError, passes only the message on.
        myView.dataError(e.getMessage());
    }

    @Override
    protected Observable getObservable(RequestBody body, String t) {
        //获取上传信息
        if(t.equals(S_GET_UPLOAD_INFO)){
            // Every tag except the code request sends getBaseModelRequestString of its own tag
            // along with the body; for example, SD_OPEN goes to s_distribution_open with
            // getBaseModelRequestString("s_distribution_open").
            return getService().upload_sign(getBaseModelRequestString(S_GET_UPLOAD_INFO),body);
        }else if(t.equals(SIC_VERIFY)){// 分销: 身份证审核
            return getService().s_identity_card_verify(getBaseModelRequestString(SIC_VERIFY),body);
        }else if(t.equals(SD_OPEN)){// 分销: 打开
            return getService().s_distribution_open(getBaseModelRequestString(SD_OPEN),body);
        }else if(t.equals(SD_INFO)){// 分销: 分销信息和审核信息
            return getService().s_distribution_info(getBaseModelRequestString(SD_INFO),body);
        }else if(t.equals(SD_CLOSE)){// 分销: 关闭
            return getService().s_distribution_close(getBaseModelRequestString(SD_CLOSE),body);
        }else if(t.equals(SBR_EDIT)){// 分销: 编辑佣金比例
            return getService().s_brokerage_ratio_edit(getBaseModelRequestString(SBR_EDIT),body);
        }else if(t.equals(SHOP_DISTRIBUTION_CODE)){// 分销: 生成二维码
            // Uses a full URL, MyDefault.DEFAULT_URL followed by /mini/shop_distribution_code,
            // instead of a model request string.
            return getService().s_get_mpoimg(MyDefault.DEFAULT_URL+"/mini/shop_distribution_code",body);
        }
        // Any tag not listed above falls through to null.
        return null;
    }


}
