/*
 * Shows a paged, pull-to-refresh list of news for one classification and opens an article's detail
 * screen when a row is tapped. The classification comes from the arguments set by the static
 * factory. The presenter is created in loadData, and the first request is sent when the page first
 * becomes visible. Requests go out through selectNews, and results return in onGetNewsCallback,
 * which appends them, decides whether more pages exist and shows an empty-page footer when nothing
 * has loaded. page is the shared cursor that refresh resets and load-more advances.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.News;
import com.velravan.rebate.bean.NewsClassify;
import com.velravan.rebate.presenter.INewsListPresenter;
import com.velravan.rebate.presenter.impl.NewsListPresenterImpl;
import com.velravan.rebate.view.activity.NewsDetailActivity;
import com.velravan.rebate.view.adapter.NewsAdapter;
import com.velravan.rebate.view.base.ViewPagerFragment;
import com.velravan.rebate.view.fragment.iview.INewsListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListFragment extends ViewPagerFragment implements INewsListView {

    private static final String EXTRA_CLASSIFY = "extra_classify";

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.news_recycler_view)
    RecyclerView mNewsListRv;

    private INewsListPresenter mPresenter;

    private NewsClassify mClassify;

    private int page = 1;
    /**
     * A reply shorter than this is taken as the last page: with 10 per page, 7 items end paging,
     * while exactly 10 allow another load.
     */
    private final int pageSize = 10;

    private List<News> mNewsList;

    private NewsAdapter mNewsAdapter;
    /**
     * Empty-page footer currently attached to the adapter, kept so the next callback can remove it
     * before deciding again.
     */
    private View emptyView;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected boolean getIntentData() {
        // Reads the arguments put in by setArguments; a null classify is allowed and makes
        // selectNews ask for hot news.
        mClassify = (NewsClassify) getArguments().getSerializable(EXTRA_CLASSIFY);
        return true;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and redrawn before the request, so old rows are not mixed
                // with the first page that onGetNewsCallback appends.
                page = 1;
                mNewsList.clear();
                mNewsAdapter.notifyDataSetChanged();
                selectNews();
            }
        });
        mNewsListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNewsList = new ArrayList<>();
        mNewsAdapter = new NewsAdapter(mNewsList);
        mNewsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewsDetailActivity.goIntent(getActivity(), mNewsList.get(position).getId());
            }
        });
        mNewsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                selectNews();
            }
        });
        mNewsListRv.setAdapter(mNewsAdapter);
    }

    @Override
    protected void loadData() {
        mPresenter = new NewsListPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        selectNews();
    }

    @Override
    public void dismiss() {
        // Also stops the refresh spinner once a request ends; the null check covers a call that
        // arrives after unbind has nulled the field.
        super.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetNewsCallback(List<News> data) {
        int size = 0;
        if (data != null) {
            size = data.size();
            mNewsList.addAll(data);
        }
        // size stays 0 for null data, so a null reply also ends paging.
        if (size < pageSize) {
            mNewsAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mNewsAdapter.notifyDataSetChanged();
        // Drops any earlier empty footer first, so repeated empty replies do not stack footers.
        if (emptyView != null) {
            mNewsAdapter.removeFooterView(emptyView);
        }
        if (mNewsList.size() == 0) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error_page, mNewsListRv, false);
            ImageView errorIcon = emptyView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty_no_news);
            mNewsAdapter.addFooterView(emptyView);
        }
    }

    private void selectNews() {
        // A missing classification or id 0 means hot news, which has a single page. On page 1 it
        // is requested; on a load-more (page 2 or higher) paging simply ends and no request is
        // sent.
        if (mClassify == null || mClassify.getId() == 0) {
            if (page > 1) {
                mNewsAdapter.getLoadMoreModule().loadMoreEnd(false);
                return;
            }
            mPresenter.selectHotNews();
        } else {
            Map<String, String> param = new HashMap<>();
            param.put("page", String.valueOf(page));
            param.put("limit", String.valueOf(pageSize));
            // Other classifications are fetched page by page with page and limit, using the
            // classification id at the end of the path.
            mPresenter.selectNews("https://www.shop.example/api/article/list/" + mClassify.getId(), param);
        }
    }

    /**
     * Builds the fragment with its classification in the arguments bundle; getIntentData reads it
     * back under EXTRA_CLASSIFY.
     */
    public static final NewsListFragment setArguments(NewsClassify classify) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CLASSIFY, classify);
        fragment.setArguments(bundle);
        return fragment;
    }

}
