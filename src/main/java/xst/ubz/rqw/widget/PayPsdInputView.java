/*
 * Numeric edit text that draws its own row of six square cells instead of a normal field. Each
 * typed digit appears centred in its cell, and the next empty cell is outlined in accent colour
 * while focused. onTextChanged redraws and fires inputFinished when the sixth digit arrives;
 * onDraw recomputes the layout from the current size.
 */
package xst.ubz.rqw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码/密码格子输入框：固定位数，每位一个方框，输满后回调 inputFinished。
 */
public class PayPsdInputView extends AppCompatEditText {
    /**
     * Sets both the length filter and the number of cells drawn.
     */
    private static final int MAX_COUNT = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private PasswordInputListener listener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The background and cursor are turned off because the cells are drawn by hand; with no
        // long click there is no text selection menu.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
    }

    public void setComparePassword(PasswordInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter > lengthBefore limits the callback to reaching six by adding, so deleting
        // from six does not fire it.
        if (text.length() == MAX_COUNT && lengthAfter > lengthBefore && listener != null) {
            listener.inputFinished(text.toString());
        }
        // Redraw on every change so the cells match the text.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        // Cell side is the smaller of the width share and the height minus one stroke; width 300px
        // at density 2 gives gap 16 and (300 - 80) / 6 = 36.7, which fits a 60px height.
        float cell = Math.min((getWidth() - gap * (MAX_COUNT - 1)) / MAX_COUNT, getHeight() - density);
        // Centres the row; in the example 300 - 220 - 80 leaves 0, so the row starts at the left
        // edge.
        float startX = (getWidth() - cell * MAX_COUNT - gap * (MAX_COUNT - 1)) / 2;
        float top = (getHeight() - cell) / 2;
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < MAX_COUNT; i++) {
            float left = startX + i * (cell + gap);
            rect.set(left, top, left + cell, top + cell);
            // The cell at index text.length() is the next one to fill; with all six filled, no
            // cell is highlighted.
            borderPaint.setColor(i == text.length() && isFocused() ? Color.parseColor("#FF5A3C") : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(rect, 4 * density, 4 * density, borderPaint);
            if (i < text.length()) {
                // Subtracting half of ascent plus descent centres the glyph vertically in the
                // cell.
                float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(), baseline, textPaint);
            }
        }
    }

    public interface PasswordInputListener {
        void inputFinished(String code);

        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);
    }
}
