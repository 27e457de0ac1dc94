/*
 * Base class for screens: it pairs a layout with a presenter and fills in the BaseView callbacks.
 * The steps of onCreate depend on their order. IMMERSION only counts if it is set in initCreate,
 * ButterKnife needs the content view in place, and mPresenter is assigned before baseInit so
 * subclasses may use it there. The activity joins AppManager on create and leaves it on destroy.
 * Only the progress pair does work; the other BaseView methods are empty, so subclasses override
 * just the ones they need.
 */
package com.draledex.dottreasure.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.db.TableInfo;
import com.draledex.dottreasure.mannger.DialogMannger;
import com.draledex.dottreasure.utils.AppManager;
import com.draledex.dottreasure.utils.ToastUtil;

import butterknife.ButterKnife;

/**
 * Base screen: runs initCreate, sets the layout, binds ButterKnife, takes the presenter, registers
 * with AppManager, then baseInit.
 */
public abstract class BaseMVPActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * 子类绑定的presenter
     */
    protected T mPresenter;

    /**
     * Set in initCreate: the screen draws under a translucent status bar.
     */
    protected boolean IMMERSION = false;

    private Dialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCreate();
        if (IMMERSION) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getContentLayout());
        // bind looks up the annotated views in the inflated layout, so it must come after
        // setContentView.
        ButterKnife.bind(this);
        // When the hook returns null, the field keeps its default of null. When it does not, the
        // hook is called a second time and that result is stored.
        if (getChildPresenter() != null)
            mPresenter = getChildPresenter();
        AppManager.getInstance().addActivity(this);
        baseInit();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 布局资源id
     */
    protected abstract int getContentLayout();

    protected abstract void initCreate();

    protected abstract void baseInit();

    /**
     * Subclasses override this to supply their presenter. Returning null leaves mPresenter null.
     */
    protected T getChildPresenter() {
        return null;
    }

    protected void showToast(String text) {
        ToastUtil.showToast(this, text);
    }

    //当前登录用户数据
    protected MyUserInfo getUser_2() {
        // Reads the logged-in user from the local TableInfo store on every call rather than
        // caching it.
        return TableInfo.getNetInstance(this).getInfo();
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected void hideBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void showProgress(String tag) {
        if (progressDialog == null) {
            // The dialog is built once and reused by later calls. The tag argument is not used.
            progressDialog = DialogMannger.showProcessDialog(this, "", false, true);
        }
        // isFinishing keeps the dialog from being shown on a window that is going away, which
        // Android rejects with an exception.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showEmptyView(String tag) {
    }

    @Override
    public void showEmptyViewGoto(String tag, String tag2) {
    }

    @Override
    public void showEmptyForImage(int i) {
    }

    @Override
    public void showEmptyMainView(String tag) {
    }

    @Override
    public void refreshView() {
    }
}
