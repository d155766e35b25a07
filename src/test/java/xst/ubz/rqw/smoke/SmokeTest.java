package xst.ubz.rqw.smoke;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import xst.ubz.rqw.BackendTest;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest extends BackendTest {
    String[] names = {"xst.ubz.rqw.ui.DyGameActivity","xst.ubz.rqw.ui.MoreWelfareActivity","xst.ubz.rqw.ui.TourWebActivity","xst.ubz.rqw.ui.find.WeeklyStarActivity",
        "xst.ubz.rqw.ui.me.SignActivity","xst.ubz.rqw.ui.me.SignSummaryActivity",
        "xst.ubz.rqw.ui.task.DailyTaskActivity","xst.ubz.rqw.ui.task.DailyTaskWelfareActivity","xst.ubz.rqw.ui.task.LuckPanActivity",
        "xst.ubz.rqw.ui.task.NewPeopleTaskActivity","xst.ubz.rqw.ui.task.SignDayActivity","xst.ubz.rqw.ui.task.SignDayRecordActivity",
        "xst.ubz.rqw.ui.task.SignTaskListActivity","xst.ubz.rqw.ui.me.OneWayMoneyActivity","xst.ubz.rqw.ui.me.ScoreLogsActivity","xst.ubz.rqw.ui.me.AccountRechargeActivity","xst.ubz.rqw.ui.me.FeedBackSuccessActivity","xst.ubz.rqw.ui.me.RechargeSuccessActivity"};

    @Test
    public void all() throws Exception {
        loginAs(1, "t");
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                Robolectric.buildActivity(c).setup().get();
                Thread.sleep(300);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                sb.append("OK   ").append(n).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                java.io.StringWriter sw=new java.io.StringWriter(); t.printStackTrace(new java.io.PrintWriter(sw));  sb.append("FAIL ").append(n).append(" : ").append(r).append(" @ ").append(r.getStackTrace().length > 0 ? r.getStackTrace()[0] : "").append('\n');
                for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("xst") || e.getClassName().startsWith("com.scwang")) { sb.append("      ").append(e).append("\n"); }
            }
        }
        System.out.println("SMOKE\n" + sb);
    }
}
