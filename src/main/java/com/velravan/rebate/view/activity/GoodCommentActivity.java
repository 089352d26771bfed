/*
 * Shows the reviews of one goods item: a header with star rating, positive-rate percentage and
 * per-category counts, then a paged, filterable review list. Loading is chained:
 * selectCommentStatistics runs first and its callback calls selectGoodComment, so opening the
 * screen and pull-to-refresh fetch both. The filter radio group, refresh and load-more listeners
 * share page and type; filtering and refreshing reset page to 1 and clear the list, while
 * load-more advances it. Each review has its own image adapter, kept in a list parallel to the
 * reviews, so one index addresses both.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.imagepreview.ImagePreviewAndEditActivity;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Comment;
import com.velravan.rebate.bean.CommentStatistics;
import com.velravan.rebate.listener.AppBarStateChangeListener;
import com.velravan.rebate.presenter.IGoodCommentPresenter;
import com.velravan.rebate.presenter.impl.GoodCommentPresenterImpl;
import com.velravan.rebate.view.activity.iview.IGoodCommentView;
import com.velravan.rebate.view.adapter.CommentImageAdapter;
import com.velravan.rebate.view.adapter.GoodCommentAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodCommentActivity extends BaseActivity
        implements IGoodCommentView {

    /**
     * Intent key for the goods id; goIntent writes it and getIntentData reads it.
     */
    private static final String EXTRA_GOOD_ID = "extra_good_id";
    private int goodId;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rating_bar)
    ScaleRatingBar mRatingBar;
    @BindView(R.id.good_comment_percent)
    TextView mGoodCommentPercentTv;
    @BindView(R.id.comment_filter)
    RadioGroup mCommentFilterRg;
    @BindView(R.id.all_comment)
    RadioButton mAllCommentRb;
    @BindView(R.id.good_comment)
    RadioButton mGoodCommentRb;
    @BindView(R.id.medium_comment)
    RadioButton mMediumCommentRb;
    @BindView(R.id.bad_comment)
    RadioButton mBadCommentRb;
    @BindView(R.id.good_comment_recycler_view)
    RecyclerView mGoodCommentRv;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    /**
     * Filter sent as "type": 0 all, 1 good, 2 medium, 3 bad, set by the radio group.
     */
    private int type = 0;
    private int page = 1;
    /**
     * Rows per request and the threshold for detecting the last page.
     */
    private final int pageSize = 10;

    private IGoodCommentPresenter mPresenter;
    private GoodCommentAdapter mCommentAdapter;
    private List<Comment> mCommentList;
    /**
     * Same order and length as mCommentList: entry i holds the images of review i, and both lists
     * are cleared and appended together.
     */
    private List<CommentImageAdapter> mCommentImageAdapterList;
    /**
     * The empty-state footer currently attached, kept so that the next result can remove it before
     * deciding again.
     */
    private View emptyView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_good_comment);
    }

    @Override
    protected boolean getIntentData() {
        // 0 is the default when the extra is absent, so an id of 0 is rejected like a missing one
        // and the screen closes.
        goodId = getIntent().getIntExtra(EXTRA_GOOD_ID, 0);
        if (goodId == 0) {
            showToast("参数错误");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        // Checked before the listener is attached, so this initial selection triggers no request.
        mAllCommentRb.setChecked(true);
        mCommentFilterRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // page resets in every branch. Each case sets its type, clears both lists together
                // and reloads; an unknown id only resets page.
                page = 1;
                switch (checkedId) {
                    case R.id.all_comment:
                        type = 0;
                        mCommentList.clear();
                        mCommentImageAdapterList.clear();
                        mCommentAdapter.notifyDataSetChanged();
                        selectGoodComment();
                        break;
                    case R.id.good_comment:
                        type = 1;
                        mCommentList.clear();
                        mCommentImageAdapterList.clear();
                        mCommentAdapter.notifyDataSetChanged();
                        selectGoodComment();
                        break;
                    case R.id.medium_comment:
                        type = 2;
                        mCommentList.clear();
                        mCommentImageAdapterList.clear();
                        mCommentAdapter.notifyDataSetChanged();
                        selectGoodComment();
                        break;
                    case R.id.bad_comment:
                        type = 3;
                        mCommentList.clear();
                        mCommentImageAdapterList.clear();
                        mCommentAdapter.notifyDataSetChanged();
                        selectGoodComment();
                        break;
                }
            }
        });
        // Pull-to-refresh is enabled only while the app bar is fully expanded; collapsed and
        // in-between states disable it, so a downward pull starts a refresh only with the header
        // fully open.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mRefreshLayout.setEnabled(true);
                }
                else if (state == State.COLLAPSED) {
                    mRefreshLayout.setEnabled(false);
                }
                else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resets and clears the lists, then reloads the statistics; the statistics
                // callback then loads the first review page.
                page = 1;
                mCommentList.clear();
                mCommentImageAdapterList.clear();
                mCommentAdapter.notifyDataSetChanged();
                selectCommentStatistics();
            }
        });
        mGoodCommentRv.setLayoutManager(new LinearLayoutManager(this));
        mCommentList = new ArrayList<>();
        mCommentImageAdapterList = new ArrayList<>();
        mCommentAdapter = new GoodCommentAdapter(mCommentList, mCommentImageAdapterList);
        mCommentAdapter.setOnCommentImageClickListener(new GoodCommentAdapter.OnCommentImageClickListener() {

            @Override
            public void onImageClick(int parentPosition, int position) {
                // parentPosition picks the review and position picks the tapped image within it;
                // the preview opens on that image of that review's list.
                CommentImageAdapter commentImageAdapter = mCommentImageAdapterList.get(parentPosition);
                ArrayList<String> imgs = (ArrayList<String>) commentImageAdapter.getData();
                ImagePreviewAndEditActivity.goIntent(GoodCommentActivity.this, ImagePreviewAndEditActivity.INDICATOR_NUMBER, imgs, position);
            }
        });
        mCommentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Advances page before requesting, so the next 10 reviews of the current type are
                // appended.
                page++;
                selectGoodComment();
            }
        });
        mGoodCommentRv.setAdapter(mCommentAdapter);
        // Adds an 8dp decoration in the color_f2f2f2 color to the review list.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.color_f2f2f2))
                .thickness((int) DisplayUtil.dp2px(8))
                .create();
        mGoodCommentRv.addItemDecoration(decoration);
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("商品评价")
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new GoodCommentPresenterImpl(this);

        selectCommentStatistics();
    }

    @Override
    public void dismiss() {
        // Also stops the refresh spinner; the null check covers calls made while that view field
        // is unset.
        super.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetCommentStatisticsCallback(CommentStatistics commentStatistics) {
        if (commentStatistics != null) {
            // The star value arrives as a string and is parsed to an int; the counts fill the
            // radio labels, e.g. a good count of 8 shows as "好评(8)".
            mRatingBar.setRating(Integer.parseInt(commentStatistics.getReply_star()));
            mGoodCommentPercentTv.setText(commentStatistics.getReply_chance() + "%");
            mAllCommentRb.setText("全部(" + commentStatistics.getSum_count() + ")");
            mGoodCommentRb.setText("好评(" + commentStatistics.getGood_count() + ")");
            mMediumCommentRb.setText("中评(" + commentStatistics.getIn_count() + ")");
            mBadCommentRb.setText("差评(" + commentStatistics.getPoor_count() + ")");
        }

        // Runs even when the statistics are null, so the review list still loads.
        selectGoodComment();
    }

    @Override
    public void onGetGoodCommentCallback(List<Comment> commentList) {
        int size = 0;
        if (commentList != null) {
            size = commentList.size();
            // Each review's pics, or an empty list when pics is null, get a new
            // CommentImageAdapter appended at the same index as the review itself.
            for (int i = 0; i < size; i++) {
                List<String> list = new ArrayList<>();
                if (commentList.get(i).getPics() != null) {
                    list.addAll(commentList.get(i).getPics());
                }
                CommentImageAdapter commentImageAdapter = new CommentImageAdapter(list);
                mCommentImageAdapterList.add(commentImageAdapter);
                mCommentList.add(commentList.get(i));
            }
        }
        /*
         * 列表加载完成
         */
        if (size < pageSize) {
            // With 10 per page, a result of 4 reviews ends paging here, while exactly 10 calls
            // loadMoreComplete so that further scrolling requests page + 1.
            mCommentAdapter.getLoadMoreModule().loadMoreEnd(false);
        }
        else {
            mCommentAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mCommentAdapter.notifyDataSetChanged();

        // The old footer is removed first so that at most one empty view is attached.
        if (emptyView != null) {
            mCommentAdapter.removeFooterView(emptyView);
        }
        // Checks all loaded reviews, so the empty footer appears only when the current filter has
        // none at all.
        if (mCommentList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mGoodCommentRv, false);
            ((ImageView) emptyView.findViewById(R.id.error_icon)).setImageResource(R.mipmap.ic_empty_no_comment);
            mCommentAdapter.addFooterView(emptyView);
        }
    }

    private void selectCommentStatistics() {
        // Statistics are requested by a URL ending in the goods id, with no query map.
        String url = "https://www.rebate.example/api/reply/config/" + goodId;
        mPresenter.selectCommentStatistics(url);
    }

    private void selectGoodComment() {
        // The same id goes in the path, and page, limit and type go in the map; e.g. page 2 of bad
        // reviews sends page=2, limit=10, type=3.
        String url = "https://www.rebate.example/api/reply/list/" + goodId;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(pageSize));
        map.put("type", String.valueOf(type));
        mPresenter.selectGoodComment(url, map);
    }

    /**
     * Starts this screen with the goods id as an extra; an id of 0 makes it close at once.
     */
    public static final void goIntent(Context context, int goodId) {
        Intent in = new Intent(context, GoodCommentActivity.class);
        in.putExtra(EXTRA_GOOD_ID, goodId);
        context.startActivity(in);
    }
}
