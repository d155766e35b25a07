/*
 * Shows the user's accepted tasks as five pages in a ViewPager, each page an OrderTaskFragment
 * filtered by a status value. A CommonTabLayout is kept in step with the pager in both directions.
 * initAllMembersView sets up the title bar and the adapter, then initTab fills the tabs from
 * mSubTitles. Tapping ivAdd sends a signed request whose answer picks the next screen to open.
 * Activity results are passed on to the fragment of the page being shown.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.ui.answer.AnswerGuideActivity;
import app.util.AppHelper;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;

public class TaskActivity extends BaseActivity {
	@BindView(R.id.ib_left)
	ImageView ivLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.vpTask)
	ViewPager vpTask;
	
	@BindView(R.id.commonTabLayout)
	CommonTabLayout commonTabLayout;
	
	
	/**
	 * Tab titles in page order. Their count must match fragments.length, because a tab index is
	 * used directly as the pager position and the reverse.
	 */
	private String[] mSubTitles = {"全部", "待提交", "审核中", "不合格", "已完成"};
	private ArrayList<TabEntity> mSubTabEntities = new ArrayList<TabEntity>();
	@Override
	public int getContentViewId() {
		return R.layout.act_task;
	}
	
	ViewPagerAdapter mAdapter;
	/**
	 * Holds one fragment per page. getItem fills a slot the first time its page is requested, and
	 * onActivityResult reads the slots, so a slot stays null until then.
	 */
	OrderTaskFragment[] fragments=new OrderTaskFragment[5];
	@Override
	protected void initAllMembersView(Bundle savedInstanceState) {
		setmImmersionBar(1086);
    	ivLeft.setImageResource(R.mipmap.ic_back);
		tvTitle.setText("我的接单");
		mAdapter=new ViewPagerAdapter();
		vpTask.setAdapter(mAdapter);
		initTab();
	}
	
	private void initTab(){
		commonTabLayout.setVisibility(View.VISIBLE);
		for (int i = 0; i < mSubTitles.length; i++) {
			mSubTabEntities.add(new SimpleTabEntity(mSubTitles[i]));
		}
		commonTabLayout.setTabData(mSubTabEntities);
		// Tab taps move the pager and page changes move the tab, so each control follows the
		// other.
		commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				vpTask.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
		vpTask.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			}

			@Override
			public void onPageSelected(int position) {
				commonTabLayout.setCurrentTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	
	/**
	 * One handler serves the back arrow, the add button and ivJob, switching on the clicked view's
	 * id. The back arrow closes the activity.
	 */
	@OnClick({ R.id.ib_left, R.id.ivAdd, R.id.ivJob })
	public void toOnClick(View view) {
		switch (view.getId()) {
			case R.id.ivAdd:
				getCmpQuest();
				break;
			case R.id.ivJob:

				break;
			case R.id.ib_left:
				finish();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Shows the loading indicator and signs an empty parameter set against ApiUrl.USER_NEED_QUEST
	 * with a fresh nonce. It then fetches on the io scheduler and delivers the result on the main
	 * thread. onNext, onError and onNetWorkError each dismiss the indicator, and an error also
	 * shows the server's message.
	 */
	private void getCmpQuest() {
		showLoading();
		String nonce = AppHelper.buildNonce();
		String signature = AppHelper.signParams(null, ApiUrl.USER_NEED_QUEST, nonce);
		ApiBase.getHttpService().getNeedQuest(signature, nonce)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
					
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						// Adds the subscription to the activity's disposables only when that
						// collection exists, so the request is tracked with the activity's others.
						if(disposables!=null){
							disposables.add(d);
						}
					}
					@Override
					public void onError(ExceptionHandle.ResponeThrowable error) {
						dismiss();
						showMessage(error.message);
					}
					
					@Override
					public void onNext(ResponseTemplate<Integer> response) {
						dismiss();
						Intent toRealNameIntent;
						// A data value of 1 opens AnswerGuideActivity. Any other value opens
						// NewAddTaskActivity with isNewTask set to true.
						if(response.getData()==1){
							toRealNameIntent = new Intent(TaskActivity.this, AnswerGuideActivity.class);
						}else{
							toRealNameIntent = new Intent(TaskActivity.this, NewAddTaskActivity.class);
							toRealNameIntent.putExtra("isNewTask", true);
						}
						startActivity(toRealNameIntent);
					}
					
					@Override
					public void onNetWorkError() {
						super.onNetWorkError();
						dismiss();
					}

					
				});
	}
	
	/**
	 * Forwards the result only to the fragment of the visible page. The length and null checks
	 * skip it when that page's fragment has not been built yet, for example position 2 before
	 * getItem(2) has run.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(vpTask!=null){
			int position=vpTask.getCurrentItem();
			if(fragments!=null&&fragments.length>position&&fragments[position]!=null){
				fragments[position].onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Builds the pages from the activity's fragments array, using the activity's support fragment
	 * manager.
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {
		public ViewPagerAdapter() {
			super(TaskActivity.this.getSupportFragmentManager());
		}

		/**
		 * Reuses the cached fragment for the position or creates it, then sets its status filter
		 * and empty-list tip on every call. Status values do not follow tab order: page 0 passes
		 * null, pages 1 and 2 pass 0 and 1, page 3 passes 3 and page 4 passes 2.
		 */
		@Override
		public Fragment getItem(int position) {
			if(fragments[position]==null){
				fragments[position]=new OrderTaskFragment();
			}
			switch (position){
				case 0:
					fragments[position].setStatus(null);
					fragments[position].setNoDataTip("没有接单任务");
					break;
				case 1:
					fragments[position].setStatus(0);
					fragments[position].setNoDataTip("没有待提交任务");
					break;
				case 2:
					fragments[position].setStatus(1);
					fragments[position].setNoDataTip("没有审核中任务");
					break;
				case 3:
					fragments[position].setStatus(3);
					fragments[position].setNoDataTip("没有不合格任务");
					break;
				case 4:
					fragments[position].setStatus(2);
					fragments[position].setNoDataTip("没有已完成任务");
					break;
				default:
					break;
			}
			return fragments[position];
		}

		/**
		 * The body is empty and does not call super, so the base class's handling of a page being
		 * released does not run.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		/**
		 * The page count comes from the array length, which is five, matching the five tab titles.
		 */
		@Override
		public int getCount() {
			return fragments.length;
		}

	}
}
