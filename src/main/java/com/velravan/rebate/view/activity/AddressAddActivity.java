/*
 * Form screen that either creates a new address or edits an existing one, chosen by the id extra,
 * where 0 means new. In edit mode loadData fetches the saved address and onGetAddressCallback
 * fills in the form. The region picker loads the province list on the first tap, caches it, and
 * opens the chooser dialog. Saving validates the fields, builds an EditAddressParam for the
 * presenter, and after success posts refresh events for AddressActivity and finishes.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Address;
import com.velravan.rebate.bean.Area;
import com.velravan.rebate.bean.City;
import com.velravan.rebate.bean.EditAddressParam;
import com.velravan.rebate.bean.Province;
import com.velravan.rebate.event.EventRefreshAddress;
import com.velravan.rebate.presenter.IAddressAddPresenter;
import com.velravan.rebate.presenter.impl.AddressAddPresenterImpl;
import com.velravan.rebate.view.activity.iview.IAddressAddView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.dialog.ChooseAddressDialog;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressAddActivity extends BaseActivity implements IAddressAddView {

    /**
     * Written by goIntent. When it is absent the id reads as 0, which means add mode.
     */
    private static final String EXTRA_ADDRESS_ID = "extra_address_id";

    @BindView(R.id.name)
    EditText mNameEt;
    @BindView(R.id.phone)
    EditText mPhoneEt;
    @BindView(R.id.area_name)
    TextView mAreaNameTv;
    @BindView(R.id.address_detail)
    EditText mAddressDetailEt;
    @BindView(R.id.default_checkbox)
    ImageView mDefaultCheckboxIv;

    private IAddressAddPresenter mPresenter;
    /**
     * Toggled by the checkbox tap, or set from is_default when editing. It is sent as 1 or 0.
     */
    private boolean isDefault = false;
    /**
     * The province, city and area stay null until picked or prefilled, and editAddress refuses to
     * save until all three are set.
     */
    private Province mProvince;
    private City mCity;
    private Area mArea;
    private int addressId;
    /**
     * Stays null until the first fetch. After a fetch an empty list means no data, and the dialog
     * shows a toast.
     */
    private List<Province> mProvinceList;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_add);
    }

    @Override
    protected boolean getIntentData() {
        addressId = getIntent().getIntExtra(EXTRA_ADDRESS_ID, 0);
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this).setTitle("添加地址").setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black).setToolbarBack(R.color.white).showBottomShadow(0).builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new AddressAddPresenterImpl(this);
        // Only edit mode fetches existing data. A new address starts with a blank form.
        if (addressId != 0) {
            selectAddressDetail();
        }
    }

    @OnClick({R.id.choose_area, R.id.default_checkbox, R.id.add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_area:
                // The first tap goes through selectCity, and the callback then opens the dialog.
                // Later taps reuse the cache.
                if (mProvinceList != null) {
                    buildChooseCityDialog();
                } else {
                    selectCity();
                }
                break;
            case R.id.default_checkbox:
                isDefault = !isDefault;
                if (isDefault) {
                    mDefaultCheckboxIv.setImageResource(R.mipmap.ic_shopping_car_checkbox_checked);
                } else {
                    mDefaultCheckboxIv.setImageResource(R.mipmap.ic_address_add_checkbox_normal);
                }
                break;
            case R.id.add_address:
                editAddress();
                break;
        }
    }

    @Override
    public void onGetProvinceCallback(List<Province> provinceList) {
        if (mProvinceList == null) {
            mProvinceList = new ArrayList<>();
        } else {
            mProvinceList.clear();
        }
        // A null response leaves the list empty, so the dialog shows the "no data" toast instead
        // of opening.
        if (provinceList != null) {
            mProvinceList.addAll(provinceList);
        }
        buildChooseCityDialog();
    }

    @Override
    public void onEditAddressCallback() {
        showToast("保存成功");
        // AddressActivity reloads on this string. The id event is sent only when an existing
        // address was edited.
        EventBus.getDefault().post("event_name_refresh_address");
        if (addressId != 0) {
            EventRefreshAddress eventRefreshAddress = new EventRefreshAddress();
            eventRefreshAddress.setId(addressId);
            EventBus.getDefault().post(eventRefreshAddress);
        }
        finish();
    }

    @Override
    public void onGetAddressCallback(Address address) {
        mNameEt.setText(address.getReal_name());
        mPhoneEt.setText(address.getPhone());
        mAreaNameTv.setText(address.getProvince() + address.getCity() + address.getDistrict());
        // Rebuilds the selection from the stored names. Only the city gets an id (setV), which
        // matches what editAddress reads: the three names plus the city's V.
        mProvince = new Province();
        mProvince.setN(address.getProvince());
        mCity = new City();
        mCity.setN(address.getCity());
        mCity.setV(address.getCity_id());
        mArea = new Area();
        mArea.setN(address.getDistrict());
        mAddressDetailEt.setText(address.getDetail());
        isDefault = address.getIs_default() == 1;
        if (isDefault) {
            mDefaultCheckboxIv.setImageResource(R.mipmap.ic_shopping_car_checkbox_checked);
        } else {
            mDefaultCheckboxIv.setImageResource(R.mipmap.ic_address_add_checkbox_normal);
        }
    }

    private void selectAddressDetail() {
        // The detail endpoint takes the id as the last path segment.
        mPresenter.selectAddressDetail("https://www.shop.example/api/address/detail/" + addressId);
    }

    private void selectCity() {
        mPresenter.selectCity();
    }

    private void editAddress() {
        // The checks run in form order, and the first empty field shows its toast and stops the
        // save.
        if (TextUtils.isEmpty(mNameEt.getText())) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mPhoneEt.getText())) {
            showToast("请输入联系电话");
            return;
        }
        if (mProvince == null || mCity == null || mArea == null) {
            showToast("请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(mAddressDetailEt.getText())) {
            showToast("请输入详细地址");
            return;
        }
        EditAddressParam editAddressParam = new EditAddressParam();
        editAddressParam.setReal_name(mNameEt.getText().toString());
        editAddressParam.setPhone(mPhoneEt.getText().toString());
        editAddressParam.setDetail(mAddressDetailEt.getText().toString());
        if (isDefault) {
            editAddressParam.setIs_default(1);
        } else {
            editAddressParam.setIs_default(0);
        }
        EditAddressParam.Address address = new EditAddressParam.Address();
        address.setProvince(mProvince.getN());
        address.setCity(mCity.getN());
        address.setCity_id(mCity.getV());
        address.setDistrict(mArea.getN());
        editAddressParam.setAddress(address);
        // The id is only set in edit mode, so a new address sends none.
        if (addressId != 0) {
            editAddressParam.setId(String.valueOf(addressId));
        }
        mPresenter.editAddress(editAddressParam);
    }

    private void buildChooseCityDialog() {
        // Assumes mProvinceList is non-null. Both callers reach this only after the list exists.
        if (mProvinceList.size() == 0) {
            showToast("未获取到省市区数据");
        } else {
            ChooseAddressDialog.buildChooseCityDialog(AddressAddActivity.this, mProvinceList, new ChooseAddressDialog.OnAddressCheckedListener() {
                @Override
                public void onChecked(Province province, City city, Area area) {
                    mProvince = province;
                    mCity = city;
                    mArea = area;
                    // The label joins the three names with no separator, the same way the prefill
                    // builds it.
                    StringBuffer areaName = new StringBuffer();
                    areaName.append(mProvince.getN());
                    areaName.append(mCity.getN());
                    areaName.append(mArea.getN());
                    mAreaNameTv.setText(areaName);
                }
            });
        }
    }

    /**
     * Pass 0 to open an empty form, or an existing address id to edit it.
     */
    public static void goIntent(Context context, int addressId) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        intent.putExtra(EXTRA_ADDRESS_ID, addressId);
        context.startActivity(intent);
    }

}
