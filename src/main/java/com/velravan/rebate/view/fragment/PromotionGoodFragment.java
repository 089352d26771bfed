/*
 * Shows a fixed list of promotion goods passed in through the fragment arguments; tapping a good
 * opens its detail screen. The list is read from a Serializable argument in `getIntentData`, and
 * no network request is made. Load-more is ended immediately, and an empty list shows an
 * empty-state footer instead of rows.
 */
package com.velravan.rebate.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.SearchGood;
import com.velravan.rebate.view.activity.GoodDetailActivity;
import com.velravan.rebate.view.adapter.PromotionGoodAdapter;
import com.velravan.rebate.view.base.ViewPagerFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionGoodFragment extends ViewPagerFragment {
    private static final String EXTRA_GOOD_LIST = "extra_good_list";

    @BindView(R.id.promotion_good_recycler_view)
    RecyclerView mPromotionGoodRv;

    private List<SearchGood> mGoodList;
    private PromotionGoodAdapter mGoodAdapter;

    public PromotionGoodFragment() {

    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_promotion_good, container, false);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected boolean getIntentData() {
        // Yields null when the key is absent or a null list was stored; `initView` replaces null
        // with an empty list so the adapter always gets a list.
        mGoodList = (List<SearchGood>) getArguments().getSerializable(EXTRA_GOOD_LIST);
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mPromotionGoodRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mGoodList == null) {
            mGoodList = new ArrayList<>();
        }
        mGoodAdapter = new PromotionGoodAdapter(mGoodList);
        mGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // `position` indexes the same list the adapter was built with.
                GoodDetailActivity.goIntent(getActivity(), mGoodList.get(position).getId());
            }
        });
        mGoodAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
        mPromotionGoodRv.setAdapter(mGoodAdapter);

        // All goods arrived with the arguments, so the list is marked fully loaded right after the
        // adapter is attached and no further page is requested.
        mGoodAdapter.getLoadMoreModule().loadMoreEnd(false);
        // The empty-state footer is added only when there is not a single good.
        if (mGoodList.size() == 0) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error_page, mPromotionGoodRv, false);
            ImageView errorIcon = emptyView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty_no_good);
            mGoodAdapter.addFooterView(emptyView);
        }
    }

    public static final PromotionGoodFragment setArguments(List<SearchGood> goodList) {
        PromotionGoodFragment mFragment = new PromotionGoodFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be Serializable, for example an ArrayList; any
        // other list type throws ClassCastException here.
        bundle.putSerializable(EXTRA_GOOD_LIST, (Serializable) goodList);
        mFragment.setArguments(bundle);
        return mFragment;
    }
}
