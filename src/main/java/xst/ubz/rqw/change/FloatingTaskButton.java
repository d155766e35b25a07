/*
 * Makes a view draggable inside its parent and keeps it within the parent's bounds. It saves the
 * view's four margins to shared preferences on each release and puts them back later. The margin
 * fields are the shared state: restorePosition seeds them from the saved values, each move
 * rewrites them, and each release writes them out. A release within 200 ms of the press counts as
 * a tap and opens TaskDealActivity when AppHelper.requireLogin allows it. setBadgeCount shows a
 * count badge whose text is capped at 99+.
 */
package xst.ubz.rqw.change;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.ui.task.TaskDealActivity;
import app.util.AppHelper;
import app.util.EventTracker;

public class FloatingTaskButton {
    private Activity activity;
    /**
     * These hold the margins last applied by a drag or restored from preferences. ACTION_UP saves
     * these fields, not the view's current layout params.
     */
    int leftMargin;
    int topMargin;
    int bottomMargin;
    int rightMargin;
    /**
     * Raw screen coordinates of the last handled down or move event, so each move applies only the
     * distance travelled since the previous one.
     */
    private int lastTouchX;
    private int lastTouchY;
    View buttonView;
    private SharedPreferences preferences;
    View parentView;
    TextView badgeView;
    /**
     * Press and release times, compared on release to tell a tap from a drag.
     */
    long touchDownTime;
    long touchUpTime;

    public FloatingTaskButton(Activity activity, View buttonView, View parentView, TextView badgeView) {
        this.buttonView = buttonView;
        this.parentView = parentView;
        this.badgeView = badgeView;
        this.activity = activity;
        // The preferences come from the application context rather than the activity. A null here
        // only skips the saving and restoring steps.
        preferences = MainApplication.getAppContext().getSharedPreferences(BaseActivity.MARKET_PREFERENCES_DATA, Context.MODE_PRIVATE);

    }

    private void openTaskDeal() {
        EventTracker.trackEvent("dragViewOnclick", "dragViewOnclick");
        // Nothing starts when the activity is null or when requireLogin returns false.
        if (activity != null && AppHelper.requireLogin(activity)) {
            Intent intent = new Intent(activity, TaskDealActivity.class);
            activity.startActivity(intent);
        }
    }


    public void setupDragListener() {
        buttonView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchDownTime = System.currentTimeMillis();
                        // Raw coordinates are used rather than view-relative ones, because the
                        // view itself moves under the finger during a drag.
                        lastTouchX = (int) (motionEvent.getRawX());
                        lastTouchY = (int) (motionEvent.getRawY());
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        int dx = (int) motionEvent.getRawX() - lastTouchX;
                        int dy = (int) motionEvent.getRawY() - lastTouchY;
                        // The cast requires the button to sit in a RelativeLayout; any other
                        // parent type throws ClassCastException here.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        leftMargin = layoutParams.leftMargin + dx;
                        topMargin = layoutParams.topMargin + dy;
                        // Bottom and right margins are derived from the new top and left, so all
                        // four stay consistent with the parent's size.
                        bottomMargin = parentView.getHeight() - topMargin - v.getHeight();
                        rightMargin = parentView.getWidth() - leftMargin - v.getWidth();


                        // The checks clamp the view inside the parent. Example: with a parent 1080
                        // wide and a view 150 wide, a left of 1000 gives right = 1080 − 1000 − 150
                        // = −70. The right check then sets right to 0 and left to 930.
                        if (leftMargin < 0) {
                            leftMargin = 0;
                            rightMargin = parentView.getWidth() - v.getWidth();
                        }
                        if (topMargin < 0) {
                            topMargin = 0;
                            bottomMargin = parentView.getHeight() - v.getHeight();
                        }
                        if (rightMargin < 0) {
                            rightMargin = 0;
                            leftMargin = parentView.getWidth() - v.getWidth();
                        }
                        if (bottomMargin < 0) {
                            bottomMargin = 0;
                            topMargin = parentView.getHeight() - v.getHeight();
                        }
                        layoutParams.leftMargin = leftMargin;
                        layoutParams.topMargin = topMargin;
                        layoutParams.bottomMargin = bottomMargin;
                        layoutParams.rightMargin = rightMargin;
                        v.setLayoutParams(layoutParams);
                        // The reference point moves only after the new position is applied, so the
                        // next move measures from here.
                        lastTouchX = (int) motionEvent.getRawX();
                        lastTouchY = (int) motionEvent.getRawY();
                        v.postInvalidate();
                        break;
                    }

                    // Saving happens on every release, taps included. A tap with no move stores
                    // whatever the fields already hold, which is the restored position, or 0 if
                    // nothing was restored and the button was never dragged.
                    case MotionEvent.ACTION_UP: {
                        // 本地存储位置
                        if (null != preferences) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("lastLeftHome", leftMargin);
                            editor.putInt("lastTopHome", topMargin);
                            editor.putInt("lastRightHome", rightMargin);
                            editor.putInt("lastBottomHome", bottomMargin);
                            editor.commit();
                        }

                        touchUpTime = System.currentTimeMillis();
                        // A short press counts as a click
                        if (touchUpTime - touchDownTime < 200) {
                            openTaskDeal();
                        }
                    }
                    break;
                }
                // Returning true consumes every event, including the down event, which keeps the
                // move and up events of the gesture coming to this listener.
                return true;

            }

        });
    }


    public void setBadgeCount(int count) {
        if (badgeView != null) {
            // Example: 5 shows "5", 150 shows "99+", and 0 or any negative count hides the badge.
            if (count > 0) {
                badgeView.setVisibility(View.VISIBLE);
                if (count > 99) {
                    badgeView.setText("99+");
                } else {
                    badgeView.setText(String.valueOf(count));
                }
            } else {
                badgeView.setVisibility(View.GONE);
            }

        }
    }

    public void restorePosition() {
        int lastLeftHome = 0;
        int lastTopHome = 0;
        int lastRightHome = 0;
        int lastBottomHome = 0;

        if (preferences != null) {
            lastLeftHome = preferences.getInt("lastLeftHome", 0);
            lastTopHome = preferences.getInt("lastTopHome", 0);
            lastRightHome = preferences.getInt("lastRightHome", 0);
            lastBottomHome = preferences.getInt("lastBottomHome", 0);
        }

        if (null == buttonView) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonView.getLayoutParams();
        // The size is forced to 51 dp before either branch, so both the fresh params and the
        // restored ones use it.
        layoutParams.width = AppHelper.dpToPx(MainApplication.getAppContext(), 51.0F);
        layoutParams.height = AppHelper.dpToPx(MainApplication.getAppContext(), 51.0F);
        // Left and top both 0 is treated as nothing saved, which also covers a position saved at
        // the parent's top-left corner. In that case the view's current top and left go into a
        // fresh params object, which carries no earlier RelativeLayout rules, and the margin
        // fields are not set.
        if (lastLeftHome == 0 && lastTopHome == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
            params.topMargin = buttonView.getTop();
            params.leftMargin = buttonView.getLeft();
            params.bottomMargin = parentView.getHeight() - layoutParams.height - params.topMargin;
            params.rightMargin = parentView.getWidth() - layoutParams.width - buttonView.getLeft();
            buttonView.setLayoutParams(params);
        } else {
            // Saved margins are applied as stored. The fields are updated too, so a tap with no
            // drag saves the same values again.
            layoutParams.topMargin = lastTopHome;
            layoutParams.leftMargin = lastLeftHome;
            layoutParams.rightMargin = lastRightHome;
            layoutParams.bottomMargin = lastBottomHome;
            leftMargin = lastLeftHome;
            topMargin = lastTopHome;
            rightMargin = lastRightHome;
            bottomMargin = lastBottomHome;
            buttonView.setLayoutParams(layoutParams);
            buttonView.postInvalidate();
        }
    }

}
