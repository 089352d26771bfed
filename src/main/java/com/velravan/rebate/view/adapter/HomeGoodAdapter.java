/*
 * Binds home-page goods into a single item_view_home_good layout with load-more paging. It fills
 * the same fields as the search results: image, name, price, member price, sales count, and an
 * agent price tied to the agent level held by UserUtil.
 */
package com.velravan.rebate.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.SearchGood;
import com.velravan.rebate.constant.AgentLevel;
import com.velravan.rebate.utils.UserUtil;

import java.util.List;

public class HomeGoodAdapter extends BaseQuickAdapter<SearchGood, BaseViewHolder> implements LoadMoreModule {

    public HomeGoodAdapter(List<SearchGood> data) {
        super(R.layout.item_view_home_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGood item) {
        Glide.with(getContext()).load(item.getImage()).placeholder(R.drawable.image_placeholder).into((ImageView) helper.getView(R.id.good_image));

        helper.setText(R.id.good_name, item.getStore_name());
        helper.setText(R.id.good_price, item.getPrice());
        helper.setText(R.id.vip_price, item.getVip_price());
        // The sales count is wrapped as 'sold N items', so 12 sales show 已售12件.
        helper.setText(R.id.sale_number, "已售" + item.getSales() + "件");

        //代理价
        if (!TextUtils.isEmpty(UserUtil.getInstance().getAgentLevel())) {
            helper.setGone(R.id.agent_price, false);
            if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.PARTNER.value())) {
                helper.setText(R.id.agent_price, AgentLevel.PARTNER.value() + ":￥" + item.getHehuo_price());
            } else if (TextUtils.equals(UserUtil.getInstance().getAgentLevel(), AgentLevel.AGENT.value())) {
                helper.setText(R.id.agent_price, AgentLevel.AGENT.value() + ":￥" + item.getDaili_price());
            }
        } else {
            helper.setGone(R.id.agent_price, true);
        }
    }
}
