/*
 * Tests the store page of the user passed by extras. open() logs in, stubs the store summary and
 * one task, launches with the owner's name and userId "31", and waits until the task row and the
 * owner ID are both shown. The tests then check the header texts and request parameters, following
 * and unfollowing the owner, and blocking the owner only after the confirm dialog.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class MyStoreActivityTest extends BackendTest {

    private MyStoreActivity open() throws Exception {
        loginAs(7, "tok");
        // friends 4 shows as "4\n粉丝数" and followed 0 shows as "+关注". The header ID comes from this
        // userDetailVO (1031), while requests use the extra "31".
        backend.answer(ApiUrl.USER_SHOP, Map.of("taskCount", "3", "friends", 4, "score", "4.5",
                "userDetailVO", Map.of("alias", "小王", "userId", "1031", "followed", 0)));
        backend.answer(ApiUrl.MY_TASK, Map.of("total", 1,
                "records", List.of(Map.of("id", "t1", "title", "下载注册", "taskNo", "88"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyStoreActivity.class)
                .putExtra(Constants.USER_NAME_KEY, "小王").putExtra("userId", "31");
        MyStoreActivity activity = Robolectric.buildActivity(MyStoreActivity.class, intent).setup().get();
        // Waits on both the task list and the header ID, since they come from separate requests.
        await(() -> ((RecyclerView) activity.findViewById(R.id.rcly_task)).getAdapter().getItemCount() == 1
                && "ID:1031".equals(text(activity, R.id.tv_user_id)));
        return activity;
    }

    private static String text(MyStoreActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoreAndItsTasks() throws Exception {
        MyStoreActivity activity = open();
        assertEquals("小王的店铺", text(activity, R.id.tv_title));
        assertEquals("4\n粉丝数", text(activity, R.id.tv_follow_count));
        assertEquals("+关注", text(activity, R.id.tv_followed));
        // Only checks that "31" appears somewhere in the store request body.
        assertTrue(backend.requests(ApiUrl.USER_SHOP).get(0).getBody().readUtf8().contains("31"));
        assertTrue(backend.requests(ApiUrl.MY_TASK).get(0).getBody().readUtf8().contains("\"userId\":\"31\""));
        View task = row(activity.findViewById(R.id.rcly_task), 0);
        assertEquals("下载注册", ((TextView) task.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void followsAndUnfollowsTheOwner() throws Exception {
        MyStoreActivity activity = open();
        backend.answer(ApiUrl.USER_OPINTREST, null);
        activity.findViewById(R.id.tv_followed).performClick();
        // The label changes only after the follow request completes, so the test waits on the
        // text.
        await(() -> "已关注".equals(text(activity, R.id.tv_followed)));
        assertTrue(backend.requests(ApiUrl.USER_OPINTREST).get(0).getBody().readUtf8().contains("\"flag\":1"));

        // Drains the first toggle's work before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_followed).performClick();
        await(() -> "+关注".equals(text(activity, R.id.tv_followed)));
        assertTrue(backend.requests(ApiUrl.USER_OPINTREST).get(1).getBody().readUtf8().contains("\"flag\":0"));
    }

    @Test
    public void blocksTheOwnerAfterConfirming() throws Exception {
        MyStoreActivity activity = open();
        backend.answer(ApiUrl.TASK_BLACK_ADD, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_black).getVisibility());
        activity.findViewById(R.id.btn_black).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The click only opens the confirm dialog; no request is sent until it is confirmed.
        assertTrue(backend.requests(ApiUrl.TASK_BLACK_ADD).isEmpty());
        dialog.findViewById(R.id.action_confirm).performClick();
        await(() -> ShadowToast.showedToast("成功屏蔽该用户"));
        // blackId is the launch extra "31", not the 1031 shown in the header.
        assertTrue(backend.requests(ApiUrl.TASK_BLACK_ADD).get(0).getBody().readUtf8().contains("\"blackId\":\"31\""));
    }
}
