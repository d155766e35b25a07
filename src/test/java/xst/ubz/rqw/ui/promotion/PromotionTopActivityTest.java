/*
 * Checks that the promotion top screen, given a task id, shows the hourly price it loads and a
 * correct total for a very large number of hours.
 */
package xst.ubz.rqw.ui.promotion;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class PromotionTopActivityTest extends BackendTest {

    @Test
    public void aLongTopTimeShowsItsFullTotal() throws Exception {
        loginAs(24, "tok-24");
        // A price of 300 is expected to show as 3元/小时, so the answer is in cents.
        backend.answer(ApiUrl.TASK_ARTICLE_PRICE, Map.of("price", 300));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionTopActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "A9").putExtra("intent_position", 0);
        PromotionTopActivity top = Robolectric.buildActivity(PromotionTopActivity.class, intent).setup().get();
        await(() -> "3元/小时".equals(((TextView) top.findViewById(R.id.tv_top_money)).getText().toString()));
        ((EditText) top.findViewById(R.id.ed_top_time)).setText("10000000");
        // 10000000 hours at 3元 gives 30000000元; counted in cents the product is 3,000,000,000,
        // past the int maximum of 2,147,483,647, so the expected text needs the full product.
        assertEquals("合计：30000000元", ((TextView) top.findViewById(R.id.tv_total_money)).getText().toString());
    }
}
