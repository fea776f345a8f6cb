/*
 * Shows a scrolling list of system notices, each drawn as one of thirteen numbered notice types.
 * initView fills the title bar, builds 21 beans locally, hands them to the inner adapter and
 * attaches that adapter to the RecyclerView with a vertical LinearLayoutManager. The adapter's
 * convert chooses texts and visible sections from each bean's type. Rows that register iv_detail
 * with addOnClickListener send taps to the child-click listener, which opens the dynamic detail
 * route. Title-bar taps reach onViewClicked, which opens either the message settings or the home
 * screen.
 */
package com.yh.jiran.module.im.jie.system.view;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.module.im.jie.system.model.entity.SysNotificationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息接收界面
 */
@Route(path = "/msg/SysNotificationActivity")
public class SysNotificationActivity extends MvpActivity {

    /**
     * Notice type codes 1 to 13. convert and the click listener compare against the same numbers
     * written as literals, so a change of code has to be made in those places as well as here.
     */
    private static int FORBIDE_TALK = 1;
    private static int FORBIDE_TALK_REMOVE = 2;
    private static int DYNAMIC_OUT_ESSENCE = 3;
    private static int DYNAMIC_IN_ESSENCE = 4;
    private static int DYNAMIC_DELETE = 5;
    private static int COMMENT_DELETE = 6;
    private static int IDETIFY_REMOVE = 7;
    private static int IDETIFY_INVITA_NOTICE = 8;
    private static int PLANET_CREATE_SUCCESS = 9;
    private static int REMOVE_OUT_GROUP = 10;
    private static int REMOVE_OUT_PLANET_GROUP = 11;
    private static int FORBIDE_TALK_PLANET = 12;
    private static int GROUP_OWNER = 13;

    /**
     * These title-bar and list views are filled in from these IDs by the
     * SysNotificationActivity_ViewBinding constructor and set back to null by its unbind.
     */
    @BindView(R.id.ib_common_back)
    AppCompatImageButton ibCommonBack;
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.btn_common_more)
    AppCompatButton btnCommonMore;
    @BindView(R.id.rv_message_setting)
    RecyclerView rvMessageSetting;
    @BindView(R.id.ll_common_title)
    LinearLayout llCommonTitle;
    private MySysNotificationAdapter adapter;
    /**
     * This is the list handed to the adapter at construction, so the rows come from the beans
     * added in initView.
     */
    private List<SysNotificationBean> datas;


    @Override
    protected void initView() {
        super.initView();
        // Lets ARouter fill any @Autowired route parameters of this activity.
        ARouter.getInstance().inject(this);
        tvCommonTitle.setText("系统通知");
        btnCommonMore.setBackgroundResource(R.drawable.bg_operate_grey_selector);
        tvCommonTitle.setText("系统通知");
        datas = new ArrayList<>();
        // The inclusive bound makes 21 beans, and i % 13 + 1 cycles through codes 1..13 and then
        // wraps. For example, i = 12 gives 13, i = 13 gives 1 and i = 20 gives 8, so types 1 to 8
        // appear twice.
        for (int i = 0; i <= 20; i++) {
            int type = i % 13 + 1;
            SysNotificationBean sysNotificationBean = new SysNotificationBean(type);
            // Every bean gets the same type name, star name and content, so only the type differs.
            // convert picks the displayed headline by type and does not read typeName.
            sysNotificationBean.setTypeName("动态被删除");
            sysNotificationBean.setStarName("比特币资讯");
            sysNotificationBean.setContent("特币即将突破6000美元大关");
            datas.add(sysNotificationBean);
        }
        adapter = new MySysNotificationAdapter(R.layout.system_notification_layout, datas);
        // Fires only for child views registered through addOnClickListener in convert, which means
        // iv_detail in every type except 5, 10 and 11.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Every branch below builds the same route, so a tap on iv_detail opens
                // /dynamic/DynamicConnateActivity whatever type is returned. Types 5, 10 and 11
                // and any other value fall into the final else.
                int itemViewType = adapter.getItemViewType(position);
                ImageView ivItemBackground = view.findViewById(R.id.iv_detail);
                if (viewId == R.id.iv_detail) {
                    if (itemViewType == 1) {
                        ARouter.getInstance().build("/dynamic/DynamicConnateActivity")
                                .navigation();
                    } else if (itemViewType == 2) {
                        ARouter.getInstance().build("/dynamic/DynamicConnateActivity")
                                .navigation();
                    } else if (itemViewType == 3) {
                        ARouter.getInstance().build("/dynamic/DynamicConnateActivity")
                                .navigation();
                    } else if (itemViewType == 4) {
                        ARouter.getInstance().build("/dynamic/DynamicConnateActivity")
                                .navigation();
                    } else if (itemViewType == 6) {
                        ARouter.getInstance().build("/dynamic/DynamicConnateActivity")
                                .navigation();
                    } else if (itemViewType == 7) {
                        ARouter.getInstance().build("/dynamic/DynamicConnateActivity")
                                .navigation();
                    } else if (itemViewType == 8) {
                        ARouter.getInstance().build("/dynamic/DynamicConnateActivity")
                                .navigation();
                    } else if (itemViewType == 9) {
                        ARouter.getInstance().build("/dynamic/DynamicConnateActivity")
                                .navigation();
                    } else if (itemViewType == 12) {
                        ARouter.getInstance().build("/dynamic/DynamicConnateActivity")
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/dynamic/DynamicConnateActivity")
                                .navigation();
                    }
                }
            }
        });

        // A RecyclerView lays out no rows until it has a layout manager, so it is set together
        // with the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMessageSetting.setLayoutManager(layoutManager);
        rvMessageSetting.setAdapter(adapter);
    }

    @OnClick({R.id.btn_common_more, R.id.ib_common_back})
    public void onViewClicked(View view) {
        // One method is bound to two IDs, so the switch tells the settings button apart from the
        // back button.
        switch (view.getId()) {
            case R.id.btn_common_more:
                // The settings screen needs the conversation it sets: the system notices' service.
                ARouter.getInstance().build("/msg/MessageSettingActivity").withString("mTargetId", "JR_Service_System").navigation();
                break;
            case R.id.ib_common_back:
                // Back navigates to the home route instead of calling finish() on this activity.
                ARouter.getInstance().build("/main/HomeActivity").navigation();
                break;
        }
    }

    @Override
    protected int setContent() {
        // This layout must contain every ID looked up in SysNotificationActivity_ViewBinding,
        // because those lookups are required and throw when an ID is missing.
        return R.layout.activity_sys_notification_layout;
    }

    /**
     * Single-layout adapter: every row inflates system_notification_layout, and the look of each
     * type comes only from the texts and visibility changes made in convert.
     */
    public class MySysNotificationAdapter extends BaseQuickAdapter<SysNotificationBean, BaseViewHolder> {
        public MySysNotificationAdapter(int layoutResId, @Nullable List<SysNotificationBean> data) {
            super(layoutResId, data);
        }

        /**
         * Row views are recycled, so every row first resets the shared rows to VISIBLE and each
         * case then hides what its type does not show.
         */
        @Override
        protected void convert(BaseViewHolder helper, SysNotificationBean item) {
            // getItemType is the code that selects the case below. forbidTyp is read only by cases
            // 1 and 12.
            int itemViewType = item.getItemType();
            int forbidTyp = item.getForbidTyp();
            // view_detail is a separate view from iv_detail, which is the view that receives the
            // registered clicks.
            View ivDetail = helper.getView(R.id.view_detail);
            LinearLayout linearLayout = helper.getView(R.id.ll_content);
            LinearLayout linearLayoutDetail = helper.getView(R.id.ll_extra_detail);
            LinearLayout linearLayout2 = helper.getView(R.id.ll_forbid_time);
            TextView itemName = helper.getView(R.id.iv_type_name);
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.VISIBLE);
            ivDetail.setVisibility(View.VISIBLE);
            linearLayoutDetail.setVisibility(View.VISIBLE);
            // A code outside 1..13 matches no case, so the row keeps every section visible and
            // shows the texts left by whichever bean last used this recycled view.
            switch (itemViewType) {
                case 1:
                    // Because rows are recycled, any text view a case leaves untouched, such as
                    // tv_star_name here, shows whatever an earlier bind wrote into it.
                    helper.setText(R.id.iv_type_name, "你在群内被禁言")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_forbid_time_name, "禁言时间")
                            .setText(R.id.tv_delete_content, "如有疑问，请联系群管理员\n除了发表动态和评论外，你的其他互动不受影响")
                            .addOnClickListener(R.id.iv_detail)
                            .setText(R.id.tv_detail, "进入群");
                    // forbidTyp 1 shows the three-day duration, and any other value, 0 included,
                    // shows the permanent one.
                    if (forbidTyp == 1) {
                        helper.setText(R.id.tv_forbid_time, "3天");
                    } else {
                        helper.setText(R.id.tv_forbid_time, "永久");
                    }
                    break;
                case 2:
                    // This notice carries no duration, so the forbid-time row is hidden.
                    linearLayout2.setVisibility(View.GONE);
                    helper.setText(R.id.iv_type_name, "你的禁言被解除")
                            .setText(R.id.tv_star_name, "解禁群: ")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_delete_content, "你又恢复自由身了，快去愉快的玩耍吧，别再犯规咯~")
                            .addOnClickListener(R.id.iv_detail)
                            .setText(R.id.tv_detail, "进入群");
                    break;
                case 3:
                    linearLayout2.setVisibility(View.GONE);
                    helper.setText(R.id.iv_type_name, "动态移出精华")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_delete_content, "动态内容: " + item.getContent())
                            .addOnClickListener(R.id.iv_detail)
                            .setText(R.id.tv_detail, "动态详情");
                    break;
                case 4:
                    linearLayout2.setVisibility(View.GONE);
                    helper.setText(R.id.iv_type_name, "动态选入精华")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_delete_content, "动态内容: " + item.getContent())
                            .setText(R.id.tv_detail, "动态详情")
                            .addOnClickListener(R.id.iv_detail);
                    break;
                case 5:
                    // A deleted post has no target, so the detail separator, the detail area and
                    // the duration row are all hidden, and no click listener is added.
                    ivDetail.setVisibility(View.GONE);
                    linearLayoutDetail.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    helper.setText(R.id.iv_type_name, "动态被删除")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_delete_content, "动态内容: " + item.getContent());
                    break;
                case 6:
                    linearLayout2.setVisibility(View.GONE);
                    ivDetail.setVisibility(View.GONE);
                    linearLayoutDetail.setVisibility(View.GONE);
                    helper.setText(R.id.iv_type_name, "评论被删除")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_delete_content, "评论内容: " + item.getContent())
                            .addOnClickListener(R.id.iv_detail);
                    break;
                case 7:
                    linearLayout2.setVisibility(View.GONE);
                    helper.setText(R.id.iv_type_name, "嘉宾身份解除")
                            .setText(R.id.tv_star_name, "群: ")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_delete_content, "如有疑问,请联系房主理人\n\n你依然是群成员，可以继续参与群内的讨论")
                            .setText(R.id.tv_detail, "进入群")
                            .addOnClickListener(R.id.iv_detail);
                    break;
                case 8:
                    linearLayout2.setVisibility(View.GONE);
                    helper.setText(R.id.iv_type_name, "新的嘉宾接受邀请")
                            .setText(R.id.tv_star_name, "嘉宾：")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_delete_content, "群：" + item.getStarName())
                            .setText(R.id.tv_detail, "进入群")
                            .addOnClickListener(R.id.iv_detail);
                    break;
                case 9:
                    // This type hides ll_content, so the star name appears only inside the body
                    // text.
                    linearLayout.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    linearLayoutDetail.setVisibility(View.GONE);
                    helper.setText(R.id.iv_type_name, "群审核通过")
                            .setText(R.id.tv_delete_content, item.getStarName() + "群审核通过\n赶快呼朋唤友，一起来玩耍吧")
                            .setText(R.id.tv_detail, "进入群")
                            .addOnClickListener(R.id.iv_detail);
                    break;
                case 10:
                    ivDetail.setVisibility(View.GONE);
                    linearLayoutDetail.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    helper.setText(R.id.iv_type_name, "你被移出群聊")
                            .setText(R.id.tv_star_name, "群聊: ")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_delete_content, "如有疑问，请联系房主");
                    break;
                case 11:
                    // Here the forbid-time row stays visible and is reused as a group line, with
                    // its label and value rewritten to show the star name.
                    ivDetail.setVisibility(View.GONE);
                    linearLayoutDetail.setVisibility(View.GONE);
                    helper.setText(R.id.iv_type_name, "你被移出聊天室")
                            .setText(R.id.tv_star_name, "聊天室: ")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_forbid_time_name, "所属群: ")
                            .setText(R.id.tv_forbid_time, item.getStarName())
                            .setText(R.id.tv_delete_content, "如有疑问，请联系房主");
                    break;
                case 12:
                    // The duration follows the same forbidTyp rule as type 1, and all four
                    // sections stay visible after the reset at the top of convert.
                    helper.setText(R.id.iv_type_name, "你在聊天室内被禁言")
                            .setText(R.id.tv_star_name, "禁言聊天室")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_forbid_time_name, "禁言时间: ")
                            .setText(R.id.tv_detail, "详情")
                            .setText(R.id.tv_delete_content, "如有疑问，请联系房主\n禁言期间，你不能在聊天室内发言")
                            .addOnClickListener(R.id.iv_detail);
                    if (forbidTyp == 1) {
                        helper.setText(R.id.tv_forbid_time, "3天");
                    } else {
                        helper.setText(R.id.tv_forbid_time, "永久");
                    }
                    break;
                case 13:
                    linearLayout2.setVisibility(View.GONE);
                    ivDetail.setVisibility(View.VISIBLE);
                    linearLayoutDetail.setVisibility(View.VISIBLE);
                    helper.setText(R.id.iv_type_name, "你成为了聊天室房主")
                            .setText(R.id.tv_star_name, "聊天室: ")
                            .setText(R.id.tv_get_star_name, item.getStarName())
                            .setText(R.id.tv_delete_content, "权利越大，责任越大，加油吧")
                            .setText(R.id.tv_detail, "详情")
                            .addOnClickListener(R.id.iv_detail);
                    break;
            }
        }
    }
}
