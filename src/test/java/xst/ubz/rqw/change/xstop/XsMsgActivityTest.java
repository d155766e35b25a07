/*
 * Checks the message hub's two entries and the notes page they lead to, each built directly with
 * Robolectric; the notes page is fed one note through the stubbed note list.
 */
package xst.ubz.rqw.change.xstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.config.api.ApiConstants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;

/** The cover message hub and the two pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class XsMsgActivityTest extends BackendTest {

    @Test
    public void hubOpensSystemMessagesAndNotes() {
        XsMsgActivity hub = Robolectric.buildActivity(XsMsgActivity.class).setup().get();
        hub.findViewById(R.id.ll_system_msg).performClick();
        assertEquals(XsSystemMsgActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // Pending main-thread work from the first click runs before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(R.id.ll_msg).performClick();
        assertEquals(XsSystemNoteActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notesPageListsTheFirstPageOfNotes() throws Exception {
        Map<String, Object> note = new HashMap<>();
        note.put("msg", "您的提现已到账");
        note.put("pubTime", 1700000000000L);
        backend.answer(ApiConstants.NOTE_LIST_KEY, XsMainActivityTest.page(note));
        XsSystemNoteActivity notes = Robolectric.buildActivity(XsSystemNoteActivity.class).setup().get();
        // The note list answer arrives asynchronously, so the adapter is polled until it holds the
        // one note.
        await(() -> notes.mAdapter.getData().size() == 1);
        // The RecyclerView is sized and laid out by hand, because without a layout pass no view
        // holder exists for position 0.
        notes.rcy_system.measure(0, 0);
        notes.rcy_system.layout(0, 0, 1000, 2000);
        View row = notes.rcy_system.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("您的提现已到账", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        // getBody returns a buffer that readUtf8 drains, so each recorded body can be read this
        // way only once.
        assertTrue(backend.requests(ApiConstants.NOTE_LIST_KEY).get(0).getBody().readUtf8().contains("\"page\":1"));
    }

    @Test
    public void notesPageBackCloses() {
        XsSystemNoteActivity notes = Robolectric.buildActivity(XsSystemNoteActivity.class).setup().get();
        notes.findViewById(R.id.back).performClick();
        // The back button finishes the page instead of starting another.
        assertTrue(notes.isFinishing());
    }
}
