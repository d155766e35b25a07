/*
 * Loads banner menus and several weekly lists through WeekTaskModel and hands the results to
 * BannerWeekView. Each load passes a fixed tag to the model, and showWeekList forwards a tag with
 * each list, so one view method serves every week list. detachView clears only the view; the model
 * stays and its callbacks are then dropped.
 */
package app.presenter;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.friend.WeekStart;
import app.model.WeekTaskModel;
import app.view.BannerWeekView;

public class WeekPresenter implements Presenter<BannerWeekView> {
	BannerWeekView view;
	WeekTaskModel model;
	public WeekPresenter(BannerWeekView view){
		setView(view);
		model = new WeekTaskModel(this);
	}

	@Override
	public void detachView() {
		this.view = null;
	}

	public void setView(BannerWeekView view){
		this.view = view;
	}


	public void dismissDialog(){
		if(view!=null){
			view.dismiss();
		}
	}


	public void loadBannerList(Map params){
		if(model!=null){
			model.loadMenu(params);
		}
	}

	// the numbers passed to the model are request tags
	public void loadWeekGame(){
		if(model!=null){
			// The game and task-sale lists share loadWeekTasks and differ only in tag and ApiUrl
			// constant.
			model.loadWeekTasks(1065,ApiUrl.WEEK_GAME);
		}
	}

	public void loadWeekFriends(){
		// This is the only load here that requires an attached view before calling the model.
		if(view!=null){
			if(model!=null){
				model.loadWeekFriends(1061);
			}
		}
	}


	public void loadWeekPub(){
		if(model!=null){
			model.loadWeekPub(1062);
		}
	}

	public void loadWeekSub(){
		if(model!=null){
			model.loadWeekSub(1063);
		}
	}

	public void loadWeekTaskSale(){
		if(model!=null){
			model.loadWeekTasks(1064,ApiUrl.WEEK_TASKSALA);
		}
	}

	public void showBannerList(List<MenuInfo> list){
		if(view!=null){
			view.setBannerList(list);
		}
	}

	/**
	 * The tag is passed with the list so the view can route it.
	 */
	public void showWeekList(List<WeekStart> starts, int tag){
		if(view!=null){
			view.setWeekList(starts,tag);
		}
	}




	public void showMessage(String msg){
		if(view!=null){
			view.showMessage(msg);
		}
	}






}
