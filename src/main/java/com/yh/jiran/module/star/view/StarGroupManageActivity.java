/*
 * Screen for managing a star's groups, reachable through ARouter at
 * "/star/StarGroupManageActivity". setContent supplies the layout. initView injects the route
 * arguments, sets the title and shows the operate button. Clicks on the four listed views reach
 * onViewClicked, where they are told apart by view ID.
 */
package com.yh.jiran.module.star.view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;

@Route(path = "/star/StarGroupManageActivity")
public class StarGroupManageActivity extends MvpActivity {

    @BindView(R.id.layout_operate)
    LinearLayout layoutOperate;
    @BindView(R.id.tv_drag)
    TextView tvDrag;
    @BindView(R.id.recycler_group)
    RecyclerView recyclerGroup;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;

    /**
     * Filled by ARouter.inject from the launching Intent's "mStarId" extra; it stays null until
     * initView runs.
     */
    @Autowired
    String mStarId;

    @Override
    protected int setContent() {
        return R.layout.activity_star_group_manage_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before anything reads mStarId, because the field is only filled here.
        ARouter.getInstance().inject(this);

        tvTitle.setText(getString(R.string.star_group_manage));
        tvOperate.setVisibility(View.VISIBLE);
    }

    /**
     * The binding class registers one listener per ID, and each listener calls this method with
     * the clicked view.
     */
    @OnClick({R.id.iv_back, R.id.tv_operate, R.id.tv_create_classify, R.id.tv_create_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                break;
            case R.id.tv_operate:
                break;
            case R.id.tv_create_classify:
                //创建分类
                break;
            case R.id.tv_create_group:
                //创建群组
                break;
        }
    }

    /**
     * 刷新提交按钮
     */
    private void refreshSubmit(int operate) {
        // The operate value picks the button state. For example, 2 disables the button and greys
        // it with the sort label, 3 leaves it enabled and blue with the done label, and 1 gives
        // enabled, blue and sort.
        tvOperate.setEnabled(operate != 2);
        tvOperate.setTextColor(ContextCompat.getColor(this, operate == 2 ? R.color
                .colorGrey3 : R.color.text_blue));
        tvOperate.setText(getString(operate == 3 ? R.string.common_done : R.string.common_sort));
    }
}
