/*
 * Shows shipping tracking for an order passed in the launch intent: the order's goods, the courier
 * name, the tracking number, the tracking entries and a two-column grid of recommended goods.
 * goIntent stores the OrderDetail in the intent and getIntentData reads it back. initView fills
 * the goods and text from it and sets up empty lists for the rest. loadData creates the presenter
 * and asks for tracking by order id. onGetExpressInfoCallback fills the tracking list and only
 * then asks for recommended goods, which arrive in onGetHotGoodCallback, so the two requests run
 * one after the other.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.base.utils.StringUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Express;
import com.velravan.rebate.bean.ExpressData;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.bean.OrderDetail;
import com.velravan.rebate.bean.OrderGoodInfo;
import com.velravan.rebate.presenter.IExpressPresenter;
import com.velravan.rebate.presenter.impl.ExpressPresenterImpl;
import com.velravan.rebate.view.activity.iview.IExpressView;
import com.velravan.rebate.view.adapter.ExpressAdapter;
import com.velravan.rebate.view.adapter.OrderGoodAdapter;
import com.velravan.rebate.view.adapter.SupportAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressActivity extends BaseActivity implements IExpressView {

    @BindView(R.id.support_good_recycler_view)
    RecyclerView mSupportGoodRv;
    @BindView(R.id.good_recycler_view)
    RecyclerView mOrderGoodRv;
    @BindView(R.id.express_company)
    TextView mExpressCompanyTv;
    @BindView(R.id.express_number)
    TextView mExpressNumberTv;
    @BindView(R.id.express_recycler_view)
    RecyclerView mExpressRv;
    @BindView(R.id.support_view)
    View mSupportV;
    @BindView(R.id.express_line)
    View mExpressLineV;
    /**
     * Intent key shared by goIntent, which writes the order, and getIntentData, which reads it.
     */
    private static final String EXTRA_ORDER_DETAIL = "extra_order_detail";
    private OrderDetail mDetail;
    private OrderGoodAdapter mGoodAdapter;
    private List<OrderGoodInfo> mGoodList;
    private ExpressAdapter mExpressAdapter;
    private List<Express> mExpressList;
    private SupportAdapter mSupportAdapter;
    private List<HotGood> mSupportList;


    private IExpressPresenter mPresenter;

    @Override
    protected void setContentView(Bundle bundle) {
        setContentView(R.layout.activity_express);
    }

    @Override
    protected boolean getIntentData() {
        // initView and selectOrderExpress use mDetail directly, so this screen must be started
        // through goIntent or with the same extra.
        mDetail = (OrderDetail) getIntent().getSerializableExtra(EXTRA_ORDER_DETAIL);
        return true;
    }

    @Override
    protected void initView() {

        mOrderGoodRv.setLayoutManager(new LinearLayoutManager(this));
        mOrderGoodRv.setNestedScrollingEnabled(false);
        mGoodList = new ArrayList<>();
        // With no cart info the goods list stays empty.
        if (mDetail.getCartInfo() != null){
            mGoodList.addAll(mDetail.getCartInfo());
        }
        mGoodAdapter = new OrderGoodAdapter(mGoodList, false);
        mOrderGoodRv.setAdapter(mGoodAdapter);
        // 2-pixel dividers between goods, with none above the first row or below the last.
        mOrderGoodRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.color_dddddd))
                .thickness(2)
                .firstLineVisible(false)
                .lastLineVisible(false)
                .create());

        mExpressCompanyTv.setText(mDetail.getDelivery_name());
        mExpressNumberTv.setText(mDetail.getDelivery_id());

        mExpressRv.setLayoutManager(new LinearLayoutManager(this));
        mExpressRv.setHasFixedSize(true);
        mExpressRv.setNestedScrollingEnabled(false);
        mExpressAdapter = new ExpressAdapter(mExpressList = new ArrayList<>());
        mExpressRv.setAdapter(mExpressAdapter);

        // Recommended goods are laid out two per row.
        mSupportGoodRv.setLayoutManager(new GridLayoutManager(this, 2));
        mSupportGoodRv.setHasFixedSize(true);
        mSupportGoodRv.setNestedScrollingEnabled(false);
        mSupportAdapter = new SupportAdapter(mSupportList = new ArrayList<>());
        mSupportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail screen for the tapped recommendation's id.
                GoodDetailActivity.goIntent(ExpressActivity.this,mSupportList.get(position).getId());
            }
        });
        mSupportGoodRv.setAdapter(mSupportAdapter);
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("物流信息")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new ExpressPresenterImpl(this);
        selectOrderExpress();
    }

    @OnClick(R.id.copy)
    public void onClick(View view) {
        if (view.getId() == R.id.copy){
            // Copies the tracking number as currently shown in the text view to the clipboard,
            // then shows a success toast.
            StringUtil.copy(this, mExpressNumberTv.getText().toString());
            showToast("复制成功");
        }
    }

    @Override
    public void onGetExpressInfoCallback(ExpressData expressData) {
        // A null reply shows a failure toast and closes the screen.
        if(expressData == null){
            showToast("获取物流信息失败");
            finish();
            return;
        }
        mExpressList.clear();
        // Entries are taken only when both the express part and its result are present; otherwise
        // the list stays empty.
        if (expressData.getExpress() != null && expressData.getExpress().getResult() != null){
            mExpressList.addAll(expressData.getExpress().getResult().getList());
        }
        mExpressAdapter.notifyDataSetChanged();
        // The tracking list and its divider line are shown only when there is at least one entry.
        if (mExpressList.size()>0){
            mExpressLineV.setVisibility(View.VISIBLE);
            mExpressRv.setVisibility(View.VISIBLE);
        }else {
            mExpressLineV.setVisibility(View.GONE);
            mExpressRv.setVisibility(View.GONE);
        }
        // Recommended goods are always requested after the tracking reply, even when it holds no
        // entries.
        selectSupportGood();
    }

    @Override
    public void onGetHotGoodCallback(List<HotGood> data) {
        mSupportList.clear();
        if (data != null) {
            mSupportList.addAll(data);
        }
        mSupportAdapter.notifyDataSetChanged();
        // The recommendation section is hidden when the reply is null or empty.
        if (mSupportList.size() > 0){
            mSupportV.setVisibility(View.VISIBLE);
        }else {
            mSupportV.setVisibility(View.GONE);
        }
    }

    private void selectOrderExpress() {
        // The request path ends with the order id, so each order has its own tracking address.
        mPresenter.selectOrderExpress("https://www.mall.example/api/order/express/" + mDetail.getOrder_id());
    }

    private void selectSupportGood() {
        Map<String, String> params = new HashMap<>();
        // Always asks for the first page of 4 items; there is no paging here.
        params.put("page", "1");
        params.put("limit", "4");
        mPresenter.selectSupportGood(params);
    }
    /**
     * Launches this screen with the given order serialized into the intent under
     * EXTRA_ORDER_DETAIL.
     */
    public static void goIntent(Context context,OrderDetail orderDetail){
        Intent intent = new Intent(context,ExpressActivity.class);
        intent.putExtra(EXTRA_ORDER_DETAIL,orderDetail);
        context.startActivity(intent);
    }
}
