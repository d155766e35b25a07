package uk.co.senab.photoview.gesture;

import android.view.MotionEvent;

/** Turns touch events into drag and fling callbacks for a photo view. */
public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setGestureListener(OnGestureListener listener);
}
