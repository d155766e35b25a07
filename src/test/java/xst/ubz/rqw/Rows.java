package xst.ubz.rqw;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a list out at phone size and gives the view of one of its rows. */
public final class Rows {

    private Rows() {
    }

    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
