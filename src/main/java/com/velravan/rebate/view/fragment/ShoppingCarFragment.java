/*
 * Shows the user's cart as two lists: valid goods that can be checked and edited, and invalid
 * goods that can only be shown or cleared. When both lists come back empty, it shows a grid of
 * recommended goods instead. User actions are turned into presenter requests (load, change
 * quantity, delete, collect). The presenter answers through the IShoppingCarView callbacks, which
 * refill the lists and redraw the footer. EventBus string events received on the main thread also
 * trigger reloads, so the cart stays in step with login changes and edits made on other screens.
 * The checked flags live on the ShoppingCarGood objects themselves, and setTotalPrice derives the
 * footer count, total price and select-all state from them.
 */
package com.velravan.rebate.view.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.HotGood;
import com.velravan.rebate.bean.ShoppingCar;
import com.velravan.rebate.bean.ShoppingCarGood;
import com.velravan.rebate.presenter.IShoppingCarPresenter;
import com.velravan.rebate.presenter.impl.ShoppingCarPresenterImpl;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.GoodDetailActivity;
import com.velravan.rebate.view.activity.LoginActivity;
import com.velravan.rebate.view.activity.PlaceOrderActivity;
import com.velravan.rebate.view.activity.ShoppingCarActivity;
import com.velravan.rebate.view.adapter.ShoppingCarAdapter;
import com.velravan.rebate.view.adapter.ShoppingCarInvalidAdapter;
import com.velravan.rebate.view.adapter.SupportAdapter;
import com.velravan.rebate.view.base.BaseFragment;
import com.velravan.rebate.view.fragment.iview.IShoppingCarView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCarFragment extends BaseFragment implements IShoppingCarView {

    @BindView(R.id.status_bar_view)
    View mStatusBarV;
    @BindView(R.id.back_icon)
    ImageView mBackIconIv;
    @BindView(R.id.management)
    TextView mManagementTv;
    @BindView(R.id.total_price)
    TextView mTotalPriceTv;
    @BindView(R.id.settle_button)
    TextView mSettleButtonTv;
    @BindView(R.id.collection)
    TextView mCollectionTv;
    @BindView(R.id.delete)
    TextView mDeleteTv;
    @BindView(R.id.all_check)
    ImageView mAllCheckIv;
    @BindView(R.id.all_check_text)
    TextView mAllCheckTv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.shopping_car_recycler_view)
    RecyclerView mShoppingCarRv;
    @BindView(R.id.direct_point)
    ImageView mDirectPointIv;
    @BindView(R.id.invalid_good_recycler_view)
    RecyclerView mInvalidGoodRv;
    @BindView(R.id.invalid_good_line)
    View mInvalidGoodLineV;
    @BindView(R.id.shopping_car_view)
    View mShoppingCarV;
    @BindView(R.id.support_title)
    View mSupportTitleV;
    @BindView(R.id.support_good_recycler_view)
    RecyclerView mSupportGoodRv;
    @BindView(R.id.invalid_good_view)
    View mInvalidGoodV;
    @BindView(R.id.support_view)
    View mSupportV;

    /**
     * Created in loadData, so every request helper below depends on loadData having run first.
     */
    private IShoppingCarPresenter mPresenter;
    private ShoppingCarAdapter mShoppingCarAdapter;
    /**
     * Backing list for the valid-goods adapter; it is cleared and refilled in place, so the
     * adapter keeps the same reference.
     */
    private List<ShoppingCarGood> mShoppingCarGoodList;
    private ShoppingCarInvalidAdapter mInvalidGoodAdapter;
    private List<ShoppingCarGood> mInvalidGoodList;
    private SupportAdapter mSupportAdapter;
    /**
     * Recommended goods, shown only when the cart has no valid and no invalid entries.
     */
    private List<HotGood> mSupportList;

    // 是否编辑状态
    private boolean isEditMode = false;
    // 是否全选
    private boolean isAllCheck = false;
    // 是否第一次显示
    private boolean isFirstShow = true;

    /**
     * Inflates without attaching, leaving attachment to the fragment machinery.
     */
    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_shopping_car, parent, false);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    /**
     * Wires the three RecyclerViews to adapters that share the list fields above. Their click
     * handlers index those lists by position, so the lists and adapters must stay in sync.
     */
    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                selectShoppingCar();
            }
        });

        // The back arrow only makes sense when the fragment fills its own activity. INVISIBLE
        // rather than GONE keeps the title row spacing the same in both hosts.
        if (getActivity() instanceof ShoppingCarActivity) {
            mBackIconIv.setVisibility(View.VISIBLE);
        } else {
            mBackIconIv.setVisibility(View.INVISIBLE);
        }

        mShoppingCarRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mInvalidGoodRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off on each list, so the lists move with their scrolling
        // parent instead of scrolling on their own.
        mShoppingCarRv.setNestedScrollingEnabled(false);
        mInvalidGoodRv.setNestedScrollingEnabled(false);

        mShoppingCarGoodList = new ArrayList<>();
        mShoppingCarAdapter = new ShoppingCarAdapter(mShoppingCarGoodList);
        mShoppingCarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the product detail using the product id, not the cart-entry id that the
                // quantity and delete requests use.
                GoodDetailActivity.goIntent(getActivity(), mShoppingCarGoodList
                        .get(position).getProductInfo().getId());
            }
        });
        mShoppingCarAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.check:
                        mShoppingCarGoodList.get(position).setChecked(!mShoppingCarGoodList.get(position).isChecked());
                        mShoppingCarAdapter.notifyItemChanged(position);
                        setTotalPrice();
                        break;
                    case R.id.less:
                        // A quantity can never be lowered below 1 from here; removing an entry is
                        // done only through delete.
                        if (mShoppingCarGoodList.get(position).getCart_num() <= 1) {
                            return;
                        }
                        // The local count is not changed here. It is updated in
                        // onEditShoppingCarNumberCallback once the presenter reports success, so a
                        // failed request leaves the shown quantity untouched.
                        editShoppingCarGoodNumber(mShoppingCarGoodList.get(position).getCart_num() - 1, position);
                        break;
                    case R.id.add:
                        // Increasing stops at getTrueStock. For example, with stock 3 and a count
                        // of 3, the tap is ignored.
                        if (mShoppingCarGoodList.get(position).getCart_num() >= mShoppingCarGoodList.get(position).getTrueStock()) {
                            return;
                        }
                        editShoppingCarGoodNumber(mShoppingCarGoodList.get(position).getCart_num() + 1, position);
                        break;
                }
            }
        });
        mShoppingCarRv.setAdapter(mShoppingCarAdapter);
        // Adds an 8dp divider in the background color between items, with no line above the first
        // item and a line after the last.
        mShoppingCarRv.addItemDecoration(new RecyclerViewDecoration.Builder(getActivity()).mode(0)
                .color(ContextCompat.getColor(getActivity(), R.color.color_f4f4f4)).thickness((int) DisplayUtil.dp2px(8)).firstLineVisible(false).lastLineVisible(true).create());

        mInvalidGoodList = new ArrayList<>();
        mInvalidGoodAdapter = new ShoppingCarInvalidAdapter(mInvalidGoodList);
        mInvalidGoodRv.setAdapter(mInvalidGoodAdapter);
        mInvalidGoodRv.addItemDecoration(new RecyclerViewDecoration.Builder(getActivity()).mode(0)
                .color(ContextCompat.getColor(getActivity(), R.color.color_f4f4f4)).thickness((int) DisplayUtil.dp2px(8)).firstLineVisible(false).lastLineVisible(true).create());

        // Two columns; selectSupportGood asks for four items, which fill two rows.
        mSupportGoodRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mSupportGoodRv.setNestedScrollingEnabled(false);

        mSupportList = new ArrayList<>();
        mSupportAdapter = new SupportAdapter(mSupportList);
        mSupportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GoodDetailActivity.goIntent(getActivity(), mSupportList.get(position).getId());
            }
        });
        mSupportGoodRv.setAdapter(mSupportAdapter);
    }

    @Override
    protected void initTitle() {
        ImmersionBar.setStatusBarView(this, mStatusBarV);
    }

    /**
     * Loads straight away only inside ShoppingCarActivity. In any other host the first load waits
     * for onHiddenChanged to report that the fragment is visible.
     */
    @Override
    protected void loadData() {
        // This is a sticky subscriber, so the last String event posted before registering is
        // delivered right away; EventBus keeps only one sticky event per type.
        EventBus.getDefault().register(this);
        mPresenter = new ShoppingCarPresenterImpl(this);

        if (getActivity() instanceof ShoppingCarActivity) {
            showDialog();
            selectShoppingCar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isFirstShow limits this to the first time the fragment is shown. After that, the refresh
        // comes from pull-to-refresh and EventBus events instead.
        if (!hidden && isFirstShow) {
            isFirstShow = false;
            showDialog();
            selectShoppingCar();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters in the mirror lifecycle step, so the fragment stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.back_icon, R.id.management, R.id.settle_button, R.id.collection, R.id.delete, R.id.all_check, R.id.show_invalid_good, R.id.delete_invalid_good})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                getActivity().finish();
                break;
            case R.id.management:
                // Edit mode swaps the footer: price and settle are hidden, and collect and delete
                // are shown. onDeleteShoppingCarCallback resets this same state.
                isEditMode = !isEditMode;
                if (isEditMode) {
                    mManagementTv.setText("完成");
                    mTotalPriceTv.setVisibility(View.GONE);
                    mSettleButtonTv.setVisibility(View.GONE);
                    mCollectionTv.setVisibility(View.VISIBLE);
                    mDeleteTv.setVisibility(View.VISIBLE);
                } else {
                    mManagementTv.setText("管理");
                    mTotalPriceTv.setVisibility(View.VISIBLE);
                    mSettleButtonTv.setVisibility(View.VISIBLE);
                    mCollectionTv.setVisibility(View.GONE);
                    mDeleteTv.setVisibility(View.GONE);
                }
                break;
            case R.id.settle_button:
                // Logged-out users are sent to login instead of checkout.
                if (!UserUtil.getInstance().isLogin()) {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                // Builds a comma-separated list of the checked cart-entry ids, then drops the
                // trailing comma. For example, ids 3 and 7 give "3,7," and then "3,7".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < mShoppingCarGoodList.size(); i++) {
                    if (mShoppingCarGoodList.get(i).isChecked()) {
                        sb.append(mShoppingCarGoodList.get(i).getId()+",");
                    }
                }
                // If nothing is checked the buffer is empty, and a toast is shown instead of
                // opening checkout.
                if (TextUtils.isEmpty(sb)) {
                    showToast("请选择商品");
                } else {
                    PlaceOrderActivity.goIntent(getActivity(), sb.substring(0, sb.length() - 1));
                }
                break;
            case R.id.collection:
                collectShoppingCar();
                break;
            case R.id.delete:
                // Delete sends cart-entry ids (getId), while collection sends product ids. The two
                // lists can differ even for the same selection.
                List<Integer> deleteList = new ArrayList<>();
                for (int i = 0; i < mShoppingCarGoodList.size(); i++) {
                    if (mShoppingCarGoodList.get(i).isChecked()) {
                        deleteList.add(mShoppingCarGoodList.get(i).getId());
                    }
                }
                if (deleteList.size() == 0) {
                    showToast("请选择商品");
                    return;
                }
                deleteShoppingCar(deleteList);
                break;
            case R.id.all_check:
                // Every valid item is set to the new flag. setTotalPrice then recomputes
                // isAllCheck from those flags, which gives the same value unless the list is
                // empty.
                isAllCheck = !isAllCheck;
                for (ShoppingCarGood shoppingCarGood : mShoppingCarGoodList) {
                    shoppingCarGood.setChecked(isAllCheck);
                }
                mShoppingCarAdapter.notifyDataSetChanged();
                setTotalPrice();
                break;
            case R.id.show_invalid_good:
                // The arrow icon and the list visibility toggle together, so the arrow always
                // points the way the section will move next.
                if (mInvalidGoodRv.getVisibility() != View.VISIBLE) {
                    mDirectPointIv.setImageResource(R.mipmap.ic_shopping_car_to_top);
                    mInvalidGoodRv.setVisibility(View.VISIBLE);
                    mInvalidGoodLineV.setVisibility(View.VISIBLE);
                } else {
                    mDirectPointIv.setImageResource(R.mipmap.ic_shopping_car_to_bottom);
                    mInvalidGoodRv.setVisibility(View.GONE);
                    mInvalidGoodLineV.setVisibility(View.GONE);
                }
                break;
            case R.id.delete_invalid_good:
                // Invalid goods have no checkboxes, so every invalid entry is collected for
                // deletion. The toast only appears when the invalid list is empty.
                List<Integer> deleteInvalidList = new ArrayList<>();
                for (int i = 0; i < mInvalidGoodList.size(); i++) {
                    deleteInvalidList.add(mInvalidGoodList.get(i).getId());
                }
                if (deleteInvalidList.size() == 0) {
                    showToast("请选择商品");
                    return;
                }
                deleteShoppingCar(deleteInvalidList);
                break;
        }
    }

    /**
     * Events are plain strings matched by value. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String event) {
        switch (event) {
            case "event_name_refresh_userinfo":
                // After a login change, a logged-in user gets a reload. A logged-out user gets the
                // cart cleared locally, through the same callback with null, which then shows the
                // recommended goods.
                if (UserUtil.getInstance().isLogin()) {
                    selectShoppingCar();
                } else {
                    onGetShoppingCarCallback(null);
                }
                break;
            case "event_name_refresh_shopping_car":
                selectShoppingCar();
                break;
            // Only the recommendation grid is reloaded; the cart itself is not queried.
            case "event_name_refresh_good":
                selectSupportGood();
                break;
        }
    }

    /**
     * Also stops the pull-to-refresh spinner whenever the loading dialog is dismissed. The null
     * check skips this when the layout field is not bound.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetShoppingCarCallback(ShoppingCar shoppingCar) {
        // Both lists are cleared before the branch, so an empty result never leaves stale rows
        // behind in either adapter.
        mShoppingCarGoodList.clear();
        mInvalidGoodList.clear();

        if (shoppingCar == null || ((shoppingCar.getValid() == null || shoppingCar.getValid().size() == 0)
                && (shoppingCar.getInvalid() == null || shoppingCar.getInvalid().size() == 0))) {
            mShoppingCarV.setVisibility(View.GONE);
            mManagementTv.setVisibility(View.INVISIBLE);
            mSupportV.setVisibility(View.VISIBLE);
            selectSupportGood();
        } else {
            dismiss();
            mShoppingCarV.setVisibility(View.VISIBLE);
            mSupportV.setVisibility(View.GONE);

            // Management is hidden when only invalid goods exist, since edit mode acts only on
            // valid goods.
            if (shoppingCar.getValid() == null || shoppingCar.getValid().size() <= 0) {
                mManagementTv.setVisibility(View.INVISIBLE);
            } else {
                mManagementTv.setVisibility(View.VISIBLE);
            }

            if (shoppingCar.getValid() != null) {
                mShoppingCarGoodList.addAll(shoppingCar.getValid());
            }
            mShoppingCarAdapter.notifyDataSetChanged();

            if (shoppingCar.getInvalid() != null) {
                mInvalidGoodList.addAll(shoppingCar.getInvalid());
            }
            mInvalidGoodAdapter.notifyDataSetChanged();

            if (mInvalidGoodList.size() > 0) {
                mInvalidGoodV.setVisibility(View.VISIBLE);
            } else {
                mInvalidGoodV.setVisibility(View.GONE);
            }

            // The footer is recalculated from the freshly loaded items and their own checked
            // flags.
            setTotalPrice();
        }
    }

    @Override
    public void onGetHotGoodCallback(List<HotGood> list) {
        mSupportList.clear();
        if (list != null) {
            mSupportList.addAll(list);
        }
        mSupportAdapter.notifyDataSetChanged();
        if (mSupportList.size() > 0) {
            mSupportTitleV.setVisibility(View.VISIBLE);
            mSupportGoodRv.setVisibility(View.VISIBLE);
        } else {
            mSupportTitleV.setVisibility(View.GONE);
            mSupportGoodRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEditShoppingCarNumberCallback(int number, int pos) {
        mShoppingCarGoodList.get(pos).setCart_num(number);
        mShoppingCarAdapter.notifyItemChanged(pos);
        // 修改已选择的
        if (mShoppingCarGoodList.get(pos).isChecked()) {
            setTotalPrice();
        }
    }

    @Override
    public void onDeleteShoppingCarCallback() {
        isAllCheck = false;
        isEditMode = false;
        mManagementTv.setText("管理");
        mTotalPriceTv.setVisibility(View.VISIBLE);
        mSettleButtonTv.setVisibility(View.VISIBLE);
        mCollectionTv.setVisibility(View.GONE);
        mDeleteTv.setVisibility(View.GONE);
        selectShoppingCar();
        // Inside ShoppingCarActivity, two events are posted: one for the cart count and one for a
        // cart refresh. Other registered subscribers use them to update their own cart views.
        if (getActivity() instanceof ShoppingCarActivity) {
            EventBus.getDefault().post("event_name_refresh_shopping_car_number");
            EventBus.getDefault().post("event_name_refresh_shopping_car");
        }
    }

    private void selectShoppingCar() {
        mPresenter.selectShoppingCar();
    }

    private void selectSupportGood() {
        // Asks for the first page of four recommended goods; the presenter receives the values as
        // strings.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "4");
        mPresenter.selectSupportGood(map);
    }

    private void editShoppingCarGoodNumber(int num, int pos) {
        // The request pairs the cart-entry id with the new absolute quantity, not a change amount.
        Map<String, Integer> map = new HashMap<>();
        map.put("id", mShoppingCarGoodList.get(pos).getId());
        map.put("number", num);
        mPresenter.editShoppingCarGoodNumber(map, pos);
    }

    private void deleteShoppingCar(List<Integer> idList) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", idList);
        mPresenter.deleteShoppingCar(map);
    }

    /**
     * Collection sends product ids taken from getProductInfo, with the category set to "product".
     * Nothing is sent when no item is checked.
     */
    private void collectShoppingCar() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mShoppingCarGoodList.size(); i++) {
            if (mShoppingCarGoodList.get(i).isChecked()) {
                list.add(mShoppingCarGoodList.get(i).getProductInfo().getId());
            }
        }
        if (list.size() == 0) {
            showToast("请选择商品");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", list);
        map.put("category", "product");
        mPresenter.collectShoppingCar(map);
    }

    /**
     * Sums only checked items. totalNum counts units, not rows, and price adds truePrice times
     * quantity. For example, 2 × 10 plus 1 × 5 gives totalNum 3 and price 25, which shows as
     * ￥25.00.
     */
    private void setTotalPrice() {
        float price = 0;
        int totalNum = 0;
        int checkedNum = 0;
        for (int i = 0; i < mShoppingCarGoodList.size(); i++) {
            if (mShoppingCarGoodList.get(i).isChecked()) {
                checkedNum += 1;
                totalNum += mShoppingCarGoodList.get(i).getCart_num();
                price = price + (mShoppingCarGoodList.get(i).getTruePrice() * mShoppingCarGoodList.get(i).getCart_num());
            }
        }
        // Select-all shows as on exactly when every valid item is checked. For an empty list, 0
        // equals 0, so it also shows as on.
        if (checkedNum == mShoppingCarGoodList.size()) {
            isAllCheck = true;
        } else {
            isAllCheck = false;
        }
        mAllCheckTv.setText("全选（" + totalNum + "）");
        if (isAllCheck) {
            mAllCheckIv.setImageResource(R.mipmap.ic_shopping_car_checkbox_checked);
        } else {
            mAllCheckIv.setImageResource(R.mipmap.ic_shopping_car_checkbox_normal);
        }
        mTotalPriceTv.setText("￥" + formatPrice(price));
    }

    /**
     * Turns the float total into a string with two decimal places. The cents are truncated rather
     * than rounded, and the catch block returns "0.00" if formatting throws.
     */
    public String formatPrice(float f) {
        //进行精确，第一个参数表示小数点精确位数，第二个参数表示精确模式
        BigDecimal bigDecimal = new BigDecimal(Float.toString(f));
        String pattern;
        try {
            // ROUND_DOWN truncates toward zero. For example, 12.349 becomes 12.34, not 12.35.
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
            // Every value below 1, including 0 and negatives, uses a pattern with a required
            // integer digit. Under the "#,###.00" pattern, 0.5 would print as ".50"; here it
            // prints as "0.50".
            if (bigDecimal.compareTo(new BigDecimal("0")) == -1) {
                //小于0
                pattern = "#,###0.00";
            } else if (bigDecimal.compareTo(new BigDecimal("1")) == -1) {
                //小于1
                pattern = "#,###0.00";
            } else if (bigDecimal.compareTo(new BigDecimal("0")) == 0) {
                //等于0
                pattern = "#,###0.00";
            } else {
                //大于等于1
                pattern = "#,###.00";
            }
            // For values of 1 or more, the pattern groups thousands. For example, 1234.5 is
            // truncated to 1234.50 and prints as "1,234.50".
            DecimalFormat df = new DecimalFormat(pattern);
            return df.format(bigDecimal);
        } catch (Exception e) {
            return "0.00";
        }
    }

}
