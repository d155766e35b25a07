/*
 * Checks the red-packet record of one bag and the signed-in user's own record against stubbed
 * answers. The receiver helper builds the entries both answers list. The bag test waits for two
 * rows, lays the list out so the rows exist, then reads the header, the amounts and which row
 * carries the luckiest mark.
 */
package xst.ubz.rqw.ui.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class RedPacketRecordActivityTest extends BackendTest {

    /**
     * Each entry puts the amount under both receiveAmount and amout and derives userNo from it, so
     * 300 gives U300; receiveTime is fixed.
     */
    private static Map<String, Object> receiver(String alias, long amount) {
        Map<String, Object> item = new HashMap<>();
        item.put("alias", alias);
        item.put("userNo", "U" + amount);
        item.put("receiveAmount", amount);
        item.put("amout", amount);
        item.put("receiveTime", 1700000000000L);
        return item;
    }

    @Test
    public void recordShowsWhoGrabbedAndMarksTheLuckiest() throws Exception {
        Map<String, Object> detail = new HashMap<>();
        detail.put("alias", "发包人");
        detail.put("total", 10);
        detail.put("receiveCount", 2);
        detail.put("maxPrice", 300);
        detail.put("totalPrice", 500);
        detail.put("items", Arrays.asList(receiver("甲", 300), receiver("乙", 200)));
        backend.answer(ApiUrl.BONUS_DETAIL, detail);
        Intent intent = new Intent().putExtra(Constants.BONUS_ID_KEY, "B1");
        RedPacketRecordActivity activity = Robolectric.buildActivity(RedPacketRecordActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // receiveCount 2 of total 10 gives 已领取2/10个, and maxPrice 300 shows as 3元, so amounts are
        // in cents.
        assertEquals("已领取2/10个", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("3元", ((TextView) activity.findViewById(R.id.tv_max_money)).getText().toString());
        assertEquals("3元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        // Only the first row, whose 300 equals maxPrice, should show the mark; the 200 row hides
        // it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.lncv_group_child_fab).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.lncv_group_child_fab).getVisibility());
        // The detail request names the bag by bagId, from the intent's BONUS_ID_KEY.
        assertTrue(backend.requests(ApiUrl.BONUS_DETAIL).get(0).getBody().readUtf8().contains("\"bagId\":\"B1\""));
    }

    @Test
    public void ownRecordShowsTheReceivedPackets() throws Exception {
        loginAs(4, "tok-4");
        Map<String, Object> mine = new HashMap<>();
        mine.put("alias", "我");
        mine.put("maxCount", "1");
        mine.put("totalCount", "2");
        // totalAmount 500 is expected to appear as 5 in the total field.
        mine.put("totalAmount", 500);
        mine.put("items", Arrays.asList(receiver("甲", 300), receiver("乙", 200)));
        mine.put("total", 2);
        backend.answer(ApiUrl.BONUS_PERNAL_DETAIL, mine);
        OwnRewardRecordActivity activity = Robolectric.buildActivity(OwnRewardRecordActivity.class).setup().get();
        await(() -> "5".equals(((TextView) activity.findViewById(R.id.tv_total_money)).getText().toString()));
        // The expected 2 matches totalCount, total and the item count alike.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_get_packet)).getText().toString());
    }
}
