/*
 * Shows the logged-in user's bargain records page by page, with pull-to-refresh, load-more and a
 * live countdown. getIntentData turns away users who are not logged in. loadData subscribes to
 * EventBus, creates the presenter and requests page 1. Results arrive in
 * onGetBargainRecordCallback, which appends rows and decides whether paging continues. Cancelling
 * a row calls the presenter, and on success refresh reloads from page 1; a string event from the
 * system timer makes the adapter redraw its countdowns until onDestroy unsubscribes.
 */
package com.velravan.rebate.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.BargainRecord;
import com.velravan.rebate.presenter.IBargainRecordPresenter;
import com.velravan.rebate.presenter.impl.BargainRecordPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IBargainRecordView;
import com.velravan.rebate.view.adapter.BargainRecordAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title：BargainRecordActivity
 * <p>
 * Description：我的砍价记录，可取消进行中的砍价，继续砍价、去付款、再次发起进入砍价商品详情
 * <p>
 */
public class BargainRecordActivity extends BaseActivity implements IBargainRecordView {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mBargainRecordRv;

    /**
     * Rows from all pages loaded since the last refresh; adapter positions index straight into it
     * because no header is added here.
     */
    private List<BargainRecord> mBargainRecordList;
    private BargainRecordAdapter mBargainRecordAdapter;
    private View emptyView;

    private IBargainRecordPresenter mPresenter;

    /**
     * Pages are 1-based. The page is advanced before each load-more request and reset to 1 on
     * refresh.
     */
    private int page = 1;
    private final int pageSize = 10;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bargain_record);
    }

    @Override
    protected boolean getIntentData() {
        // The records belong to the logged-in user.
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
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mBargainRecordRv = findViewById(R.id.bargain_record_recycler_view);

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mBargainRecordRv.setLayoutManager(new LinearLayoutManager(this));
        mBargainRecordList = new ArrayList<>();
        mBargainRecordAdapter = new BargainRecordAdapter(mBargainRecordList);
        mBargainRecordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child views of a row are told apart by id, and any other child id does nothing.
                switch (view.getId()) {
                    case R.id.cancel_order:
                        // 取消砍价
                        cancelBargain(position);
                        break;
                    case R.id.continue_bargain:
                    case R.id.pay_order:
                    case R.id.start_another:
                        // 继续砍价、去付款、再次发起：进入砍价商品详情
                        GoodDetailBargainActivity.goIntent(BargainRecordActivity.this,
                                mBargainRecordList.get(position).getBargain_id());
                        break;
                    default:
                        break;
                }
            }
        });
        mBargainRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with pages 1 and 2 shown, reaching the end asks for page 3; refresh
                // later sets it back to 1.
                page++;
                selectBargainRecord();
            }
        });
        mBargainRecordRv.setAdapter(mBargainRecordAdapter);
        mBargainRecordRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(10))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("砍价记录")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .builder();
    }

    @Override
    protected void loadData() {
        // Paired with the unregister in onDestroy. The countdown follows the system timer tick.
        EventBus.getDefault().register(this);
        // The presenter exists only from here on, so no request can be made before loadData.
        mPresenter = new BargainRecordPresenterImpl(this);
        selectBargainRecord();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops timer events from reaching an adapter whose
        // screen is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerDown(String eventName) {
        // EventBus delivers every posted String here, but only this one event name triggers a
        // redraw; all others are ignored.
        if (TextUtils.equals("event_name_system_timer_down", eventName)) {
            mBargainRecordAdapter.notifyTimeChanged();
        }
    }

    /**
     * Every time loading ends, the refresh spinner is stopped too.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // mRefreshLayout is null until initView runs, so the guard lets dismiss be called before
        // then.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetBargainRecordCallback(List<BargainRecord> bargainRecords) {
        // A null result counts as an empty page and ends paging.
        int size = 0;
        if (bargainRecords != null) {
            size = bargainRecords.size();
            mBargainRecordList.addAll(bargainRecords);
        }
        // A short page ends paging.
        if (size < pageSize) {
            // For example, page 2 bringing 7 records gives 7 < 10, so no further page is
            // requested; 10 records keeps load-more armed.
            mBargainRecordAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mBargainRecordAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mBargainRecordAdapter.notifyDataSetChanged();

        // At most one empty footer is ever attached.
        if (emptyView != null) {
            // Removed first, so a refresh or cancel that leaves rows behind also drops the old
            // empty footer.
            mBargainRecordAdapter.removeFooterView(emptyView);
        }
        // The footer shows only when nothing at all has been loaded since the last refresh.
        if (mBargainRecordList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mBargainRecordRv, false);
            ImageView errorIconIv = emptyView.findViewById(R.id.error_icon);
            errorIconIv.setImageResource(R.mipmap.ic_empty);
            mBargainRecordAdapter.addFooterView(emptyView);
        }
    }

    @Override
    public void onBargainCancelCallback() {
        showToast("取消成功");
        // The list is reloaded from page 1 instead of editing the row in place.
        refresh();
    }

    /**
     * Resets to page 1 and empties the list before requesting, so page 1 is not appended after
     * stale rows.
     */
    private void refresh() {
        // page goes back to 1 before the request; otherwise the next load would continue from the
        // old page number.
        page = 1;
        mBargainRecordList.clear();
        // The adapter is told of the cleared list at once, so no stale row stays visible while the
        // request runs.
        mBargainRecordAdapter.notifyDataSetChanged();
        selectBargainRecord();
    }

    /**
     * Sends the current page and the page size as strings under page and limit.
     */
    private void selectBargainRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        mPresenter.selectBargainRecord(params);
    }

    private void cancelBargain(int position) {
        Map<String, String> params = new HashMap<>();
        // The cancel request identifies the bargain by the record's bargain id, not by the row
        // position.
        params.put("bargainId", String.valueOf(mBargainRecordList.get(position).getBargain_id()));
        mPresenter.cancelBargain(params);
    }
}
