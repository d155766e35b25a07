/*
 * Invite prompt with a close button, a go-to-invite button and a "don't show again" row. The row
 * toggles an image view's selected state, which serves as a checkbox; either button stores
 * invite_tip = 1 in preferences while it is checked. The invite button opens FriendActivity only
 * after the login check passes.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import xst.ubz.rqw.R;
import xst.ubz.rqw.ui.friend.FriendActivity;
import app.util.AppHelper;

public class InviteDialog extends Dialog {
    Context context;
    /**
     * An ImageView whose selected flag serves as the checkbox state, flipped by the
     * dialog_no_longer row.
     */
    ImageView checkBox;

    public InviteDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite);
        checkBox = findViewById(R.id.dialog_checkbox);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBox.isSelected()){
                    // Saved before dismissing, so the choice is stored even when the user only
                    // closes the dialog.
                    AppHelper.saveIntPref("invite_tip",1);
                }
                dismiss();
            }
        });
        findViewById(R.id.go_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBox.isSelected()){
                    AppHelper.saveIntPref("invite_tip",1);
                }
                // The context is cast to Activity, so this dialog must be built with one; if
                // requireLogin returns false the dialog stays open, though invite_tip was already
                // saved above.
                if(AppHelper.requireLogin((Activity) InviteDialog.this.context)){
                    InviteDialog.this.context.startActivity(new Intent(InviteDialog.this.context, FriendActivity.class));
                    dismiss();
                }
            }
        });
        findViewById(R.id.dialog_no_longer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setSelected(!checkBox.isSelected());
            }
        });
    }
}
