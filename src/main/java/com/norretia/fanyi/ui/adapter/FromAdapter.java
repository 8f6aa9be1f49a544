/*
 * Supplies one row type for a multi-type RecyclerView list: each row shows a HistoryEntity's
 * content in a from_item layout, and a long press opens a FromPop for that entry and its position,
 * anchored to the row.
 */
package com.norretia.fanyi.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.fanyi.R;
import com.norretia.fanyi.ui.entity.HistoryEntity;
import com.norretia.fanyi.ui.pop.FromPop;

public class FromAdapter extends BaseItemProvider<Object> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast is unchecked, so every item routed to this provider must be a HistoryEntity.
        baseViewHolder.setText(R.id.tv_from, ((HistoryEntity)o).getContent());
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, View view, Object data, int position) {
        HistoryEntity historyEntity = (HistoryEntity) data;
        new FromPop(getContext(), historyEntity, position).showPopupWindow(helper.getView(R.id.ll_from));
        return super.onLongClick(helper, view, data, position);
    }

    @Override
    public int getItemViewType() {
        // The list uses this value to pick a provider, so it must differ from ToAdapter's 5.
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.from_item;
    }
}
