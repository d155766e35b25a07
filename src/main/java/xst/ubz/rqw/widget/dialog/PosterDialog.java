/*
 * Dialog that shows one bundled poster image, loaded with Glide into the layout's image view; taps
 * outside are ignored, so only the close button ends it.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import xst.ubz.rqw.R;

public class PosterDialog extends Dialog {
    Context context;
    ImageView imageView;

    public PosterDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_poster);
        imageView = findViewById(R.id.dialog_image);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        // imageView exists only after setContentView above, so the Glide load stays at the end of
        // onCreate.
        Glide.with(context).load(R.mipmap.xs_top_main_poster).into(imageView);
    }
}
