/*
 * Base for presenters that run server requests through RxJava and route each outcome to
 * overridable hooks. A subclass supplies the Observable for a request body. requestDate subscribes
 * to it on the io scheduler, delivers results on the Android main thread, and sorts errors by
 * type. Helper methods build the common request parameters, either through BaseApplication or, for
 * tourist access, from the tourist token in MyDefault. The Apis service is injected in the
 * constructor.
 */
package com.draledex.dottreasure.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.Apis;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.mannger.im.LoginBusiness;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.tencent.imsdk.TIMCallBack;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BasePresenter {
    public static final String ACTION_FRIST = "FRIST_f";//用于判断是否第一次请求
    public static final String ACTION_LOAD_MORE = "LOAD_MORE_l";//用于判断是否加载更多
    public static final String ACTION_REFRESH = "REFRESH_r";//用于判断是否刷新
    /**
     * Holds the action of the latest requestDate call and starts as ACTION_FRIST.
     */
    public String action = ACTION_FRIST;
    @Inject
    Apis mService;

    Subscription mSubscription;

    public BasePresenter() {

        // Injection runs here, before any subclass constructor body, so mService and getService
        // are already usable there.
        BaseApplication.getComponent().inject(this);
    }




    public Map<String, String> getBaseModelRequest(String message_name) {
        Map<String, String> baseModelRequestMap = BaseApplication.getmContext().getBaseModelRequestMap(message_name);
        return baseModelRequestMap;

    }


    public Map<String, String> getBaseModelRequest(String message_name, String token) {
        Map<String, String> baseModelRequestMap = BaseApplication.getmContext().getBaseModelRequestMap(message_name, token);
        return baseModelRequestMap;
    }


    public String getBaseModelRequestString(String message_name) {
        String baseModelRequestMap = MyDefault.SHOPPROD_URL+MyUtils.urlStringParams(BaseApplication.getmContext().getBaseModelRequestMap(message_name));
        return baseModelRequestMap;
    }

    /**
     * Builds a two-entry map for tourist access. When the cached tourist base token is "" or
     * "null", the tourist credentials and password are reloaded from default preferences and
     * logins to both IM services start without being awaited. The map then uses whatever token
     * preferences held.
     */
    public Map<String, String> getBaseModelRequestVisit(String message_name) {
        Map<String, String> map = new HashMap<>();

        if(MyDefault.TOURIST_BASE_TOKEN.equals("")||MyDefault.TOURIST_BASE_TOKEN.equals("null")) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext.applicationContext);
            MyDefault.TOURIST_ID = sharedPreferences.getString("tourist_id", "");
            MyDefault.TOURIST_TOKEN = sharedPreferences.getString("tourist_token", "");
            MyDefault.TOURIST_BASE_TOKEN = sharedPreferences.getString("tourist_base_token", "");
            MyDefault.PASSWORD = sharedPreferences.getString("password", "");


            LoginBusiness.loginIm( MyDefault.TOURIST_ID, MyDefault.TOURIST_TOKEN, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.Log("yzs","---->token容错率校验-->IM登陆失败");
                }

                @Override
                public void onSuccess() {
                    LogUtils.Log("yzs","---->token容错率校验-->IM登陆成功");
                }



            });
            EMClient.getInstance().login(MyDefault.TOURIST_ID, MyDefault.PASSWORD, new EMCallBack() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }

            });
        }



        map.put("user_token", MyDefault.TOURIST_BASE_TOKEN);
        map.put("message_name", message_name);




        return map;
    }



    protected void onFinish() {
    }

    protected void onAllSuccess(Object obj, String action) {
    }

    protected abstract void onCatchError(ResultException e, String action);

    protected void onCatch(Throwable e, String action) {
    }

    protected void onCatchTimeOutException(SocketTimeoutException e, String action) {
    }

    protected abstract void onFail();


    protected abstract Observable getObservable(RequestBody body, String action);

    /**
     * Throws IllegalArgumentException, before action is changed, when getObservable returns null.
     * getObservable is called once for that check and again to build the chain that is subscribed,
     * so it must give a usable Observable on each call.
     */
    public void requestDate(RequestBody body, final String action) {
        Observable observable = getObservable(body, action);
        if (observable == null)
            throw new IllegalArgumentException("no Observable");

        this.action = action;
        // Work is subscribed on the io scheduler and every callback below runs on the main thread.
        // The Subscription is stored in mSubscription, replacing any earlier one.
        mSubscription = getObservable(body, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                        onFinish();

                    }


                    @Override
                    public void onError(Throwable e) {

                        LogUtils.Log("yzs", "http-error-->" + action + "----" + e.getLocalizedMessage());
                        // A ResultException goes to the abstract onCatchError, a socket timeout to
                        // onCatchTimeOutException, and anything else to onCatch. The last two do
                        // nothing unless overridden.
                        if (e instanceof ResultException) {
                            onCatchError((ResultException) e, action);
                        } else if (e instanceof SocketTimeoutException) {
                            onCatchTimeOutException((SocketTimeoutException) e, action);
                        } else {
                            onCatch(e, action);
                        }

                    }

                    @Override
                    public void onNext(Object obj) {

                        // A null item calls onFail instead of onAllSuccess. If the stream then
                        // completes, onFinish still runs.
                        if (obj != null) {
                            onAllSuccess(obj,action);
                        } else {
                            onFail();
                        }

                    }
                });
    }


    protected Apis getService() {
        return mService;
    }


    //返回当前登录用户数据
    public MyUserInfo getUserLoginData(Context context) {
        return TableInfo.getNetInstance(context).getInfo();
    }


}
