/*
 * Checks that BlackContactActivity lists the blocked users from the black-list answer. Unblocking
 * a row must send its blackId, show "成功解除" and request the list again. The row text joins alias
 * and user number, as in "坏人(1009)".
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xst.ubz.rqw.Rows.row;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class BlackContactActivityTest extends BackendTest {

    @Test
    public void listsBlockedUsersAndUnblocksOne() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_BLACK_LIST, Map.of("total", 1, "records",
                List.of(Map.of("blackId", "b9", "alias", "坏人", "userNo", "1009", "blackTime", 0))));
        // The delete call is answered with a null payload; the screen still treats it as success
        // and shows the toast.
        backend.answer(ApiUrl.TASK_BLACK_DEL, null);
        BlackContactActivity activity = Robolectric.buildActivity(BlackContactActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 1);
        View rowView = row(list, 0);
        assertEquals("坏人(1009)", ((TextView) rowView.findViewById(2131232377)).getText().toString());

        rowView.findViewById(2131230904).performClick();
        await(() -> ShadowToast.showedToast("成功解除"));
        assertTrue(backend.requests(ApiUrl.TASK_BLACK_DEL).get(0).getBody().readUtf8().contains("\"blackId\":\"b9\""));
        // A second list request shows that the screen reloads after the unblock.
        await(() -> backend.requests(ApiUrl.TASK_BLACK_LIST).size() == 2);
    }
}
