/*
 * Shows the user's points and two pager pages. getIntentData allows only logged-in users:
 * otherwise it opens LoginActivity, finishes and returns false. initView builds both pages in
 * code: a RecyclerView with a load-more adapter, and two promote rows. setMenuSelect keeps the two
 * tab views in step with the pager. loadData creates the presenter and asks for the clock info and
 * the first page of records; the presenter answers through onGetClockInfoCallback and
 * onGetIntegralRecordCallback. page and pageSize are shared by the load-more listener,
 * selectIntegralRecord and the records callback, which decides whether another page exists.
 */
package com.velravan.rebate.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.view.widget.BottomNavigationBar;
import com.velravan.rebate.bean.ClockInfo;
import com.velravan.rebate.bean.IntegralRecord;
import com.velravan.rebate.presenter.IIntegralPresenter;
import com.velravan.rebate.presenter.impl.IntegralPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IIntegralView;
import com.velravan.rebate.view.adapter.IntegralRecordAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Points overview: the current points with totals, and two pages over a pager: the paged points
 * records (tab 0) and ways to earn more points (tab 1).
 */
public class IntegralActivity extends BaseActivity implements IIntegralView {

    @BindView(R.id.integral_number)
    TextView mIntegralNumberTv;
    @BindView(R.id.integral_total)
    TextView mIntegralTotalTv;
    @BindView(R.id.integral_consume)
    TextView mIntegralConsumeTv;
    @BindView(R.id.integral_today)
    TextView mIntegralTodayTv;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.record_view)
    View mRecordV;
    @BindView(R.id.record_icon)
    ImageView mRecordIconIv;
    @BindView(R.id.record_text)
    TextView mRecordTextTv;
    @BindView(R.id.promote_view)
    View mPromoteV;
    @BindView(R.id.promote_icon)
    ImageView mPromoteIconIv;
    @BindView(R.id.promote_text)
    TextView mPromoteTextTv;

    /**
     * Created in loadData; the load-more listener and selectIntegralRecord use it afterwards.
     */
    private IIntegralPresenter mPresenter;

    private RecyclerView mRecordRv;
    /**
     * Shared with the adapter: the records callback appends each page here and then notifies.
     */
    private List<IntegralRecord> mRecordList;
    private IntegralRecordAdapter mRecordAdapter;
    /**
     * Footer shown while the list is empty; kept so the next callback can remove it before
     * checking again.
     */
    private View emptyView;

    /**
     * 1-based page number; the load-more listener advances it before each later request.
     */
    private int page = 1;
    private final int pageSize = 20;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integral);
    }

    @Override
    protected boolean getIntentData() {
        // Without a login this opens the login screen, closes this one and returns false.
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
        // Page 0: points records.
        mRecordRv = new RecyclerView(this);
        mRecordRv.setLayoutManager(new LinearLayoutManager(this));
        mRecordList = new ArrayList<>();
        mRecordAdapter = new IntegralRecordAdapter(mRecordList);
        mRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advancing first makes the request ask for the next page: after page 1 it sends
                // page=2.
                page++;
                selectIntegralRecord();
            }
        });
        mRecordRv.setAdapter(mRecordAdapter);

        // Page 1: ways to earn points.
        final List<View> pages = new ArrayList<>();
        pages.add(mRecordRv);
        pages.add(buildPromotePage());

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are fixed views built once; instantiateItem re-adds the same view and
                // destroyItem removes it, so each view sits in the container at most once.
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setMenuSelect(position);
            }
        });
        // On a fresh pager, setting item 0 does not change the page and so fires no
        // onPageSelected; the tabs are highlighted directly.
        mViewPager.setCurrentItem(0);
        setMenuSelect(0);
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("我的积分")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new IntegralPresenterImpl(this);
        Map<String, Object> map = new HashMap<>();
        // Asks for the clock info with the flags sign, integral and all each set to 1; the answer
        // fills the four totals.
        map.put("sign", 1);
        map.put("integral", 1);
        map.put("all", 1);
        mPresenter.selectClockInfo(map);
        selectIntegralRecord();
    }

    @OnClick({R.id.record_view, R.id.promote_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_view:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.promote_view:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetClockInfoCallback(ClockInfo clockInfo) {
        // A null answer leaves the totals as they were.
        if (clockInfo != null) {
            mIntegralNumberTv.setText(clockInfo.getIntegral());
            mIntegralTotalTv.setText(clockInfo.getSum_integral());
            mIntegralConsumeTv.setText(clockInfo.getDeduction_integral());
            mIntegralTodayTv.setText(clockInfo.getToday_integral());
        }
    }

    @Override
    public void onGetIntegralRecordCallback(List<IntegralRecord> integralRecords) {
        int dataSize = 0;
        if (integralRecords != null) {
            dataSize = integralRecords.size();
            mRecordList.addAll(integralRecords);
        }
        mRecordAdapter.notifyDataSetChanged();
        // A short page means the last one: 7 records call loadMoreEnd(false) and stop loading,
        // while exactly 20 call loadMoreComplete so another page can load. A null list counts as 0
        // and also ends loading.
        if (dataSize < pageSize) {
            mRecordAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mRecordAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // The old footer is removed first so at most one empty view is attached.
        if (emptyView != null) mRecordAdapter.removeFooterView(emptyView);
        // Empty only when no page so far has brought any record.
        if (mRecordList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mRecordRv, false);
            ImageView errorIcon = emptyView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty);
            mRecordAdapter.addFooterView(emptyView);
        }
    }

    private void selectIntegralRecord() {
        Map<String, String> params = new HashMap<>();
        // Sent as strings; the first request is page=1, limit=20.
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        mPresenter.selectIntegralRecord(params);
    }

    /**
     * Highlights the tab of the page shown: 0 records, 1 promote.
     */
    private void setMenuSelect(int position) {
        int checked = ContextCompat.getColor(this, R.color.colorPrimary);
        // Opaque dark grey for the unselected tab, the same colour as the promote rows' text.
        int normal = 0xFF333333;
        mRecordTextTv.setTextColor(position == 0 ? checked : normal);
        // INVISIBLE rather than GONE keeps the icon's space, so the tab text does not move when
        // switching.
        mRecordIconIv.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        mPromoteTextTv.setTextColor(position == 1 ? checked : normal);
        mPromoteIconIv.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The promote page: check in daily, or shop to earn points.
     */
    private View buildPromotePage() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(buildPromoteItem("每日签到，领取积分", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ClockActivity.class);
            }
        }));
        layout.addView(buildPromoteItem("购买商品，赠送积分", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity on its HOME tab, where goods can be bought.
                MainActivity.goIntent(IntegralActivity.this, BottomNavigationBar.HOME);
            }
        }));
        return layout;
    }

    private TextView buildPromoteItem(String text, View.OnClickListener listener) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setTextColor(0xFF333333);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setBackgroundColor(Color.WHITE);
        // The converted value is truncated to int; for example, 16 dp is 48 px at density 3.
        int padding = (int) DisplayUtil.dp2px(16);
        item.setPadding(padding, 0, padding, 0);
        item.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) DisplayUtil.dp2px(56));
        // A 1-pixel bottom margin (pixels, not dp) leaves a thin gap between rows.
        params.bottomMargin = 1;
        item.setLayoutParams(params);
        return item;
    }
}
