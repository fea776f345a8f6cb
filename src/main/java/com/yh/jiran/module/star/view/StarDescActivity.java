/*
 * Screen for a star's details: a header with background, name, time and description, a host
 * section, a member grid, a group list and a dynamic list, exposed to the star contract as a
 * StarDescView. Views are filled by the view-binding class, and mStar and mStarId are filled from
 * intent extras when ARouter injection runs for this activity. initView runs the base setup and
 * then prepares the group list.
 */
package com.yh.jiran.module.star.view;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.StarBean;

@Route(path = "/star/StarDescActivity")
public class StarDescActivity extends MvpActivity implements StarContract.StarDescView{

    /**
     * mStar is parsed from JSON and needs a registered SerializationService; mStarId is read
     * straight from the string extra of the same name.
     */
    @Autowired
    StarBean mStar;

    @Autowired
    String mStarId;

    /**
     * Each field below must exist in activity_star_desc_layout with a matching widget type, or
     * binding throws.
     */
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_avatar)
    AppCompatImageView ivAvatar;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.iv_host_avatar)
    ImageView ivHostAvatar;
    @BindView(R.id.tv_host_name)
    TextView tvHostName;
    @BindView(R.id.tv_host_desc)
    TextView tvHostDesc;
    @BindView(R.id.layout_member)
    LinearLayout layoutMember;
    @BindView(R.id.grid_member)
    GridView gridMember;
    @BindView(R.id.layout_group)
    LinearLayout layoutGroup;
    @BindView(R.id.recycler_group)
    RecyclerView recyclerGroup;
    @BindView(R.id.layout_dynamic)
    LinearLayout layoutDynamic;
    @BindView(R.id.recycler_dynamic)
    RecyclerView recyclerDynamic;

    @Override
    protected int setContent() {
        return R.layout.activity_star_desc_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // recyclerGroup has to be bound before this call, since initList uses it right away.
        initList();
    }

    private void initList(){
        // A RecyclerView shows nothing until it has a layout manager; this one lists groups top to
        // bottom, not reversed.
        recyclerGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void refreshGroup() {

    }

    @Override
    public void refreshDynamic() {

    }

    @Override
    public void refreshMember() {

    }
}
