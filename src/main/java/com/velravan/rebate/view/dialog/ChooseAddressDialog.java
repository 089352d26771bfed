/*
 * Shows a bottom dialog with three linked wheel pickers for province, city and area, and passes
 * the chosen three objects to a listener on confirm. The three indices are static fields shared by
 * the picker listeners and the confirm handler. Picking a higher level reloads the lower wheels
 * and resets their indices to zero. Each build call replaces the stored dialog and resets all
 * indices, so only the latest dialog is tracked.
 */
package com.velravan.rebate.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.Area;
import com.velravan.rebate.bean.City;
import com.velravan.rebate.bean.Province;
import com.velravan.wheel.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressDialog {

    /**
     * Holds the last dialog built; cancel and confirm dismiss whichever dialog this holds when
     * they are clicked.
     */
    private static ApplicationDialog mAddressDialog;
    private static int provinceIndex;// 省索引
    private static int cityIndex;// 市索引
    private static int areaIndex;

    /**
     * The data must have at least one province, and the first province at least one city, because
     * the initial fill below reads index 0 at each level.
     */
    public static void buildChooseCityDialog(Context mContext, List<Province> data, OnAddressCheckedListener checkedListener) {

        // All levels start at their first entry, matching the data the wheels are first given
        // below.
        provinceIndex = 0;
        cityIndex = 0;
        areaIndex = 0;
        View cityChooseV = LayoutInflater.from(mContext).inflate(R.layout.dialog_view_choose_city, null);
        cityChooseV.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressDialog.dismiss();
            }
        });
        cityChooseV.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressDialog.dismiss();
                if (checkedListener != null) {
                    // Resolves the stored indices against the data, so indices 2, 0, 3 give
                    // province 2, its city 0 and that city's area 3. List.get throws if a chosen
                    // city has no areas.
                    checkedListener.onChecked(data.get(provinceIndex), data.get(provinceIndex).getC().get(cityIndex), data.get(provinceIndex).getC().get(cityIndex).getC().get(areaIndex));
                }
            }
        });

        WheelPicker provinceWheelPicker = cityChooseV.findViewById(R.id.province_wheel_picker);
        WheelPicker cityWheelPicker = cityChooseV.findViewById(R.id.city_wheel_picker);
        WheelPicker areaWheelPicker = cityChooseV.findViewById(R.id.area_wheel_picker);
        List<String> provinceNameList = new ArrayList<>();
        List<String> cityNameList = new ArrayList<>();
        List<String> areaNameList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            provinceNameList.add(data.get(i).getN());
        }
        provinceWheelPicker.setData(provinceNameList);
        for (int i = 0; i < data.get(provinceIndex).getC().size(); i++) {
            cityNameList.add(data.get(provinceIndex).getC().get(i).getN());
        }
        cityWheelPicker.setData(cityNameList);
        for (int i = 0; i < data.get(provinceIndex).getC().get(cityIndex).getC().size(); i++) {
            areaNameList.add(data.get(provinceIndex).getC().get(cityIndex).getC().get(i).getN());
        }
        areaWheelPicker.setData(areaNameList);
        // A new province rebuilds both lower lists from that province's first city, so city and
        // area go back to 0.
        provinceWheelPicker.setOnItemSelectedListener((wheelPicker, data1, position) -> {
            provinceIndex = position;
            cityIndex = 0;
            areaIndex = 0;
            cityNameList.clear();
            areaNameList.clear();
            for (int i = 0; i < data.get(provinceIndex).getC().size(); i++) {
                cityNameList.add(data.get(provinceIndex).getC().get(i).getN());
            }
            cityWheelPicker.setData(cityNameList);
            for (int i = 0; i < data.get(provinceIndex).getC().get(cityIndex).getC().size(); i++) {
                areaNameList.add(data.get(provinceIndex).getC().get(cityIndex).getC().get(i).getN());
            }
            areaWheelPicker.setData(areaNameList);
            // Both wheels jump back to the top without animation, so the shown items match the
            // reset indices.
            cityWheelPicker.setSelectedItemPosition(cityIndex, false);
            areaWheelPicker.setSelectedItemPosition(areaIndex, false);
        });
        // A new city rebuilds only the area list; the province index is kept.
        cityWheelPicker.setOnItemSelectedListener((wheelPicker, data12, position) -> {
            cityIndex = position;
            areaIndex = 0;
            areaNameList.clear();
            for (int i = 0; i < data.get(provinceIndex).getC().get(cityIndex).getC().size(); i++) {
                areaNameList.add(data.get(provinceIndex).getC().get(cityIndex).getC().get(i).getN());
            }
            areaWheelPicker.setData(areaNameList);
            areaWheelPicker.setSelectedItemPosition(areaIndex, false);

        });
        // An area pick only updates the index that confirm reads.
        areaWheelPicker.setOnItemSelectedListener((wheelPicker, data13, position) -> {
            areaIndex = position;
        });
        // Full width with content height, shown from the bottom, and stored so the buttons above
        // can dismiss it.
        mAddressDialog = new ApplicationDialog.Builder(mContext, R.style.dialog_from_bottom_anim).setContentView(cityChooseV).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).fromBottom(true).show();
    }

    public interface OnAddressCheckedListener {

        void onChecked(Province p, City c, Area a);
    }
}
