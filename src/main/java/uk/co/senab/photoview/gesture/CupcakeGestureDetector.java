/*
 * Turns raw single-pointer touch events into drag and fling callbacks on the listener. ACTION_DOWN
 * records the start point and opens a VelocityTracker. ACTION_MOVE reports deltas to onDrag once
 * the distance from the last reported point reaches the touch slop. ACTION_UP computes velocity
 * and calls onFling if it is fast enough, and both UP and CANCEL release the tracker. Coordinates
 * are read through the overridable getEventX/getEventY. The listener must be set before moves
 * arrive, because onDrag and onFling are called on it without a null check.
 */
package uk.co.senab.photoview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import uk.co.senab.photoview.log.LogManager;

public class CupcakeGestureDetector implements GestureDetector {

    /**
     * Holds one tracker per gesture; it is null between gestures, or for a whole gesture if obtain
     * returned null.
     */
    private VelocityTracker velocityTracker;
    /**
     * Becomes true once movement passes the slop and is reset only on ACTION_DOWN, so isDragging
     * stays true after a drag ends until the next touch starts.
     */
    private boolean dragging;

    /**
     * Last reported position. It is updated only while dragging, so before the drag starts dx and
     * dy measure total displacement from the DOWN point rather than per-event movement.
     */
    float lastX;
    float lastY;

    /**
     * Both values come from ViewConfiguration in pixels already scaled for screen density.
     */
    final float touchSlop;
    final float minFlingVelocity;

    protected OnGestureListener gestureListener;

    public CupcakeGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void setGestureListener(OnGestureListener listener) {
        this.gestureListener = listener;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    /**
     * Package-private and non-final, so a subclass can supply coordinates from another source;
     * every case in onTouchEvent reads through these two methods.
     */
    float getEventX(MotionEvent e) {
        return e.getX();
    }

    float getEventY(MotionEvent e) {
        return e.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    LogManager.getLogger().i("CupcakeGestureDetector", "Velocity tracker is null");
                }

                lastX = getEventX(ev);
                lastY = getEventY(ev);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getEventX(ev);
                final float y = getEventY(ev);
                final float dx = x - lastX;
                final float dy = y - lastY;

                // Example: with a slop of 8, dx=6 and dy=6 give sqrt(72)≈8.49 ≥ 8, so dragging
                // starts and this same event's full delta is reported below.
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    gestureListener.onDrag(dx, dy);

                    // Moving the anchor only after a report keeps the slop test cumulative and
                    // makes each onDrag delta relative to the previous report.
                    lastX = x;
                    lastY = y;

                    // Only DOWN, the moves made while dragging, and UP feed the tracker.
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    if (null != velocityTracker) {
                        // The lift point becomes the fling's start position passed to onFling.
                        lastX = getEventX(ev);
                        lastY = getEventY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        // Units of 1000 make the velocities pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is at least minVelocity, call
                        // listener
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // Velocities are negated, so the listener gets the sign opposite to
                            // the finger's movement.
                            gestureListener.onFling(lastX, lastY, -vX,
                                    -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        // Returns true for every action, including ones with no case here, so all events are
        // consumed.
        return true;
    }

}
