/*
 * Drives the task publish form, NewAddTaskActivity, mostly opened with the ids of an existing task
 * so that it loads the type list, the task detail and a cost sum from the backend. open()
 * registers those replies, builds the screen and waits until the form is filled. The tests then
 * edit fields, add, edit and remove steps through the dialogs reached from a popup, and publish
 * directly or through TaskPreviewActivity. They check the toasts that block bad input, the bodies
 * of the publish and cost requests, and the draft written under the preference task_save_new on
 * pause. Most helpers act on the activity field that open() or a test sets.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.util.AppHelper;
import app.util.Constants;
import okhttp3.mockwebserver.RecordedRequest;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.TaskPreviewActivity;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskTypeInfo;
import xst.ubz.rqw.widget.dialog.TaskAddStepCopyDialog;
import xst.ubz.rqw.widget.dialog.TaskAddStepLinkDialog;
import xst.ubz.rqw.widget.dialog.TaskAddStepQCodeDialog;

/** The publish form, opened to edit one of the user's tasks. */
@RunWith(RobolectricTestRunner.class)
public class NewAddTaskActivityTest extends BackendTest {

    /**
     * One task type, id 10, with minAmout 100 and minCount 5, which drive the price and count
     * checks, plus one device type.
     */
    private static final String TYPES = "{typeList:[{id:'10',value:'10',label:'下载',minAmout:100,minCount:'5'}],"
            + "deviceTypes:[{id:'1',value:'1',label:'安卓'}]}";
    /**
     * amount 200 shows as a price of 2 and totalAcount 20 as the count. The two steps are a dtype
     * 2 step with a value and a dtype 5 step with a url; the tests remove one or the other to
     * reach different checks.
     */
    private static final String TASK = "{id:'11',title:'下载注册',tagName:'某应用',amount:200,typeId:'10',deviceType:1,"
            + "totalAcount:20,checkDays:1,limitTime:60,stepDetails:[{dtype:2,title:'打开网址',value:'http://a'},"
            + "{dtype:5,title:'截图',url:'http://p/1.jpg'}]}";

    /**
     * Kept next to the activity so tests can drive lifecycle steps such as pause.
     */
    private ActivityController<NewAddTaskActivity> screen;
    private NewAddTaskActivity activity;

    /**
     * The cost sum is answered with 4000, which the form shows as 40. The wait needs both the
     * filled title and exactly one type-list request before tests go on.
     */
    private void open(String task) throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_TYPE_LIST, JsonParser.parseString(TYPES))
                .answer(ApiUrl.TASK_DETAIL2, JsonParser.parseString(task))
                .answer(ApiUrl.TASK_CMP_CALAMOUNT, 4000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAddTaskActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "11").putExtra(Constants.INTENT_TYPE_KEY, 5);
        screen = Robolectric.buildActivity(NewAddTaskActivity.class, intent).setup();
        activity = screen.get();
        TextView title = activity.findViewById(R.id.et_task_title);
        await(() -> title.getText().length() > 0 && backend.requests(ApiUrl.TASK_TYPE_LIST).size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) throws Exception {
        // the publish and preview buttons ignore taps within 600 ms of the last one
        Thread.sleep(650);
        // Idling runs queued main-thread work before the tap, so the form reacts to the latest
        // input.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private RecyclerView steps() {
        return activity.findViewById(R.id.recy_step);
    }

    private void set(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loadedTaskFillsTheFormAndTheCostIsSummed() throws Exception {
        open(TASK);
        // The stored amount 200 is divided by 100 for display, giving 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.et_price)).getText().toString());
        assertEquals("20", ((TextView) activity.findViewById(R.id.et_task_count)).getText().toString());
        assertEquals("某应用", ((TextView) activity.findViewById(R.id.et_project_name)).getText().toString());
        assertEquals(2, steps().getAdapter().getItemCount());
        TextView fee = activity.findViewById(R.id.et_task_fee);
        // The fee comes from the asynchronous cost call: the reply 4000 shows as 40.
        await(() -> "40".equals(fee.getText().toString()));
        List<RecordedRequest> sums = backend.requests(ApiUrl.TASK_CMP_CALAMOUNT);
        String body = sums.get(sums.size() - 1).getBody().readUtf8();
        // Only the last cost request is checked, since loading the form may send more than one;
        // amount and count go as strings.
        assertTrue(body, body.contains("\"taskAmount\":\"200\"") && body.contains("\"taskCount\":\"20\""));

        set(R.id.et_task_count, "30");
        // Changing the count alone triggers exactly one more cost request, whose body carries the
        // new count 30.
        await(() -> backend.requests(ApiUrl.TASK_CMP_CALAMOUNT).size() == sums.size() + 1);
        assertTrue(backend.requests(ApiUrl.TASK_CMP_CALAMOUNT).get(sums.size()).getBody().readUtf8().contains("\"taskCount\":\"30\""));
    }

    @Test
    public void leavingAnEditedTaskKeepsItOutOfTheNewTaskDraft() throws Exception {
        open(TASK);
        screen.pause();
        // Pausing while editing an existing task must leave the new-task draft preference unset.
        assertNull(AppHelper.getStringPref("task_save_new", null));
    }

    /**
     * Adds a type with id 60 and minCount 1 at the front of the list, so it becomes row 0 of the
     * type picker.
     */
    private static final String CROWD_TYPES = TYPES.replace("typeList:[", "typeList:[{id:'60',value:'60',label:'众包',minAmout:100,minCount:'1'},");

    @Test
    public void aCrowdTaskArrivingBeforeTheTypesHasItsTypeLockedOnceTheyCome() throws Exception {
        loginAs(7, "tok");
        // the type list is not answered: the task comes first
        backend.answer(ApiUrl.TASK_DETAIL2, JsonParser.parseString(TASK.replace("typeId:'10'", "typeId:'60'")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAddTaskActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "11").putExtra(Constants.INTENT_TYPE_KEY, 5);
        activity = Robolectric.buildActivity(NewAddTaskActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.et_task_title);
        await(() -> title.getText().length() > 0);
        // showTypeList is called directly with the types, to act out their late arrival after the
        // task with typeId 60 is already shown.
        activity.showTypeList(new Gson().fromJson(JsonParser.parseString(CROWD_TYPES), TaskTypeInfo.class));
        // Once a task of type 60 is loaded, the type picker is disabled.
        assertFalse(activity.typeAdapter.isEnable);
    }

    @Test
    public void aNewCrowdTaskIsSavedWithItsTotal() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_TYPE_LIST, JsonParser.parseString(CROWD_TYPES)).answer(ApiUrl.TASK_CMP_CALAMOUNT, 4000);
        screen = Robolectric.buildActivity(NewAddTaskActivity.class).setup();
        activity = screen.get();
        // The screen is opened with no extras, as a new task; the type adapter exists only after
        // the type list arrives.
        await(() -> activity.typeAdapter != null);
        RecyclerView types = activity.findViewById(R.id.recy_type);
        types.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1000, 1000);
        // Row 0 is type 60, because CROWD_TYPES puts it first.
        types.getChildAt(0).performClick();
        set(R.id.tv_crowd_number, "10");
        set(R.id.et_task_count, "5");
        screen.pause();
        String draft = AppHelper.getStringPref("task_save_new", null);
        // The draft written on pause stores a total of 50, which is 10 from tv_crowd_number times
        // the count of 5, as a number rather than a string.
        assertTrue(draft, draft.contains("\"typeId\":\"60\"") && draft.contains("\"totalAcount\":50"));
    }

    @Test
    public void publishingSendsTheFormAfterConfirming() throws Exception {
        open(TASK);
        backend.answer(ApiUrl.CMP_PUBLISH2, JsonParser.parseString("{id:'11'}"));
        click(R.id.tv_publish);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        // The publish call runs after the confirmation, so its request is awaited.
        await(() -> !backend.requests(ApiUrl.CMP_PUBLISH2).isEmpty());
        String body = backend.requests(ApiUrl.CMP_PUBLISH2).get(0).getBody().readUtf8();
        // id goes as the number 11, while amount, count, type and device type go as strings;
        // indexNo must be 2.
        assertTrue(body, body.contains("\"id\":11") && body.contains("\"amount\":\"200\"") && body.contains("\"totalAcount\":\"20\"")
                && body.contains("\"typeId\":\"10\"") && body.contains("\"deviceType\":\"1\"") && body.contains("\"title\":\"下载注册\"")
                && body.contains("\"indexNo\":2"));
        // The success dialog replaces the confirmation one; the dialog_cancel view is how the test
        // recognises it.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您，发布成功！", ((TextView) success.findViewById(R.id.confirm_message)).getText().toString());
        success.findViewById(R.id.dialog_cancel).performClick();
        // Closing the success dialog finishes the form with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void formIsCheckedBeforePublishing() throws Exception {
        open(TASK);
        set(R.id.et_price, "0.5");
        // The checks run in a fixed order, price, then count, then title, so each tap reports only
        // the first failing field.
        click(R.id.tv_publish);
        assertEquals("请输入至少1的单价", ShadowToast.getTextOfLatestToast());
        set(R.id.et_price, "2");
        set(R.id.et_task_count, "3");
        click(R.id.tv_publish);
        assertEquals("请输入最少5的数量", ShadowToast.getTextOfLatestToast());
        set(R.id.et_task_count, "20");
        set(R.id.et_task_title, "");
        click(R.id.tv_publish);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        // No check failure sends the publish request.
        assertTrue(backend.requests(ApiUrl.CMP_PUBLISH2).isEmpty());
    }

    @Test
    public void stepsNeedAVerificationImage() throws Exception {
        // Without the dtype 5 step, publishing is refused with a toast asking for a
        // verification-image step.
        open(TASK.replace(",{dtype:5,title:'截图',url:'http://p/1.jpg'}", ""));
        click(R.id.tv_publish);
        assertEquals("至少添加一步验证图步骤", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStepIsEditedInPlaceAndRemoved() throws Exception {
        open(TASK);
        RecyclerView list = steps();
        // A tall layout lets both step rows exist as children so their buttons can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        list.getChildAt(0).findViewById(R.id.btn_edit).performClick();
        Dialog link = ShadowDialog.getLatestDialog();
        EditText title = link.findViewById(R.id.ed_title);
        assertEquals("打开网址", title.getText().toString());
        title.setText("打开官网");
        shadowOf(Looper.getMainLooper()).idle();
        link.findViewById(R.id.tv_save).performClick();
        EditStepAdapter adapter = (EditStepAdapter) list.getAdapter();
        // Saving the edit dialog replaces the step in place; the count stays 2.
        assertEquals(2, adapter.getData().size());
        assertEquals("打开官网", adapter.getData().get(0).getTitle());

        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out again after idling, since the adapter update rebinds its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        list.getChildAt(0).findViewById(R.id.btn_del).performClick();
        // Delete first asks for confirmation; the step is removed only after the confirm tap.
        assertEquals(2, adapter.getData().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        assertEquals(1, adapter.getData().size());
        // The step that remains is the dtype 5 one.
        assertEquals(5, adapter.getData().get(0).getDtype());
    }

    @Test
    public void tooLittleBalanceOffersARecharge() throws Exception {
        open(TASK);
        // The publish call fails with HTTP 500 and the backend code 601, which the form answers
        // with a recharge offer.
        backend.answerError(ApiUrl.CMP_PUBLISH2, 500, 601, "余额不足");
        click(R.id.tv_publish);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        // The recharge dialog appears only after the failed call returns, so its title is polled.
        await(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
            return message != null && "任务币余额不足，去充值？".equals(message.getText().toString());
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        assertEquals(TaskMoneyRechargeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps add-step, lays out the step-type list in the popup that opens, picks the row at index
     * and returns the dialog that row opens. In these tests index 0 opens the link dialog, 1 the
     * QR-code dialog and 2 the copy dialog.
     */
    private Dialog chooseStep(int index) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_add_step).performClick();
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView);
        types.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1000, 1000);
        types.getChildAt(index).performClick();
        // lets ButterKnife take clicks again after the add-step tap
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void copyAndQrCodeStepsCheckTheirContent() throws Exception {
        open(TASK);
        Dialog copy = chooseStep(2);
        assertTrue(copy instanceof TaskAddStepCopyDialog);
        ((EditText) copy.findViewById(R.id.ed_title)).setText("复制口令");
        copy.findViewById(R.id.tv_save).performClick();
        // A copy step with a title but no content is refused and is not added.
        assertEquals("请填写数据", ShadowToast.getTextOfLatestToast());
        ((EditText) copy.findViewById(R.id.ed_content)).setText("ABC123");
        shadowOf(Looper.getMainLooper()).idle();
        copy.findViewById(R.id.tv_save).performClick();
        // With content filled in, the copy step is added after the two loaded steps, giving 3.
        assertEquals(3, steps().getAdapter().getItemCount());

        Dialog qr = chooseStep(1);
        assertTrue(qr instanceof TaskAddStepQCodeDialog);
        ((EditText) qr.findViewById(R.id.ed_title)).setText("扫码下载");
        qr.findViewById(R.id.tv_save).performClick();
        // A QR-code step without a chosen picture is refused, and the list stays at 3.
        assertEquals("请选择二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(3, steps().getAdapter().getItemCount());
    }

    @Test
    public void aLinkStepIsAddedOnceAndChecked() throws Exception {
        // The loaded link step is removed first, so a new one can be added.
        open(TASK.replace("{dtype:2,title:'打开网址',value:'http://a'},", ""));
        Dialog link = chooseStep(0);
        assertTrue(link instanceof TaskAddStepLinkDialog);
        ((EditText) link.findViewById(R.id.ed_title)).setText("打开官网");
        ((EditText) link.findViewById(R.id.ed_content)).setText("www.a.com");
        link.findViewById(R.id.tv_save).performClick();
        assertEquals("填写的网址格式有误", ShadowToast.getTextOfLatestToast());
        ((EditText) link.findViewById(R.id.ed_content)).setText("http://www.a.com");
        shadowOf(Looper.getMainLooper()).idle();
        link.findViewById(R.id.tv_save).performClick();
        assertEquals(2, steps().getAdapter().getItemCount());

        chooseStep(0);
        // With a link step present, choosing that type again is refused with a toast.
        assertEquals("输入网址步骤最多创建一条", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewShowsTheFormAndPublishesIt() throws Exception {
        open(TASK);
        click(R.id.tv_preview);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The preview receives the whole form as the serializable taskDetailInfo extra.
        assertEquals("下载注册", ((TaskDetailInfo) intent.getSerializableExtra("taskDetailInfo")).getTitle());

        backend.answer(ApiUrl.CMP_PUBLISH2, JsonParser.parseString("{id:'11'}"));
        TaskPreviewActivity preview = Robolectric.buildActivity(TaskPreviewActivity.class, intent).setup().get();
        assertEquals("下载注册", ((TextView) preview.findViewById(R.id.tv_task_title)).getText().toString());
        // The preview shows the price as 2, from the amount 200 divided by 100.
        assertEquals("2", ((TextView) preview.findViewById(R.id.tv_money)).getText().toString());
        // Publishing from the preview also goes through a confirmation and then a success dialog.
        preview.findViewById(R.id.tv_grab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel) != null);
        String body = backend.requests(ApiUrl.CMP_PUBLISH2).get(0).getBody().readUtf8();
        // The preview sends the same publish request as the form, with id, title and type id.
        assertTrue(body, body.contains("\"id\":11") && body.contains("\"title\":\"下载注册\"") && body.contains("\"typeId\":\"10\""));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        // Closing the success dialog finishes the preview with RESULT_OK.
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
    }
}
