/*
 * A base fragment that builds its root view once and reuses it across view recreations. It wires
 * an optional toolbar, a presenter and a VaryViewHelperController that swaps the target view
 * between loading, network-error, empty and content states. Subclasses supply the layout, the
 * loading target view and reGetData. They may also override the init hooks, which run in a fixed
 * order during the first onCreateView. The progress dialog is created lazily and reused. Every
 * state method throws IllegalStateException when no controller was built.
 */
package com.draledex.dottreasure.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseView;
import com.draledex.dottreasure.mannger.DialogMannger;
import com.draledex.dottreasure.utils.AbAppUtil;
import com.draledex.dottreasure.utils.ToastUtil;
import com.draledex.dottreasure.widget.loading.VaryViewHelperController;

import java.lang.reflect.Field;

import okhttp3.RequestBody;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView

{
    /**
     * This handler is passed to the empty-state views. A message whose what is 1001 requests the
     * data again, unless the activity is finishing.
     */
    public Handler myhandler = new Handler()
    {

        @Override
        public void handleMessage(Message mess)
        {
            if (getActivity().isFinishing())
                return;
            switch (mess.what)
            {
                case 1001://空白错误点击事件
                    reGetData();
                    break;

            }
        }
    };


    /**
     * 初始化布局view
     */
    protected View mRootView;

    private Dialog progressDialog = null;

    protected Activity mContext;

    /**
     * 子类绑定的presenter
     */
    protected T mPresenter;

    /**
     * 加载时Vary布局控制器
     */
    protected VaryViewHelperController mVaryViewHelperController;
    /**
     * 标题栏
     */
    protected Toolbar mToolbar;
    private TextView mTitleView;

    protected View getView(int layoutId, ViewGroup parent)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // When parent is non-null, the inflated layout is attached to it and parent is returned.
        // When parent is null, the inflated view itself is returned.
        return layoutInflater.inflate(layoutId, parent);
    }


    /**
     * 当Fragment与Activity发生关联时调用
     *
     * @param context 该Fragment所关联的Activity实例
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        mContext = (Activity) context;
    }

    @Override
    public void showProgress(String tag)
    {
        if (progressDialog == null)
        {
            // The dialog is built once, on the first call, and later calls only show it again if
            // it is hidden.
            progressDialog = DialogMannger.showProcessDialog(getContext(), "", false, true);
            progressDialog.setCancelable(true);
            progressDialog.show();
        } else if (!progressDialog.isShowing())
        {
            progressDialog.show();

        }
    }

    @Override
    public void hideProgress()
    {
        if (progressDialog != null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
    }

    protected void showToast(String text)
    {
        ToastUtil.showToast(mContext, text);
    }

    /**
     * 当Fragment创建View时调用
     *
     * @param inflater           LayoutInflater对象
     * @param container          该Fragment的父容器
     * @param savedInstanceState 一个保存了该Fragment以前状态的Bundle对象
     * @return 该Fragment的UI视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The order of these steps matters. baseInitView must find subclass views before
        // getLoadingTargetView is asked for one; otherwise no controller is built. baseInit runs
        // last, so it can already call showLoading, which needs the controller.
        if (null == mRootView)
        {
            mRootView = inflater.inflate(getContentLayout(), container, false);
            baseInitView();
            ButterKnife.bind(this, mRootView);
            mToolbar = (Toolbar) mRootView.findViewById(R.id.toolbar);
            if (getLoadingTargetView() != null)
                mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
            if (getChildPresenter() != null)
                mPresenter = getChildPresenter();
            baseInit();
        } else
        {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null)
            {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    protected void baseInitView()
    {

    }

    /**
     * 当Fragment所在的Activity被启动完成后回调该方法
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Offline handling happens only once the activity is created, and only when no network is
        // available. Online loading is left to the subclass.
        if (!AbAppUtil.isNetworkAvailable(mContext))
            loadOfflineDate();
    }

    /**
     * 无网络状态下处理数据
     */
    protected void loadOfflineDate()
    {
    }


    protected void setToolbar(boolean hasBack, String title)
    {
        if (null != mToolbar)
        {
            if (hasBack)
            {
                mToolbar.setNavigationIcon(R.mipmap.ico_back);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBackClick();
                    }
                });
            }

            if (!TextUtils.isEmpty(title))
            {
                // Each call with a non-empty title adds another centred TextView to the toolbar.
                // changeTitle updates only the most recently added one.
                mTitleView = new TextView(mContext);
                mTitleView.setTextSize(18f);
                mTitleView.setTextColor(Color.WHITE);
                mTitleView.setText(title);
                Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                mToolbar.addView(mTitleView, params);

            }
        }
    }

    protected void changeTitle(String title)
    {
        if (mTitleView != null)
        {
            mTitleView.setText(title);
        }
    }

    protected void onBackClick()
    {

    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * 当Fragment将要被销毁时回调该方法
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * 与Activity解除关联时，通过反射清空mChildFragmentManager
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        try
        {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e)
        {
            // A missing field is rethrown unchecked, so detach crashes. An access failure is only
            // printed.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading()
    {
        // A controller exists only if getLoadingTargetView returned a view during the first
        // onCreateView. The same rule guards each state method below.
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showLoading();
        else
            throw new IllegalStateException("no ViewHelperController");
    }

    @Override
    public void refreshView()
    {
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.restore();
        else
            throw new IllegalStateException("no ViewHelperController");
    }

    @Override
    public void showNetError()
    {
        // Retry switches back to the loading view and requests the data again.
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showNetworkError(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showLoading();
                    reGetData();
                }
            });
        else
            throw new IllegalStateException("no ViewHelperController");
    }

    @Override
    public void showEmptyView(String tag)
    {
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showEmpty(tag, myhandler);
        else
            throw new IllegalStateException("no ViewHelperController");
    }

    @Override
    public void showEmptyViewGoto(String tag, String tag1)
    {
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showEmptyGoto(tag, myhandler, tag1);
        else
            throw new IllegalStateException("no ViewHelperController");
    }

    @Override
    public void showEmptyForImage(int i)
    {
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showEmptyForImage(i);
        else
            throw new IllegalStateException("no ViewHelperController");
    }

    /**
     * Like showEmptyView(String), but messages go to the caller's handler instead of myhandler, so
     * code 1001 does not trigger reGetData unless that handler handles it.
     */
    public void showEmptyView(String tag, Handler handler)
    {
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showEmpty(tag, handler);
        else
            throw new IllegalStateException("no ViewHelperController");
    }

    @Override
    public void showEmptyMainView(String tag)
    {
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showEmptyMain(tag, this.getActivity());
        else
            throw new IllegalStateException("no ViewHelperController");
    }

    public void showEmptyH5View(String tag)
    {
        // Throws IllegalStateException when no controller was built.
        if (mVaryViewHelperController == null)
            throw new IllegalStateException("no ViewHelperController");
    }

    public void showCxjzView()
    {
        if (mVaryViewHelperController == null)
            throw new IllegalStateException("no ViewHelperController");
    }

    /**
     * Returning null leaves mPresenter unset. Subclasses that make requests must return their
     * presenter here.
     */
    protected T getChildPresenter()
    {
        return null;
    }

    protected View getLoadingTargetView()
    {
        return null;
    }

    protected RequestBody getRequestParams()
    {
        // The default body is null. Subclasses that send paged requests build one here.
        return null;
    }


    /**
     * 布局资源id
     */
    protected abstract int getContentLayout();

    protected void baseInit()
    {

    }

    /**
     * Called to request the data again, both from the network-error retry and from the empty
     * view's message 1001.
     */
    protected abstract void reGetData();
}
