/*
 * Fragment counterpart of BaseActivity: onCreateView gets the root from the subclass's
 * setContentView, binds ButterKnife to it, runs initView, initTitle and loadData only if
 * getIntentData returns true, then returns the root. The loading dialog, toasts and token-expiry
 * dialog all use the host activity obtained through getActivity.
 */
package com.velravan.rebate.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velravan.base.utils.ToastUtil;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.base.iview.IBaseView;
import com.velravan.rebate.view.dialog.LoadingDialog;
import com.velravan.rebate.view.dialog.TokenInvalidDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements IBaseView
{
    /**
     * Holds the inflated root, which is also the value onCreateView returns.
     */
    private View rootView;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = setContentView(inflater, container);
        // Binds against rootView because the fragment's views live under that inflated root, not
        // under the fragment.
        mUnbinder = ButterKnife.bind(this, rootView);
        // When this is false, the root is still returned, but without init or loading.
        if(getIntentData())
        {
            initView();
            initTitle();
            loadData();
        }
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // Unbinding runs in onDestroy. If onCreateView runs again before that, for example on a
        // back-stack return, mUnbinder is replaced by the new binding, and only that binding is
        // unbound.
        mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract boolean getIntentData();
    protected abstract View setContentView(LayoutInflater inflater, ViewGroup container);
    protected abstract void initTitle();
    protected abstract void initView();
    protected abstract void loadData();

    protected void startActivity(Class<?> cls)
    {
        // A negative request code means no result is delivered.
        startActivity(cls, -1);
    }

    protected void startActivity(Class<?> cls, int requestCode)
    {
        Intent intent = new Intent(getActivity(), cls);
        // Calling the fragment's own startActivityForResult routes results for non-negative codes
        // to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showDialog()
    {
        LoadingDialog.build(getActivity());
    }

    @Override
    public void dismiss()
    {
        // the fragment may already be detached when a request finishes
        if(getActivity() == null || getActivity().isDestroyed())return;
        LoadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg)
    {
        // Uses the host activity as the toast's context.
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void onTokenInvalid()
    {
        UserUtil.getInstance().logout();
        EventBus.getDefault().post("event_name_refresh_userinfo");
        // Same order as in BaseActivity: log out, post the refresh event, then show the dialog on
        // the host activity.
        TokenInvalidDialog.build(getActivity());
    }

}
