/*
 * A LinearLayout that gets rounded corners, optional clipping and an elevation shadow from one
 * setter.
 */
package xst.ubz.rqw.widget.qmui;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * 可设置圆角和阴影的 LinearLayout（卡片）。
 */
public class QMUILinearLayout extends LinearLayout {
    private int radius;
    private float shadowAlpha;

    public QMUILinearLayout(Context context) {
        this(context, null);
    }

    public QMUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * radius 为圆角半径(px)，shadowElevation 为阴影高度(px)，shadowAlpha 为阴影透明度(0~1)。
     */
    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        this.radius = radius;
        this.shadowAlpha = shadowAlpha;
        // The provider reads radius and shadowAlpha each time the outline is built, so a later
        // call only needs the fields updated and the outline invalidated.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), QMUILinearLayout.this.radius);
                outline.setAlpha(QMUILinearLayout.this.shadowAlpha);
            }
        });
        // A radius of 0 leaves the children unclipped.
        setClipToOutline(radius > 0);
        setElevation(shadowElevation);
        // Rebuilds the outline now, so the new radius and alpha apply without waiting for a
        // resize.
        invalidateOutline();
    }
}
