/*
 * Base class for screens: onCreate calls the subclass's setContentView, binds ButterKnife views,
 * then runs initView, initTitle and loadData in that order, but only when getIntentData returns
 * true. It also implements the IBaseView loading dialog, toast and token-expiry callbacks, so the
 * same calls work on every subclass.
 */
package com.velravan.rebate.view.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velravan.base.utils.ToastUtil;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.base.iview.IBaseView;
import com.velravan.rebate.view.dialog.LoadingDialog;
import com.velravan.rebate.view.dialog.TokenInvalidDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView
{
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, or ButterKnife finds no views.
        setContentView(savedInstanceState);
        mUnbinder = ButterKnife.bind(this);
        // A false result skips all setup and loading but does not finish the activity, which stays
        // open empty unless the subclass closes it.
        if(getIntentData())
        {
            initView();
            initTitle();
            loadData();
        }
    }

    @Override
    protected void onDestroy()
    {
        mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract boolean getIntentData();
    protected abstract void setContentView(Bundle savedInstanceState);
    protected abstract void initTitle();
    protected abstract void initView();
    protected abstract void loadData();

    protected void startActivity(Class<?> cls)
    {
        // A negative request code makes startActivityForResult behave like a plain start, with no
        // result delivered.
        startActivity(cls, -1);
    }

    protected void startActivity(Class<?> cls, int requestCode)
    {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showDialog()
    {
        LoadingDialog.build(this);
    }

    @Override
    public void dismiss()
    {
        // Skips the dismiss call once the activity is destroyed, since a request can finish after
        // the screen closes.
        if(isDestroyed())return;
        LoadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg)
    {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onTokenInvalid()
    {
        // Logs out first, so listeners of the refresh event read the logged-out state, then shows
        // the re-login dialog.
        UserUtil.getInstance().logout();
        EventBus.getDefault().post("event_name_refresh_userinfo");
        TokenInvalidDialog.build(this);
    }

}
