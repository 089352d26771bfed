/*
 * Lists the user's shipping addresses page by page and lets the user set a default, edit, delete,
 * or pick one to return to the caller. getIntentData turns away users who are not logged in.
 * loadData then registers for EventBus and requests page 1. The presenter answers through the
 * IAddressView callbacks, which append to mAddressList, the same list the adapter displays.
 * Load-more advances page, while refresh and the refresh event reset it to 1. Set-default and
 * delete also post an EventRefreshAddress carrying the affected id.
 */
package com.velravan.rebate.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Address;
import com.velravan.rebate.event.EventRefreshAddress;
import com.velravan.rebate.presenter.IAddressPresenter;
import com.velravan.rebate.presenter.impl.AddressPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IAddressView;
import com.velravan.rebate.view.adapter.AddressAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseActivity implements IAddressView {

    /**
     * Result key under which the tapped Address is returned as a Serializable.
     */
    public static final String EXTRA_CHOOSE_ADDRESS = "extra_choose_address";

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.address_recycler_view)
    RecyclerView mAddressRv;

    /**
     * 1-based page number sent to the presenter. Load-more increments it and onRefresh resets it.
     */
    private int page = 1;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private final int pageSize = 15;

    private IAddressPresenter mPresenter;
    /**
     * The adapter holds this same list, so every change here must be followed by a notify call.
     */
    private List<Address> mAddressList;
    private AddressAdapter mAddressAdapter;
    /**
     * Kept so the previous empty-state footer can be removed before a new one is added, which
     * stops duplicate footers.
     */
    private View emptyView;
    private ApplicationDialog mDeleteAddressDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address);
    }

    @Override
    protected boolean getIntentData() {
        // Without a token, the user is sent to LoginActivity, this screen finishes, and false is
        // returned to BaseActivity.
        if (UserUtil.getInstance().isLogin()) {
            return true;
        } else {
            showToast("请登录");
            startActivity(LoginActivity.class);
            finish();
            return false;
        }
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mAddressRv.setLayoutManager(new LinearLayoutManager(this));
        mAddressList = new ArrayList<>();
        mAddressAdapter = new AddressAdapter(mAddressList);
        mAddressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.is_default:
                        // A tap on the entry that is already the default sends no request.
                        if (mAddressList.get(position).getIs_default() == 1) {
                            return;
                        }
                        defaultAddress(mAddressList.get(position).getId());
                        break;
                    case R.id.edit:
                        // The edit screen posts "event_name_refresh_address" after saving, which
                        // reloads this list through onEvent.
                        AddressAddActivity.goIntent(AddressActivity.this, mAddressList.get(position).getId());
                        break;
                    case R.id.delete:
                        buildDeleteAddressDialog(position);
                        break;
                }
            }
        });
        mAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                // The cast relies on Address being Serializable.
                intent.putExtra(EXTRA_CHOOSE_ADDRESS, (Serializable) mAddressList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mAddressAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the callback appends the next page.
                page++;
                selectAddress();
            }
        });
        mAddressRv.setAdapter(mAddressAdapter);
        mAddressRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.color_f7f7f7))
                .thickness((int) DisplayUtil.dp2px(8))
                .lastLineVisible(false)
                .create());
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this).setTitle("地址管理").setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black).setToolbarBack(R.color.white).builder();
    }

    @Override
    protected void loadData() {
        // Registered here and unregistered in onDestroy. Because the subscription is sticky, a
        // sticky string posted earlier is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        mPresenter = new AddressPresenterImpl(this);
        selectAddress();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Clears and redraws before requesting, so old rows are gone by the time page 1 is appended in
     * the callback.
     */
    public void onRefresh() {
        page = 1;
        mAddressList.clear();
        mAddressAdapter.notifyDataSetChanged();
        selectAddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String event) {
        // Only this exact string triggers a reload. Any other String event is ignored.
        if (TextUtils.equals("event_name_refresh_address", event)) {
            onRefresh();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Null check, because dismiss can run when the bound views are no longer set.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A null response counts as an empty page. For example, 15 rows calls loadMoreComplete so more
     * can load, while 7 rows, or null, calls loadMoreEnd and stops further paging.
     */
    @Override
    public void onGetAddressListCallback(List<Address> addressList) {
        int addressListSize = 0;
        if (addressList != null) {
            addressListSize = addressList.size();
            mAddressList.addAll(addressList);
        }
        if (addressListSize < pageSize) {
            mAddressAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mAddressAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mAddressAdapter.notifyDataSetChanged();
        if (emptyView != null) {
            mAddressAdapter.removeFooterView(emptyView);
        }
        // The empty-state footer is added only when the whole list, not just this page, has no
        // rows.
        if (mAddressList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mAddressRv, false);
            ImageView errorIcon = emptyView.findViewById(R.id.error_icon);
            errorIcon.setImageResource(R.mipmap.ic_empty_no_address);
            mAddressAdapter.addFooterView(emptyView);
        }
    }

    @Override
    public void onSetDefaultCallback(int addressId) {
        int position = -1;
        // Exactly the entry matching addressId gets is_default 1, and every other entry is set to
        // 0, so at most one default is shown.
        for (int i = 0; i < mAddressList.size(); i++) {
            if (addressId == mAddressList.get(i).getId()) {
                mAddressList.get(i).setIs_default(1);
                position = i;
            } else {
                mAddressList.get(i).setIs_default(0);
            }
        }
        // The event is posted only when the id is found among the loaded rows.
        if (position != -1) {
            EventRefreshAddress eventRefreshAddress = new EventRefreshAddress();
            eventRefreshAddress.setId(mAddressList.get(position).getId());
            EventBus.getDefault().post(eventRefreshAddress);
        }
        mAddressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteAddressCallback(int position) {
        // The id is read before onRefresh clears the list. Reversing the two steps would index
        // into an empty list.
        if (position != -1) {
            EventRefreshAddress eventRefreshAddress = new EventRefreshAddress();
            eventRefreshAddress.setId(mAddressList.get(position).getId());
            EventBus.getDefault().post(eventRefreshAddress);
        }
        onRefresh();
    }

    @OnClick({R.id.add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_address:
                startActivity(AddressAddActivity.class);
                break;
        }
    }

    private void selectAddress() {
        Map<String, String> params = new HashMap<>();
        // Both values go as strings, for example page "2" and limit "15".
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        mPresenter.selectAddress(params);
    }

    private void defaultAddress(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        mPresenter.defaultAddress(params);
    }

    private void deleteAddress(int position) {
        Map<String, Object> params = new HashMap<>();
        // The id is looked up at confirm time from the position captured when the dialog was
        // built.
        params.put("id", mAddressList.get(position).getId());
        mPresenter.deleteAddress(params, position);
    }

    private void buildDeleteAddressDialog(int position) {
        // Reuses another dialog layout and relabels it: i_know becomes cancel and bind_phone
        // becomes confirm.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_not_bind_phone, null);
        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);
        TextView cancelTv = view.findViewById(R.id.i_know);
        TextView confirmTv = view.findViewById(R.id.bind_phone);
        title.setText("提示");
        content.setText("确定删除该地址？");
        cancelTv.setText("取消");
        confirmTv.setText("确定");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteAddressDialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteAddressDialog.dismiss();
                deleteAddress(position);
            }
        });
        // The dialog is kept in a field so both button listeners can dismiss it. Each delete tap
        // builds a new one.
        mDeleteAddressDialog = new ApplicationDialog.Builder(AddressActivity.this, R.style.dialog_scale_anim)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }
}
