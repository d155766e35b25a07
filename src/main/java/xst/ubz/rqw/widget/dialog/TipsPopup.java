/*
 * Shows a transparent popup menu of help and action items, whose set depends on addAlert. Each tap
 * dismisses the popup and then opens CommonWebActivity with a URL from urlMap, opens the user
 * agreement, or reports a choice to the OnChoiceListener. The constructor starts loadUrlConfig,
 * which fills urlMap from a signed batch config request; taps that need a URL before the response
 * arrives only dismiss the popup. The context must be an Activity, since each web item casts it to
 * start the page.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import app.util.AppHelper;
import app.util.IntentNavigator;

public class TipsPopup extends PopupWindow {

    /**
     * Maps config keys n1 to n4 to page URLs; null until the config response arrives.
     */
    HashMap<String, String> urlMap;
    Context context;

    /**
     * type only picks the icon of the delegate item: 1 gives one image, any other value gives the
     * other.
     */
    public TipsPopup(Context context, boolean addAlert, final int type) {
        this.context = context;
        final View contentView = LayoutInflater.from(context).inflate(R.layout.layout_imk_show, null, false);
        contentView.findViewById(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (urlMap == null) return;
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("title", "新人须知");
                // The about item reads n2 with addAlert and n3 without it.
                intent.putExtra("web_intent_url", addAlert ? urlMap.get("n2") : urlMap.get("n3"));
                ((Activity)context).startActivity(intent);
            }
        });
        contentView.findViewById(R.id.ll_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                IntentNavigator.openUserAgreement(context);
            }
        });
        // Without addAlert the two tab items are shown, opening the n1 and n4 pages.
        if (!addAlert) {
            contentView.findViewById(R.id.ll_tab1).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_tab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (urlMap == null) return;
                    Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("web_intent_url", urlMap.get("n1"));
                    intent.putExtra("title", "悬赏赏金标准");
                    ((Activity)context).startActivity(intent);
                }
            });
            contentView.findViewById(R.id.ll_tab2).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_tab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (urlMap == null) return;
                    Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("web_intent_url", urlMap.get("n4"));
                    intent.putExtra("title", "发布悬赏须知");
                    ((Activity)context).startActivity(intent);
                }
            });
        }

        // With addAlert the alert, delegate and upload items become active; the alert page is
        // chosen by web_intent_type instead of a URL, so it opens even before urlMap is loaded.
        if (addAlert) {
            contentView.findViewById(R.id.ll_caigou_alert).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_caigou_alert).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("web_intent_type", 508);
                    ((Activity)context).startActivity(intent);
                }
            });

            contentView.findViewById(R.id.ll_weituo).setVisibility(View.VISIBLE);
            ImageView part_partner_icon = (ImageView) contentView.findViewById(R.id.iv_platner_icon);
            part_partner_icon.setImageResource(type==1?R.mipmap.co_diqiu:R.mipmap.co_salf);
            // Delegate reports 2 and upload reports 3; with no listener set the tap only
            // dismisses.
            contentView.findViewById(R.id.ll_weituo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if( listener!= null )
                        listener.onChoose(2);
                }
            });

            contentView.findViewById(R.id.ll_upload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if( listener!= null )
                        listener.onChoose(3);
                }
            });
        }

        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the layout itself draws.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        // Outside touches close the popup, and being focusable lets it receive key events such as
        // back.
        setOutsideTouchable(true);//允许外部消失
        setTouchable(true);
        setFocusable(true);
        loadUrlConfig();
    }

    /**
     * All four keys go in one request; errors leave urlMap untouched, and a response without data
     * sets it to null, which again makes URL taps do nothing.
     */
    public void loadUrlConfig() {

        String[] keys = {"n1", "n2", "n3", "n4"};
        Map<String, Object> param = new HashMap<>();
        param.put("names", keys);

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(param, ApiUrl.SYS_GET_BATCH_CONFIG, nonce);


        ApiBase.getHttpService()
                .getBatchConfig(sign, nonce, param)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<HashMap<String, String>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();

                    }

                    @Override
                    public void onNext(ResponseTemplate<HashMap<String, String>> result) {
                        urlMap = result.getData();
                    }
                });
    }

    String pageTag;

    public interface OnChoiceListener {
        void onChoose(int type);
    }

    /**
     * Receives the choice codes 2 and 3; may be null.
     */
    OnChoiceListener listener;

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }
}
