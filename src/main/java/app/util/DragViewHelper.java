/*
 * Makes a view draggable inside its parent and turns a short press on it into opening a
 * consultation chat. setDragListener installs a touch listener that moves the view by rewriting
 * its RelativeLayout margins, clamped so the view stays inside the parent. The same listener times
 * each press to decide whether to open the chat. subId and taskId are copied into the session
 * passed to the chat screen, so set them before the user can tap. resetLayout rebuilds the layout
 * params at a fixed size around the view's current position.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.ui.message.ChatActivity;

public class DragViewHelper {

    /**
     * Raw screen coordinates of the last processed touch point. They are reset after every move,
     * so each move applies only the delta since the previous event rather than re-adding the whole
     * offset from the press.
     */
    private int downX, downY;
    View dragView;
    View parentView;
    /**
     * Margins from the most recent move, kept as fields between events.
     */
    int newLeftMargin, newTopMargin, newRightMargin, newBottomMargin;
    /**
     * The difference between downTime and upTime decides whether a release counts as a tap.
     */
    long downTime;
    long upTime;
    private String subId;
    private String taskId;

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    private Activity activity;

    public DragViewHelper(Activity activity, View dragView, View parentView) {
        this.dragView = dragView;
        this.parentView = parentView;
        this.activity = activity;
    }

    public void setDragListener() {

        dragView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        // 记录初始位置
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        // 计算移动的位置
                        int moveX = (int) event.getRawX() - downX;
                        int moveY = (int) event.getRawY() - downY;

                        // The cast requires dragView to sit in a RelativeLayout; any other
                        // parent's params would throw ClassCastException on the first move.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

                        newLeftMargin = layoutParams.leftMargin + moveX;
                        newTopMargin = layoutParams.topMargin + moveY;

                        // Opposite margins are derived so that left + width + right equals the
                        // parent width: in a 1000 px parent, a 200 px view with left 300 gets
                        // right 500.
                        newBottomMargin = parentView.getHeight() - newTopMargin - v.getHeight();
                        newRightMargin = parentView.getWidth() - newLeftMargin - v.getWidth();

                        // Each edge that goes negative is pinned to zero and its opposite margin
                        // is set to fill the rest, so the view cannot leave the parent. The checks
                        // run in the order left, top, right, bottom.
                        if (newLeftMargin < 0) {
                            newLeftMargin = 0;
                            newRightMargin = parentView.getWidth() - v.getWidth();
                        }
                        if (newTopMargin < 0) {
                            newTopMargin = 0;
                            newBottomMargin = parentView.getHeight() - v.getHeight();
                        }
                        if (newRightMargin < 0) {
                            newRightMargin = 0;
                            newLeftMargin = parentView.getWidth() - v.getWidth();
                        }
                        if (newBottomMargin < 0) {
                            newBottomMargin = 0;
                            newTopMargin = parentView.getHeight() - v.getHeight();
                        }

                        layoutParams.leftMargin = newLeftMargin;
                        layoutParams.topMargin = newTopMargin;
                        layoutParams.bottomMargin = newBottomMargin;
                        layoutParams.rightMargin = newRightMargin;

                        // 更新自身在父容器中布局的位置
                        v.setLayoutParams(layoutParams);
                        // 记录当前的位置
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();

                        // 通知view提示系统(视图)更新布局
                        v.postInvalidate();

                        break;

                    case MotionEvent.ACTION_UP:

                        upTime = System.currentTimeMillis();

                        long clickDuration = upTime - downTime;

                        // Only duration is checked, not distance. A flick under 200 ms both moves
                        // the view and opens the chat, while a still press of 200 ms or more does
                        // not.
                        if (clickDuration < 200) {
                            openChat();
                        }

                        break;

                    default:
                        break;
                }
                // 事件处理完毕
                return true;
            }
        });

    }

    private void openChat() {

        String event = "dragViewOnclick";
        // Tracked on every tap, before the login check.
        EventTracker.trackEvent(event, event);

        // The chat opens only when an activity is present and AppHelper.requireLogin returns true.
        if (activity != null && (AppHelper.requireLogin(activity))) {

            Intent i = new Intent(activity, ChatActivity.class);

            SessionList bean = new SessionList();
            bean.setSessionType(ChatActivity.CHAT_SESSION_TYPE_CONSULTATION);
            bean.setTaskId(taskId);
            bean.setSubId(subId);

            // The session travels as the "data" extra, carrying the consultation type plus the
            // current taskId and subId.
            i.putExtra("data", bean);
            activity.startActivity(i);
        }

    }

    /**
     * 重置DragView 位置
     */
    public void resetLayout() {

        if (dragView == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dragView.getLayoutParams();

        // Size is fixed at 122x51 dp, replacing whatever width and height the params had.
        layoutParams.width = AppHelper.dpToPx(MainApplication.getAppContext(), 122);
        layoutParams.height = AppHelper.dpToPx(MainApplication.getAppContext(), 51);

        // A fresh params object starts with no RelativeLayout rules, so any alignment rules on the
        // old params are dropped.
        RelativeLayout.LayoutParams params
                = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);

        // Position comes from the laid-out getTop/getLeft, so calling this before the first layout
        // pass gives 0,0.
        params.topMargin = dragView.getTop();
        params.leftMargin = dragView.getLeft();
        params.bottomMargin = parentView.getHeight() - layoutParams.height - layoutParams.topMargin;
        params.rightMargin = parentView.getWidth() - layoutParams.width - dragView.getLeft();

        dragView.setLayoutParams(params);

    }

}
