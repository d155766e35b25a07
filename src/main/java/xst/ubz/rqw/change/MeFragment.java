/*
 * Shows the signed-in user's personal page: balances, profile, inviter, reputation, in-transit
 * money, a banner and a grid of entry buttons. initAllMembersView marks the view prepared, sets up
 * the banner and runs lazyLoad, which onResume also runs. When the user is logged in, lazyLoad
 * asks the presenter for center info, refresh count and unread state; otherwise it resets every
 * widget to the logged-out look. The MyCenterView callbacks setCenterInfo, setRefresh, setUnRead
 * and setBannerList write results into the bound views and keep centerInfo and bannerList, which
 * the click handlers read later.
 */
package xst.ubz.rqw.change;

import xst.ubz.rqw.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.BaseFMVPLazyFragment;
import xst.ubz.rqw.change.presenter.MyCenterPresenter;
import xst.ubz.rqw.change.view.MyCenterView;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.me.AccoutDetailItemInfo;
import xst.ubz.rqw.info.me.InviterInfo;
import xst.ubz.rqw.info.me.MyCenterInfo;
import xst.ubz.rqw.info.me.UserScoreInfo;
import xst.ubz.rqw.ui.coupon.CouponBalanceActivity;
import xst.ubz.rqw.ui.friend.FriendActivity;
import xst.ubz.rqw.ui.me.AboutActivity;
import xst.ubz.rqw.ui.me.BillActivity;
import xst.ubz.rqw.ui.me.BlackContactActivity;
import xst.ubz.rqw.ui.me.BlackListActivity;
import xst.ubz.rqw.ui.me.CollectionActivity;
import xst.ubz.rqw.ui.me.ContactServiceActivity;
import xst.ubz.rqw.ui.me.ContactUserActivity;
import xst.ubz.rqw.ui.me.FollowActivity;
import xst.ubz.rqw.ui.me.IntegralDetailActivity;
import xst.ubz.rqw.ui.me.InviteBindCodeActivity;
import xst.ubz.rqw.ui.me.MemberCenterActivity;
import xst.ubz.rqw.ui.me.MyStoreActivity;
import xst.ubz.rqw.ui.me.OneWayMoneyActivity;
import xst.ubz.rqw.ui.me.PersonSettingActivity;
import xst.ubz.rqw.ui.me.SecurityDepositActivity;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import xst.ubz.rqw.ui.me.WithdrawalMethodActivity;
import xst.ubz.rqw.ui.message.MessageTypeActivity;
import xst.ubz.rqw.ui.task.LaboratoryActivity;
import xst.ubz.rqw.ui.task.PublishMangerActivity;
import xst.ubz.rqw.ui.task.RefreshBuyActivity;
import xst.ubz.rqw.ui.task.TaskActivity;
import xst.ubz.rqw.ui.task.bid.HomeBidActivity;
import xst.ubz.rqw.ui.union.UnionExtendActivity;
import app.util.AppHelper;
import app.util.BannerImageLoader;
import app.util.Constants;
import app.util.EventTracker;
import app.util.ImageLoader2;
import app.util.IntentNavigator;
import app.util.MoneyFormat;
import xst.ubz.rqw.widget.CircleCropTransform;

/**
 * Acts as the MVP view for MyCenterPresenter, and createPresenter binds this fragment as that
 * presenter's view.
 */
public class MeFragment extends BaseFMVPLazyFragment<MyCenterView, MyCenterPresenter> implements MyCenterView {

    /**
     * Used as the event category for the two EventTracker calls in lazyLoad.
     */
    String TAG = "MeFragment";

    @BindView(R.id.iv_member)
    ImageView iv_member;//用户vip

    @BindView(R.id.banner)
    Banner banner;
    /**
     * Holds the last list passed to setBannerList. lazyLoad only requests banner data while this
     * is null or empty, and the banner click listener indexes into it.
     */
    List<MenuInfo> bannerList;

    @BindView(R.id.btn_bid)
    View btn_bid;//竞价抢单
    @BindView(R.id.btn_bid_recommend)
    View btn_bid_recommend;
    @BindView(R.id.btn_union)
    View btn_union;//推广赚钱
    @BindView(R.id.btn_headline)
    View btn_headline;//竞价推广
    @BindView(R.id.btn_platform)
    View btn_platform;//实验功能
    /**
     * The "new" mark on the recommended-bid entry; it stays hidden once the pref "recommend_new"
     * holds 1.
     */
    @BindView(R.id.img_new_recommend)
    View img_new_recommend;

    @BindView(R.id.tv_me_reward)
    TextView tv_me_reward;
    @BindView(R.id.tv_refresh_count)
    TextView tvRefreshCount;//刷新次数
    /**
     * Red dot on the message entry, toggled by setUnRead and hidden by resetUserInfo.
     */
    @BindView(R.id.tv_msg_red)
    View tv_msg_red;
    @BindView(R.id.ll_msg)
    View ll_msg;

    @BindView(R.id.tv_identity_status)
    TextView tv_identity_status;//账号认证状态
    @BindView(R.id.img_identity_arrow)
    ImageView img_identity_arrow;

    /**
     * Shown together with btn_paying_money only when the in-transit amount is above zero.
     */
    @BindView(R.id.tv_paying_money)
    TextView tv_paying_money;//在途金额
    @BindView(R.id.btn_paying_money)
    View btn_paying_money;

    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;//账号等级
    @BindView(R.id.tv_me_username)
    TextView tvUserName;//昵称

    @BindView(R.id.tv_me_taskAmount)
    TextView tvTaskAmount;//接单赚佣
    @BindView(R.id.tv_me_bondAmount)
    TextView tvBondAmount;//我的保证金
    @BindView(R.id.tv_me_bonusAmount)
    TextView tvBonusAmount;//鲸币
    @BindView(R.id.tv_integral_title)
    TextView tv_integral_title;//展示信誉
    @BindView(R.id.tv_integral_count)
    TextView tv_integral_count;//信誉评分

    @BindView(R.id.btn_service)
    TextView tvService;//联系客服

    @BindView(R.id.img_me_user_icon)
    ImageView imgMeUserIcon;//头像
    @BindView(R.id.img_invite_arrow)
    ImageView imgInviteArrow;
    @BindView(R.id.img_invite_user_header)
    ImageView imgInviteUserHeader;
    @BindView(R.id.tv_invite_user_name)
    TextView tvInviteUserName;

    /**
     * Visible for logged-out users and when memberType is -1, hidden for any other member type.
     */
    @BindView(R.id.ll_member_layout)
    View ll_member_layout;
    @BindView(R.id.tv_member_open)
    TextView tv_member_open;

    /**
     * Hidden together with the other gated entries whenever AppHelper.isFlagEnabled() is true.
     */
    @BindView(R.id.ll_verification)
    View ll_verification;

    /**
     * Formatted balance strings. setCenterInfo overwrites only those whose type code appears in
     * the account detail list, so a code missing from a later response keeps its earlier value.
     */
    String taskAmount,bondAmount,totalWithdraw,bonusAmount,rewardAmount;

    /**
     * Stays null until the first non-null setCenterInfo. After that toClick reads it for the user
     * type, the inviter, the identity and the profile extra.
     */
    private MyCenterInfo centerInfo;//会员中心信息
    private final String defaultTypeCode = "1001";

    /**
     * Balances start as empty strings until setCenterInfo fills them from the account detail list.
     */
    public MeFragment(){
        taskAmount = "";//接单赚佣
        bondAmount = "";//保证金
        totalWithdraw = "";//累计提现
        bonusAmount = "";//鲸币
        rewardAmount = "";//奖励
    }

    /**
     * These MyCenterView callbacks have empty bodies, so dismiss, message and loading requests
     * change nothing on this page.
     */
    @Override
    public void dismiss() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @NonNull
    @Override
    public MyCenterPresenter createPresenter() {
        return new MyCenterPresenter(this);
    }

    /**
     * 重置用户信息
     */
    private void resetUserInfo(){
        tvUserName.setText("点击登录");
        ImageLoader2.loadImageWithPlaceholder(getActivity(), "", imgMeUserIcon);
        tvTaskAmount.setText("0");
        tvBonusAmount.setText("0");
        tv_me_reward.setText("0");
        tvBondAmount.setText("0");
        tv_paying_money.setText("");
        btn_paying_money.setVisibility(View.GONE);
        // memberSuffix("") returns "" at its empty check, so the level line is blanked here rather
        // than showing the "ID:" text from setCenterInfo.
        tvUserLevel.setText(memberSuffix(""));
        imgInviteUserHeader.setVisibility(View.GONE);
        tvInviteUserName.setVisibility(View.GONE);
        imgInviteArrow.setVisibility(View.VISIBLE);
        ll_member_layout.setVisibility(View.VISIBLE);
        iv_member.setVisibility(View.GONE);
        tvService.setText("联系客服");
        tvRefreshCount.setText("");
        tv_identity_status.setText("");
        img_identity_arrow.setVisibility(View.VISIBLE);
        tv_integral_title.setText("信誉");
        tv_integral_count.setText("");
        tv_msg_red.setVisibility(View.GONE);
    }

    /**
     * @param memberType 会员等级
     * @param iconView   显示会员图标
     */
    public void setMemberIcon(int memberType, ImageView iconView) {
        if (iconView == null) {
            return;
        }

        switch (memberType) {
            case 0:
                iconView.setImageResource(R.mipmap.xs_top_member_vip_month);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 5:
                iconView.setImageResource(R.mipmap.xs_top_member_vip_quarter);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 10:
                iconView.setImageResource(R.mipmap.xs_top_member_vip_year);
                iconView.setVisibility(View.VISIBLE);
                break;
            default:
                iconView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 会员类型对应的后缀
     */
    private String memberSuffix(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }

        String str = "";
        switch (type) {
            case "2":
                str = "(会员)";
                break;
        }
        return str;

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        isPrepared = true;
        initBanner();
        lazyLoad();

        //推荐竞价的新标记：点击后存为1，之后不再显示
        int isNew = AppHelper.getIntPref("recommend_new", 0);
        if(isNew == 1){
            img_new_recommend.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        EventTracker.trackEvent(TAG,"lazyLoad");

        if(!isPrepared || !isVisible)
        {
            return ;
        }
        EventTracker.trackEvent(TAG,"lazyLoad 成功");

        //判断用户是否登录
        if(AppHelper.isLoggedIn()) {
            // Recreates the presenter if the base class holds none, before the three load
            // requests.
            if(getPresenter() == null) {
                mPresenter = createPresenter();
            }

            getPresenter().loadMyCenter();
            getPresenter().loadRefreshCount();
            getPresenter().checkUnread();

        }else{
            // A logged-out user gets the reset view state instead of any presenter requests.
            resetUserInfo();
        }

        // Runs whether or not the user is logged in, so the gated entries follow the flag before
        // any data comes back.
        updateMenuVisibility();

        //请求banner数据
        if (bannerList == null || bannerList.size() == 0) {
            // Asks mPresenter for menu items with pageType "61". The banner is filled when
            // setBannerList receives the list, and once it is non-empty later resumes skip this
            // request.
            Map map = new HashMap();
            map.put("pageType","61");
            mPresenter.loadMenu(map);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    /**
     * Sets the banner's image loader, default animation, centred indicator, style 1 and a 4000 ms
     * delay between pages.
     */
    private void initBanner() {
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        banner.setIndicatorGravity(Gravity.CENTER);
        banner.setBannerStyle(1);
        banner.setDelayTime(4000);
        banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The list can be null or shorter than the banner's pages, so the position is
                // checked before get; a null item is also skipped.
                if (null == bannerList) return;
                if (position >= bannerList.size()) return;
                MenuInfo menu = bannerList.get(position);
                if (null == menu) return;
                AppHelper.openMenu(menu, getActivity(), MeFragment.this);
                dealUmEvent("banner_" + menu.getName());
            }
        });
    }

    private void dealUmEvent(String eventId) {
    }


    //设置推荐列表
    @Override
    public void setBannerList(List<MenuInfo> bannerList) {
        this.bannerList = bannerList;
        //加载banner
        if (banner != null) {
            if (null != bannerList && bannerList.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                banner.update(bannerList);
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }

    //更新数据
    @Override
    public void setCenterInfo(MyCenterInfo centerInfo) {
        // A null result only re-applies the menu flag rules and leaves every other view as it was.
        if(centerInfo == null)
        {
            updateMenuVisibility();
            return ;
        }

        //设置信息
        this.centerInfo = centerInfo;
        // Type codes "1000" to "1003" fill taskAmount, bondAmount, bonusAmount and rewardAmount,
        // and unknown codes are ignored. For example, an item with code "1001" converts its
        // balance with boxedCentsToYuan and ends up in tvBondAmount.
        List<AccoutDetailItemInfo> accoutDetailList = centerInfo.getAccoutDetailList();
        if(accoutDetailList != null && accoutDetailList.size() > 0)
        {
            for (int i = 0; i < accoutDetailList.size(); i++)
            {
                AccoutDetailItemInfo info = accoutDetailList.get(i);
                String typeCode = info.getTypeCode();
                switch (typeCode)
                {
                    case "1000":
                        taskAmount = MoneyFormat.boxedCentsToYuan(info.getBalance());
                        break;
                    case "1001":
                        bondAmount = MoneyFormat.boxedCentsToYuan(info.getBalance());
                        break;
                    case "1002":
                        bonusAmount = MoneyFormat.boxedCentsToYuan(info.getBalance());
                        break;
                    case "1003":
                        rewardAmount = MoneyFormat.boxedCentsToYuan(info.getBalance());
                        break;
                    default:
                        break;
                }
            }
        }
        totalWithdraw = MoneyFormat.boxedCentsToYuan(centerInfo.getTotalWithDraw());

        String nickname = centerInfo.getAlias();

        tvTaskAmount.setText(taskAmount);
        tv_me_reward.setText(rewardAmount);
        tvBondAmount.setText(bondAmount);
        tvBonusAmount.setText(bonusAmount);

        tvUserName.setText(nickname);
        String userIcon = centerInfo.getIco();
        // Loads the avatar URL with the circle-crop and centre-crop transforms; a failed load
        // shows xs_top_user_default.
        Glide.with(getActivity())
                .load(userIcon)
                .transform(new CircleCropTransform(getActivity())
                        , new CenterCrop())
                .error(R.mipmap.xs_top_user_default)
                .into(imgMeUserIcon);
        // Replaces the level text with the user id, for example "ID:123" for user id 123. The
        // member badge is then set from the same info.
        tvUserLevel.setText("ID:" + centerInfo.getUserId());
        setMemberIcon(centerInfo.getMemberType(),iv_member);

        // Member type -1 shows the open-membership layout; any other value hides it. For example,
        // type 0 shows the month badge and hides the layout.
        if(centerInfo.getMemberType() != -1)
            ll_member_layout.setVisibility(View.GONE);
        else
            ll_member_layout.setVisibility(View.VISIBLE);

        InviterInfo inviterInfo = centerInfo.getInviter();
        // An inviter counts as bound only when its invite code is non-empty. It is then shown as
        // alias plus id, for example "A(7)". btn_invite in toClick uses the same test to decide
        // whether to open binding.
        if (inviterInfo == null || TextUtils.isEmpty(inviterInfo.getInviteCode())) {
            imgInviteArrow.setVisibility(View.VISIBLE);
            tvInviteUserName.setVisibility(View.GONE);
            imgInviteUserHeader.setVisibility(View.GONE);
        }else {
            imgInviteUserHeader.setVisibility(View.VISIBLE);
            tvInviteUserName.setVisibility(View.VISIBLE);
            imgInviteArrow.setVisibility(View.GONE);
            tvInviteUserName.setText(inviterInfo.getAlias() + "(" + inviterInfo.getUserId() + ")");
            ImageLoader2.loadImageWithPlaceholder(getActivity(), inviterInfo.getIco(), imgInviteUserHeader);
        }

        //用户类型为1时联系用户，否则联系客服
        tvService.setText(centerInfo.getUserType() == 1 ? "联系用户" : "联系客服");
        if(centerInfo.getUserType() == 1){
            AppHelper.setCustomerFlag(true);
        }else{
            AppHelper.setCustomerFlag(false);
        }

        //信誉评分
        UserScoreInfo userScoreInfo = centerInfo.getUserScore();
        // When the score info is missing, the earlier texts remain. For example, level name "A"
        // with score 90 gives "信誉等级A" and "90分".
        if (userScoreInfo != null) {
            //信誉等级
            tv_integral_title.setText("信誉等级" + userScoreInfo.getLevelName());
            tv_integral_count.setText(userScoreInfo.getScore() + "分");
        }

        //在途金额
        if (centerInfo.getOnWayAmout() > 0) {
            tv_paying_money.setText(MoneyFormat.centsToYuan(centerInfo.getOnWayAmout()) + "元");
            btn_paying_money.setVisibility(View.VISIBLE);
        } else {
            tv_paying_money.setText("");
            btn_paying_money.setVisibility(View.GONE);
        }

        //处理业务控制布局
        updateMenuVisibility();
    }

    /**
     * 根据开关显示或隐藏竞价、推广、实验、消息和认证入口
     */
    private void updateMenuVisibility() {
        if (AppHelper.isFlagEnabled()) {
            btn_bid.setVisibility(View.GONE);
            btn_union.setVisibility(View.GONE);
            btn_headline.setVisibility(View.GONE);
            btn_platform.setVisibility(View.GONE);
            btn_bid_recommend.setVisibility(View.GONE);

            ll_msg.setVisibility(View.GONE);
            ll_verification.setVisibility(View.GONE);
        } else {
            btn_bid.setVisibility(View.VISIBLE);
            btn_union.setVisibility(View.VISIBLE);
            btn_headline.setVisibility(View.VISIBLE);
            btn_platform.setVisibility(View.VISIBLE);
            btn_bid_recommend.setVisibility(View.VISIBLE);

            ll_msg.setVisibility(View.VISIBLE);
            ll_verification.setVisibility(View.VISIBLE);
        }
    }

    //获取刷新数量
    @Override
    public void setRefresh(int mRefresh) {
        // Zero shows an empty text instead of "0"; for example, 3 shows "3".
        if (mRefresh != 0) {
            tvRefreshCount.setText(mRefresh + "");
        } else {
            tvRefreshCount.setText("");
        }
    }

    //是否显示消息红点
    @Override
    public void setUnRead(boolean isRead) {
        // true shows the dot and false hides it. The null check covers calls that arrive before
        // view binding.
        if(tv_msg_red != null){
            tv_msg_red.setVisibility(isRead ? View.VISIBLE : View.GONE);
        }
    }


    //判断类型，发起提现
    public void dealWithDrawType(int mType){
        //判断用户是否登录
        if(AppHelper.requireLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), WithdrawalMethodActivity.class);
            intent.putExtra("type", mType);
            startActivity(intent);
        }
    }

    @OnClick({R.id.btn_me_recharge, R.id.btn_me_bill, R.id.btn_fan_attention, R.id.btn_collection, R.id.tv_my_store, R.id.tv_me_username, R.id.img_me_user_icon, R.id.tv_user_level,
            R.id.btn_me_deposit, R.id.btn_about_us, R.id.btn_task, R.id.btn_invite, R.id.btn_black_list, R.id.btn_public_manager, R.id.tv_member_open, R.id.iv_member, R.id.btn_service,
            R.id.btn_verification, R.id.btn_me_friend, R.id.btn_refresh_count, R.id.btn_bid, R.id.btn_black_contact, R.id.btn_union, R.id.btn_task_amount, R.id.btn_bonus, R.id.btn_bond_Amount,
            R.id.btn_integral, R.id.btn_task_reward, R.id.btn_me_coupon, R.id.btn_headline, R.id.btn_paying_money, R.id.btn_platform, R.id.btn_bid_recommend, R.id.ll_msg})
    public void toClick(View view) {
        // The cases follow one of two patterns. Some build an intent and break, so it is started
        // at the end if still non-null. Others start the activity or call a helper themselves and
        // return. When requireLogin returns false, intent stays null and nothing is started here.
        Intent intent = null;
        String title = "";
        switch (view.getId()) {
            case R.id.btn_task://接单赚佣
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), TaskActivity.class);
                    intent.putExtra("toTabIndex", 0);
                    title = "我的接单";
                    intent.putExtra("mTitle", title);
                }
                break;
            case R.id.btn_bid://竞价广告位
                if (AppHelper.requireLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), HomeBidActivity.class));
                }
                dealUmEvent("click_首页竞价");
                return;
            case R.id.btn_bid_recommend://推荐竞价广告位
                if (AppHelper.requireLogin(getActivity())) {
                    Intent intent1 = new Intent(getActivity(), HomeBidActivity.class);
                    intent1.putExtra(Constants.INTENT_COMPETE_TYPE_KEY, 3);
                    startActivity(intent1);
                }
                // The new mark is hidden and saved as 1 whether or not the login check passed, so
                // it does not come back.
                img_new_recommend.setVisibility(View.GONE);
                AppHelper.saveIntPref("recommend_new", 1);
                dealUmEvent("click_推荐竞价");
                return;
            case R.id.btn_headline:
                if (AppHelper.requireLogin(getActivity())) {
                    Intent intent1 = new Intent(getActivity(), HomeBidActivity.class);
                    intent1.putExtra(Constants.INTENT_COMPETE_TYPE_KEY, 2);
                    startActivity(intent1);
                }
                dealUmEvent("click_大厅竞价");
                return;
            case R.id.btn_union:
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), UnionExtendActivity.class);
                }
                break;
            case R.id.btn_platform://测试功能
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), LaboratoryActivity.class);
                }
                break;
            case R.id.btn_me_recharge://任务保证金充值
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), TaskMoneyRechargeActivity.class);
                }
                break;
            case R.id.btn_me_coupon:
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), CouponBalanceActivity.class);
                }
                break;
            case R.id.btn_task_amount://累计提现
                dealWithDrawType(1);
                return;
            case R.id.img_me_user_icon:
            case R.id.tv_me_username:
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), PersonSettingActivity.class);
                    // The center info extra is added only after a load has succeeded; before that
                    // the settings screen gets none.
                    if (centerInfo != null) {
                        intent.putExtra(Constants.CENTER_INFO_KEY, centerInfo);
                    }
                }
                break;
            case R.id.btn_about_us://设置
                intent = new Intent(getActivity(), AboutActivity.class);
                break;
            case R.id.iv_member:
            case R.id.tv_member_open:
            case R.id.tv_user_level://会员vip
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), MemberCenterActivity.class);
                }
                break;
            case R.id.btn_me_friend://邀请好友
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), FriendActivity.class);
                }
                break;
            case R.id.btn_service://联系
                if (AppHelper.requireLogin(getActivity())) {
                    // With no center info loaded, the click falls back to ContactServiceActivity.
                    if (centerInfo != null && centerInfo.getUserType() == 1) {
                        intent = new Intent(getActivity(), ContactUserActivity.class);
                    } else {
                        intent = new Intent(getActivity(), ContactServiceActivity.class);
                    }
                }
                break;
            case R.id.btn_fan_attention://关注
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), FollowActivity.class);
                }
                break;
            case R.id.btn_collection://收藏
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), CollectionActivity.class);
                }
                break;
            case R.id.btn_invite://绑定邀请码
                if (AppHelper.requireLogin(getActivity())) {
                    // Binding opens only when info is loaded and no invite code is set. An already
                    // bound inviter or missing info returns with nothing started.
                    if (centerInfo != null && (centerInfo.getInviter() == null || TextUtils.isEmpty(centerInfo.getInviter().getInviteCode()))) {
                        intent = new Intent(getActivity(), InviteBindCodeActivity.class);
                    } else {
                        return;
                    }
                }
                break;
            case R.id.btn_verification://认证中心
                if (AppHelper.requireLogin(getActivity())) {
                    // Identity falls back to 0 when center info has not been loaded yet.
                    int identity = 0;
                    if (centerInfo != null) {
                        identity = centerInfo.getIdentity();
                    }
                    IntentNavigator.openVerificationName(getActivity(), identity);
                }
                return;
            case R.id.btn_public_manager://兼职管理
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), PublishMangerActivity.class);
                    intent.putExtra("toTabIndex", 1);
                    title = "发布管理";
                    intent.putExtra("mTitle", title);
                }
                break;
            case R.id.btn_bonus://鲸币提现
                dealWithDrawType(2);
                return;
            case R.id.btn_bond_Amount://奖励提现
                dealWithDrawType(3);
                return;
            case R.id.btn_task_reward://头条佣金提现
                dealWithDrawType(4);
                return;
            case R.id.btn_me_deposit://我的保证金
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), SecurityDepositActivity.class);
                }
                break;
            case R.id.btn_integral://信誉等级
                if (AppHelper.requireLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), IntegralDetailActivity.class));
                }
                dealUmEvent("click_信誉等级");
                return;
            case R.id.tv_my_store://我的店铺
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyStoreActivity.class);
                    // Passes whatever the name view currently shows, which is the alias after a
                    // successful load.
                    intent.putExtra(Constants.USER_NAME_KEY, tvUserName.getText().toString());
                }
                break;
            case R.id.btn_me_bill://账单
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), BillActivity.class);
                }
                break;
            case R.id.btn_black_contact://黑名单联系人
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), BlackContactActivity.class);
                }
                break;
            case R.id.btn_black_list://用户黑名单
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), BlackListActivity.class);
                }
                break;
            case R.id.btn_paying_money://在途金额
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), OneWayMoneyActivity.class);
                }
                break;
            case R.id.btn_refresh_count://刷新次数
                if (AppHelper.requireLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), RefreshBuyActivity.class));
                }
                dealUmEvent("click_刷新次数");
                return;
            case R.id.ll_msg://消息通知
                if (AppHelper.requireLogin(getActivity())) {
                    intent = new Intent(getActivity(), MessageTypeActivity.class);
                }
                break;
        }
        // Only the break-style cases reach this point; the return-style cases have already started
        // their screen or skipped it.
        if (null != intent) {
            startActivity(intent);
        }
    }

}
