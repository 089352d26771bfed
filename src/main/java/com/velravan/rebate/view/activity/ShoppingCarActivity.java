/*
 * Hosts a ShoppingCarFragment in R.id.frame_layout and sets dark status-bar text; it loads no data
 * of its own, and initView adds the fragment only when the container is empty.
 */
package com.velravan.rebate.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.velravan.rebate.R;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.fragment.ShoppingCarFragment;

public class ShoppingCarActivity extends BaseActivity {
    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_car);
    }

    @Override
    protected void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation, the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate in the container.
        if (fragmentManager.findFragmentById(R.id.frame_layout) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ShoppingCarFragment fragment = new ShoppingCarFragment();
        transaction.add(R.id.frame_layout, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void loadData() {

    }
}
