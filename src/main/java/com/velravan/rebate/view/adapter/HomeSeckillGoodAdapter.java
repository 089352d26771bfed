/*
 * Binds flash-sale goods to rows showing image, title, current price, a struck-through original
 * price and a discount badge worked out from the two prices. The badge shows only when both price
 * strings parse and their ratio is finite. Otherwise the badge is hidden, and the price texts are
 * still set.
 */
package com.velravan.rebate.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.SeckillGood;

import java.util.List;

public class HomeSeckillGoodAdapter extends BaseQuickAdapter<SeckillGood, BaseViewHolder> {

    public HomeSeckillGoodAdapter(List<SeckillGood> goods) {
        super(R.layout.item_view_home_seckill_good, goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillGood item) {
        Glide.with(getContext()).load(item.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) helper.getView(R.id.good_image));
        try {
            float price = Float.parseFloat(item.getPrice());
            float originPrice = Float.parseFloat(item.getOt_price());
            // The discount is on a ten-point scale: a price of 45 against an original of 90 gives
            // 5.0. An original of 0 gives infinity or NaN, which is handled like a parse failure.
            float discount = price / originPrice * 10;
            if (Float.isNaN(discount) || Float.isInfinite(discount)) throw new NumberFormatException();
            String disCountStr = String.format("%.1f", discount) + "折";
            helper.setText(R.id.discount, disCountStr);
            helper.setVisible(R.id.discount, true);
        } catch (NumberFormatException e) {
            helper.setVisible(R.id.discount, false);
        }
        helper.setText(R.id.good_name, item.getTitle());
        helper.setText(R.id.price, item.getPrice());
        TextView originPriceTv = helper.getView(R.id.origin_price);
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // strike-through.
        originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        originPriceTv.setText("￥" + item.getOt_price());
    }
}
