/*
 * Binds SearchHistory entries to rows of the history item layout, each showing the entry's content
 * text. Each row's delete icon is registered as a child click target, so taps on it go to the
 * adapter's item-child-click listener.
 */
package com.yh.jiran.custom.search;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.module.home.model.entity.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public SearchHistoryAdapter(@Nullable List<SearchHistory> data) {
        super(R.layout.item_star_history_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        helper.setText(R.id.tv_history, item.getContent())
                .addOnClickListener(R.id.iv_delete);
    }
}
