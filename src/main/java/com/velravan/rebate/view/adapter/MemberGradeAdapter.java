/*
 * Supplies the page view for each member grade in a banner. createView inflates the card and wires
 * up a horizontal task list, and onBind then fills the card for one grade. What a card shows
 * depends on how checkedIndex compares with its page position: higher grades are locked, the
 * checked grade lists its tasks, and lower grades are marked as passed. Until setCheckedIndex is
 * called the index is 0, so the first grade counts as current.
 */
package com.velravan.rebate.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velravan.base.utils.DisplayUtil;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.MemberGrade;
import com.velravan.rebate.bean.MemberTask;
import com.velravan.rebate.view.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP等级适配器
 */
public class MemberGradeAdapter implements MZViewHolder<MemberGrade> {

    /**
     * These view fields belong to the single view built by createView, so each instance serves one
     * page and onBind writes into that page.
     */
    private ImageView mBackgroundIv;
    private TextView mNameTv;
    private TextView mDiscountTv;
    private RecyclerView mTaskRv;
    private View mCloseV;
    private ImageView mCloseImageIv;
    private TextView mCloseTextTv;

    private List<MemberTask> mTaskList;
    private VIPTaskAdapter mTaskAdapter;

    private int checkedIndex;

    @Override
    public View createView(Context context) {
        // Inflating without a parent means the root's layout attributes are not applied as layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_member_grade, null);
        mBackgroundIv = view.findViewById(R.id.item_background);
        mNameTv = view.findViewById(R.id.name);
        mDiscountTv = view.findViewById(R.id.discount);
        mCloseV = view.findViewById(R.id.close_view);
        mCloseImageIv = view.findViewById(R.id.close_icon);
        mCloseTextTv = view.findViewById(R.id.close_text);
        mTaskRv = view.findViewById(R.id.task_recycler_view);
        mTaskRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mTaskList = new ArrayList<>();
        mTaskAdapter = new VIPTaskAdapter(mTaskList);
        mTaskRv.setAdapter(mTaskAdapter);
        return view;
    }

    @Override
    public void onBind(Context context, int position, MemberGrade data) {
        Glide.with(context).load(data.getImage()).placeholder(R.drawable.image_placeholder).into(mBackgroundIv);
        mNameTv.setText(data.getName());
        mDiscountTv.setText("可享受商品折扣:" + data.getDiscount() + "折");
        if (checkedIndex < position) {
            mTaskRv.setVisibility(View.GONE);
            mCloseV.setVisibility(View.VISIBLE);
            mCloseImageIv.setImageResource(R.mipmap.ic_member_task_lock);
            mCloseTextTv.setText("该会员等级尚未解锁");
        } else if (checkedIndex == position) {
            mTaskRv.setVisibility(View.VISIBLE);
            mCloseV.setVisibility(View.GONE);
            // The shared task list is refilled in place, so the task adapter built in createView
            // sees the new grade's tasks.
            mTaskList.clear();
            mTaskList.addAll(data.getTask_list());
            DisplayMetrics metrics = DisplayUtil.getDisplayMetrics(context);
            // Each task gets an equal share of the screen width minus 90dp. On a 1080px screen at
            // 3x density with 3 tasks, (1080 - 270) / 3 = 270px each.
            float itemWidth = (metrics.widthPixels - DisplayUtil.dp2px(90)) / mTaskList.size();
            mTaskAdapter.setItemWidth(itemWidth);
        } else if (checkedIndex > position) {
            mTaskRv.setVisibility(View.GONE);
            mCloseV.setVisibility(View.VISIBLE);
            mCloseImageIv.setImageResource(R.mipmap.ic_member_task_finish);
            mCloseTextTv.setText("已解锁更高等级");
        }
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }
}
