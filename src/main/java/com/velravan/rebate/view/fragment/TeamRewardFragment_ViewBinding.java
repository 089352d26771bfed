/*
 * Binds TeamRewardFragment's scroll view, reward list and content container from its layout by
 * resource id, and the constructor throws if any id is missing or has the wrong type. unbind nulls
 * those three fields and may run only once; a second call throws IllegalStateException.
 */
package com.velravan.rebate.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravan.rebate.R;
import com.velravan.rebate.view.widget.MyNestedScrollView;

public class TeamRewardFragment_ViewBinding implements Unbinder {
    private TeamRewardFragment target;

    public TeamRewardFragment_ViewBinding(TeamRewardFragment target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyNestedScrollView.class);
        target.mTeamRewardRv = Utils.findRequiredViewAsType(source, R.id.team_reward_recycler_view, "field 'mTeamRewardRv'", RecyclerView.class);
        target.mContentV = Utils.findRequiredView(source, R.id.content, "field 'mContentV'");
    }

    @Override
    public void unbind() {
        TeamRewardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields are cleared makes any repeat call fail at the check
        // above.
        this.target = null;

        target.mScrollView = null;
        target.mTeamRewardRv = null;
        target.mContentV = null;
    }
}
