/*
 * Shows a full-width dialog at the bottom of the screen with two choices: tv_pb starts
 * PromotionPbActivity and tv_my_pb starts PromotionPbListActivity, both through the context passed
 * to the constructor. Whichever bound view is clicked, the dialog dismisses itself afterwards.
 * onCreate sets the layout, positions the window and binds the click handlers, so it must run
 * before any click can arrive.
 */
package xst.ubz.rqw.ui.promotion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import xst.ubz.rqw.ui.promotion.PromotionPbActivity;
import xst.ubz.rqw.ui.promotion.PromotionPbListActivity;

public class PromotionPbDg extends Dialog {

    Context context;

    public PromotionPbDg(Context context) {
        super(context, R.style.Transparent);
        this.context = context;
    }

    //绑定点击事件
    @OnClick({R.id.tv_pb, R.id.tv_my_pb})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_pb:    //进入发布页面
                intent = new Intent(context, PromotionPbActivity.class);
                context.startActivity(intent);
                break;
            case R.id.tv_my_pb: //进入发布列表页面
                intent = new Intent(context, PromotionPbListActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
        // dismiss runs after every branch, the default one included, so a bound click always
        // closes the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion_dialog_pb);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
        // Must follow setContentView: the binding looks up tv_pb and tv_my_pb in the decor view
        // and throws if either is missing.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
    }

}
