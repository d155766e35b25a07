/*
 * Lists chat sessions filtered by a status value and opens a chat when a row is tapped.
 * initAllMembersView sets the title and reads an optional sessionType. It then builds the adapter,
 * adds two tabs for customer users, and calls loadData. loadData posts a signed request with page,
 * page size, status and sessionType. setMessageList puts the returned records into the adapter and
 * writes the total into the current tab's label. Choosing a tab changes status and reloads from
 * the first page, and every resume after the first reloads as well.
 */
package xst.ubz.rqw.customer;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.SessionInfo;
import xst.ubz.rqw.info.SessionList;
import app.presenter.MessageListPresenter;
import xst.ubz.rqw.ui.message.ChatActivity;
import xst.ubz.rqw.ui.message.MessageListAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.view.MessageListView;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;

public class BlackOrFrozenMessageActivity extends BaseMVPActivity<MessageListView, MessageListPresenter>
    implements MessageListView {
  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  MessageListAdapter adapter;
  private int page = Constants.FIRST_PAGE;
  //用户是客户列表,显示tab
  boolean showTabs = AppHelper.isCustomerUser();
  @BindView(R.id.commonTabLayout)
  CommonTabLayout commonTabLayout;
  private ArrayList<TabEntity> tabEntities = new ArrayList<>();
  private String[] tabTitles = new String[] { "未处理", "挂起"};
  int selectedTab;
  int sessionType;
  /**
   * Set by the first onResume. Only later resumes reload, because initAllMembersView already
   * issues the initial loadData itself.
   */
  boolean resumed;

  private void dealTabLab(int totalCount) {
    // The count is shown only when sessionType is 1 and tabs are visible. For example, a total of
    // 3 on tab 0 yields '未处理(3)', while a total of 0 leaves the plain title.
    if (sessionType == 1 && showTabs && commonTabLayout != null) {
      TextView text = commonTabLayout.getTitleView(commonTabLayout.getCurrentTab());
      if (text != null) {
        text.setText(
            totalCount > 0
                ? tabTitles[commonTabLayout.getCurrentTab()]
                + "("
                + totalCount
                + ")"
                : tabTitles[commonTabLayout.getCurrentTab()]);
      }
    }
  }

  private void initAdapter() {
    this.recyclerView.setLayoutManager(
        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    adapter = new MessageListAdapter();
    recyclerView.setAdapter(adapter);

    //点击进入对话界面
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item's unread count is set to 0 and the list is redrawn before the chat
        // opens, which clears it in this list.
        SessionList bean = (SessionList) adapter.getItem(position);
        ((SessionList) adapter.getItem(position)).setUnRead(0);
        adapter.notifyDataSetChanged();
        Intent intent = new Intent(BlackOrFrozenMessageActivity.this, ChatActivity.class);

        intent.putExtra("data", bean);
        // Page and in-page index are computed with 20 rows per page. Position 45 gives
        // session_page 3 (45/20+1) and session_position 5 (45%20).
        intent.putExtra("session_page",
            position / 20 + 1);
        intent.putExtra("session_position",
            position % 20);
        // Passes the status of the currently selected tab, 0 or 5, as frozenStatus.
        intent.putExtra("frozenStatus", status);
        startActivity(intent);
      }
    });
  }

  private void initTab() {
    if (showTabs) {
      commonTabLayout.setVisibility(View.VISIBLE);
      // Cleared first, so calling initTab again does not duplicate the tab entries.
      tabEntities.clear();
      for (int i = 0; i < tabTitles.length; i++) {
        tabEntities.add(new SimpleTabEntity(tabTitles[i]));
      }
      commonTabLayout.setTabData(tabEntities);
      commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
          selectedTab = position;
          // A tab switch resets to the first page and maps position 0 to status 0 and position 1
          // to status 5 before reloading.
          page = Constants.FIRST_PAGE;
          if (position == 0) {
            status = 0;
          } else if (position == 1) {
            status = 5;
          }
          loadData();
        }

        @Override
        public void onTabReselect(int position) {
        }
      });
    }
  }

  /**
   * Status filter sent with every request. It stays 0 unless the second tab is selected, which
   * sets it to 5.
   */
  int status = 0;

  private void loadData() {
    showLoading();
    HashMap<String, Object> map = new HashMap<>();
    map.put("page", page);
    map.put("pageSize", Constants.PAGE_SIZE);
    // -1 is the value used when the intent has no sessionType, and in that case the parameter is
    // left out of the request.
    if (sessionType != -1) {
      map.put("sessionType", sessionType);
    }
    map.put("status", status);
    // Signed only after the map is complete, in the same way as the other requests in this
    // package.
    String nonce = AppHelper.buildNonce();
    String sign = AppHelper.signParams(map, ApiUrl.IM_SESSION_BLACKLIST, nonce);
    ApiBase.getHttpService()
        .getFrozenList(sign, nonce, map).observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new MySubscriber<ResponseTemplate<SessionInfo>>() {
          @Override
          public void onError(ExceptionHandle.ResponeThrowable e) {
            // On failure only the loading indicator is dismissed, and the list keeps whatever it
            // showed before.
            dismiss();
          }

          @Override
          public void onNetWorkError() {
            super.onNetWorkError();
            dismiss();
          }

          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            if (disposables != null) {
              disposables.add(d);
            }
          }

          @Override
          public void onNext(ResponseTemplate<SessionInfo> resp) {
            dismiss();
            // Passes the page's records and the server's total through setMessageList, the same
            // method the MessageListView interface exposes.
            setMessageList(resp.getData().getRecords(), resp.getData().getTotal());
          }
        });
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_frozen_message;
  }

  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {
    setmImmersionBar(1086);

    String title = getIntent().getStringExtra("title");
    if (!TextUtils.isEmpty(title)) {
      tvTitle.setText(title);
    } else {
      tvTitle.setText("消息");
    }
    ivLeft.setImageResource(R.mipmap.left_black);
    sessionType = getIntent().getIntExtra(
        "sessionType", -1);
    initAdapter();
    initTab();
    loadData();//第一次加载list
  }

  @OnClick({ R.id.rl_title_left }) public void onClick(View view) {
    finish();
  }

  /**
   * Creates the presenter the MVP base class requires, with this activity as its MessageListView.
   */
  @NonNull @Override public MessageListPresenter createPresenter() {
    return new MessageListPresenter(this);
  }

  @Override public void setMessageList(List<SessionList> list, int totalCount) {
    // setNewData replaces the whole list with this page rather than appending to it.
    adapter.setNewData(list);
    dealTabLab(totalCount);
  }

  @Override protected void onResume() {
    super.onResume();
    if (resumed) {
      loadData();
    }
    resumed = true;
  }
}
