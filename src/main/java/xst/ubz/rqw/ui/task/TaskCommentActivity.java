/*
 * Lists the comments for one task in a RecyclerView inside a SmartRefreshLayout; the task id
 * arrives in the intent under Constants.TASK_ID_KEY. Paging is keyed by lastTime. The first load
 * and every pull-to-refresh send no lastTime and replace the list. Load-more sends the update time
 * of the last shown comment and appends the result. queryComments signs and sends the request, and
 * dealData chooses between replacing and appending from the same lastTime value.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.TaskCommentInfo;
import app.util.AppHelper;
import app.util.Constants;

public class TaskCommentActivity extends BaseActivity {

	@BindView(R.id.rcyComment)
	RecyclerView rcyComment;
	@BindView(R.id.ib_left)
	ImageView imgBack;
	@BindView(R.id.tv_title)
	TextView tv_title;
	
	@BindView(R.id.swipeRefreshLayout)
	SmartRefreshLayout swipeRefreshLayout;
	
	TaskCommentAdapter mAdapter;
	String taskId;
	/**
	 * Paging cursor. Zero or a negative value means fetch the first page, and a positive value is
	 * the update time of the last loaded comment.
	 */
	long lastTime;
	@Override
	public int getContentViewId() {
		return R.layout.act_task_comment;
	}
	
	@Override
	protected void initAllMembersView(Bundle savedInstanceState) {
		setmImmersionBar(1086);
		initAdapter();
		setListener();
		// taskId must be read before queryComments runs, because the query sends it as id.
		taskId=getIntent().getStringExtra(Constants.TASK_ID_KEY);
		tv_title.setText("任务评价");
		imgBack.setImageResource(R.mipmap.ic_back);
		queryComments();
		
	}
	
	private void initAdapter() {
		rcyComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mAdapter=new TaskCommentAdapter();
		rcyComment.setAdapter(mAdapter);
	}

	private void setListener() {
		// Load-more is not offered while the list does not fill the screen, and each refresh turns
		// load-more back on.
		swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
		swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				swipeRefreshLayout.setEnableLoadMore(true);
				// -1 resets the cursor, so the next query omits lastTime and dealData replaces the
				// list.
				lastTime = -1;
				queryComments();
			}
		});
		swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Takes the cursor from the last item only when the list is non-empty and that
				// item is not null; otherwise lastTime keeps its previous value. For example, if
				// the last comment's update time is 5000, the query sends lastTime=5000 and the
				// result is appended.
				if (mAdapter != null && mAdapter.getItemCount() > 0) {
					if (mAdapter.getItem(mAdapter.getItemCount() - 1) != null) {
						TaskCommentInfo info = mAdapter.getItem(mAdapter.getItemCount() - 1);
						lastTime = info.getUpdateTime();
					}
				}
				queryComments();
			}
		});
	}
	
	@OnClick(R.id.ll_back)
	public void onClick(View v) {
		finish();
	}

	
	/**
	 * lastTime is added only when positive, so the first page and refreshes are requested without
	 * it. The signature is computed over the same map that is sent.
	 */
	public void queryComments() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("id", taskId);
		if(lastTime>0)
			param.put("lastTime", lastTime);
		param.put("pageSize", Constants.PAGE_SIZE);
		String nonce = AppHelper.buildNonce();
		String signature = AppHelper.signParams(param, ApiUrl.TASK_QUERY_COMMENT, nonce);

		ApiBase.getHttpService().queryComments(signature, nonce, param)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(new MySubscriber<ResponseTemplateList<TaskCommentInfo>>() {
					
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						if(disposables!=null){
							disposables.add(d);
						}
					}
					
					@Override
					public void onError(ExceptionHandle.ResponeThrowable error) {
						// Errors are not shown to the user; only the refresh and load-more
						// indicators are stopped.
						disRefresh();
					}

					@Override
					public void onNetWorkError() {
						super.onNetWorkError();
						disRefresh();
					}

					@Override
					public void onNext(ResponseTemplateList<TaskCommentInfo> response) {
						disRefresh();
						dealData(response.getData());
					}
					
				});
	}
	/**
	 * When appending, a null list is skipped. When replacing, the list is handed to the adapter as
	 * it is.
	 */
	private void dealData(List<TaskCommentInfo> datas) {
		if (lastTime > 0) {
			if (datas != null)
				mAdapter.addData(datas);
		} else {
			mAdapter.setNewData(datas);
		}
	}

	/**
	 * Stops both indicators, whichever one started the query. The null check covers a callback
	 * that arrives after the views were unbound.
	 */
	private void disRefresh() {
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.finishRefresh();
			swipeRefreshLayout.finishLoadMore();
		}
	}
}
