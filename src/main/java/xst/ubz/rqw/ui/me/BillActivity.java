/*
 * Shows the user's transaction bill for one month as a paged list, with totals for income,
 * withdrawals and top-ups above it. Three fields are shared state: the selected month
 * (queryMonth), the type filter (billType) and the paging cursor (lastTransTime). A change of
 * month or type and every pull-to-refresh resets the cursor to 0 and calls initData, which sends
 * the current state to TransDetailPresenter. The presenter answers through showData, cancelSuccess
 * and dismiss, which fill the adapter, mark a cancelled item and stop the spinners. Cancelling an
 * item needs a confirmation dialog before the presenter request.
 */
package xst.ubz.rqw.ui.me;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.me.UserTansDetailInfo;
import xst.ubz.rqw.info.me.UserTrans;
import app.presenter.TransDetailPresenter;
import xst.ubz.rqw.ui.me.adapter.BillAdapter;
import app.util.Constants;
import app.util.MoneyFormat;
import app.util.TimeUtil;
import app.view.UserTransDetailView;
import xst.ubz.rqw.widget.dialog.BillSelTypeDialog;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * 账单界面
 */
public class BillActivity extends BaseMVPActivity<UserTransDetailView, TransDetailPresenter> implements UserTransDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_btn)
    ImageView ivLeftBtn;
    @BindView(R.id.recy_bill_list)
    RecyclerView recyBillList;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    BillAdapter mAdapter;

    @BindView(R.id.tv_bill_data)
    TextView tv_bill_data;
    @BindView(R.id.tv_bill_money)
    TextView tv_bill_money;
    @BindView(R.id.btn_sel_type)
    TextView btn_sel_type;

    private TimePickerView pvTime;

    /**
     * Month text in TimeUtil.yearMonthPattern; set to the current month in initAllMembersView
     * before the first load and sent as queryMonth on every request.
     */
    String queryMonth = "";

    /**
     * 交易类型  -1全部  1收入交易类型  0支出交易类型
     */
    int billType = -1;

    /**
     * Adapter position of the item whose cancel was last requested; cancelSuccess reads it to
     * update that row.
     */
    private int cancelPosition;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);

        tvTitle.setText("收支账单");
        ivLeftBtn.setImageResource(R.mipmap.ic_back);

        initAdapter();
        setListener();

        // queryMonth must be set before initData so the first request asks for the current month.
        queryMonth = TimeUtil.formatTimestamp(System.currentTimeMillis(), TimeUtil.yearMonthPattern);
        tv_bill_data.setText(queryMonth);

        initData(false);

        initTimePicker();
    }

    private void initAdapter() {
        recyBillList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no data; showData fills it.
        mAdapter = new BillAdapter(null);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored here so cancelSuccess, which gets no position from the presenter, knows
                // which row to update.
                cancelPosition = position;
                new NoticeDialog(BillActivity.this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        Map<String, Object> requests = new HashMap<>();
                        // Looks up the item at the clicked position when the user confirms and
                        // sends only its id.
                        UserTrans userTrans = mAdapter.getItem(position);
                        requests.put("id", userTrans.getId());
                        getPresenter().requestCancel(requests);
                    }
                }).setMessageText("确定要撤销该申请？").setTitleId(R.string.notice).setCancelText("取消").setSureText("确定").show();
            }
        });
        recyBillList.setAdapter(mAdapter);
    }

    Dialog mDialog;

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load more is re-enabled and the cursor reset, so the list is rebuilt from the
                // first page.
                swipeRefreshLayout.setEnableLoadMore(true);
                //重新刷新
                lastTransTime = 0;
                initData(true);
            }
        });
        // Load more leaves lastTransTime as it is, so the request continues from the last item
        // already shown.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //加载更多
                initData(true);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_sel_type, R.id.tv_bill_data})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sel_type:
                // The type dialog is built on the first tap and reused; its callback stores the
                // type, resets the cursor and relabels the button (1 income, 0 expense, anything
                // else all).
                if (dialog == null) {
                    dialog = new BillSelTypeDialog(this, new BillSelTypeDialog.TypeSelectListener() {
                        @Override
                        public void sureItem(int type) {
                            billType = type;
                            lastTransTime = 0;
                            btn_sel_type.setText(
                                    billType == 1 ? "收入交易类型" :
                                            billType == 0 ? "支出交易类型" : "全部交易类型"
                            );
                            initData(true);
                        }
                    });
                }
                dialog.show();
                break;
            case R.id.tv_bill_data:
                // Day 01 is appended so the parsed date lies in the displayed month and the picker
                // opens on that month.
                long time = TimeUtil.parseDate(queryMonth + "-01", TimeUtil.datePattern);

                Date date = new Date(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTime.setDate(calendar);

                pvTime.show();

                break;
        }
    }

    /**
     * 交易类型对话框
     */
    BillSelTypeDialog dialog;

    private void initTimePicker() {
        Calendar cal1 = Calendar.getInstance();
        // Lower bound of the picker: January of the previous year, keeping today's day and time,
        // so from any day this year the user can go back to January of last year.
        cal1.set(cal1.get(Calendar.YEAR) - 1, Calendar.JANUARY, cal1.get(Calendar.DATE),
                cal1.get(Calendar.HOUR_OF_DAY), cal1.get(Calendar.MINUTE), cal1.get(Calendar.SECOND));
        Calendar cal2 = Calendar.getInstance();
        // Upper bound: the first day of the current month; since the type array shows only year
        // and month, the selectable range runs from January last year to this month.
        cal2.set(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH), 1);

        pvTime = new TimePickerBuilder(BillActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                queryMonth = TimeUtil.formatTimestamp(date.getTime(), TimeUtil.yearMonthPattern);

                tv_bill_data.setText(queryMonth);
                lastTransTime = 0;
                initData(true);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRangDate(cal1, cal2)
                .build();
        // When the picker runs as a dialog, its container is stretched to full width and its
        // window is pinned to the bottom with a light dim.
        mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1F);
            }
        }
    }

    /**
     * Paging cursor: 0 means the first page; otherwise it is the subTime of the last loaded item,
     * sent as lastSubtime.
     */
    private long lastTransTime;

    /**
     * isRefresh goes to the presenter unchanged; nothing is sent while there is no presenter.
     */
    public void initData(boolean isRefresh) {
        if (getPresenter() != null) {
            Map<String, Object> requests = new HashMap<>();
            requests.put("size", Constants.PAGE_SIZE);
            if (lastTransTime != 0) {
                requests.put("lastSubtime", lastTransTime);
            }
            requests.put("queryMonth", queryMonth);
            // A billType of -1 is left out of the request, so the server gets no type filter.
            if (billType != -1) {
                requests.put("billType", billType);
            }
            getPresenter().loadTransList(requests, isRefresh);
        }
    }

    @Override
    public void cancelSuccess() {
        if (mAdapter == null) {
            return;
        }

        // The position may no longer exist if the list was reloaded while the request ran; the
        // update is then skipped.
        if (mAdapter.getItemCount() <= cancelPosition) {
            return;
        }

        UserTrans userTrans = mAdapter.getItem(cancelPosition);
        if (userTrans != null) {
            // The row is changed locally to status 3 with its label, and no reload is made.
            userTrans.setStatus(3);
            userTrans.setStatusName("用户主动撤销申请");
        }
        //刷新数据
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showData(UserTansDetailInfo userTansDetailInfo) {

        if (userTansDetailInfo == null) {
            return;
        }


        // Totals are written only while the cursor is still below 1, that is, for the first page,
        // so loading more pages does not rewrite them.
        if (lastTransTime < 1) {
            tv_bill_money.setText("收入 ￥" + MoneyFormat.longCentsToYuan(userTansDetailInfo.getTotalIncome())
                    + "  提现￥" + MoneyFormat.longCentsToYuan(userTansDetailInfo.getTotalWithdraw())
                    + "  充值 ￥" + MoneyFormat.longCentsToYuan(userTansDetailInfo.getTotalCharge()));
        }

        List<UserTrans> userTransList = userTansDetailInfo.getDetails();


        //假如是第一页，并且假如数据不存在
        if (lastTransTime == 0 && (userTransList == null || userTransList.size() == 0)) {
            mAdapter.setNewData(null);
            View aboutSyView = getLayoutInflater().inflate(R.layout.view_empty_notice, null);
            ImageView imageView = aboutSyView.findViewById(R.id.im_empty);
            imageView.setImageResource(R.mipmap.icon_empty_order);
            TextView tv_empty = aboutSyView.findViewById(R.id.tv_empty);
            tv_empty.setText("暂无数据");
            mAdapter.setEmptyView(aboutSyView);
        } else {
            // A first page replaces the list and later pages are appended; then the cursor moves
            // to the last item's subTime. Example: if the first page ends with subTime 500, the
            // next load more sends lastSubtime 500.
            if (lastTransTime == 0) {
                mAdapter.setNewData(userTransList);
            } else if (userTransList != null) {
                mAdapter.addData(userTransList);
            }
            lastTransTime = mAdapter.getItem(mAdapter.getItemCount() - 1).getSubTime();
        }
    }

    @Override
    public void dismiss() {
        // Both finishRefresh and finishLoadMore are called because this method cannot tell which
        // of the two started the request.
        super.dismiss();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker and its dialog references are dropped when the activity is destroyed.
        if (pvTime != null) {
            pvTime = null;
        }
        if (mDialog != null) {
            mDialog = null;
        }

    }

    @NonNull
    @Override
    public TransDetailPresenter createPresenter() {
        // The presenter is given this activity as the view it reports results to.
        return new TransDetailPresenter(this);
    }
}
