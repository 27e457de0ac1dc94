/*
 * Turns splash requests into service calls and their results into view callbacks. getObservable
 * picks the endpoint by tag, and onAllSuccess unwraps the BaseEntity for the same tag. For the
 * user and guest login tags, result_json is passed to the view. For U_HP_INDEX, the local banner,
 * jewelry, texture and exhibition tables are refreshed first, and then the view gets an empty
 * payload. Errors reported through onCatchError go to the view's dataError.
 */
package com.draledex.dottreasure.page.Splash;

import com.draledex.dottreasure.base.AppContext;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.BannerModel;
import com.draledex.dottreasure.beans.InitializeModel;
import com.draledex.dottreasure.beans.JewelryModel;
import com.draledex.dottreasure.db.TableBanner;
import com.draledex.dottreasure.db.TableExhibition;
import com.draledex.dottreasure.db.TableJewelry;
import com.draledex.dottreasure.db.TableTexture;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.LogUtils;

import okhttp3.RequestBody;

import rx.Observable;

public class SplashPresenter extends BasePresenter {

    /**
     * Request tags. The same string selects the endpoint in getObservable and the handling in
     * onAllSuccess.
     */
    public static final String BASE_INDEX_PAGE = "base_index_page", OTHER = "other", LOGIN_VISIT = "login_visit", BASE_DATA = "base_data", Ip = "ip",USER_DETAIL="user_detail",U_HP_INDEX = "u_homepage_index",U_LOGIN_VISIT="u_login_visit";
    private SplashView splashView;
    private String ip;

    public SplashPresenter(SplashView view) {
        super();
        splashView = view;
    }

    @Override
    protected void onFail() {
    }

    @Override
    protected void onCatchError(ResultException e, String tag) {
        splashView.dataError(e.getMessage());
    }

    @Override
    protected void onAllSuccess(Object o, String tag) {
        super.onAllSuccess(o, tag);
        // USER_DETAIL and U_LOGIN_VISIT both pass the unwrapped result_json to the view, together
        // with the tag.
        if (tag.equals(USER_DETAIL)) {
            BaseEntity g = (BaseEntity) o;
            splashView.getDataSucces(g.result_json, tag);

        } else if (tag.equals(U_LOGIN_VISIT)) {
            LogUtils.Log("zqk","httpTag==222");
            BaseEntity g = (BaseEntity) o;
            splashView.getDataSucces(g.result_json,tag);

        } else if (tag.equals(U_HP_INDEX)) {
            BaseEntity g = (BaseEntity) o;
            InitializeModel initializeModel = (InitializeModel) g.result_json;
            // A table is replaced only when its list has entries. A null or empty list leaves the
            // earlier rows in place.
            if (initializeModel.banner_list != null && initializeModel.banner_list.size() > 0) {
                TableBanner manage = TableBanner.getNetInstance(AppContext.applicationContext);
                // Old rows are deleted before saving, so rows from earlier responses do not remain
                // next to the new ones.
                manage.DeleteAll();
                for (BannerModel m : initializeModel.banner_list) {
                    manage.save(m);
                }
            }
            if (initializeModel.jewelry_list != null && initializeModel.jewelry_list.size() > 0) {
                TableJewelry manage = TableJewelry.getNetInstance(AppContext.applicationContext);
                manage.DeleteAll();
                for (JewelryModel m : initializeModel.jewelry_list) {
                    manage.save(m);
                }
            }
            if (initializeModel.texture_list != null && initializeModel.texture_list.size() > 0) {
                TableTexture manage = TableTexture.getNetInstance(AppContext.applicationContext);
                manage.DeleteAll();
                for (JewelryModel m : initializeModel.texture_list) {
                    manage.save(m);
                }
            }
            if (initializeModel.exhibition_list != null && initializeModel.exhibition_list.size() > 0) {
                TableExhibition manage = TableExhibition.getNetInstance(AppContext.applicationContext);
                manage.DeleteAll();
                for (BannerModel m : initializeModel.exhibition_list) {
                    manage.save(m);
                }
            }
            // The data now lives in the tables, so the view gets only the tag with an empty
            // payload.
            splashView.getDataSucces("", tag);
        }
    }

    @Override
    protected void onCatch(Throwable e, String tag) {
        super.onCatch(e, tag);
        if (tag.equals(Ip)) {

        }
    }

    @Override
    protected Observable getObservable(RequestBody body, String tag) {
        LogUtils.Log("zqk",getService()+"3");
        // Each tag gets its request header from getBaseModelRequest with the same tag.
        if (tag.equals(USER_DETAIL)) {
            return getService().user_detail(getBaseModelRequest(USER_DETAIL), body);
        }

        else if (tag.equals(U_HP_INDEX)) {
            return getService().u_homepage_index(getBaseModelRequest(U_HP_INDEX), body);
        } else if (tag.equals(U_LOGIN_VISIT)) {
            return getService().u_visit(getBaseModelRequest(U_LOGIN_VISIT), body);
        } else {
            // Any other tag, including Ip, falls through to get_ip with a fixed address.
            return getService().get_ip("http://www.baidu.com");
        }
    }
}
