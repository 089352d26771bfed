/*
 * Binds each home menu entry to a row built from the menu item layout, loading its picture with
 * Glide and showing its name.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.HomeMenu;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {

    public HomeMenuAdapter(List<HomeMenu> menus) {
        super(R.layout.item_view_home_menu, menus);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenu item) {
        // Glide is tied to the adapter's context, so the image load follows that context's
        // lifecycle.
        Glide.with(getContext()).load(item.getPic()).into((ImageView) helper.getView(R.id.menu_image));
        helper.setText(R.id.menu_text, item.getName());
    }
}
