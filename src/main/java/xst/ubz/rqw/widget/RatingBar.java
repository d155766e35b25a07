/*
 * Draws five stars spaced at 1.25 star widths and fills them in gold up to the current score,
 * clipping the last one for a partial fill. The star size is the view height minus vertical
 * padding, so the height set in onMeasure drives all geometry. Touch down, move and up map the
 * finger's x to a whole score from 1 to 5, store it through setStar and report it to the listener
 * only when it changes.
 */
package xst.ubz.rqw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：setStar 显示分数（可带半星），可点击时按点中的星更新分数并回调。
 * 默认 5 分，与评价页的默认分一致。
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Starts at five stars.
     */
    private float star = STAR_COUNT;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setStar(float star) {
        // The score is clamped to the range 0 to 5 and may be fractional; 3.5 draws three full
        // stars and a half.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height of 16dp is requested by default, but the parent's spec can override it.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = h - getPaddingTop() - getPaddingBottom();
        // Width is five stars plus four gaps of a quarter star; a 32px star gives 160 + 32 = 192
        // plus padding.
        int w = resolveSize(starSize * STAR_COUNT + starSize / 4 * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(w, h);
    }

    private float starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            // Matches the spacing used in onDraw, so each star owns a 1.25-star slot.
            float step = starSize() * 1.25f;
            // With 32px stars (a 40px slot), x = 50 past the padding gives ceil(1.25) = 2; x at or
            // left of the padding gives 0, which the next line raises to 1.
            int value = (int) Math.ceil((event.getX() - getPaddingLeft()) / step);
            value = Math.max(1, Math.min(STAR_COUNT, value));
            // A fractional score set in code always differs from any touched value, so the first
            // touch always reports.
            if (value != star) {
                setStar(value);
                if (listener != null) {
                    listener.onRatingChange(value);
                }
            }
        }
        // Every event is consumed so that later move and up events keep coming.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float step = size * 1.25f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * step;
            buildStar(left, getPaddingTop(), size);
            paint.setColor(Color.parseColor("#E0E0E0"));
            canvas.drawPath(starPath, paint);
            // For star index i the fill is star - i, limited to 0..1; a score of 3.5 at i = 3
            // gives 0.5.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                // Clips to the left part of the cell before drawing the gold star, so only that
                // fraction shows.
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        // The inner points sit at 40% of the outer radius.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up, alternating outer and inner
            // radii.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) starPath.moveTo(x, y);
            else starPath.lineTo(x, y);
        }
        starPath.close();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
