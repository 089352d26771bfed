/*
 * Binds search-result goods in either a list or a grid layout, chosen per item by its item type,
 * with load-more paging. Every row shows an image, name, price, member price and sales count. It
 * also shows an agent price whose label and figure depend on the agent level held by UserUtil.
 */
package com.velravan.rebate.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.SearchGood;
import com.velravan.rebate.constant.AgentLevel;
import com.velravan.rebate.utils.UserUtil;

import java.util.List;

public class GoodSearchResultAdapter extends BaseMultiItemQuickAdapter<SearchGood, BaseViewHolder> implements LoadMoreModule {

    public GoodSearchResultAdapter(List<SearchGood> data) {
        // Item type 1 maps to the list layout and 2 to the grid. One convert fills both, so each
        // layout is expected to carry every view id set below.
        super(data);
        //列表样式
        addItemType(1, R.layout.item_view_search_result_good_list);
        //网格样式
        addItemType(2, R.layout.item_view_search_result_good_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGood item) {
        Glide.with(getContext()).load(item.getImage()).placeholder(R.drawable.image_placeholder).into((ImageView) helper.getView(R.id.good_image));

        helper.setText(R.id.good_name, item.getStore_name());
        helper.setText(R.id.good_price, item.getPrice());
        helper.setText(R.id.vip_price, item.getVip_price());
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
