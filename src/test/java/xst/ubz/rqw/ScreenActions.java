package xst.ubz.rqw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

/** Taps and reads on a screen the way a user does (shared by the task area's tests). */
public final class ScreenActions {

    private ScreenActions() {
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view; idles first so ButterKnife's debounce from an earlier click is over. */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Lays the list out, then returns the row view at position. */
    public static View row(Activity activity, int recyclerId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int rows(Activity activity, int recyclerId) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** The confirm button's word of the latest dialog, null while that dialog has none (a loading dialog). */
    public static String confirmWord() {
        TextView button = ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm);
        return button == null ? null : button.getText().toString();
    }

    /** Confirms the NoticeDialog on screen. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
    }
}
