/*
 * Shows the logged-in user's favorited goods as a paged list and, when that list is empty, a small
 * grid of suggested goods instead. Requests go through the presenter built in loadData. Results
 * come back through the IFavoriteView callbacks, which append rows, set the adapter's load-more
 * state and switch between the two panels. The page counter is shared: the load-more listener
 * advances it, while the refresh event and the delete callback reset it to 1 and clear the list
 * before requesting again. Tapping a row in either list opens the goods detail screen.
 */
package com.velravan.rebate.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.CollectionGood;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.presenter.IFavoritePresenter;
import com.velravan.rebate.presenter.impl.FavoritePresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IFavoriteView;
import com.velravan.rebate.view.adapter.FavoriteGoodAdapter;
import com.velravan.rebate.view.adapter.SupportAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteActivity extends BaseActivity implements IFavoriteView {

    /**
     * Created in loadData; every request helper below calls through it.
     */
    private IFavoritePresenter mPresenter;

    /**
     * Backing list handed to mGoodAdapter. Each page is appended and a reset clears it, so the
     * positions in click callbacks index straight into it.
     */
    private List<CollectionGood> mFavoriteGoodList;
    /**
     * Backing list for the suggestion grid; each result replaces its whole contents.
     */
    private List<HotGood> mSupportList;

    @BindView(R.id.favorite_good_recycler_view)
    RecyclerView mFavoriteGoodRv;
    @BindView(R.id.support_view)
    View mSupportV;
    @BindView(R.id.support_title)
    View mSupportTitleV;
    @BindView(R.id.support_good_recycler_view)
    RecyclerView mSupportGoodRv;

    /**
     * 1-based page number sent as "page" with every favorites request.
     */
    private int page = 1;
    /**
     * Serves both as the "limit" sent with each favorites request and as the threshold that
     * decides whether another page may exist.
     */
    private final int pageSize = 15;

    private FavoriteGoodAdapter mGoodAdapter;
    private SupportAdapter mSupportAdapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_favorite);
    }

    @Override
    protected boolean getIntentData() {
        // Without a login, shows a toast, opens the login screen, closes this screen and returns
        // false; otherwise returns true.
        if (!UserUtil.getInstance().isLogin()) {
            showToast("请登录");
            startActivity(LoginActivity.class);
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        mFavoriteGoodRv.setLayoutManager(new LinearLayoutManager(this));
        mFavoriteGoodList = new ArrayList<>();
        mGoodAdapter = new FavoriteGoodAdapter(mFavoriteGoodList);
        mGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                GoodDetailActivity.goIntent(FavoriteActivity.this, mFavoriteGoodList.get(i).getPid());
            }
        });
        // Only the delete child view is handled; its adapter position is used to look up that
        // row's product id.
        mGoodAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.delete:
                        deleteFavorite(i);
                        break;
                }
            }
        });
        // Fires when the list reaches its end. The page number is advanced before the request so
        // the next rows are appended, e.g. page 1 becomes 2.
        mGoodAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                selectCollectionGood();
            }
        });
        mFavoriteGoodRv.setAdapter(mGoodAdapter);

        // Two columns, so the four suggestions requested in selectSupportGood fill two rows.
        mSupportGoodRv.setLayoutManager(new GridLayoutManager(this, 2));
        // Nested scrolling is turned off for this grid, so it does not take part in its parent's
        // nested scroll.
        mSupportGoodRv.setNestedScrollingEnabled(false);
        mSupportList = new ArrayList<>();
        mSupportAdapter = new SupportAdapter(mSupportList);
        mSupportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                GoodDetailActivity.goIntent(FavoriteActivity.this, mSupportList.get(i).getId());
            }
        });
        mSupportGoodRv.setAdapter(mSupportAdapter);
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("商品收藏")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {
        // Because the subscriber is sticky, a refresh string posted before this registration is
        // delivered as soon as it registers.
        EventBus.getDefault().register(this);
        mPresenter = new FavoritePresenterImpl(this);
        selectCollectionGood();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no further events reach this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every String event; only the favorite-refresh name acts, restarting from page 1
     * with an emptied list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String eventName) {
        if (TextUtils.equals("event_name_refresh_favorite", eventName)) {
            page = 1;
            mFavoriteGoodList.clear();
            mGoodAdapter.notifyDataSetChanged();
            selectCollectionGood();
        }
    }

    @Override
    public void onGetCollectionGoodCallback(List<CollectionGood> collectionGoodList) {
        // size stays 0 on a null result, which then counts as a short page below.
        int size = 0;
        if (collectionGoodList != null) {
            size = collectionGoodList.size();
            mFavoriteGoodList.addAll(collectionGoodList);
        }
        /*
         * 列表加载完成
         */
        if (size < pageSize) {
            // A short page ends paging. With 15 per page, a result of 9 rows calls loadMoreEnd,
            // while exactly 15 calls loadMoreComplete and allows another request. With 30
            // favorites, the third request returns 0 and ends paging.
            mGoodAdapter.getLoadMoreModule().loadMoreEnd(false);
        }
        else {
            mGoodAdapter.getLoadMoreModule().loadMoreComplete();
        }

        mGoodAdapter.notifyDataSetChanged();

        // Tests the accumulated list, not this page, so an empty later page keeps existing rows
        // visible. Only a wholly empty list swaps in the suggestion panel and fetches suggestions.
        if (mFavoriteGoodList.size() > 0) {
            mFavoriteGoodRv.setVisibility(View.VISIBLE);
            mSupportV.setVisibility(View.GONE);
        } else{
            mFavoriteGoodRv.setVisibility(View.GONE);
            mSupportV.setVisibility(View.VISIBLE);

            selectSupportGood();
        }
    }

    @Override
    public void onGetHotGoodCallback(List<HotGood> hotGoodList)
    {
        // Cleared first so that repeated empty-favorites results do not stack duplicate
        // suggestions.
        mSupportList.clear();
        if (hotGoodList != null) {
            mSupportList.addAll(hotGoodList);
        }
        mSupportAdapter.notifyDataSetChanged();

        // The title and the grid are shown or hidden together, depending on whether any
        // suggestions came back.
        if (mSupportList.size() > 0) {
            mSupportTitleV.setVisibility(View.VISIBLE);
            mSupportGoodRv.setVisibility(View.VISIBLE);
        } else{
            mSupportTitleV.setVisibility(View.GONE);
            mSupportGoodRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteFavoriteCallback() {
        showToast("删除成功");
        // After a delete, the list is reloaded from page 1 rather than removing the row in place.
        page = 1;
        mFavoriteGoodList.clear();
        mGoodAdapter.notifyDataSetChanged();
        selectCollectionGood();
    }

    private void selectCollectionGood()
    {
        // Both values are sent as strings, e.g. page 2 gives page=2 and limit=15.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(pageSize));
        mPresenter.selectCollectionGood(map);
    }

    private void selectSupportGood()
    {
        Map<String, String> map = new HashMap<>();
        // Always the first page, with four suggestions.
        map.put("page", "1");
        map.put("limit", "4");
        mPresenter.selectSupportGood(map);
    }

    private void deleteFavorite(int position)
    {
        Map<String, Object> map = new HashMap<>();
        // Uses the row's pid, the same id used to open its detail screen, with category "product".
        map.put("id", mFavoriteGoodList.get(position).getPid());
        map.put("category", "product");
        mPresenter.deleteFavorite(map);
    }
}
