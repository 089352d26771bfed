/*
 * Shows one bill list of a chosen type in a single fragment, with a title to match. goIntent puts
 * the type in the intent and getIntentData reads it back. initView and initTitle both depend on
 * it, so they need getIntentData to have run first.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.fragment.BillListFragment;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

/**
 * Hosts one BillListFragment for a bill type (BillListFragment.BILL_TYPE_ALL, _CONSUME or
 * _RECHARGE). Start it through goIntent.
 */
public class BillListActivity extends BaseActivity {

    /**
     * Key shared by goIntent, which writes the type, and getIntentData, which reads it.
     */
    private static final String EXTRA_BILL_TYPE = "extra_bill_type";

    private int type;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_list);
    }

    @Override
    protected boolean getIntentData() {
        // A missing extra falls back to the full bill list.
        type = getIntent().getIntExtra(EXTRA_BILL_TYPE, BillListFragment.BILL_TYPE_ALL);
        return true;
    }

    @Override
    protected void initView() {
        // After the activity is recreated, the fragment manager has already restored the fragment;
        // adding another would stack a second list in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_layout, BillListFragment.setArguments(type));
        transaction.commit();
    }

    @Override
    protected void initTitle() {
        String title;
        switch (type) {
            case BillListFragment.BILL_TYPE_CONSUME:
                title = "消费记录";
                break;
            case BillListFragment.BILL_TYPE_RECHARGE:
                title = "充值记录";
                break;
            // BILL_TYPE_ALL and any unknown type share the general title.
            default:
                title = "账单明细";
                break;
        }
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle(title)
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {

    }

    /**
     * type should be one of BillListFragment's BILL_TYPE constants; any other value gets the
     * general title and is handed to the fragment unchanged.
     */
    public static void goIntent(Context context, int type) {
        Intent intent = new Intent(context, BillListActivity.class);
        intent.putExtra(EXTRA_BILL_TYPE, type);
        context.startActivity(intent);
    }
}
