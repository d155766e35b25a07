/*
 * Prompt for new users with a close button and a button that, once the login check passes, opens
 * NewPeopleTaskActivity and closes the prompt. Taps outside the dialog are ignored.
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
import xst.ubz.rqw.ui.task.NewPeopleTaskActivity;
import app.util.AppHelper;

public class NewPeopleDialog extends Dialog {
    ImageView imageView;
    Context context;
    public NewPeopleDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_people);
        imageView = findViewById(R.id.dialog_checkbox);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.go_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so the dialog must be created with one; when
                // requireLogin returns false nothing starts and the prompt stays visible for
                // another try.
                if(AppHelper.requireLogin((Activity) NewPeopleDialog.this.context)){
                    Intent intent = new Intent(NewPeopleDialog.this.context, NewPeopleTaskActivity.class);
                    NewPeopleDialog.this.context.startActivity(intent);
                    dismiss();
                }
            }
        });
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }
}
