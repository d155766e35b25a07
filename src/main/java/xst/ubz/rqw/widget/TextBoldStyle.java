/*
 * Sets the paint's fake-bold flag once at construction; the one-argument constructor delegates
 * there.
 */
package xst.ubz.rqw.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 加粗文字的 TextView（画笔伪粗体，中文也能加粗）。
 */
public class TextBoldStyle extends AppCompatTextView {

    public TextBoldStyle(Context context) {
        this(context, null);
    }

    public TextBoldStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }
}
