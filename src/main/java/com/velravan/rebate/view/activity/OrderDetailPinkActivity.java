/*
 * Shows one group-buy ("pink") order: the group's product, its status, the member grid,
 * recommended products, a countdown and an attribute and quantity picker for joining.
 * getIntentData reads the group id, initView builds the adapters, and loadData registers on
 * EventBus and asks the presenter for the detail. onGetPinkOrderDetailCallback then fills every
 * view and pre-selects the first value of each attribute row. Taps reach onClick, which opens
 * other screens, toggles the member grid, drives the picker or calls the presenter to cancel or
 * add to cart. The presenter's callbacks end the flow, and a sticky timer string event refreshes
 * the countdown from the loaded stop time.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velravan.base.flowlayout.FlowLayout;
import com.velravan.base.flowlayout.TagAdapter;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.AddCarInfo;
import com.velravan.rebate.bean.GoodAttr;
import com.velravan.rebate.bean.GoodAttrValue;
import com.velravan.rebate.bean.GoodValue;
import com.velravan.rebate.bean.PinkGood;
import com.velravan.rebate.bean.PinkOrderDetail;
import com.velravan.rebate.bean.PinkOrderGood;
import com.velravan.rebate.bean.PinkPeople;
import com.velravan.rebate.presenter.IOrderDetailPinkPresenter;
import com.velravan.rebate.presenter.impl.OrderDetailPinkPresenterImpl;
import com.velravan.rebate.utils.DateUtils;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.utils.WHChangeWithAnim;
import com.velravan.rebate.view.activity.iview.IOrderDetailPinkView;
import com.velravan.rebate.view.adapter.GoodAttributeAdapter;
import com.velravan.rebate.view.adapter.PinkPeopleAdapter;
import com.velravan.rebate.view.adapter.PinkSupportGoodAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailPinkActivity extends BaseActivity implements IOrderDetailPinkView {
    @BindView(R.id.pink_status_icon)
    ImageView mPinkStatusIconIv;
    @BindView(R.id.pink_status_text)
    TextView mPinkStatusTv; //拼团状态
    @BindView(R.id.good_image)
    ImageView mGoodImageIv; //商品图片
    @BindView(R.id.good_name)
    TextView mGoodNameTv; //商品名称
    @BindView(R.id.good_price)
    TextView mGoodPriceTv;
    @BindView(R.id.pink_number)
    TextView mPinkNumberTv; //拼团人数

    @BindView(R.id.show_order_detail)
    View mShowOrderDetailV; //查看订单详情icon
    @BindView(R.id.cancel_pink)
    View mCancelPinkTv; //取消拼团icon

    @BindView(R.id.pink_user_recycler_view)
    RecyclerView mPinkUserRv;

    @BindView(R.id.show_more_view)
    View mShowMoreV;
    @BindView(R.id.show_more_icon)
    ImageView mShowMoreIconIv;
    @BindView(R.id.show_more_text)
    TextView mShowMoreTv;
    /**
     * True while the member grid is collapsed to a single row. The show-more tap flips it and
     * animates the grid height to match.
     */
    private boolean isClose = true;

    @BindView(R.id.subtitle_good_name)
    TextView mSubtitleGoodNameTv;
    @BindView(R.id.support_pink_good_recycler_view)
    RecyclerView mSupportPinkGoodRv;

    @BindView(R.id.time_view)
    View mTimeV;
    @BindView(R.id.hour)
    TextView mHourTv;
    @BindView(R.id.minute)
    TextView mMinuteTv;
    @BindView(R.id.second)
    TextView mSecondTv;

    @BindView(R.id.operate_button)
    TextView mOperateButtonTv;

    @BindView(R.id.attribute_detail_view)
    View mAttributeDetailV;
    @BindView(R.id.attribute_good_image)
    ImageView mAttributeGoodImageIv;
    @BindView(R.id.attribute_price)
    TextView mAttributePriceTv;
    @BindView(R.id.attribute_stock)
    TextView mAttributeStockTv;
    @BindView(R.id.good_attribute_recycler_view)
    RecyclerView mGoodAttributeRv;
    @BindView(R.id.attribute_view)
    View mChooseAttributeV;//选择属性布局

    private TextView mFooterStockNumberTv;
    private TextView mFooterStockNumberLessTv;
    private TextView mFooterStockNumberAddTv;

    /**
     * The same key is written by goIntent and read by getIntentData.
     */
    private static final String EXTRA_PINK_ID = "extra_pink_id";

    private IOrderDetailPinkPresenter mPresenter;
    private LayoutInflater mInflater;

    private List<PinkPeople> mPinkPeopleList; //拼团用户列表
    private PinkPeopleAdapter mPinkPeopleAdapter;
    /**
     * Width of one member cell, set in initView. It also serves as the height of one grid row when
     * the collapsed and expanded heights are computed.
     */
    private int itemWidth;
    private List<PinkGood> mPinkGoodList; //推荐的商品列表
    private PinkSupportGoodAdapter mPinkGoodAdapter;

    /**
     * Stays 0 when the launching intent carries no id.
     */
    private int pinkId;

    private GoodAttributeAdapter mGoodAttributeAdapter;
    /**
     * Kept parallel with mTagAdapterList: the tag adapter at index i shows the values of the
     * attribute row at index i. The detail callback clears and refills both lists together.
     */
    private List<GoodAttr> mGoodAttributeList;
    private List<TagAdapter> mTagAdapterList;

    private PinkOrderDetail mPinkOrderDetail;
    private PinkOrderGood mGoodDetail;

    /**
     * The checked value names of every attribute row, in row order and joined by commas, used as
     * the key into the product's value map. It is null when no full selection matches an entry.
     */
    private String choosedAttributeKey;
    private GoodValue choosedAttributeValue;

    /**
     * Upper bound for the quantity stepper: the selected variant's stock capped by the product's
     * getNum, or getNum alone when no variant matches.
     */
    private int currentStock;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail_pink);
    }

    @Override
    protected boolean getIntentData() {
        // A missing extra yields 0, which is then sent to the presenter as the group id.
        pinkId = getIntent().getIntExtra(EXTRA_PINK_ID, 0);
        return true;
    }

    @Override
    protected void initView() {
        mInflater = LayoutInflater.from(this);

        // Recommended products use three columns. Nested scrolling is off so the list moves with
        // the page instead of scrolling on its own.
        mSupportPinkGoodRv.setLayoutManager(new GridLayoutManager(this, 3));
        mSupportPinkGoodRv.setHasFixedSize(true);
        mSupportPinkGoodRv.setNestedScrollingEnabled(false);

        mPinkGoodList = new ArrayList<>();
        mPinkGoodAdapter = new PinkSupportGoodAdapter(mPinkGoodList);
        mPinkGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The position indexes mPinkGoodList directly because the adapter was built over
                // that same list instance.
                GoodDetailPinkActivity.goIntent(OrderDetailPinkActivity.this, mPinkGoodList.get(i).getId());
            }
        });
        mSupportPinkGoodRv.setAdapter(mPinkGoodAdapter);

        mPinkUserRv.setLayoutManager(new GridLayoutManager(this, 5));
        mPinkUserRv.setHasFixedSize(true);
        mPinkUserRv.setNestedScrollingEnabled(false);
        // Five cells share the screen width minus 40dp. If dp2px(40) gives 120 on a
        // 1080-pixel-wide screen, each cell is (1080 - 120) / 5 = 192 pixels.
        itemWidth = (int) ((DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(40)) / 5);
        mPinkPeopleList = new ArrayList<>();
        mPinkPeopleAdapter = new PinkPeopleAdapter(mPinkPeopleList, itemWidth);
        mPinkUserRv.setAdapter(mPinkPeopleAdapter);

        mGoodAttributeRv.setLayoutManager(new LinearLayoutManager(this));
        mGoodAttributeList = new ArrayList<>();
        mTagAdapterList = new ArrayList<>();

        // Inflated against the recycler without attaching it, so its layout params resolve while
        // the adapter stays in charge of where it is placed.
        View footerView = mInflater.inflate(R.layout.view_footer_attribute_choose_number, mGoodAttributeRv, false);
        mFooterStockNumberTv = footerView.findViewById(R.id.number);
        mFooterStockNumberLessTv = footerView.findViewById(R.id.less);
        mFooterStockNumberAddTv = footerView.findViewById(R.id.add);
        // R.id.less and R.id.add are absent from the @OnClick list, so these two listeners are the
        // only way the stepper cases in onClick are reached.
        mFooterStockNumberLessTv.setOnClickListener(this::onClick);
        mFooterStockNumberAddTv.setOnClickListener(this::onClick);

        mGoodAttributeAdapter = new GoodAttributeAdapter(mGoodAttributeList, mTagAdapterList);
        mGoodAttributeAdapter.setOnAttributeSelectChangeListener(new GoodAttributeAdapter.OnAttributeSelectChangeListener() {
            @Override
            public void onSelect(int rowPosition, int columnPosition) {
                // Keeps each row single-choice: only the tapped column stays checked, and the
                // combined selection is then rebuilt from every row's check flags.
                for (int i = 0; i < mGoodAttributeList.get(rowPosition).getAttr_value().size(); i++) {
                    if (i == columnPosition) {
                        mGoodAttributeList.get(rowPosition).getAttr_value().get(i).setCheck(true);
                    } else {
                        mGoodAttributeList.get(rowPosition).getAttr_value().get(i).setCheck(false);
                    }
                }
                setChoosedAttribute();
            }
        });
        mGoodAttributeAdapter.setFooterView(footerView);
        mGoodAttributeRv.setAdapter(mGoodAttributeAdapter);
        // A transparent 5dp divider, so it only adds spacing between attribute rows.
        mGoodAttributeRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.transparent))
                .thickness((int) DisplayUtil.dp2px(5))
                .create());
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("拼团详情")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {
        // Registering before the request means the sticky timer event is delivered at once.
        // onTimerDown ignores it until the detail has arrived, and onDestroy removes this
        // registration.
        EventBus.getDefault().register(this);
        mPresenter = new OrderDetailPinkPresenterImpl(this);
        selectPinkOrderDetail();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.show_order_detail, R.id.cancel_pink, R.id.pink_more, R.id.show_more_view,
            R.id.join_pink, R.id.operate_button, R.id.attribute_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_order_detail:
                //查看订单详情
                OrderDetailActivity.goIntent(this, mPinkOrderDetail.getCurrent_pink_order());
                break;
            case R.id.cancel_pink:
                cancelPink();
                break;
            case R.id.pink_more:
                //查看全部拼团商品
                startActivity(PinkGoodActivity.class);
                break;
            case R.id.show_more_view:
                //查看更多
                isClose = !isClose;
                if (isClose) {
                    mShowMoreTv.setText("查看全部");
                    mShowMoreIconIv.setImageResource(R.mipmap.ic_good_sort_bottom_normal);
                    WHChangeWithAnim.doAnim(mPinkUserRv, "height", itemWidth);
                } else {
                    mShowMoreTv.setText("收起");
                    mShowMoreIconIv.setImageResource(R.mipmap.ic_good_sort_top_normal);
                    WHChangeWithAnim.doAnim(mPinkUserRv, "height", (int) (Math.ceil(mPinkPeopleList.size() / (double) 5) * itemWidth));
                }
                break;

            // Tapping the picker's outer layout dismisses the slide-up panel.
            case R.id.attribute_view:
                closeChooseAttribute();
                break;
            case R.id.less:
                // Steps of one, and changeStockNumber rejects any result outside 1 to
                // currentStock.
                changeStockNumber(-1);
                break;
            case R.id.add:
                changeStockNumber(1);
                break;
            case R.id.join_pink:
                //加入购物车
                if (choosedAttributeValue == null) {
                    showToast("请选择商品属性");
                    return;
                }

                if (TextUtils.isEmpty(mFooterStockNumberTv.getText()) || Integer.parseInt(mFooterStockNumberTv.getText().toString()) == 0) {
                    showToast("库存不足");
                    return;
                }
                addShoppingCar(mFooterStockNumberTv.getText().toString(), choosedAttributeValue.getUnique());
                closeChooseAttribute();
                break;
            case R.id.operate_button:
                // Mirrors the labels set in onGetPinkOrderDetailCallback. Open and not joined
                // picks attributes to join, and open and joined shares a poster. Ended, whether it
                // succeeded or failed, opens the product page to start again.
                if (mPinkOrderDetail.getIs_ok() == 0) {
                    //拼团中
                    if (mPinkOrderDetail.getUserBool() == 0) {
                        //我要参团
                        showChooseAttribute();
                    } else {
                        //邀请好友参团
                        PinkPosterActivity.goIntent(this, pinkId);
                    }
                } else {
                    //再次开团 or 重新开团
                    GoodDetailPinkActivity.goIntent(this, mPinkOrderDetail.getStore_combination().getId());
                }
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTimerDown(String event) {
        // Any other string posted on the bus is ignored here.
        if (TextUtils.equals("event_name_system_timer_down", event)) {
            // the detail may not be loaded yet when a timer event arrives
            if (mPinkOrderDetail == null || mPinkOrderDetail.getPinkT() == null) {
                return;
            }
            // stop_time holds seconds, so it is scaled to milliseconds to compare with the clock,
            // and the difference is scaled back to seconds. A stop time 3,725 seconds ahead passes
            // 3725, and once the end has passed the negative difference is passed as is.
            long goodEndTimestamp = Long.parseLong(mPinkOrderDetail.getPinkT().getStop_time()) * 1000;
            long timestamp = System.currentTimeMillis();
            setTimerView(DateUtils.secondToTime((goodEndTimestamp - timestamp) / 1000));
        }
    }

    @Override
    public void onGetPinkOrderDetailCallback(PinkOrderDetail pinkOrderDetail) {
        // Without a detail there is nothing to show, so the screen closes.
        if (pinkOrderDetail == null) {
            finish();
            return;
        }
        mPinkOrderDetail = pinkOrderDetail;
        mGoodDetail = mPinkOrderDetail.getStore_combination();

        Glide.with(this).load(pinkOrderDetail.getStore_combination().getImage()).placeholder(R.drawable.image_placeholder).into(mGoodImageIv);
        mGoodNameTv.setText(pinkOrderDetail.getStore_combination().getTitle());
        mGoodPriceTv.setText(pinkOrderDetail.getStore_combination().getPrice());
        // The group size from the product, shown with its unit suffix.
        mPinkNumberTv.setText(pinkOrderDetail.getStore_combination().getPeople() + "人拼");


        // getCount is the number of members still missing. With is_ok 1 the group has ended: a
        // shortfall means failure and zero means success. Any other is_ok hides the icon.
        if (pinkOrderDetail.getIs_ok() == 1 && pinkOrderDetail.getCount() > 0) {
            //拼团失败
            mPinkStatusIconIv.setVisibility(View.VISIBLE);
            mPinkStatusIconIv.setImageResource(R.mipmap.ic_pink_fail);
        } else if (pinkOrderDetail.getIs_ok() == 1 && pinkOrderDetail.getCount() == 0) {
            //拼团成功
            mPinkStatusIconIv.setVisibility(View.VISIBLE);
            mPinkStatusIconIv.setImageResource(R.mipmap.ic_pink_success);
        } else {
            mPinkStatusIconIv.setVisibility(View.GONE);
        }

        // The same ended cases, plus an open group that is still short, get a status line. An open
        // group with a count of 0 hides the text.
        if (pinkOrderDetail.getIs_ok() == 1 && pinkOrderDetail.getCount() == 0) {
            //拼团成功
            mPinkStatusTv.setText("恭喜您拼团成功");
            mPinkStatusTv.setVisibility(View.VISIBLE);
        } else if (pinkOrderDetail.getIs_ok() == 1 && pinkOrderDetail.getCount() > 0) {
            //拼团失败
            mPinkStatusTv.setText("还差" + pinkOrderDetail.getCount() + "人,拼团失败");
            mPinkStatusTv.setVisibility(View.VISIBLE);
        } else if (pinkOrderDetail.getIs_ok() != 1 && pinkOrderDetail.getCount() > 0) {
            //拼团中
            mPinkStatusTv.setText("拼团中，还差" + pinkOrderDetail.getCount() + "人拼团成功");
            mPinkStatusTv.setVisibility(View.VISIBLE);
        } else {
            mPinkStatusTv.setVisibility(View.GONE);
        }

        // The leader comes first, then the other members, then one empty PinkPeople per missing
        // member as a placeholder cell. A leader, one member and a count of 3 give 5 cells. The
        // height is then reset to one row.
        mPinkPeopleList.clear();
        mPinkPeopleList.add(pinkOrderDetail.getPinkT());
        if (pinkOrderDetail.getPinkAll() != null) {
            mPinkPeopleList.addAll(pinkOrderDetail.getPinkAll());
        }
        for (int i = 0; i < pinkOrderDetail.getCount(); i++) {
            mPinkPeopleList.add(new PinkPeople());
        }
        mPinkPeopleAdapter.notifyDataSetChanged();
        WHChangeWithAnim.doAnim(mPinkUserRv, "height", itemWidth);

        mPinkGoodList.clear();
        // The toggle shows once there are five or more cells, which is at least one full row of
        // the five-column grid.
        if (mPinkPeopleList.size() >= 5) {
            mShowMoreV.setVisibility(View.VISIBLE);
        } else {
            mShowMoreV.setVisibility(View.GONE);
        }
        if (pinkOrderDetail.getStore_combination_host() != null) {
            mPinkGoodList.addAll(pinkOrderDetail.getStore_combination_host());
        }
        mPinkGoodAdapter.notifyDataSetChanged();
        if (mPinkGoodList.size() > 0) {
            mSupportPinkGoodRv.setVisibility(View.VISIBLE);
        } else {
            mSupportPinkGoodRv.setVisibility(View.GONE);
        }

        // is_ok 0 means the group is still open: the countdown shows and the button offers joining
        // or inviting depending on getUserBool. Once ended, only a successful group (count 0)
        // shows the order-detail link.
        if (pinkOrderDetail.getIs_ok() == 0) {
            mTimeV.setVisibility(View.VISIBLE);
            if (pinkOrderDetail.getUserBool() == 0) {
                //我要参团
                mOperateButtonTv.setText("我要参团");
            } else {
                //邀请好友参团
                mOperateButtonTv.setText("邀请好友参团");
            }
            mShowOrderDetailV.setVisibility(View.GONE);
        } else {
            mTimeV.setVisibility(View.GONE);
            if (pinkOrderDetail.getCount() == 0) {
                //再次开团
                mOperateButtonTv.setText("再次开团");
                mShowOrderDetailV.setVisibility(View.VISIBLE);
            } else {
                //重新开团
                mOperateButtonTv.setText("重新开团");
                mShowOrderDetailV.setVisibility(View.GONE);
            }
        }

        // Cancel shows only while the group is open, the user has joined, and the leader's uid
        // equals the logged-in user's id.
        if (pinkOrderDetail.getIs_ok() == 0 && pinkOrderDetail.getUserBool() == 1 && pinkOrderDetail.getPinkT().getUid() == UserUtil.getInstance().getUserId()) {
            mCancelPinkTv.setVisibility(View.VISIBLE);
        } else {
            mCancelPinkTv.setVisibility(View.GONE);
        }

        mSubtitleGoodNameTv.setText(mGoodDetail.getTitle());

        // Rebuilds the picker from the product's attribute rows. Each row must hold at least one
        // value, because its first value is read without a size check.
        mGoodAttributeList.clear();
        mTagAdapterList.clear();
        if (mGoodDetail.getProductAttr() != null) {
            StringBuffer attributeKey = new StringBuffer();
            for (int i = 0; i < mGoodDetail.getProductAttr().size(); i++) {
                List<GoodAttrValue> list = new ArrayList<>();
                // The tag adapter gets its own list, but the GoodAttrValue objects are shared, so
                // check flags set through mGoodAttributeList are seen by both.
                list.addAll(mGoodDetail.getProductAttr().get(i).getAttr_value());
                TagAdapter<GoodAttrValue> tagAdapter = new TagAdapter<GoodAttrValue>(list) {

                    @Override
                    public View getView(FlowLayout parent, int position, GoodAttrValue goodAttrValue) {
                        TextView textView = (TextView) mInflater.inflate(R.layout.item_view_good_attribute_value, mGoodAttributeRv, false);
                        textView.setText(goodAttrValue.getAttr());
                        return textView;
                    }
                };
                // The first value of every row is pre-selected twice: once as the data flag that
                // setChoosedAttribute reads, and once as the adapter's visible selection. Rows
                // [Red, Blue] and [M, L] give the key "Red,M".
                mGoodDetail.getProductAttr().get(i).getAttr_value().get(0).setCheck(true);
                attributeKey.append(mGoodDetail.getProductAttr().get(i).getAttr_value().get(0).getAttr() + ",");
                Set<Integer> selectedSet = new HashSet<>();
                selectedSet.add(0);
                tagAdapter.setSelectedList(selectedSet);
                mTagAdapterList.add(tagAdapter);
                mGoodAttributeList.add(mGoodDetail.getProductAttr().get(i));
            }
            // Drops the trailing comma: "Red,M," becomes "Red,M".
            if (attributeKey.length() > 1) {
                choosedAttributeKey = attributeKey.substring(0, attributeKey.length() - 1);
            }
        }
        mGoodAttributeAdapter.notifyDataSetChanged();
        // The key is looked up only when it is set and the product has variant entries. When no
        // entry matches, the branch below falls back to product-level values.
        if (!TextUtils.isEmpty(choosedAttributeKey) && mGoodDetail.getProductValue() != null && mGoodDetail.getProductValue().size() > 0) {
            choosedAttributeValue = mGoodDetail.getProductValue().get(choosedAttributeKey);
        }
        if (choosedAttributeValue != null) {
            // A variant with stock 8 and a getNum of 2 gives a limit of 2.
            currentStock = Math.min(choosedAttributeValue.getStock(), mGoodDetail.getNum());
            Glide.with(this).load(choosedAttributeValue.getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(choosedAttributeValue.getPrice());
            mAttributeStockTv.setText("限购：" + currentStock);
        } else {
            choosedAttributeKey = null;
            currentStock = mGoodDetail.getNum();
            Glide.with(this).load(mGoodDetail.getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(mGoodDetail.getPrice());
            mAttributeStockTv.setText("限购：" + currentStock);
        }

        // Resets the stepper to the new limit. This must run after currentStock is set.
        setStockUI();
    }

    @Override
    public void onPinkCancelCallback() {
        // After a cancel, the order and user-info screens are told to refresh, and the user is
        // moved to the regular order detail while this screen closes.
        EventBus.getDefault().post("event_name_refresh_order");
        EventBus.getDefault().post("event_name_refresh_userinfo");
        showToast("取消成功");
        OrderDetailActivity.goIntent(this, mPinkOrderDetail.getCurrent_pink_order());
        finish();
    }

    private void selectPinkOrderDetail() {
        mPresenter.selectPinkOrderDetail(pinkId);
    }

    @Override
    public void onAddShoppingCarCallback(AddCarInfo addCarInfo) {
        // The cart id from the add call is passed with the group id so the order is placed inside
        // this group.
        PlaceOrderActivity.goIntent(this, addCarInfo.getCartId(), pinkId);
    }

    private void cancelPink() {
        // Identifies the group by pinkId and the product by the combination id from the loaded
        // detail.
        Map<String, Object> params = new HashMap<>();
        params.put("id", pinkId);
        params.put("cid", mPinkOrderDetail.getStore_combination().getId());
        mPresenter.cancelPink(params);
    }

    private void addShoppingCar(String cartNum, String uniqueId) {
        // Only combinationId is set; the seckill and bargain ids are sent as 0.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", mGoodDetail.getProduct_id());
        params.put("secKillId", 0);
        params.put("bargainId", 0);
        params.put("combinationId", mGoodDetail.getId());
        params.put("cartNum", cartNum);
        params.put("uniqueId", uniqueId);
        //是否立即购买
        params.put("is_new", 1);
        mPresenter.addShoppingCar(params);
    }

    private void setTimerView(String time) {
        // Accepts only three colon-separated parts, hours, minutes and seconds. Any other shape
        // shows zeros.
        String[] array = time.split(":");
        if (array.length != 3) {
            mHourTv.setText("00");
            mMinuteTv.setText("00");
            mSecondTv.setText("00");
            return;
        }
        mHourTv.setText(array[0]);
        mMinuteTv.setText(array[1]);
        mSecondTv.setText(array[2]);
    }

    private void closeChooseAttribute() {
        // Already hidden, so there is no slide-out to run.
        if (mChooseAttributeV.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation popupAnimationOut = AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_out);
        popupAnimationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The outer layout is hidden only when the slide-out ends, so the panel stays
                // visible while it animates.
                mChooseAttributeV.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAttributeDetailV.startAnimation(popupAnimationOut);
    }

    private void showChooseAttribute() {
        // Guards against restarting the slide-in while the picker is open.
        if (mChooseAttributeV.getVisibility() == View.VISIBLE) {
            return;
        }
        mChooseAttributeV.setVisibility(View.VISIBLE);

        Animation popupAnimationIn = AnimationUtils.loadAnimation(this, R.anim.dialog_from_bottom_anim_in);
        // The outer layout is made visible first so the detail panel can be drawn while it slides
        // in.
        mAttributeDetailV.setAnimation(popupAnimationIn);
    }

    private void setChoosedAttribute() {
        // Builds the key from every checked value, counted in index. The row-by-row single choice
        // in onSelect makes index equal the row count only when each row has exactly one value
        // checked.
        int index = 0;
        choosedAttributeKey = null;
        choosedAttributeValue = null;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mGoodAttributeList.size(); i++) {
            for (int j = 0; j < mGoodAttributeList.get(i).getAttr_value().size(); j++) {
                if (mGoodAttributeList.get(i).getAttr_value().get(j).isCheck()) {
                    stringBuffer.append(mGoodAttributeList.get(i).getAttr_value().get(j).getAttr() + ",");
                    index++;
                }
            }
        }
        // An incomplete selection leaves the key and value null, so the product-level fallback
        // below applies.
        if (index == mGoodAttributeList.size()) {
            if (stringBuffer.length() > 1) {
                choosedAttributeKey = stringBuffer.substring(0, stringBuffer.length() - 1);
            }
            if (!TextUtils.isEmpty(choosedAttributeKey) && mGoodDetail.getProductValue() != null) {
                choosedAttributeValue = mGoodDetail.getProductValue().get(choosedAttributeKey);
            }
        }


        // With no matching variant, the picker shows product-level image, price and limit, and the
        // key is cleared so it never holds a key that has no value.
        if (choosedAttributeValue == null) {
            choosedAttributeKey = null;
            Glide.with(this).load(mGoodDetail.getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(mGoodDetail.getPrice());
            currentStock = mGoodDetail.getNum();
            mAttributeStockTv.setText("限购：" + currentStock);
        } else {
            Glide.with(this).load(choosedAttributeValue.getImage()).placeholder(R.drawable.image_placeholder).into(mAttributeGoodImageIv);
            mAttributePriceTv.setText(choosedAttributeValue.getPrice());
            // The variant's stock is capped by the product limit, the same rule the detail
            // callback uses.
            currentStock = Math.min(choosedAttributeValue.getStock(), mGoodDetail.getNum());
            mAttributeStockTv.setText("限购：" + currentStock);
        }

        setStockUI();
    }

    private void setStockUI() {
        // More than one unit: the quantity starts at 1, minus is disabled and plus is enabled.
        // Exactly one unit: both are disabled. Zero or less: the quantity shows "0" and everything
        // is disabled, which the join check treats as out of stock.
        if (currentStock > 1) {
            //可以输入数量,默认是1
            mFooterStockNumberTv.setText("1");
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        } else if (currentStock == 1) {
            //只能是1
            mFooterStockNumberTv.setText("1");
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_normal_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
        } else {
            //不能加购物车
            mFooterStockNumberTv.setText("0");
            mFooterStockNumberTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            mFooterStockNumberLessTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            mFooterStockNumberAddTv.setBackgroundResource(R.drawable.shopping_car_add_less_button_disable_background);
            mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
        }
    }

    private void changeStockNumber(int delta) {
        // The current text is the source of truth for the quantity. With stock 3 and "2" showing,
        // +1 gives 3, which is accepted, and plus then greys out because 3 is not below 3. With
        // "0" showing, both directions fall outside 1 to currentStock and nothing changes.
        int number = Integer.parseInt(mFooterStockNumberTv.getText().toString()) + delta;
        if (number < 1 || number > currentStock) {
            return;
        }
        mFooterStockNumberTv.setText(String.valueOf(number));
        // Minus is enabled only above 1 and plus only below the limit, matching the bounds checked
        // above.
        mFooterStockNumberLessTv.setBackgroundResource(number > 1 ? R.drawable.shopping_car_add_less_button_normal_background : R.drawable.shopping_car_add_less_button_disable_background);
        mFooterStockNumberLessTv.setTextColor(ContextCompat.getColor(this, number > 1 ? R.color.color_333333 : R.color.color_dddddd));
        mFooterStockNumberAddTv.setBackgroundResource(number < currentStock ? R.drawable.shopping_car_add_less_button_normal_background : R.drawable.shopping_car_add_less_button_disable_background);
        mFooterStockNumberAddTv.setTextColor(ContextCompat.getColor(this, number < currentStock ? R.color.color_333333 : R.color.color_dddddd));
    }

    /**
     * @param pinkId   拼团id
     */
    public static void goIntent(Context activity, int pinkId) {
        // The id travels under EXTRA_PINK_ID and is read back by getIntentData when the activity
        // starts.
        Intent intent = new Intent(activity, OrderDetailPinkActivity.class);
        intent.putExtra(EXTRA_PINK_ID, pinkId);
        activity.startActivity(intent);
    }
}
