/*
 * Follows a task from its detail screen to the video player. The detail's video button must start
 * the player. The player, built from that same intent, must request a play address for the task
 * id, hide its loading view and be playing. Robolectric's media player shadow is told about the
 * address beforehand so its fake player can prepare it.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.ScreenActions.click;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.change.NewTaskDetailActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoWbActivityTest extends BackendTest {

    @Test
    public void aTasksVideoIsFetchedAndPlayed() throws Exception {
        loginAs(7, "tok");
        AppHelper.saveIntPref(Constants.IS_MAKE_TASK_TIP_KEY, 1);
        // Both detail endpoints get the same record from the detail screen test's shared helper.
        backend.answer(ApiUrl.TASK_HIS_DETAIL, NewTaskDetailActivityTest.detail(-1))
                .answer(ApiUrl.TASK_DETAIL2, NewTaskDetailActivityTest.detail(-1));
        NewTaskDetailActivity detail = Robolectric.buildActivity(NewTaskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewTaskDetailActivity.class).putExtra(Constants.TASK_ID_KEY, "t1")).setup().get();
        click(detail, R.id.btn_video);
        // The player is built from this intent, so it gets whatever task extras the detail screen
        // put in.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayVideoWbActivity.class.getName(), open.getComponent().getClassName());

        String url = "https://video.example/t1.mp4";
        // ShadowMediaPlayer only prepares data sources it has media info for. Registering this URL
        // with a 60000 ms duration lets the player prepare the address the backend returns.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        backend.answer(ApiUrl.VIDEO_PLAY_URL_INFO, url);
        PlayVideoWbActivity player = Robolectric.buildActivity(PlayVideoWbActivity.class, open).setup().get();
        // The player counts as ready once the address has been requested and the loading view is
        // GONE.
        await(() -> !backend.requests(ApiUrl.VIDEO_PLAY_URL_INFO).isEmpty() && player.findViewById(R.id.tv_load).getVisibility() == View.GONE);
        // The request names t1, the task id given to the detail screen.
        assertTrue(backend.requests(ApiUrl.VIDEO_PLAY_URL_INFO).get(0).getBody().readUtf8().contains("\"id\":\"t1\""));
        assertTrue(player.isPlaying());
    }
}
