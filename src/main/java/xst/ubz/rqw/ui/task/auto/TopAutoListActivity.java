/*
 * Lists the scheduled pin-to-top or recommend records of one task, chosen by the integer extra
 * under INTENT_TYPE_KEY, and lets the user add, edit, start, pause or delete them.
 * initAllMembersView reads the task id and type, sets up the adapter and pull-to-refresh, then
 * calls getData(true), which posts a signed request and passes the result to setRecordList.
 * Delete, start and pause each ask for confirmation through a NoticeDialog, send a signed request
 * carrying only the record id, and on success call getData(false) to reload the whole list. Adding
 * and editing open TopAutoSetActivity with request code UPDATE_REFRESH_LIST, and an OK result from
 * it also triggers a reload.
 */
package xst.ubz.rqw.ui.task.auto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.TaskScheduleInfo;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import app.util.Constants;
import app.util.AppHelper;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * 定时置顶和推荐记录列表
 */

public class TopAutoListActivity extends BaseActivity {

  @BindView(R.id.iv_left)
  ImageView      ivLeft;
  @BindView(R.id.iv_right)
  ImageView      ivRight;
  @BindView(R.id.tv_title)
  TextView       tvTitle;
  @BindView(R.id.commonRecy)
  RecyclerView   commonRecy;
  @BindView(R.id.swipeRefreshLayout)
  SmartRefreshLayout swipeRefreshLayout;
  @BindView(R.id.btn_add)
  Button         btn_add;

  /**
   * Created by initAdapter before getData is first called, so the response callbacks find it set.
   */
  TopAutoListAdapter mAdapter;
  /**
   * Position of the row whose delete or start button was last tapped; written in onItemChildClick.
   */
  int  oPsPosition;
  /**
   * Read once from the launching intent with default 1, sent as stype in the list request and
   * forwarded to TopAutoSetActivity.
   */
  int  sType;//1 为置顶，否则为推荐
  /**
   * Task whose schedules are listed; sent as taskid in the list request and forwarded to
   * TopAutoSetActivity. If the extra is missing, getStringExtra leaves it null.
   */
  String taskId;

  /**
   * Request code used for all three TopAutoSetActivity launches (add, row click, content click);
   * onActivityResult reloads only for this code combined with RESULT_OK.
   */
  private final int UPDATE_REFRESH_LIST = 12;

  @Override
  public int getContentViewId() {
    return R.layout.activity_top_auto_list;
  }


  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {

    setmImmersionBar(1086);
    ivLeft.setImageResource(R.mipmap.back_white);
    initAdapter();
    // The extras must be read before getData runs, since the request carries taskId and sType.
    taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
    sType = getIntent().getIntExtra(Constants.INTENT_TYPE_KEY, 1);
    if (sType == 1) {
      tvTitle.setText("定时置顶");
      btn_add.setText("添加置顶");
    } else {
      tvTitle.setText("定时推荐");
      btn_add.setText("添加推荐");
    }
    setListener();
    // Only this first load shows the loading dialog; reloads after a pull-down, an edit or an
    // action pass false, and dealRefresh closes the dialog and the refresh header either way.
    getData(true);

  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled edit returns a different result code, so the list is left as it is.
    if (resultCode == RESULT_OK && requestCode == UPDATE_REFRESH_LIST) {
      getData(false);
    }
  }


  /**
   * For a null or empty list, inflates a fresh placeholder whose text depends on sType and sets it
   * as the empty view, then replaces the adapter data with the list.
   */
  public void setRecordList(List<TaskScheduleInfo> list) {

    if (list == null || list.size() == 0) {
      View empty = getLayoutInflater().inflate(R.layout.base_list_empty_view, null);
      ImageView iv = empty.findViewById(R.id.iv_bg);
      iv.setImageResource(R.mipmap.img_attestation_time_normal_11);
      TextView tv = empty.findViewById(R.id.text_message);
      tv.setText(sType == 1 ? "还没有定时置顶，现在去添加" : "还没有定时推荐，现在去添加");
      mAdapter.setEmptyView(empty);
    }
    mAdapter.setNewData(list);

  }

  private void setListener() {
    // Only pull-down refresh is used; load-more is off because getData fetches the whole list in
    // one request with no paging parameters.
    swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    swipeRefreshLayout.setEnableLoadMore(false);
    swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

      @Override
      public void onRefresh(@NonNull RefreshLayout layout) {
        // A pull-down reloads without the loading dialog; dealRefresh finishes the header
        // animation when the response arrives.
        getData(false);
      }

    });

  }

  private void initAdapter() {
    commonRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mAdapter = new TopAutoListAdapter();
    commonRecy.setAdapter(mAdapter);

    // Tapping a row opens TopAutoSetActivity in edit mode, with the record passed as the data
    // extra.
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TaskScheduleInfo info = mAdapter.getItem(position);
        if (info != null) {
          Intent intent = new Intent(TopAutoListActivity.this, TopAutoSetActivity.class);
          intent.putExtra("is_add_refresh", false);
          intent.putExtra(Constants.TASK_ID_KEY, taskId);
          intent.putExtra(Constants.INTENT_TYPE_KEY, sType);
          intent.putExtra("data", info);
          startActivityForResult(intent, UPDATE_REFRESH_LIST);
        }
      }
    });

    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskScheduleInfo info = mAdapter.getItem(position);
        // These ids have to match the ones registered with addOnClickListener in
        // TopAutoListAdapter.convert, or taps on them never reach this listener.
        switch (view.getId()) {
          case R.id.btn_del: {
            oPsPosition = position;
            delRefresh(info);
            break;
          }


          case R.id.btn_start: {
            oPsPosition = position;
            if (info != null) {
              // Status 1 counts as running, so the button pauses it; any other status starts it.
              // The adapter labels the button using the same test.
              if (info.getStatus() == 1) {
                stopRefresh(info);
              } else {
                startRefresh(info);
              }
            }
            break;
          }

          case R.id.content: {
            if (info != null) {
              Intent intent = new Intent(TopAutoListActivity.this, TopAutoSetActivity.class);
              intent.putExtra("is_add_refresh", false);
              intent.putExtra(Constants.TASK_ID_KEY, taskId);
              intent.putExtra("data", info);
              intent.putExtra(Constants.INTENT_TYPE_KEY, sType);
              // Unlike the row click, this path also passes refresh_id holding the record id.
              intent.putExtra("refresh_id", info.getId());
              startActivityForResult(intent, UPDATE_REFRESH_LIST);
            }
          }
          break;

          default:
            break;
        }
      }
    });


  }

  /**
   * Asks for confirmation first; only the dialog's confirm sends the delete, with the record id as
   * the only parameter. A null record is ignored.
   */
  private void delRefresh(final TaskScheduleInfo info) {
    if (info == null) {
      return;
    }
    NoticeDialog dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
      @Override
      public void confirmListener() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", info.getId());
        delAuto(params);
      }
    }).setMessageText(sType == 1 ? "是否删除该置顶记录？" : "是否删除该推荐记录？")
            .setCancelTextId(R.string.base_text_button_text_9)
            .setSureTextId(R.string.base_text_button_text_8).setTitleId(R.string.toast_title);
    dialog.show();

  }

  /**
   * The nonce is built before signing because signParams combines it with the params and this
   * endpoint's ApiUrl constant, and the request sends sign, nonce and params together.
   */
  private void delAuto(Map<String, Object> params) {
    showLoading();
    String nonce = AppHelper.buildNonce();
    String sign = AppHelper.signParams(params, ApiUrl.TASK_SCHEDULE_DEL, nonce);
    ApiBase.getHttpService().scheduleDel(sign, nonce, params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new MySubscriber<ResponseTemplate>() {
              @Override
              public void onError(ExceptionHandle.ResponeThrowable e) {
                dismiss();
                showMessage(e.message);
              }

              @Override
              public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
              }

              @Override
              public void onNext(ResponseTemplate responseTemplate) {
                dismiss();
                // Skips the reload once unbind has cleared the bindings, since it sets
                // swipeRefreshLayout to null.
                if (swipeRefreshLayout != null) {
                  getData(false);
                }

              }
            });

  }

  /**
   * Same confirm-then-send pattern as delRefresh, used for records that are not running.
   */
  private void startRefresh(final TaskScheduleInfo info) {
    if (info == null) {
      return;
    }
    NoticeDialog dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
      @Override
      public void confirmListener() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", info.getId());
        startAuto(params);
      }
    }).setMessageText(sType == 1 ? "是否开始自动置顶？" : "是否开始自动推荐？")
            .setCancelTextId(R.string.base_text_button_text_9)
            .setSureTextId(R.string.base_text_button_text_8).setTitleId(R.string.toast_title);
    dialog.show();

  }

  private void startAuto(Map<String, Object> params) {
    showLoading();
    String nonce = AppHelper.buildNonce();
    String sign = AppHelper.signParams(params, ApiUrl.TASK_SCHEDULE_START, nonce);
    ApiBase.getHttpService().scheduleStart(sign, nonce, params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new MySubscriber<ResponseTemplate>() {
              @Override
              public void onError(ExceptionHandle.ResponeThrowable e) {
                dismiss();
                // Start failures go through dealErrorTip, so error code 602 can offer a recharge;
                // delete and pause failures only show the message.
                dealErrorTip(e.message, e.errorCode);
              }

              @Override
              public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
              }

              @Override
              public void onNext(ResponseTemplate responseTemplate) {
                dismiss();
                getData(false);
              }
            });


  }

  /**
   * Used for running records (status 1); the dialog text warns that today's run continues and only
   * the next day's automatic run is paused.
   */
  private void stopRefresh(final TaskScheduleInfo info) {
    if (info == null) {
      return;
    }
    NoticeDialog dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
      @Override
      public void confirmListener() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", info.getId());
        stopAuto(params);
      }
    }).setMessageText(sType == 1 ? "今日置顶已开始，取消置顶，今日置顶不会暂停，明日自动置顶将暂停。" : "今日推荐已开始，取消推荐，今日推荐不会暂停，明日自动推荐将暂停。")
            .setCancelTextId(R.string.base_text_button_text_9)
            .setSureTextId(R.string.base_text_button_text_8).setTitleId(R.string.toast_title);
    dialog.show();

  }

  private void stopAuto(Map<String, Object> params) {
    showLoading();
    String nonce = AppHelper.buildNonce();
    String sign = AppHelper.signParams(params, ApiUrl.TASK_SCHEDULE_PAUSE, nonce);
    ApiBase.getHttpService().schedulePause(sign, nonce, params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new MySubscriber<ResponseTemplate>() {
              @Override
              public void onError(ExceptionHandle.ResponeThrowable e) {
                dismiss();
                showMessage(e.message);
              }

              @Override
              public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
              }

              @Override
              public void onNext(ResponseTemplate responseTemplate) {
                dismiss();
                getData(false);

              }
            });

  }


  /**
   * Fetches every schedule for taskId and sType, with the two params signed using a fresh nonce.
   * The success, server-error and network-error callbacks all call dealRefresh, so neither the
   * loading dialog nor the refresh header is left open.
   */
  private void getData(boolean isShowLoading) {
    if (isShowLoading) {
      showLoading();
    }
    String nonceValue = AppHelper.buildNonce();
    Map<String, Object> params = new HashMap<>();
    params.put("taskid", taskId);
    params.put("stype", sType);
    String sign = AppHelper.signParams(params, ApiUrl.TASK_SCHEDULE_LIST, nonceValue);
    ApiBase.getHttpService().getScheduleList(sign, nonceValue, params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new MySubscriber<ResponseTemplateList<TaskScheduleInfo>>() {
              @Override
              public void onError(ExceptionHandle.ResponeThrowable e) {
                dealRefresh();
                showMessage(e.message);
              }

              @Override
              public void onNetWorkError() {
                super.onNetWorkError();
                dealRefresh();
              }

              @Override
              public void onNext(ResponseTemplateList<TaskScheduleInfo> model) {
                dealRefresh();
                // setRecordList handles a null or empty data list by showing the placeholder.
                setRecordList(model.getData());
              }
            });
  }


  /**
   * Closes whichever progress indicator is showing: dismiss for the loading dialog and
   * finishRefresh for a pull-down. The null check covers a response that arrives after unbind.
   */
  private void dealRefresh() {
    dismiss();
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.finishRefresh();
    }
  }

  /**
   * Error code 602 opens a dialog whose confirm button starts TaskMoneyRechargeActivity; every
   * other code shows the server message unchanged.
   */
  private void dealErrorTip(String msg, int errorCode) {
    switch (errorCode) {
      case 602:
      NoticeDialog dialog = new NoticeDialog(TopAutoListActivity.this, new NoticeDialog.ConfirmAction() {
        @Override
        public void confirmListener() {
          startActivity(new Intent(TopAutoListActivity.this, TaskMoneyRechargeActivity.class));
        }
      }).setTitleId(R.string.toast_title)
              .setMessageText("账户余额不足！")
              .setCancelTextId(R.string.base_text_button_text_9)
              .setSureText("去购买");
      dialog.show();
      break;

      default:
      showMessage(msg);
      break;


    }

  }


  /**
   * Bound by TopAutoListActivity_ViewBinding to the back and btn_add views.
   */
  @OnClick({R.id.back, R.id.btn_add})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.btn_add:
        // Add mode sets is_add_refresh to true and passes no data extra, unlike the two edit
        // paths.
        Intent intent = new Intent(TopAutoListActivity.this, TopAutoSetActivity.class);
        intent.putExtra("is_add_refresh", true);
        intent.putExtra(Constants.INTENT_TYPE_KEY, sType);
        intent.putExtra(Constants.TASK_ID_KEY, taskId);
        startActivityForResult(intent, UPDATE_REFRESH_LIST);
        break;

    }
  }

}
