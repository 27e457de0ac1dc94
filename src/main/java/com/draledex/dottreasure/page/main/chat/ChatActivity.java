/*
 * Hosts the group chat screen. openPage packs the chat id, type and action, and optionally a
 * UhcListBean, into the Intent. baseInit passes all those extras to a ChatFragment in
 * R.id.container, or reuses one already there. A static field exposes the live instance, and
 * permission and activity results are forwarded on. The view callbacks are all empty.
 */
package com.draledex.dottreasure.page.main.chat;

import android.content.Context;
import android.content.Intent;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.JoinGroupModel;
import com.draledex.dottreasure.beans.UhcListBean;
import com.draledex.dottreasure.huanxin.runtimepermissions.PermissionsManager;
import com.draledex.dottreasure.mannger.http.ResultException;

import java.util.List;

/**
 * 聊天页面
 */

public class ChatActivity extends BaseMVPActivity<BasePresenter> implements MyView {

    /**
     * Set in baseInit and cleared in onDestroy only while it still points to this object.
     */
    public static ChatActivity activityInstance;
    private ChatFragment chatFragment;
    JoinGroupModel model;
    String toChatUsername;

    public static void openPage(Context context,String im_group_id,int type,String action){
        Intent intent = new Intent(context,ChatActivity.class);
        intent.putExtra("im_group_id", im_group_id);
        intent.putExtra("type", type);
        intent.putExtra("action", action);
        context.startActivity(intent);

    }
    /**
     * Passing uhcListBean through putExtra requires the bean to be Parcelable or Serializable.
     */
    public static void openPage(Context context,String im_group_id,int type,String action,UhcListBean uhcListBean){
        Intent intent = new Intent(context,ChatActivity.class);
        intent.putExtra("im_group_id", im_group_id);
        intent.putExtra("type", type);
        intent.putExtra("action", action);
        intent.putExtra("uhcListBean", uhcListBean);
        context.startActivity(intent);

    }



    @Override
    protected int getContentLayout() {
        return R.layout.em_activity_chat;
    }

    @Override
    protected void initCreate() {

    }

    @Override
    protected void baseInit() {
        activityInstance = this;
        // The group id extra also serves as the value getToChatUsername returns; it is null when
        // the extra is absent.
        toChatUsername = getIntent().getStringExtra("im_group_id");

        // After recreation the FragmentManager restores the fragment into the container itself;
        // reusing it avoids stacking a second ChatFragment on top.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatFragment) {
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        } else {
            chatFragment = new ChatFragment();
            //set arguments
            chatFragment.setArguments(getIntent().getExtras());
            // commit is asynchronous, so the fragment is attached after this method returns, not
            // during it.
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
    }

    @Override
    public void getDataSucces(Object object, String tag) {

    }

    @Override
    public void dataError(String msg) {

    }

    @Override
    public void getDataSucces(String msg) {

    }

    @Override
    public void dataError(ResultException resultException, String tvMethod) {

    }

    @Override
    public void showToastError() {

    }

    @Override
    public void loadMoreFinish(List loadList) {

    }

    @Override
    public void showRefreshFinish(List refreshList) {

    }

    @Override
    public void hasNoMoreDate() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static reference; this check keeps that
        // newer reference when an older activity is destroyed.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    public String getToChatUsername(){
        return toChatUsername;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the shared PermissionsManager settle pending permission requests once the default
        // handling has run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand so the fragment sees replies to requests it started; this
        // is skipped if baseInit has not set chatFragment.
        if(chatFragment!= null){
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
