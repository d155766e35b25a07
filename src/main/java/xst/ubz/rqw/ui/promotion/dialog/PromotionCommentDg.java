/*
 * Shows a full-width dialog at the bottom of the screen where the user types a comment for the
 * item identified by artId and publishes it. onCreate must run before any click, because it sets
 * the layout and binds ed_comment_content and the publish handler through ButterKnife. A publish
 * click rejects blank or whitespace-only text with a toast. Otherwise publishComment signs a map
 * of comment, artCleId and userId, sends it on an IO thread and handles the reply on the main
 * thread. On success the dialog closes, the keyboard is hidden and the optional CommentListener is
 * told.
 */
package xst.ubz.rqw.ui.promotion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import app.util.AppHelper;

public class PromotionCommentDg extends Dialog {

    Context context;
    String artId;
    CommentListener listener;
    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so onClick and publishComment
     * rely on onCreate having run.
     */
    @BindView(R.id.ed_comment_content)
    EditText ed_comment_content;
    Context mContext;

    /**
     * The constructor only stores its arguments; listener may be null, which onNext allows for.
     */
    public PromotionCommentDg(Context context, String artId, CommentListener listener) {
        super(context, R.style.RoundCornerDialog);
        this.artId = artId;
        this.context = context;
        this.listener = listener;
        mContext = context;
    }

    @OnClick(R.id.tv_publish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                // Trimming first means input of only spaces counts as empty and no request is
                // sent; publishComment sends the same trimmed text.
                if (TextUtils.isEmpty(ed_comment_content.getText().toString().trim())) {
                    AppHelper.showToast("请输入发送的数据");
                    return;
                }
                publishComment();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion_dialog_comment_comment);

        Window dialogWindow = getWindow();
        // BOTTOM gravity plus a width equal to the screen width in pixels pins the dialog edge to
        // edge at the bottom; lp.y is an offset measured from that edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
        // Binding must come after setContentView, because the binding searches the decor view and
        // throws if a required view is missing.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
    }

    public void publishComment() {
        Map<String, String> map = new HashMap<>();
        map.put("comment", ed_comment_content.getText().toString().trim());
        map.put("artCleId", artId);
        map.put("userId", AppHelper.getUserId() + "");
        String nonce = AppHelper.buildNonce();
        // The signature covers this map, the endpoint constant and the nonce, so the map must be
        // complete before signing and then sent unchanged together with sign and nonce.
        String sign = AppHelper.signParams(map, ApiUrl.TASK_ARTICLE_PUBLISH_COMMENT, nonce);
        // The request runs on the IO scheduler, and observeOn delivers the callbacks on the main
        // thread, which the toast, dismiss and keyboard calls need.
        ApiBase.getHttpService().publishComment(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {
                    @Override
                    public void onNext(ResponseTemplate<Object> result) {
                        dismiss();
                        AppHelper.showToast("发送成功");

                        // 收起键盘
                        if (ed_comment_content != null) {
                            AppHelper.hideKeyboard(mContext, ed_comment_content);
                        }

                        if (listener != null) {
                            listener.success();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure only the message is shown; the dialog stays open with the
                        // typed text, so the user can publish again.
                        AppHelper.showToast(responeThrowable.message);
                    }

                    /**
                     * 无网络的处理
                     */
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                });

    }

    /**
     * Implemented by the owner; success is called only after a reply reaches onNext, never on
     * error or on a network failure.
     */
    public interface CommentListener {
        void success();
    }
}
