/*
 * Shows each member task with its name, type title, a progress bar, a met or unmet status, and a
 * done-over-required count.
 */
package com.velravan.rebate.view.adapter;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.MemberTaskProgress;

import java.util.List;

public class TaskProgressAdapter extends BaseQuickAdapter<MemberTaskProgress, BaseViewHolder>
{

    public TaskProgressAdapter(@Nullable List<MemberTaskProgress> data)
    {
        super(R.layout.item_view_vip_task_progress, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MemberTaskProgress item)
    {
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.desc, item.getTask_type_title());

        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        // Percent is new_number / number * 100 in float, then truncated: 3 of 8 gives 37.5, shown
        // as 37. Float division keeps partial progress from collapsing to 0. With number 0 the
        // result is infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0;
        // ProgressBar clamps values above its max.
        progressBar.setProgress((int)((float)item.getNew_number() / item.getNumber() * 100));

        // The status text follows only the finish flag equal to 1, not the computed ratio.
        if(item.getFinish() == 1)
        {
            holder.setText(R.id.status, "已满足条件");
        }
        else
        {
            holder.setText(R.id.status, "未满足条件");
        }

        holder.setText(R.id.finish_number, String.valueOf(item.getNew_number()));
        holder.setText(R.id.total_require, "/" + item.getNumber());
    }

}
