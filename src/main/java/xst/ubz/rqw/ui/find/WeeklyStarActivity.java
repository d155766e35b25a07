/*
 * Shows a weekly leaderboard screen with a top-three podium, a scrolling list for the remaining
 * ranks, a promotional banner, and four tabs that switch which ranking is shown.
 * initAllMembersView sets up the list and banner, then asks the WeekPresenter for the default
 * ranking and for banner items. The presenter answers through setWeekList and setBannerList.
 * toClick maps each tab to a status code for initData, which sets the heading and starts the
 * matching presenter load, and records the tab in mCurrentPosition. When a list arrives,
 * setWeekList reads mCurrentPosition to decide which per-user figure fills the sales fields.
 */
package xst.ubz.rqw.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.friend.WeekStart;
import app.presenter.WeekPresenter;
import xst.ubz.rqw.ui.friend.RankAdapter;
import app.util.AppHelper;
import app.util.BannerImageLoader;
import app.util.Constants;
import app.util.ImageLoader2;
import app.util.MoneyFormat;
import app.view.BannerWeekView;

public class WeeklyStarActivity extends BaseMVPActivity<BannerWeekView,WeekPresenter> implements BannerWeekView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_rank)
    RecyclerView recyRank;
    @BindView(R.id.tv_order_task)
    TextView tvOrderTask;
    @BindView(R.id.tv_task_income)
    TextView tvTaskIncome;
    @BindView(R.id.tv_task_release)
    TextView tvTaskRelease;
    @BindView(R.id.tv_task_game)
    TextView tvTaskGame;
    @BindView(R.id.iv_no2)
    ImageView ivNo2;
    @BindView(R.id.iv_user_icon_2)
    ImageView ivUserIcon2;
    @BindView(R.id.iv_no1)
    ImageView ivNo1;
    @BindView(R.id.iv_user_icon_1)
    ImageView ivUserIcon1;
    @BindView(R.id.iv_no3)
    ImageView ivNo3;
    @BindView(R.id.iv_user_icon_3)
    ImageView ivUserIcon3;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_rank_title)
    TextView tvRankTitle;
    @BindView(R.id.tv_amount_2)
    TextView tvAmount2;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_user_id_2)
    TextView tvUserId2;
    @BindView(R.id.tv_sales_2)
    TextView tvSales2;
    @BindView(R.id.tv_amount_1)
    TextView tvAmount1;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_user_id_1)
    TextView tvUserId1;
    @BindView(R.id.tv_sales_1)
    TextView tvSales1;
    @BindView(R.id.tv_amount_3)
    TextView tvAmount3;
    @BindView(R.id.tv_name_3)
    TextView tvName3;
    @BindView(R.id.tv_user_id_3)
    TextView tvUserId3;
    @BindView(R.id.tv_sales_3)
    TextView tvSales3;
    @BindView(R.id.ll_rank_first)
    LinearLayout llRankFirst;
    @BindView(R.id.tv_orders_title)
    TextView tvOrdersTitle;
    @BindView(R.id.rl_nb2)
    RelativeLayout rlNb2;
    @BindView(R.id.rl_nb1)
    RelativeLayout rlNb1;
    @BindView(R.id.rl_nb3)
    RelativeLayout rlNb3;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Banner items from the latest setBannerList call. The click listener indexes into it by
     * banner position, so it must match what banner.update was given.
     */
    List<MenuInfo> bannerInfoList;

    /**
     * Holds ranks four onward; the first three entries go to the podium views instead.
     */
    RankAdapter mAdapter;
    //当前选中的榜单：0 接单数 1 接单赚钱 2 发布数 3 游戏赚钱
    private int mCurrentPosition=0;

    @NonNull
    @Override
    public WeekPresenter createPresenter() {
        // The activity is handed to the presenter as its view, which is how setWeekList and
        // setBannerList get called back.
        return new WeekPresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_weely_star;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.drawable.icon_back);
        // The title comes from the launching Intent's "title" extra. If the extra is absent,
        // getStringExtra yields null and the title shows empty.
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // The first tab is marked selected to match initData(1063) and the default
        // mCurrentPosition of 0, which both select the order-count ranking.
        tvOrderTask.setSelected(true);
        // The adapter must exist before initData, because setWeekList writes into mAdapter
        // whenever the presenter responds.
        initAdapter();
        initData(1063);

        // When Constants.TYPE_ONE equals 1 the game tab is hidden, leaving three selectable tabs.
        if (Constants.TYPE_ONE == 1) {
            tvTaskGame.setVisibility(View.GONE);
        } else {
            tvTaskGame.setVisibility(View.VISIBLE);
        }

        // initBanner runs before loadBannerList so the image loader and click listener are in
        // place by the time setBannerList calls banner.update.
        initBanner();
        Map<String,String> map=new HashMap<>();
        map.put("pageType","63");
        mPresenter.loadBannerList(map);
    }

    private void initAdapter() {
        recyRank.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no rows; setWeekList or setListNullView supply its content later.
        mAdapter = new RankAdapter(null);
        recyRank.setAdapter(mAdapter);
    }

    private void initBanner(){
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(17);
        banner.setBannerStyle(1);
        // Slides rotate every 4000 ms.
        banner.setDelayTime(4000);
        banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores a click that arrives before setBannerList has run, or one whose position
                // lies beyond a shorter list that replaced the old one.
                if(bannerInfoList != null && position < bannerInfoList.size()) {
                    MenuInfo menuInfo = bannerInfoList.get(position);
                    AppHelper.openMenu(menuInfo,WeeklyStarActivity.this,WeeklyStarActivity.this);
                }
            }
        });
    }

    /**
     * 按类型加载排行榜并设置标题
     *
     * @param status 1061 邀请好友 1062 发布任务 1063 接单能手 1064 接单赚钱 1065 游戏赚钱
     */
    private void initData(int status) {
        // Codes outside 1061 to 1065 fall to the empty default, which leaves the heading and the
        // data unchanged.
        switch (status) {
            case 1061:
                tvRankTitle.setText("邀请好友排行榜");
                getPresenter().loadWeekFriends();
                break;
            case 1062:
                tvRankTitle.setText("发布任务排行榜");
                getPresenter().loadWeekPub();
                break;
            case 1063:
                tvRankTitle.setText("接单能手排行榜");
                getPresenter().loadWeekSub();
                break;
            case 1064:
                tvRankTitle.setText("接单赚钱排行榜");
                getPresenter().loadWeekTaskSale();
                break;
            case 1065:
                tvRankTitle.setText("游戏赚钱排行榜");
                getPresenter().loadWeekGame();
                break;
                default:
        }
    }

    @Override
    public void setBannerList(List<MenuInfo> list) {
        // Stored even when banner is null, so later clicks resolve against the current list.
        bannerInfoList=list;
        if(banner!=null) {
            // A null or empty list hides the banner rather than leaving old slides on screen.
            if (list != null && list.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                banner.update(list);
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the podium from the first three entries and hands the rest to the adapter. With 5
     * entries, slots 1 to 3 get entries 0 to 2 and the adapter gets subList(3,5), which is entries
     * 3 and 4. With 2 entries, slot 3 becomes INVISIBLE and setListNullView then clears the list
     * and shows the placeholder.
     */
    @Override
    public void setWeekList(List<WeekStart> list, int noDataId) {
        if(list != null && list.size() > 0) {
            llRankFirst.setVisibility(View.VISIBLE);
            //设置第一排名
            if(list.size() >= 1) {
                rlNb1.setVisibility(View.VISIBLE);
                WeekStart weekStart = list.get(0);
                ImageLoader2.loadImageWithPlaceholder(this, weekStart.getIco(), ivUserIcon1);
                // The prize amount is formatted by MoneyFormat.boxedCentsToYuan and wrapped in the
                // reward prefix and the yuan suffix.
                tvAmount1.setText("奖" + MoneyFormat.boxedCentsToYuan(weekStart.getAmount()) + "元");
                tvName1.setText(weekStart.getAlias());
                tvUserId1.setText("ID:" + weekStart.getUserId());
                // Picks the figure by tab: 0 shows the order count, 1 the total amount, 3 the game
                // amount, and 2 or any other value the publish count.
                switch (mCurrentPosition){
                    case 0:
                        tvSales1.setText(weekStart.getDoTaskCount() + "单");
                        break;
                    case 1:
                        tvSales1.setText(MoneyFormat.boxedCentsToYuan(weekStart.getTotalAmout()) + "元");
                        break;
                    case 3:
                        tvSales1.setText(MoneyFormat.boxedCentsToYuan(weekStart.getGameAmout()) + "元");
                        break;
                    default:
                        tvSales1.setText(weekStart.getPublishCount() + "单");
                }
            }else{
                rlNb1.setVisibility(View.INVISIBLE);
            }
            //设置第二排名
            if(list.size() >= 2) {
                rlNb2.setVisibility(View.VISIBLE);
                WeekStart weekStart = list.get(1);
                ImageLoader2.loadImageWithPlaceholder(this, weekStart.getIco(), ivUserIcon2);
                tvAmount2.setText("奖" + MoneyFormat.boxedCentsToYuan(weekStart.getAmount()) + "元");
                tvName2.setText(weekStart.getAlias());
                tvUserId2.setText("ID:" + weekStart.getUserId());
                // Same tab-dependent choice of figure as slot 1.
                switch (mCurrentPosition){
                    case 0:
                        tvSales2.setText(weekStart.getDoTaskCount() + "单");
                        break;
                    case 1:
                        tvSales2.setText(MoneyFormat.boxedCentsToYuan(weekStart.getTotalAmout()) + "元");
                        break;  case 3:
                        tvSales2.setText(MoneyFormat.boxedCentsToYuan(weekStart.getGameAmout()) + "元");
                        break;
                    default:
                        tvSales2.setText(weekStart.getPublishCount() + "单");
                }
            }else{
                rlNb2.setVisibility(View.INVISIBLE);
            }
            //设置第三排名
            if(list.size() >= 3) {
                rlNb3.setVisibility(View.VISIBLE);
                WeekStart weekStart = list.get(2);
                ImageLoader2.loadImageWithPlaceholder(this,weekStart.getIco(),ivUserIcon3);
                tvAmount3.setText("奖" + MoneyFormat.boxedCentsToYuan(weekStart.getAmount()) + "元");
                tvName3.setText(weekStart.getAlias());
                tvUserId3.setText("ID:" + weekStart.getUserId());
                // Same tab-dependent choice of figure as slots 1 and 2.
                switch (mCurrentPosition){
                    case 0:
                        tvSales3.setText(weekStart.getDoTaskCount() + "单");
                        break;
                    case 1:
                        tvSales3.setText(MoneyFormat.boxedCentsToYuan(weekStart.getTotalAmout()) + "元");
                        break;
                    case 3:
                        tvSales3.setText(MoneyFormat.boxedCentsToYuan(weekStart.getGameAmout()) + "元");
                        break;
                    default:
                        tvSales3.setText(weekStart.getPublishCount() + "单");
                }
                // The tab is passed to the adapter before setNewData, so rows bound by that call
                // already carry the current tab value.
                mAdapter.setSelectedPosition(mCurrentPosition);
                // With exactly three entries this is subList(3,3), an empty view of the list. The
                // size<=3 check below then installs the placeholder.
                mAdapter.setNewData(list.subList(3,list.size()));
            }else{
                rlNb3.setVisibility(View.INVISIBLE);
            }
        }
        // Hides the whole podium for null or empty input; for any other input the branch above has
        // already made it visible.
        if(list==null||list.size()==0){
            llRankFirst.setVisibility(View.GONE);
        }
        // Three or fewer entries leave nothing for the list, so it is cleared and shows the
        // placeholder.
        if(list==null||list.size()<=3){
            setListNullView();
        }

    }

    /**
     * Each tab branch calls initData first, then updates the selection states, the column heading
     * and mCurrentPosition. close ends the activity, and rules opens CommonWebActivity with
     * web_intent_type 500.
     */
    @OnClick({R.id.close, R.id.tv_order_task, R.id.tv_task_income, R.id.tv_task_release, R.id.tv_task_game, R.id.tv_rules})
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.tv_order_task:
                initData(1063);
                tvOrderTask.setSelected(true);
                tvTaskIncome.setSelected(false);
                tvTaskRelease.setSelected(false);
                tvTaskGame.setSelected(false);
                tvOrdersTitle.setText("接单数");
                // mCurrentPosition changes only after the load has been requested; setWeekList
                // reads whatever value it holds when the results arrive.
                mCurrentPosition=0;
                break;
            case R.id.tv_task_income:
                initData(1064);
                tvOrderTask.setSelected(false);
                tvTaskIncome.setSelected(true);
                tvTaskRelease.setSelected(false);
                tvTaskGame.setSelected(false);
                tvOrdersTitle.setText("赚钱金额");
                mCurrentPosition=1;
                break;
            case R.id.tv_task_release:
                initData(1062);
                tvOrderTask.setSelected(false);
                tvTaskIncome.setSelected(false);
                tvTaskRelease.setSelected(true);
                tvTaskGame.setSelected(false);
                tvOrdersTitle.setText("发布数");
                mCurrentPosition=2;
                break;
            case R.id.tv_task_game:
                initData(1065);
                tvOrderTask.setSelected(false);
                tvTaskIncome.setSelected(false);
                tvTaskRelease.setSelected(false);
                tvTaskGame.setSelected(true);
                tvOrdersTitle.setText("赚钱金额");
                mCurrentPosition=3;
                break;
            case R.id.tv_rules:
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("web_intent_type",500);
                startActivity(intent);
                break;
        }
    }


    private void setListNullView() {
        // Rows are cleared before the empty view is set, so the placeholder appears instead of
        // stale entries.
        mAdapter.setNewData(null);
        // The view is inflated with a null parent, so its root layout parameters are not resolved
        // here; the adapter attaches it as the empty view.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ImageView ivEmpty = view.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.drawable.icon_null_img);
        TextView ivTitle = view.findViewById(R.id.tv_empty);
        ivTitle.setText("暂无数据");
        mAdapter.setEmptyView(view);
    }
}
