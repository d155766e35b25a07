/*
 * Shows a red packet owner's alias and round avatar, with buttons that lead to the related task
 * and to the red packet's record list. The constructor stores the context and hall info, and
 * onCreate fills the views only when hall info is present. Every button press ends in dismiss. The
 * two link buttons first start an activity that carries the task id or the red packet id.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.redpacket.RedHallInfo;
import xst.ubz.rqw.ui.redpacket.RedPacketRecordActivity;
import app.util.Constants;
import xst.ubz.rqw.widget.CircleCropTransform;

public class RedPacketDialog extends Dialog {

    /**
     * Cast to Activity to start screens, so callers must pass an Activity whenever the link
     * buttons can be used.
     */
    Context context;

    @BindView(R.id.user_img)
    ImageView userImg;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    RedHallInfo hallInfo;

    /**
     * hallInfo may be null; the task and record buttons then only close the dialog.
     */
    public RedPacketDialog(@NonNull Context context, RedHallInfo hallInfo) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.hallInfo = hallInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet);
        ButterKnife.bind(this);

        // Outside taps do not close the dialog, and the back key keeps its default behaviour.
        setCanceledOnTouchOutside(false);

        if (hallInfo != null){
            // The avatar is loaded through Glide with a circle crop and a center crop, and a
            // default image on load error. When hallInfo is null, the layout keeps its own
            // defaults.
            tvUserName.setText(hallInfo.getAlias());
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .load(hallInfo.getIco())
                    .transform(new CircleCropTransform(context), new com.bumptech.glide.load.resource.bitmap.CenterCrop()))
                    .error(R.mipmap.xs_top_user_default))
                    .into(userImg);
        }
    }

    @OnClick({R.id.img_close,R.id.tv_gotask,R.id.tv_record})
    public void toClick(View view){
        switch (view.getId()) {
            case R.id.tv_gotask:
                // With no hall info there is no id to send, so the case breaks straight to
                // dismiss.
                if (hallInfo == null) break;
                Intent intent0=new Intent(context, NewTaskDetailActivity.class);
                // The task id is passed as an extra under TASK_ID_KEY. The record screen below
                // gets the red packet id under BONUS_ID_KEY.
                intent0.putExtra(Constants.TASK_ID_KEY,hallInfo.getTaskId());
                ((Activity)context).startActivity(intent0);
                break;
            case R.id.tv_record:
                if (hallInfo == null) break;
                Intent intent1=new Intent(context, RedPacketRecordActivity.class);
                intent1.putExtra(Constants.BONUS_ID_KEY,hallInfo.getId());
                ((Activity)context).startActivity(intent1);
                break;
        }
        // Runs for every button, so the dialog closes after each tap, including close.
        dismiss();
    }

}
