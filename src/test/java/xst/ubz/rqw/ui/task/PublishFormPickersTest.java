/*
 * Exercises three pickers reached from the publish form: a project-name search, a parent-task list
 * and a designated-user lookup. Each picker is an activity that hands its choice back through its
 * result intent. Each test logs in, scripts the endpoint the picker calls, builds the activity and
 * polls until its list fills. laidOut() gives a list a fixed 1000 by 3000 size so its rows exist
 * as children to click. confirm() presses the confirm button of the newest dialog, which the
 * project picker shows both before choosing an existing name and before adding a new one.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.message.AppealMemberInfo;

/** The pickers the publish form opens: project name, parent task, designated user. */
@RunWith(RobolectricTestRunner.class)
public class PublishFormPickersTest extends BackendTest {

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
    }

    private AddTagNameActivity openProjectSearch(String found) throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_QUERYPRJNAMES, JsonParser.parseString(found));
        // The tagName extra seeds the search text, so the search request body carries the same
        // name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTagNameActivity.class).putExtra("tagName", "某应用");
        AddTagNameActivity activity = Robolectric.buildActivity(AddTagNameActivity.class, intent).setup().get();
        // the search runs once typing has paused for 800 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        RecyclerView list = activity.findViewById(R.id.rcy);
        // The search response is handled asynchronously, so the item count is polled rather than
        // read once.
        await(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void anExistingProjectIsChosenAfterReadingItsRules() throws Exception {
        AddTagNameActivity activity = openProjectSearch("[{id:'p1',name:'某应用',repeated:1}]");
        assertTrue(backend.requests(ApiUrl.TASK_QUERYPRJNAMES).get(0).getBody().readUtf8().contains("\"name\":\"某应用\""));
        // Because the results contain an exact match, submitting is refused with a toast and no
        // add request is made.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("项目名称已存在！", ShadowToast.getTextOfLatestToast());

        // This is scripted before the row tap because tapping a project fetches its rules. The
        // rules appear in a dialog whose confirm returns the name, the rules text and the repeated
        // flag.
        backend.answer(ApiUrl.TASK_PRJ_DETAILS, "只收新用户");
        laidOut((RecyclerView) activity.findViewById(R.id.rcy)).getChildAt(0).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("某应用", result.getStringExtra("tagName"));
        assertEquals("只收新用户", result.getStringExtra("tagNameDes"));
        assertEquals(1, result.getIntExtra("repeated", 0));
    }

    @Test
    public void aNewProjectIsSentForReview() throws Exception {
        // An empty search result lets submit go on to a confirm dialog and then an add request
        // whose body carries status 0.
        AddTagNameActivity activity = openProjectSearch("[]");
        backend.answer(ApiUrl.TASK_ADDPROJECTNAME, null);
        activity.findViewById(R.id.btn_submit).performClick();
        confirm();
        await(activity::isFinishing);
        String body = backend.requests(ApiUrl.TASK_ADDPROJECTNAME).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"name\":\"某应用\"") && body.contains("\"status\":0"));
        assertEquals("某应用", shadowOf(activity).getResultIntent().getStringExtra("tagName"));
    }

    @Test
    public void aParentTaskIsPickedOrNone() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_CMP_SUPER_TASK, JsonParser.parseString("[{id:'t5',title:'关注'},{id:'t6',title:'注册'}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuperTaskActivity.class).putExtra(Constants.TASK_ID_KEY, "-1");
        SuperTaskActivity activity = Robolectric.buildActivity(SuperTaskActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_super_task);
        // the tasks plus "无"
        await(() -> list.getAdapter().getItemCount() == 3);
        // Child 1 is expected to resolve to t6, titled 注册. The pick is returned, with RESULT_OK,
        // only once tv_confirm is pressed.
        laidOut(list).getChildAt(1).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("t6", result.getStringExtra(Constants.TASK_ID_KEY));
        assertEquals("注册", result.getStringExtra(Constants.TASK_NAME_KEY));
    }

    @Test
    public void aUserIsLookedUpByIdAndReturned() throws Exception {
        loginAs(7, "tok");
        // The lookup answers with a single object rather than an array, and the list shows it as
        // one row.
        backend.answer(ApiUrl.TASK_BATCH_GETUSERID, JsonParser.parseString("{id:'u9',userId:'123',alias:'王五'}"));
        SelectUserActivity activity = Robolectric.buildActivity(SelectUserActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("123");
        RecyclerView list = activity.findViewById(R.id.rcy_user);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(backend.requests(ApiUrl.TASK_BATCH_GETUSERID).get(0).getBody().readUtf8().contains("\"userId\":\"123\""));
        laidOut(list).getChildAt(0).performClick();
        // The chosen user comes back as a serializable AppealMemberInfo under the key user_info.
        AppealMemberInfo user = (AppealMemberInfo) shadowOf(activity).getResultIntent().getSerializableExtra("user_info");
        assertEquals("王五", user.getAlias());
    }
}
