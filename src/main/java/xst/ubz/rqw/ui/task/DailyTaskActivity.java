/*
 * Daily task screen. Once the layout is bound, it sets the title and back icon, builds a vertical
 * list backed by DailyTaskAdapter, and asks TaskPresenter for the task menu items. The presenter
 * answers through setTaskData, which fills the adapter. Tapping a row passes that row's MenuInfo
 * to AppHelper.openMenu, and tapping the left header area closes the screen.
 */
package xst.ubz.rqw.ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import app.presenter.TaskPresenter;
import app.view.MenuView;
import xst.ubz.rqw.info.MenuInfo;
import app.util.AppHelper;

public class DailyTaskActivity extends BaseMVPActivity<MenuView, TaskPresenter> implements MenuView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    DailyTaskAdapter mAdapter;



    @Override
    public int getContentViewId() {
        return R.layout.daily_task_activity;
    }

    @NonNull
    @Override
    public TaskPresenter createPresenter() {
        return new TaskPresenter(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1086);
        tvTitle.setText("每日任务");
        ivLeft.setImageResource(R.mipmap.icon_back);
        // The adapter must exist before loading starts, because setTaskData writes straight into
        // mAdapter.
        initAdapter();
        getPresenter().loadTaskData();
    }

    private void initAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        mAdapter = new DailyTaskAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // The cast holds because DailyTaskAdapter is typed to MenuInfo items.
                MenuInfo  menuInfo = (MenuInfo) baseQuickAdapter.getItem(i);

                AppHelper.openMenu(menuInfo,DailyTaskActivity.this,DailyTaskActivity.this);

            }
        });
    }

    @Override
    public void showMessage(String msg) {
    }


    @OnClick({R.id.ll_left})
    public void onclick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.ll_left: {

                finish();
                break;
            }


        }
    }

    @Override
    public void setTaskData(List<MenuInfo> items) {

        // A null list is ignored and the previous rows stay; an empty list clears them.
        if(items!=null){
            mAdapter.setNewData(items);
        }
    }
}
