/*
 * Checks ContactUserActivity's search by user number, opening a service chat with the found user,
 * and cancelling. The test focuses the field and fires the IME search action, then waits for the
 * one user the backend returns. Tapping the row starts ChatActivity with a type-5 SessionList
 * carrying the user's number, and cancel finishes the screen.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.ui.message.ChatActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactUserActivityTest extends BackendTest {

    @Test
    public void findsAUserByNumberAndOpensAServiceChatWithThem() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.QUERY_USERS_BYID, List.of(Map.of("userId", "1031", "alias", "小王", "mobile", "138****0000")));
        ContactUserActivity activity = Robolectric.buildActivity(ContactUserActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("1031");
        // Idling lets the text change settle before the search action reads the field.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.requestFocus());
        // Focus is set on the view and also recorded on the activity's shadow, so the search
        // action comes from the focused field.
        shadowOf(activity).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.recy_contact_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The typed number is sent as userNO, and the row shows it as "ID: 1031".
        assertTrue(backend.requests(ApiUrl.QUERY_USERS_BYID).get(0).getBody().readUtf8().contains("\"userNO\":\"1031\""));
        assertEquals("ID: 1031", ((TextView) row(list, 0).findViewById(2131232371)).getText().toString());

        row(list, 0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        SessionList session = (SessionList) chat.getSerializableExtra("data");
        assertEquals(5, session.getSessionType());
        // The session's user number comes from the selected row's userId, "1031".
        assertEquals("1031", session.getUserNo());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_cancel).performClick();
        // Cancel finishes the screen rather than starting another one.
        assertTrue(activity.isFinishing());
    }
}
