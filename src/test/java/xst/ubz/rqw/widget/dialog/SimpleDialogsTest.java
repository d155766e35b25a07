/*
 * Shows three small dialogs, each over a blank activity. The web dialog loads a page under the
 * app's base URL and closes on its button, the download dialog shows one progress value both as
 * text and on the bar, and the poster closes on its button.
 */
package xst.ubz.rqw.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppHelper;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;

/** The question page, download progress and poster dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SimpleDialogsTest extends BackendTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own freshly built
     * host activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void questionDialogLoadsTheQuestionPageFromTheServer() {
        WebDialog dialog = new WebDialog(host);
        dialog.show();
        WebView web = dialog.findViewById(R.id.web_view);
        // The loaded URL is AppHelper's base URL with the r/question-content.html path appended.
        assertEquals(AppHelper.getBaseUrl() + "r/question-content.html", shadowOf(web).getLastLoadedUrl());
        dialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadDialogShowsItsProgress() {
        DownLoadAppDialog dialog = new DownLoadAppDialog(host);
        dialog.show();
        // One call sets both the label, as "42", and the bar's progress.
        dialog.updateProgress(42);
        assertEquals("42", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(42, ((ProgressBar) dialog.findViewById(R.id.bar)).getProgress());
        assertEquals("下载进度", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void posterClosesOnItsButton() {
        PosterDialog dialog = new PosterDialog(host);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
