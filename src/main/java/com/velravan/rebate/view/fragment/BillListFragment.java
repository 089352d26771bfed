/*
 * Pager page that shows a paged list of bills of one type, loaded through a presenter twenty items
 * at a time. The type comes from arguments set by the static setArguments factory and picks the
 * request URL. First visibility loads page 1, reaching the end of the list loads the next page,
 * and swipe refresh empties the list and starts again at page 1. Each result is appended,
 * load-more ends once a page returns fewer than twenty items, and an empty-state footer is swapped
 * in whenever the list has nothing.
 */
package com.velravan.rebate.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Billing;
import com.velravan.rebate.presenter.IBillListPresenter;
import com.velravan.rebate.presenter.impl.BillListPresenterImpl;
import com.velravan.rebate.view.adapter.BillingAdapter;
import com.velravan.rebate.view.base.ViewPagerFragment;
import com.velravan.rebate.view.fragment.iview.IBillListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillListFragment extends ViewPagerFragment implements IBillListView {

    /**
     * Bill types passed to setArguments; the chosen value becomes the last path segment of the
     * request URL.
     */
    public static final int BILL_TYPE_ALL = 0;
    public static final int BILL_TYPE_CONSUME = 1;
    public static final int BILL_TYPE_RECHARGE = 2;

    private static final String EXTRA_BILL_TYPE = "extra_bill_type";

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.bill_recycler_view)
    RecyclerView mBillRv;

    private IBillListPresenter mPresenter;

    private List<Billing> mBillingList;
    private BillingAdapter mBillingAdapter;

    private int type = BILL_TYPE_ALL;
    /**
     * Page number sent as the page parameter, starting at 1; load-more advances it and refresh
     * resets it.
     */
    private int page = 1;
    private final int pageSize = 20;
    /**
     * Current empty-state footer, kept so the next result can remove it before possibly adding a
     * new one.
     */
    private View emptyView;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bill_list, container, false);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected boolean getIntentData() {
        // Needs the arguments set by setArguments; getArguments returns null for a fragment
        // created without them, so this line would fail.
        type = getArguments().getInt(EXTRA_BILL_TYPE);
        return true;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mBillRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBillingList = new ArrayList<>();
        mBillingAdapter = new BillingAdapter(mBillingList);
        mBillingAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes up before the request, so the second load asks for page 2
                // after the first 20 items.
                page++;
                selectBilling();
            }
        });
        mBillRv.setAdapter(mBillingAdapter);
    }

    @Override
    protected void loadData() {
        mPresenter = new BillListPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        selectBilling();
    }

    public void onRefresh() {
        page = 1;
        // The list is emptied before reloading, because results are always appended.
        mBillingList.clear();
        mBillingAdapter.notifyDataSetChanged();
        selectBilling();
    }

    @Override
    public void dismiss() {
        // Also stops the refresh spinner; the null check skips this once the views are unbound.
        super.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetBillingCallback(List<Billing> billingList) {
        int resultSize = 0;
        if (billingList != null) {
            resultSize = billingList.size();
            mBillingList.addAll(billingList);
        }
        mBillingAdapter.notifyDataSetChanged();
        // A full page of 20 means more may exist, while a short page such as 7, or a null result
        // counted as 0, ends load-more.
        if (resultSize < pageSize) {
            mBillingAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mBillingAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (emptyView != null) {
            mBillingAdapter.removeFooterView(emptyView);
        }
        // The footer is added only when the whole list is empty, such as a first page with no
        // bills.
        if (mBillingList.size() == 0) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error_page, mBillRv, false);
            ImageView errorIconIv = emptyView.findViewById(R.id.error_icon);
            errorIconIv.setImageResource(R.mipmap.ic_empty);
            mBillingAdapter.addFooterView(emptyView);
        }
    }

    private void selectBilling() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        // The type is appended as the last path segment, so type 2 ends the URL in /2.
        mPresenter.selectBilling("https://www.rebate-shop.example/api/spread/commission/" + type, params);
    }

    /**
     * Factory that stores the type in the arguments; getIntentData reads it back when the page is
     * set up.
     */
    public static BillListFragment setArguments(int type) {
        BillListFragment billListFragment = new BillListFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_BILL_TYPE, type);
        billListFragment.setArguments(args);
        return billListFragment;
    }
}
