/*
 * Hosts the one-to-one chat screen. openPage puts the id, type and action into the Intent, and
 * baseInit hands those extras to a ChatC2cFragment in R.id.container. If a restored fragment is
 * already there, baseInit uses it instead. Permission and activity results are forwarded on, a
 * static field exposes the current instance, and the view callbacks are empty.
 */
package com.draledex.dottreasure.page.main.chat;

import android.content.Context;
import android.content.Intent;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BaseMVPActivity;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.MyView;
import com.draledex.dottreasure.beans.JoinGroupModel;
import com.draledex.dottreasure.huanxin.runtimepermissions.PermissionsManager;
import com.draledex.dottreasure.mannger.http.ResultException;

import java.util.List;

/**
 * 聊天页面
 */

public class ChatC2cActivity extends BaseMVPActivity<BasePresenter> implements MyView {

    /**
     * Set in baseInit; onDestroy clears it without checking which instance it holds, so destroying
     * any instance leaves it null.
     */
    public static ChatC2cActivity activityInstance;
    private ChatC2cFragment chatFragment;
    JoinGroupModel model;
    String toChatUsername;

    public static void openPage(Context context,String im_group_id,int type,String action){
        Intent intent = new Intent(context,ChatC2cActivity.class);
        intent.putExtra("im_group_id", im_group_id);
        intent.putExtra("type", type);
        intent.putExtra("action", action);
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
        // The im_group_id extra is stored as the chat target read through getToChatUsername; it is
        // null if the extra is missing.
        toChatUsername = getIntent().getStringExtra("im_group_id");

        // On recreation the container already holds the restored fragment, and the early return
        // keeps it rather than adding another.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatC2cFragment) {
            chatFragment = (ChatC2cFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        // First creation: the new fragment gets the whole extras bundle, including im_group_id,
        // type and action.
        chatFragment = new ChatC2cFragment();
        //set arguments
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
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
        activityInstance = null;
    }

    public String getToChatUsername(){
        return toChatUsername;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Notifies the shared PermissionsManager of the grant results after the superclass has
        // handled them.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment receives activity results through this call; it is skipped while
        // chatFragment is still unset.
        if(chatFragment!= null){
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
