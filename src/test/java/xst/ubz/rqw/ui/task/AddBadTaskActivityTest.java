/*
 * Exercises the screen that turns one of the user's tasks into a bag task. The screen loads the
 * task, checks the entered counts, asks the backend for the total fee, and generates the order for
 * a foreman picked on another screen. Editing the count fields sends fee requests. Publishing with
 * no base count is refused, and a complete form sends one generate request and closes the screen
 * with a toast.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.message.AppealMemberInfo;

/** Turning one of the user's tasks into a bag task for a chosen foreman. */
@RunWith(RobolectricTestRunner.class)
public class AddBadTaskActivityTest extends BackendTest {

    private void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void bagTaskIsCheckedSummedAndGenerated() throws Exception {
        loginAs(7, "tok");
        // The task's amount 150 and deviceType 0 decide the price and device labels; the fee query
        // answers 15000.
        backend.answer(ApiUrl.TASK_DETAIL2, JsonParser.parseString("{id:'t1',title:'下载注册',tagName:'某应用',amount:150,"
                        + "deviceType:0,repeated:0,stepDetails:[{dtype:5,title:'截图',url:'http://p/1.jpg'}]}"))
                .answer(ApiUrl.TASK_CMP_CALAMOUNT, 15000)
                .answer(ApiUrl.TASK_CMP_GENERATE_TASK, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBadTaskActivity.class).putExtra(Constants.TASK_ID_KEY, "t1");
        AddBadTaskActivity activity = Robolectric.buildActivity(AddBadTaskActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_task_title);
        await(() -> title.getText().length() > 0);
        // deviceType 0 is shown as the Android-only device label.
        assertEquals("仅支持设备：安卓", ((TextView) activity.findViewById(R.id.tv_device)).getText().toString());
        // An amount of 150 is shown as the price 1.5, one hundredth of the stored value.
        assertEquals("1.5", ((TextView) activity.findViewById(R.id.et_price)).getText().toString());

        activity.findViewById(R.id.btn_public).performClick();
        // Publishing with no base count stops on the base-count prompt.
        assertEquals("请输入任务基数", ShadowToast.getTextOfLatestToast());

        // the foreman comes back from the user picker
        activity.findViewById(R.id.et_to_user).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectUserActivity.class.getName(), picker.getComponent().getClassName());
        // The foreman's userId 123 fills the field, while his id u9 is what the generate request
        // later sends as batchSubId.
        AppealMemberInfo foreman = new Gson().fromJson("{id:'u9',userId:'123'}", AppealMemberInfo.class);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("user_info", foreman));
        assertEquals("123", ((TextView) activity.findViewById(R.id.et_to_user)).getText().toString());

        set(activity, R.id.ed_crowd_num, "10");
        set(activity, R.id.et_task_count, "5");
        TextView fee = activity.findViewById(R.id.et_task_fee);
        // A base of 10 per bag and 5 bags make a task count of 50, and the fee answer 15000 shows
        // as 150. The newest fee request is read because more than one may have been sent as the
        // fields changed.
        await(() -> "150".equals(fee.getText().toString()));
        String sum = backend.requests(ApiUrl.TASK_CMP_CALAMOUNT).get(backend.requests(ApiUrl.TASK_CMP_CALAMOUNT).size() - 1)
                .getBody().readUtf8();
        assertTrue(sum, sum.contains("\"taskCount\":\"50\"") && sum.contains("\"taskAmount\":\"150\""));

        // Lets queued main-thread work settle before publishing.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_public).performClick();
        await(activity::isFinishing);
        assertEquals("已生成众包单，请在发布管理查看", ShadowToast.getTextOfLatestToast());
        String body = backend.requests(ApiUrl.TASK_CMP_GENERATE_TASK).get(0).getBody().readUtf8();
        // The generated order must name type 60, the source task t1, the foreman u9, 10 per bag, 5
        // bags and a total of 50.
        assertTrue(body, body.contains("\"typeId\":\"60\"") && body.contains("\"batchSourceId\":\"t1\"") && body.contains("\"batchSubId\":\"u9\"")
                && body.contains("\"bagCount\":\"10\"") && body.contains("\"bags\":\"5\"") && body.contains("\"totalAcount\":\"50\""));
    }
}
