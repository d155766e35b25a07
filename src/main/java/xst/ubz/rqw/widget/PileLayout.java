/*
 * Lays out the visible children in one row, each overlapping the previous by a third of its own
 * width, all aligned to the top padding. onMeasure and onLayout apply the same overlap rule, so
 * the measured width matches the placed row; GONE children are skipped in both.
 */
package xst.ubz.rqw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 头像堆叠布局：子 View 横向排成一行，后一个压住前一个的三分之一。
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int overlap(View child) {
        // Uses the child's measured width, so it is valid only after measureChild.
        return child.getMeasuredWidth() / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Three visible 60px children measure 60 + 40 + 40 = 140 plus padding.
            width += first ? child.getMeasuredWidth() : child.getMeasuredWidth() - overlap(child);
            height = Math.max(height, child.getMeasuredHeight());
            first = false;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child after the first is pulled left over its predecessor; children are drawn
            // in index order, so later ones cover earlier ones.
            if (!first) left -= overlap(child);
            int top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
            first = false;
        }
    }
}
