/*
 * Binds notice rows from DynamicBean, setting the createTime formatted by TimeUtil.timeFormat and
 * the text body. It adds no click hooks or visibility logic and leaves list handling entirely to
 * BaseQuickAdapter.
 */
package com.yh.jiran.module.star.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.TimeUtil;
import com.yh.jiran.R;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;

import java.util.List;

public class StarNoticeAdapter extends BaseQuickAdapter<DynamicBean,BaseViewHolder> {

	public StarNoticeAdapter(@Nullable List<DynamicBean> data) {
		super(R.layout.item_star_notice_layout, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, DynamicBean item) {
		helper.setText(R.id.tv_time, TimeUtil.timeFormat(item.createTime))
				.setText(R.id.tv_content, item.getText());
	}
}
