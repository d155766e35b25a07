/*
 * Builds an equal-width row of tab titles from CustomTabEntity data and keeps one tab selected.
 * setTabData rebuilds the views, and title clicks either move the selection and call onTabSelect
 * or call onTabReselect. updateTabSelection restyles the titles, with bold dark text and the
 * entity's selected icon for the current tab. dispatchDraw then paints a small rounded bar under
 * the current tab. A non-zero text background replaces the bar.
 */
package xst.ubz.rqw.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.widget.tablayout.listener.CustomTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;

/**
 * 横向等分的 tab 栏：每个 tab 一个标题（可带上方图标），选中的标题加粗变色，
 * 下方画一条指示条（设置了标题背景时改用背景标示选中）。
 */
public class CommonTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");
    private static final int INDICATOR_COLOR = Color.parseColor("#FF5A3C");

    /**
     * tabEntities, titleViews and the child cells share one index: entry i of each belongs to tab
     * i, which updateTabSelection and dispatchDraw rely on.
     */
    private final List<CustomTabEntity> tabEntities = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private final float density;
    /**
     * Not range-checked by setCurrentTab. An index outside the tabs highlights no title and draws
     * no bar.
     */
    private int currentTab;
    /**
     * 0 means bar mode; any other value is the drawable used behind the selected title.
     */
    private int textBackgroundRes;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    /**
     * Replaces all tabs. The current index is kept if it still fits and reset to 0 otherwise. An
     * empty list leaves no children.
     */
    public void setTabData(ArrayList<? extends CustomTabEntity> tabData) {
        tabEntities.clear();
        tabEntities.addAll(tabData);
        removeAllViews();
        titleViews.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            CustomTabEntity entity = tabEntities.get(i);
            TextView title = new TextView(getContext());
            title.setText(entity.getTabTitle());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 6dp at density 3 is 18px, giving 18px vertical padding, 36px horizontal padding and
            // a 9px gap above the text for the icon.
            int pad = (int) (6 * density);
            title.setPadding(pad * 2, pad, pad * 2, pad);
            title.setCompoundDrawablePadding(pad / 2);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a click on a different tab moves the selection; clicking the current
                    // tab reports a reselect and changes nothing.
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally. The title sits centred inside its
            // own cell, so a background fits the text while the cell fills its share.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.gravity = Gravity.CENTER;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(cell, lp);
            titleViews.add(title);
        }
        // For example, with tab 2 selected, new data with two tabs resets the selection to 0.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabSelection(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does not call the listener, so only user clicks report onTabSelect.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public TextView getTitleView(int tab) {
        return tab >= 0 && tab < titleViews.size() ? titleViews.get(tab) : null;
    }

    /**
     * 选中标题的背景（如圆角底色），其余标题无背景。
     */
    public void setTextBackgroundRes(int textBackgroundRes) {
        this.textBackgroundRes = textBackgroundRes;
        updateTabSelection(currentTab);
    }

    /**
     * Restyles titles only; currentTab and the bar's position are not changed by this call.
     */
    public void updateTabSelection(int position) {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == position;
            TextView title = titleViews.get(i);
            CustomTabEntity entity = tabEntities.get(i);
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // An icon of 0 sets no drawable, so text-only entities show plain titles.
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            if (selected && textBackgroundRes != 0) {
                title.setBackgroundResource(textBackgroundRes);
            } else {
                title.setBackground(null);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Skips the bar in background mode, for an out-of-range index, and when there are no tabs.
        if (textBackgroundRes != 0 || currentTab < 0 || currentTab >= getChildCount()) {
            return;
        }
        View cell = getChildAt(currentTab);
        float width = 16 * density;
        float height = 3 * density;
        // For example, at density 3 with the cell spanning 0 to 360, the centre is 180. The 48px
        // bar runs from 156 to 204, and its 9px height ends 6px above the bottom.
        float centerX = (cell.getLeft() + cell.getRight()) / 2f;
        indicatorRect.set(centerX - width / 2, getHeight() - height - 2 * density, centerX + width / 2, getHeight() - 2 * density);
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(indicatorRect, height / 2, height / 2, indicatorPaint);
    }
}
