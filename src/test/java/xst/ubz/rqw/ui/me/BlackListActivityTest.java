/*
 * Checks that BlackListActivity shows the public blacklist from a one-record page. The row name
 * joins alias and userId, as in "骗子(1024)", and another text of the same row contains the reason.
 * Only row content is checked, with no request body or click.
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

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest extends BackendTest {

    @Test
    public void showsThePublicBlacklist() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.BLACK_LIST, Map.of("total", 1, "records", List.of(Map.of("alias", "骗子",
                "userId", "1024", "reason", "虚假任务", "punishment", "永久封号", "lastTime", 0))));
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The adapter count only rises once the reply is handled, so the row lookup waits for it.
        await(() -> list.getAdapter().getItemCount() == 1);
        View rowView = row(list, 0);
        assertEquals("骗子(1024)", ((TextView) rowView.findViewById(2131232377)).getText().toString());
        assertTrue(((TextView) rowView.findViewById(2131231969)).getText().toString().contains("虚假任务"));
    }
}
