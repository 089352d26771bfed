/*
 * Hosts ClassifyFragment inside the frame_layout container and sets a dark status-bar font.
 * loadData is empty, so the activity itself fetches nothing.
 */
package com.velravan.rebate.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.velravan.rebate.R;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.fragment.ClassifyFragment;

public class ClassifyActivity extends BaseActivity {
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classify);
    }

    @Override
    protected void initView() {
        FragmentManager manager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager restores the earlier fragment into
        // the container, so adding another here would stack a duplicate over it.
        if (manager.findFragmentById(R.id.frame_layout) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        ClassifyFragment fragment = new ClassifyFragment();
        // A new fragment is added only when the container holds none. commit is asynchronous, so
        // the fragment attaches after this method returns.
        transaction.add(R.id.frame_layout, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    protected void initTitle() {
        // Switches the status-bar text and icons to their dark variant; init applies the setting.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean getIntentData() {
        return true;
    }
}
