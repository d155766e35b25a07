/*
 * Serves the TaskWelfarePresenter screen. It loads GameBtnInfo, scrolling messages, today's sent
 * amount and welfare details, and claims two kinds of rewards. Each request is signed over its map
 * with a fresh nonce and its endpoint key, runs on the io scheduler and reports on the Android
 * main thread. Loading state is cleared with hideLoading rather than the dismissDialog used by
 * TaskWelfareModel, and no subscription is kept for cancelling.
 */
package app.model.task;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.GameBtnInfo;
import xst.ubz.rqw.info.MsgRollInfo;
import xst.ubz.rqw.info.task.TaskWelfareInfo;
import app.presenter.TaskWelfarePresenter;
import app.util.AppHelper;

public class WelfareModel extends ValueHolder<TaskWelfarePresenter> {
    public WelfareModel(TaskWelfarePresenter value) {
        super(value);
    }
    /**
     * Errors are ignored and no path clears the loading state; showGameInfo receives the data
     * unchecked.
     */
    public void load91Activity(Map params) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.SYS_MENU_91_GAME,nonce);
        ApiBase.getHttpService().get91Activity(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<GameBtnInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<GameBtnInfo> responseTemplate) {
                        value.showGameInfo(responseTemplate.getData());
                    }
                });
    }

    /**
     * Same endpoint and key as TaskWelfareModel.loadMsgRoll. Every path here hides loading, and
     * errors show no message.
     */
    public void loadMsgRoll(Map params) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.SYS_MSG_ROLL,nonce);
        ApiBase.getHttpService().getMsgRoll(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<MsgRollInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.hideLoading();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }


                    @Override
                    public void onNext(ResponseTemplateList<MsgRollInfo> responseTemplate) {
                        value.hideLoading();
                        value.showMsgList(responseTemplate.getData());
                    }
                });
    }
    /**
     * Mirrors TaskWelfareModel.loadTodaySended but uses hideLoading: only a network failure clears
     * loading, and onError is empty.
     */
    public void loadTodaySended(Map params) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.USER_WELFARE_TODAY_SEND,nonce);
        ApiBase.getHttpService().getTodaySended(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }


                    @Override
                    public void onNext(ResponseTemplate<Integer> responseTemplate) {
                        value.showRewardMoney(responseTemplate.getData());
                    }
                });
    }

    /**
     * The reply body is unused. Success calls showGame91Reward and an error shows its message, and
     * neither path touches the loading state.
     */
    public void loadGame91Reward(Map params) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.SYS_MENU_91_REWARD,nonce);
        ApiBase.getHttpService().reward91(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }


                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        value.showGame91Reward();
                    }
                });
    }

    /**
     * Signed with USER_WELFARE_REWARD, the same key TaskWelfareModel.receiveReward uses, but sent
     * through getWelfareReward. Errors show the message without hiding loading, while a network
     * failure hides loading without a message.
     */
    public void loadWelfareReward(Map params) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.USER_WELFARE_REWARD,nonce);
        ApiBase.getHttpService().getWelfareReward(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }


                    @Override
                    public void onNext(ResponseTemplate<Object> responseTemplate) {
                        value.showRewardSuccess();
                    }
                });
    }
    /**
     * The details list goes to showQueryDetails after loading is hidden, unchecked for null;
     * errors only hide loading and show nothing.
     */
    public void loadWelfareDetails(Map params) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.USER_WELFARE_QUERYDETAILS,nonce);
        ApiBase.getHttpService().welfareQueryDetails(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<TaskWelfareInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.hideLoading();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }


                    @Override
                    public void onNext(ResponseTemplateList<TaskWelfareInfo> responseTemplate) {
                        value.hideLoading();
                        value.showQueryDetails(responseTemplate.getData());
                    }
                });
    }
}
