/*
 * Drives TaskTimeView with a TaskTurnDownModel: loading the time list and examining a task show
 * the loading indicator first. Sending a message goes straight to the model. Results come back
 * through the show methods, which forward to the view only while it is attached.
 */
package app.presenter;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import app.model.task.TaskTurnDownModel;
import app.model.task.TaskTimeModel;
import app.view.TaskTimeView;

/**
 * Forwards time-list requests to TaskTurnDownModel and passes its results to TaskTimeView.
 */
public class TaskTimePresenter implements Presenter<TaskTimeView> {
	public TaskTimeView view;
	private TaskTurnDownModel model;

	public TaskTimePresenter(TaskTimeView view) {
		setView(view);
		// The model gets this presenter for callbacks; detachView leaves it in place, so late
		// results are dropped by the view checks.
		model  = new TaskTurnDownModel(this);
	}



	@Override
	public void detachView() {
		this.view = null;
	}

	public void setView(TaskTimeView view) {
		this.view = view;
	}


	public void dismissDialog(){
		if(view!=null){
			view.dismiss();
		}
	}


	public void loadTimeList(){
		if(model!=null){
			if(view!=null){
				view.showLoading();
				model.loadTaskTimes();
			}
		}
	}


	public void sendMessage(Map params){
		// Sent with no view check or loading indicator.
		if(model!=null){
			model.sendMessage(params);
		}
	}


	/**
	 * TaskTimeModel items from the model are handed to the view unchanged.
	 */
	public void showTimeSelect(List<TaskTimeModel> list){
		if(view!=null){
			view.setSelect(list);
		}
	}


	public void showMessage(String msg){
		if(view!=null){
			view.showMessage(msg);
		}
	}


	public void examineTask(Map params,int tag){
		if(model!=null){
			if(view!=null){
				view.showLoading();
				model.examineTask(params,tag);
			}
		}
	}

	public void showHttpSuccess(int tag){
		if(view!=null){
			view.httPSuccess(tag);
		}
	}

}
