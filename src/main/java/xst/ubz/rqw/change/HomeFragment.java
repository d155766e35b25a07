/*
 * Builds the home task screen: a pull-to-refresh task list whose header holds a top-task grid, a
 * paged button pager, a flipping notice strip and an invite button, with a "more" footer and an
 * empty-state footer below. initAllMembersView first wires the list adapter, then the header and
 * footers, then asks FirstPagePresenter for the page. The view callback setFirstPage passes each
 * part of FirstPageInfo to showTopTasks, showMenuPages, showNotices and showTaskList.
 * Pull-to-refresh calls loadFirstPage(true), and dismiss ends the refresh spinner. Task clicks
 * open a web page or the task detail screen; header and footer buttons post IntHolder events on
 * the EventBus.
 */
package xst.ubz.rqw.change;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseFMVPLazyFragment;
import xst.ubz.rqw.change.presenter.FirstPagePresenter;
import xst.ubz.rqw.change.view.FirstPageView;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import app.model.IntHolder;
import xst.ubz.rqw.ui.CommonClassHeader;
import xst.ubz.rqw.ui.HomeBtnPage;
import xst.ubz.rqw.ui.HomeTopTaskAdapter;
import xst.ubz.rqw.ui.task.TaskSearchActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.IntentNavigator;
import xst.ubz.rqw.widget.GoldRotateAnimation;
import xst.ubz.rqw.widget.dialog.SimpleTaskDialog;
import xst.ubz.rqw.widget.qmui.QMUILinearLayout;
import xst.ubz.rqw.widget.qmui.util.DensityUtil;

public class HomeFragment extends BaseFMVPLazyFragment<FirstPageView, FirstPagePresenter> implements FirstPageView {


    @BindView(R.id.btn_task_simple)
    TextView btn_task_simple;

    @BindView(R.id.img_gold)
   ImageView img_gold;

    @BindView(R.id.recy_view)
    RecyclerView recyTaskList;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * The main list adapter also carries the header and both footers, so it must exist before
     * initAddHeader runs.
     */
    TaskAdapter taskAdapter;

    /**
     * Feeds the three-column grid inside the header and is filled by showTopTasks.
     */
    HomeTopTaskAdapter topTaskAdapter;

    /**
     * These header views are found in initAddHeader, not by the view binding, so they stay null
     * until it has run.
     */
    AdapterViewFlipper noticeFlipper;
    ViewPager btnPager;


    RecyclerView menuRecy;

    /**
     * Kept so onDestroy can cancel the endless rotation.
     */
    GoldRotateAnimation goldAnimation;

    /**
     * Empty-state footer, hidden until showTaskList receives no records.
     */
    View emptyView;

    NoticeAdapter noticeAdapter;


    /**
     * 将任务菜单按每页4个分页
     * @param menuInfos 任务菜单列表.
     * @return 分页结果.
     */
    private List<List<MenuInfo>> splitIntoPages(List<MenuInfo> menuInfos){
        List<List<MenuInfo>> menuInfoPages = new ArrayList<>();
        if(menuInfos != null && menuInfos.size()>0) {
            final int itemSize = menuInfos.size();
            final int pageSize = 4;
            // Ceiling division: 10 items give 10/4 = 2, and the remainder of 2 raises it to 3
            // pages.
            int pageTotal = itemSize/pageSize;
            if(itemSize%pageSize !=  0){
                pageTotal++;
            }
                // Pages are subList views of the input, and the last page runs to itemSize. With
                // 10 items they are [0,4), [4,8) and [8,10).
                for(int i=0;i<pageTotal;i++){
                    if(i==pageTotal-1){
                        menuInfoPages.add(menuInfos.subList(i*pageSize,itemSize));
                    }else{
                        menuInfoPages.add(menuInfos.subList(i*pageSize,pageSize*(i+1)));
                    }
                }

        }else{
            // Null or empty input still gives one page holding that same null or empty list.
            menuInfoPages.add(menuInfos);
        }
        return menuInfoPages;
    }

    private void startGoldAnimation(){
        // Each call builds a new animation that repeats on the gold icon until onDestroy cancels
        // it.
        goldAnimation = new GoldRotateAnimation();
        goldAnimation.setRepeatCount(Animation.INFINITE);
        img_gold.startAnimation(goldAnimation);

    }

    private void showNotices(List<MenuInfo> noticeInfos){
        // A null list leaves the old notices as they are; otherwise the adapter is refilled and
        // flipping starts.
        if(noticeInfos!=null){
            noticeAdapter.setItems(noticeInfos);
            noticeFlipper.startFlipping();
        }
    }

    private void initAdapter() {
        recyTaskList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        taskAdapter = new TaskAdapter(null);
        recyTaskList.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordInfo item = taskAdapter.getItem(position);
                // typeId -1 marks a link item, which opens through
                // IntentNavigator.openWebWithUserId. Any other type opens NewTaskDetailActivity
                // for the task id with request code REQUEST_CODE_1081.
                if(item.getTypeId() == -1){
                    IntentNavigator.openWebWithUserId(getActivity(),item.getLink(),item.getTitle());
                }else{
                    String taskId= taskAdapter.getItem(position).getId();
                    Intent intent = new Intent(getActivity(), NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, taskId);
                    startActivityForResult(intent, Constants.REQUEST_CODE_1081);
                }

            }
        });

    }

    private void initAddHeader() {

        // Inflated without a parent and added below as the list's first header, so every header
        // lookup goes through headView.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_task_headers, null);
        menuRecy = (RecyclerView) headView.findViewById(R.id.menu_recy);
        menuRecy.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        topTaskAdapter = new HomeTopTaskAdapter();
        menuRecy.setAdapter(topTaskAdapter);
        topTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordInfo taskInfo;
                // Ignores a click for a position the adapter no longer holds; otherwise it makes
                // the same link-or-detail choice as the task list.
                if ((topTaskAdapter== null)||(topTaskAdapter.getItem(position) == null)) {
                    return;
                }
                taskInfo = topTaskAdapter.getItem(position);
                if(taskInfo.getTypeId() == -1){
                    IntentNavigator.openWebWithUserId(getActivity(),taskInfo.getLink(),taskInfo.getTitle());
                }else{
                    String taskId= taskInfo.getId();
                    Intent intent = new Intent(getActivity(), NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, taskId);
                    startActivityForResult(intent, Constants.REQUEST_CODE_1081);
                }

            }
        });
        btnPager = (ViewPager) headView.findViewById(R.id.btnpager);
        taskAdapter.addHeaderView(headView, 0);

        QMUILinearLayout content = (QMUILinearLayout) headView.findViewById(R.id.content_layout_card);
        content.setRadiusAndShadow(DensityUtil.dpToPx(8), DensityUtil.dp2px(this.getActivity(), 5), 0.16F);
        noticeFlipper = (AdapterViewFlipper) headView.findViewById(R.id.adv_flipper);
        noticeAdapter = new NoticeAdapter(getActivity());
        // The flipper is set up only if the layout contains it; each notice stays 2000 ms and
        // changes with the vertical in and out animations.
        if(noticeFlipper!=null){
            noticeFlipper.setAdapter(noticeAdapter);
            noticeFlipper.setInAnimation(getActivity(), R.anim.vertical_in);
            noticeFlipper.setOutAnimation(getActivity(), R.anim.vertical_out);
            noticeFlipper.setFlipInterval(2000);
        }


        headView.findViewById(R.id.iv_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The invite button and the "more" footer post IntHolder values 100 and 1.
              EventBus.getDefault().post(new IntHolder(100));
            }
        });

        // The "more" footer posts IntHolder(1) on the EventBus.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_task_footer, null);
        footerView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IntHolder(1));

            }
        });
        taskAdapter.addFooterView(footerView);

        // Transparent background with a fixed image and text, hidden at start. It is added at
        // footer position 0, so it sits above the "more" footer.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.including_empty, null);
        emptyView.setBackgroundColor(getResources().getColor(R.color.transparent));
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.drawable.hot_me);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        taskAdapter.addFooterView(emptyView,0);


    }

    private void setListener(){
        // A pull reloads with true; the header keeps spinning until dismiss calls finishRefresh.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadFirstPage(true);
            }
        });

    }

    @NonNull
    @Override
    public FirstPagePresenter createPresenter() {
        return new FirstPagePresenter(this);
    }


    /**
     * Both ids arrive through the debouncing listeners set in HomeFragment_ViewBinding. Search
     * opens TaskSearchActivity, and the simple-task area shows a SimpleTaskDialog.
     */
    @OnClick({R.id.btn_search, R.id.ll_task_simple})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                startActivity(new Intent(getActivity(), TaskSearchActivity.class));
                break;

            case R.id.ll_task_simple:
                SimpleTaskDialog simpleTaskDialog = new SimpleTaskDialog(getActivity());
                simpleTaskDialog.show();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Null when the views are not bound. Finishing here stops the pull-to-refresh header
        // before the base dismiss runs.
        if(swipeRefreshLayout!=null){
            swipeRefreshLayout.finishRefresh();
        }
        super.dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The order matters: initAdapter creates taskAdapter, which initAddHeader needs for its
        // header and footers. The first load passes false, unlike the pull refresh.
        initAdapter();
        setListener();
        initAddHeader();
        getPresenter().loadFirstPage(false);
        if (swipeRefreshLayout != null) {
            CommonClassHeader refreshHeader = new CommonClassHeader(getActivity());
            refreshHeader.setHeaderBackground(getResources().getColor(R.color.colorPrimary));
            refreshHeader.setHeaderTextViewColor(getResources().getColor(R.color.transparent));
            swipeRefreshLayout.setRefreshHeader(refreshHeader);
        }
        // System config is fetched only while the shared Constants.sysConfig is still null, so
        // later creations of this fragment skip it once it is set.
        if (Constants.sysConfig == null) {
            getPresenter().loadSysConfig();
        }

        isPrepared = true;
        // The gold icon starts rotating as soon as the views are ready.
        startGoldAnimation();

    }

    @Override
    protected void lazyLoad() {
        // Returns early before setup or while hidden, and does nothing otherwise. Data loads come
        // from initAllMembersView and pull-to-refresh.
        if (!isPrepared || !isVisible) {
            return;
        }



    }

    public void showTaskList(TaskItemInfo pageTaskList) {
        // Null info, null records and zero records all count as empty: the list is cleared and the
        // empty footer shown. emptyView is null until initAddHeader has run.
        if (pageTaskList ==null || (pageTaskList.getRecords()==null)||(pageTaskList.getRecords().size()==0)) {
            taskAdapter.setNewData(null);
            if(emptyView==null){
                return;
            }
            emptyView.setVisibility(View.VISIBLE);

        } else {
            List<RecordInfo> pageInfos = pageTaskList.getRecords();
            taskAdapter.setNewData(pageInfos);
            if(emptyView==null){
                return;
            }
            // A filled list hides the empty footer again if an earlier empty result showed it.
            if(emptyView.getVisibility() == View.VISIBLE)
                emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFirstPage(FirstPageInfo pageInfo) {
        // A null page changes nothing on screen. fstAmount is in fen, and long division drops the
        // remainder, so 1550 is shown as 立赚15元.
        if(pageInfo!=null) {
            showTopTasks(pageInfo.getTopTaskList());
            showMenuPages(pageInfo.getMenuList());
            showNotices(pageInfo.getNoticeList());
            showTaskList(pageInfo.getPageTaskList());
            btn_task_simple.setText("立赚" + (pageInfo.getFstAmount()/100) + "元");
        }
    }

    public void showMenuPages(List<MenuInfo> menuInfos) {
        // Null or empty lists keep the current pager. Otherwise a new HomeBtnPage is given the
        // groups of four from splitIntoPages.
        if(menuInfos!=null&&menuInfos.size()>0) {
            List<List<MenuInfo>> menuPages = splitIntoPages(menuInfos);
            HomeBtnPage mAdapter = new HomeBtnPage(getChildFragmentManager());
            mAdapter.setFragments(menuPages);
            if (btnPager!= null) {
                btnPager.setAdapter(mAdapter);
            }
        }
    }

    public void showTopTasks(List<RecordInfo> topTasks) {
        // null keeps the old grid; an empty list clears it.
        if(topTasks!=null){
            topTaskAdapter.setNewData(topTasks);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the endless rotation and drops the reference so a new one can be made.
        if(goldAnimation!=null){
            goldAnimation.cancel();
            goldAnimation = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the lazyLoad guard on every resume.
        lazyLoad();
    }

    /**
     * Feeds the notice flipper from the MenuInfo list that setItems hands over.
     */
    private class NoticeAdapter extends BaseAdapter {
        Context context;
        List<MenuInfo> items;

        public NoticeAdapter(Context context) {
            this.context = context;

        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public MenuInfo getItem(int position) {
            // Positions past the end give null, which getView checks before binding.
            if (items == null || items.size() <= position)
                return null;
            else
                return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item has id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            NoticeViewHolder holder;
            // View-holder reuse: the title view is looked up once per inflated view and kept in
            // its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_notice_item, null);
                holder = new NoticeViewHolder();
                holder.titleView= (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (NoticeViewHolder) convertView.getTag();
            }
            if(getItem(position)!= null){

                holder.titleView.setText(getItem(position).getName());
                // Opens the notice at this position through AppHelper.openMenu, the same route
                // FindFragment uses for its grid.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppHelper.openMenu(getItem(position),getActivity(),HomeFragment.this);
                    }
                });
            }
            return convertView;
        }

        public void setItems(List<MenuInfo> items) {
            // The list is kept by reference, and the flipper is told to redraw.
            this.items = items;
            this.notifyDataSetChanged();
        }

        public class NoticeViewHolder {
            TextView titleView;

        }
    }

}
