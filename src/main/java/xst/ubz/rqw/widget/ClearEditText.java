/*
 * Edit text that shows a clear icon in its end drawable slot only while it is focused and holds
 * text. A tap on that icon empties the field and notifies the listener. The text watcher and the
 * focus callback both call showClear, so visibility follows either change.
 */
package xst.ubz.rqw.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：有内容时右侧显示清除图标，点击清空内容并通知 ClearListener。
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private ClearListener listener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right-hand drawable; one set in XML becomes the icon, otherwise a system
        // icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Bounds must be set because setCompoundDrawables uses them as given; with 14px text the
        // icon is 16px square (16.8 truncated).
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        showClear(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing while unfocused, such as setting text in code, leaves the icon hidden.
                showClear(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setListener(ClearListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon only reacts while it is shown, which is when slot 2 is non-null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from where the right drawable area begins to the inner edge of the
            // right padding.
            int left = getWidth() - getTotalPaddingRight();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                if (listener != null) {
                    listener.clear();
                }
                // Consuming the release keeps the base edit text from also handling the tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void showClear(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, so only the right slot is
        // toggled.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    public interface ClearListener {
        void clear();
    }
}
