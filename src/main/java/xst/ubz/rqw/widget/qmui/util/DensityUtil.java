/*
 * Converts dp to whole pixels, using either the system display metrics or a given context's
 * metrics.
 */
package xst.ubz.rqw.widget.qmui.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 转 px。
 */
public class DensityUtil {

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
