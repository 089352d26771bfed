/*
 * Shows the user's bargain records, each with a countdown, a status label and action buttons
 * chosen from the record's state. Besides binding the row, convert stores the holder in mMap under
 * its position. notifyTimeChanged walks those stored holders and rewrites only the countdown text,
 * so calling it periodically keeps the timers moving without a full rebind. Taps on the four
 * action buttons go through the child-click listener.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.BargainRecord;
import com.velravan.rebate.utils.DateUtils;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BargainRecordAdapter extends BaseQuickAdapter<BargainRecord, BaseViewHolder> implements LoadMoreModule {
    /**
     * Holders seen by convert, keyed by their binding position at bind time; a later bind at the
     * same position overwrites that entry.
     */
    private Map<Integer, BaseViewHolder> mMap;

    public BargainRecordAdapter(List<BargainRecord> list) {
        super(R.layout.item_view_bargain_record, list);
        mMap = new HashMap<>();
        addChildClickViewIds(R.id.cancel_order, R.id.continue_bargain, R.id.pay_order, R.id.start_another);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BargainRecord bargainRecord) {
        // Storing the holder here is what lets notifyTimeChanged reach this row later.
        mMap.put(baseViewHolder.getBindingAdapterPosition(), baseViewHolder);
        Glide.with(getContext())
                .load(bargainRecord.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into((ImageView) baseViewHolder.getView(R.id.good_image));
        baseViewHolder.setText(R.id.good_name, bargainRecord.getTitle());
        baseViewHolder.setText(R.id.price, bargainRecord.getResidue_price());
        // The record's datatime is compared with the current epoch seconds. For example, an end
        // time 1000 seconds from now passes 1000 to secondToCountdown.
        baseViewHolder.setText(R.id.time, "倒计时" + DateUtils.secondToCountdown(bargainRecord.getDatatime() - System.currentTimeMillis() / 1000, true));
        // A non-zero is_del always shows the cancelled label, whatever the status. When is_del is
        // 0, a status other than 1, 2 or 3 sets no status text.
        if (bargainRecord.getIs_del() == 0) {
            if (bargainRecord.getStatus() == 1) {
                baseViewHolder.setText(R.id.status, "活动进行中");
            } else if (bargainRecord.getStatus() == 2) {
                baseViewHolder.setText(R.id.status, "活动已结束");
            } else if (bargainRecord.getStatus() == 3) {
                baseViewHolder.setText(R.id.status, "砍价成功");
            }
        } else {
            baseViewHolder.setText(R.id.status, "活动已取消");
        }
        // The cancel button appears only for a record that is not deleted and whose status is 1
        // (in progress).
        if (bargainRecord.getIs_del() == 0 && bargainRecord.getStatus() == 1) {
            baseViewHolder.setGone(R.id.cancel_order, false);
        } else {
            baseViewHolder.setGone(R.id.cancel_order, true);
        }
        // The continue button stays visible while the remaining price is above the floor. Both
        // prices are strings that must parse as floats. For example, a remaining price of 25.5
        // with a floor of 20 shows continue and hides pay.
        if (bargainRecord.getIs_del() == 0 && bargainRecord.getStatus() == 1 &&
                Float.parseFloat(bargainRecord.getResidue_price()) > Float.parseFloat(bargainRecord.getBargain_price_min())) {
            baseViewHolder.setGone(R.id.continue_bargain, false);
        } else {
            baseViewHolder.setGone(R.id.continue_bargain, true);
        }
        // The pay button appears only once the remaining price equals the floor, compared as
        // floats. Because continue needs "greater" and pay needs "equal", the two buttons are
        // never visible together.
        if (bargainRecord.getIs_del() == 0 && bargainRecord.getStatus() == 1 &&
                Float.parseFloat(bargainRecord.getResidue_price()) == Float.parseFloat(bargainRecord.getBargain_price_min())) {
            baseViewHolder.setGone(R.id.pay_order, false);
        } else {
            baseViewHolder.setGone(R.id.pay_order, true);
        }
        // The start-another button depends only on status 3, even for deleted records.
        if (bargainRecord.getStatus() == 3) {
            baseViewHolder.setGone(R.id.start_another, false);
        } else {
            baseViewHolder.setGone(R.id.start_another, true);
        }
    }

    /**
     * Rewrites the countdown text for every stored holder. The record is looked up from the
     * holder's current position, not from the stored key.
     */
    public void notifyTimeChanged() {
        if (mMap.size() == 0) {
            return;
        }
        for (Integer k : mMap.keySet()) {
            BaseViewHolder baseViewHolder = mMap.get(k);
            int position = baseViewHolder.getBindingAdapterPosition();
            // A negative binding position means the holder is not bound to an item right now, so
            // it is skipped.
            if (position < 0) {
                continue;
            }
            BargainRecord bargainRecord = getData().get(position);
            if (baseViewHolder.getLayoutPosition() >= 0) {
                baseViewHolder.setText(R.id.time, "倒计时" + DateUtils.secondToCountdown(bargainRecord.getDatatime() - System.currentTimeMillis() / 1000, true));
            }
        }
    }
}
