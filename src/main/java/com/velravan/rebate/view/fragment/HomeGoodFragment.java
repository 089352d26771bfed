/*
 * Shows a paged, vertically scrolling list of goods for one category, which it reads from the
 * fragment arguments, and asks the presenter for one page at a time. The static factory stores the
 * category in the arguments bundle and getIntentData reads it back. initView binds the adapter to
 * the shared mHomeGoodList, and loadData registers for events and creates the presenter.
 * selectGoods needs both the presenter and the category, so they must be set before any load is
 * requested. The first load runs when the fragment first becomes visible; later pages come from
 * the adapter's load-more callback, and an "event_name_refresh_good" string resets to page 1.
 * onGetGoodsCallback appends each page, ends load-more on a short page, and shows an empty-state
 * footer while the list stays empty.
 */
package com.velravan.rebate.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.ParentClassify;
import com.velravan.rebate.bean.SearchGood;
import com.velravan.rebate.presenter.IHomeGoodPresenter;
import com.velravan.rebate.presenter.impl.HomeGoodPresenterImpl;
import com.velravan.rebate.view.activity.GoodDetailActivity;
import com.velravan.rebate.view.adapter.HomeGoodAdapter;
import com.velravan.rebate.view.base.ViewPagerFragment;
import com.velravan.rebate.view.fragment.iview.IHomeGoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeGoodFragment extends ViewPagerFragment implements IHomeGoodView {

    /**
     * Bundle key used both by the static setArguments factory to write the category and by
     * getIntentData to read it back.
     */
    private static final String EXTRA_CLASSIFY = "extra_classify";

    @BindView(R.id.home_good_recycler_view)
    RecyclerView mHomeGoodRv;

    private ParentClassify mClassify;

    private HomeGoodAdapter mGoodAdapter;

    private List<SearchGood> mHomeGoodList;

    /**
     * 1-based page number sent as "page"; load-more raises it, and both first visibility and the
     * refresh event set it back to 1.
     */
    private int page = 1;
    /**
     * Sent as "limit"; a response shorter than this tells onGetGoodsCallback that no more pages
     * exist.
     */
    private int pageSize = 20;

    /**
     * The empty-state footer that is currently attached, kept so the next callback can remove it
     * before deciding again.
     */
    private View emptyView;

    private IHomeGoodPresenter mPresenter;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.framgnet_home_good, container, false);
    }

    @Override
    protected boolean getIntentData() {
        if (getArguments() != null) {
            mClassify = (ParentClassify) getArguments().getSerializable(EXTRA_CLASSIFY);
        }
        // False when there are no arguments or when they hold no category.
        return mClassify != null;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mHomeGoodRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on this same list, so clearing or appending here followed by a
        // notify keeps the rows in sync.
        mHomeGoodList = new ArrayList<>();
        mGoodAdapter = new HomeGoodAdapter(mHomeGoodList);
        mGoodAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so that selectGoods sends the next page number.
                page++;
                selectGoods();
            }
        });
        mGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GoodDetailActivity.goIntent(getActivity(), mHomeGoodList.get(position).getId());
            }
        });
        mHomeGoodRv.setAdapter(mGoodAdapter);
    }

    @Override
    protected void loadData() {
        // Unregistered in onDestroy; because the subscription is sticky, the last posted sticky
        // String is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        mPresenter = new HomeGoodPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Resetting the page and clearing the list before the request keeps the response from
        // being appended after stale items.
        page = 1;
        mHomeGoodList.clear();
        mGoodAdapter.notifyDataSetChanged();
        selectGoods();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (TextUtils.equals("event_name_refresh_good", msg)) {
            Log.e("fsw--", msg);
            page = 1;
            mHomeGoodList.clear();
            mGoodAdapter.notifyDataSetChanged();
            selectGoods();
        }
    }

    @Override
    public void onGetGoodsCallback(List<SearchGood> list) {
        int size = 0;
        if (list != null) {
            size = list.size();
            mHomeGoodList.addAll(list);
        }
        // With pageSize 20, a response of 12 items (or null, counted as 0) ends load-more, while
        // exactly 20 marks the load complete so another page can be requested.
        if (size < pageSize) {
            mGoodAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mGoodAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mGoodAdapter.notifyDataSetChanged();
        // The old footer is removed first so that repeated empty responses do not stack several
        // footers.
        if (emptyView != null) mGoodAdapter.removeFooterView(emptyView);
        // This checks the whole list, not the page, so an empty later page after earlier results
        // adds no footer.
        if (mHomeGoodList.size() == 0) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error_page, mHomeGoodRv, false);
            ImageView errorIv = emptyView.findViewById(R.id.error_icon);
            errorIv.setImageResource(R.mipmap.ic_empty_no_good);
            mGoodAdapter.addFooterView(emptyView);
        }
    }

    private void selectGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        // Dereferences mClassify, so the category must have been read by getIntentData before any
        // load.
        params.put("cid", String.valueOf(mClassify.getId()));
        mPresenter.selectGoods(params);
    }

    /**
     * Static factory that overloads Fragment.setArguments(Bundle); it stores the category under
     * EXTRA_CLASSIFY for getIntentData.
     */
    public final static HomeGoodFragment setArguments(ParentClassify classify) {
        HomeGoodFragment fragment = new HomeGoodFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CLASSIFY, classify);
        fragment.setArguments(bundle);
        return fragment;
    }
}
