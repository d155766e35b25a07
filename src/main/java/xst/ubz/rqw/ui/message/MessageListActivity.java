/*
 * Shows a list of message sessions and, for a tapped row, opens either a task appeal list or a
 * chat. Setup reads the title, task id and session type from the intent, builds the adapter, adds
 * time-filter tabs only for a customer service user on session type 1, and loads data. loadData
 * builds the request from the filter fields, or asks for a different list when the third tab is
 * selected. The presenter answers through setMessageList, which replaces all rows and writes the
 * count into the current tab's title. Coming back to the screen reloads the list.
 */
package xst.ubz.rqw.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.customer.CutMsgTaskAppealListActivity;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.SessionTypeInfo;
import app.presenter.MessageListPresenter;
import app.util.AppHelper;
import app.util.Constants;
import app.view.MessageListView;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;

//私信消息，任务推送那些
public class MessageListActivity extends BaseMVPActivity<MessageListView, MessageListPresenter> implements MessageListView {
  /**
   * Sent as the page number; each tab switch resets it to the first page.
   */
  private int currentPage = Constants.FIRST_PAGE;
  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.btn_search)
  TextView btnSearch;
  /**
   * Read once, when the activity object is created.
   */
  boolean isCustomerService = AppHelper.isCustomerUser();

  String taskId;
  @BindView(R.id.common_tab_layout)
  CommonTabLayout commonTabLayout;
  private ArrayList<TabEntity> mSubTabEntities = new ArrayList<>();
  private String[] titleName = {"超时", "未超时", "未处理"};
  int latestHours = 0;//列表24小时内数据
  int upHours = 0;//24小时前的数据
  /**
   * Set to -1 when the intent has no sessionType, and in that case the request leaves it out.
   */
  int sessionType;

  /**
   * Stays false until the first onResume, so that resume does not repeat the load started in
   * setup.
   */
  boolean isInit;
  /**
   * Index of the selected tab; the value 2 sends loadData to the separate list request.
   */
  int selPosition;
  MessageListAdapter adapter;

  @Override
  public int getContentViewId() {
    return R.layout.activity_message_list;
  }

  @NonNull
  @Override
  public MessageListPresenter createPresenter() {
    return new MessageListPresenter(this);
  }

  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {
    setmImmersionBar(1086);
    String title = getIntent().getStringExtra("title");
    // An empty or missing title extra falls back to the default title.
    if (!TextUtils.isEmpty(title)) {
      tvTitle.setText(title);
    } else {
      tvTitle.setText("消息");
    }

    taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
    ivLeft.setImageResource(R.mipmap.ic_back);
    sessionType = getIntent().getIntExtra("sessionType", -1);
    btnSearch.setVisibility(View.VISIBLE);
    initAdapter();
    initTab();
    loadData();
  }

  private void initAdapter() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    adapter = new MessageListAdapter();
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        Intent intent;
        SessionList list = (SessionList) adapter1.getItem(position);
        // Rows of item type 3 open the appeal list for their task number and title; all other rows
        // open the chat.
        if (list.getItemType() == 3) {
          intent = new Intent(MessageListActivity.this, CutMsgTaskAppealListActivity.class);
          intent.putExtra(Constants.TASK_NO_KEY, list.getTaskNo());
          intent.putExtra("title", list.getTitle());
        } else {
          list = (SessionList) adapter1.getItem(position);
          // The row is marked read locally and redrawn before the chat opens.
          list.setUnRead(0);
          adapter1.notifyDataSetChanged();
          intent = new Intent(MessageListActivity.this, ChatActivity.class);
          intent.putExtra("data", list);
          // The chat gets the row's place in pages of 20: position 47 gives session_page 3 and
          // session_position 7.
          intent.putExtra("session_page", position / 20 + 1);
          intent.putExtra("session_position", position % 20);
          // The current hour filters and the row's creation time are sent along with the row.
          intent.putExtra("latestHours", latestHours);
          intent.putExtra("upHours", upHours);
          intent.putExtra("createTime", list.getCreateTime());
        }
        startActivity(intent);

      }
    });

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

      }
    });
  }

  private void initTab() {

    // Tabs appear only for a customer service user on session type 1; in every other case the hour
    // filters stay 0 and dealTabLab does nothing.
    if (sessionType == 1 && isCustomerService) {// 客服身份的未处理
      // Matches the filter of tab 0.
      latestHours = 24;
      commonTabLayout.setVisibility(View.VISIBLE);
      mSubTabEntities.clear();
      for (int i = 0; i < titleName.length; i++) {
        mSubTabEntities.add(new SimpleTabEntity(titleName[i]));
      }
      commonTabLayout.setTabData(mSubTabEntities);
      commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
          // Each switch restarts from the first page and reloads. For example, tab 1 sends upHours
          // 24 and no latestHours, because loadData leaves out zero values; tab 2 keeps the hours
          // unchanged, since its request does not use them.
          selPosition = position;
          currentPage = Constants.FIRST_PAGE;
          if (position == 0) {//0--超时
            latestHours = 24;
            upHours = 0;
          } else if (position == 1) {//1--未超时
            latestHours = 0;
            upHours = 24;
          }
          loadData();
        }

        @Override
        public void onTabReselect(int position) {
        }
      });
    }

  }

  private void loadData() {
    // The third tab skips the paged request, and no loading indicator is shown here.
    if (selPosition == 2) {//2--未处理
      getShList();
      return;
    }
    showLoading();
    HashMap<String, Object> map = new HashMap<>();
    map.put("page", currentPage);
    map.put("pageSize", Constants.PAGE_SIZE);
    // Optional keys are sent only when set: sessionType when it is not -1, taskId when it is not
    // empty, and each hour filter when it is not zero.
    if (sessionType != -1) {
      map.put("sessionType", sessionType);
    }
    if (!TextUtils.isEmpty(taskId)) {
      map.put("taskId", taskId);
    }
    if (0 != latestHours) {//列表24小时内数据
      map.put("latestHours", latestHours);
    }
    if (0 != upHours) {//24小时前的数据
      map.put("upHours", upHours);
    }
    getPresenter().requestSessionList(map);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Later resumes, such as returning from a chat, reload the list so changes made there show up.
    if (isInit) {
      loadData();
    }
    isInit = true;
  }

  @Override
  public void setMessageList(List<SessionList> list, int count) {
    // Replaces every row instead of appending, and count goes into the tab title.
    adapter.setNewData(list);
    dealTabLab(count);
  }

  public void setTypeList(List<SessionTypeInfo> typeList) {

  }

  @OnClick(R.id.ll_left)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_left:
        finish();
        break;
      default:
        break;
    }

  }

  private void dealTabLab(int count) {
    // The commonTabLayout null check covers a callback that arrives after the views were unbound.
    if (sessionType == 1 && isCustomerService && commonTabLayout != null) {
      // Only the selected tab's title changes: with count 5 it shows its name followed by (5), and
      // with 0 or less it goes back to the bare name.
      TextView tabLayoutTitle = commonTabLayout.getTitleView(commonTabLayout.getCurrentTab());
      if (tabLayoutTitle != null) {
        if (count > 0) {
          tabLayoutTitle.setText(titleName[commonTabLayout.getCurrentTab()] + "(" + count + ")");
        } else {
          tabLayoutTitle.setText(titleName[commonTabLayout.getCurrentTab()]);
        }
      }
    }
  }

  @OnClick({R.id.btn_search})
  public void Onclick() {

    startActivity(new Intent(MessageListActivity.this, CustomerMessageSearchActivity.class));

  }

  private void getShList() {
    getPresenter().requestShList();
  }
}
