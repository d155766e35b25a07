/*
 * Serves a contact and question-type screen through a QuestionsModel. Two loaders fetch question
 * lists and question types, and loadConfig fetches configuration. Results return through show
 * methods that update the view only while it is attached. showContactTypeList and
 * showContactTypeListData both end in the same view call, setContactTypeList.
 */
package app.presenter;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.me.ContactTypeListInfo;
import app.model.personalCenter.QuestionsModel;
import app.view.ContactView;

public class ContactTypePresenter implements Presenter<ContactView> {
    ContactView view;
    QuestionsModel model;

    public ContactTypePresenter(ContactView mView) {
        setView(mView);
        // The model is created after the view is set and keeps this presenter; detachView clears
        // only the view and never replaces the model.
        model = new QuestionsModel(this);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void setView(ContactView view) {
        this.view = view;
    }

    /**
     * Takes String-only params, while loadQuestionTypes takes a raw Map. Both skip the request
     * when no view is attached and show loading unless isHideLoading is true.
     */
    public void loadQuestions(HashMap<String, String> params, boolean isHideLoading) {
        if (view != null && model != null) {
            if (!isHideLoading)
                view.showLoading();
            model.getQuestionsList(params);
        }
    }

    public void loadQuestionTypes(Map map, boolean isHideLoading) {
        if (view != null && model != null) {
            if (!isHideLoading)
                view.showLoading();
            model.getQuestionsTypeList(map);
        }
    }

    /**
     * Needs no view and shows no loading, so it still sends while the view is detached; the map
     * goes to the model as given.
     */
    public void loadConfig(Map map) {
        if (model != null) {
            model.getConfig(map);
        }
    }

    public void showContactTypeList(ContactTypeListInfo info) {
        if (view != null) {
            view.setContactTypeList(info);
        }
    }

    public void showContactTypeListData(ContactTypeListInfo listInfo) {
        if (view != null) {
            view.setContactTypeList(listInfo);
        }
    }

    public void showSysQQ(String sysQQ) {
        if (view != null) {
            view.sysQQ(sysQQ);
        }
    }

    public void showMessage(String msg) {
        if (view != null) {
            view.showMessage(msg);
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.dismiss();
        }
    }
}
