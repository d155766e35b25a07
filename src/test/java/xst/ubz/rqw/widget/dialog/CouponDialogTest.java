/*
 * Checks CouponDialog's fee preview. The preview helper types a number of hours and reads back the
 * total fee and deduction labels, which the dialog recomputes from Constants.cmpConfig and from
 * the coupon balance it fetches on creation. Fee mode 1 prices by topFee and mode 2 by
 * recommendFee, both in cents per hour.
 */
package xst.ubz.rqw.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.task.CmpConfig;

/** The top / recommend hours dialog: fee preview and the coupon deducted from it. */
@RunWith(RobolectricTestRunner.class)
public class CouponDialogTest extends BackendTest {

    /**
     * Returns {total fee, deduction text} right after setting the hours, so the dialog must update
     * both labels synchronously as the input changes.
     */
    private String[] preview(CouponDialog dialog, String hours) {
        EditText amount = dialog.dialog.findViewById(R.id.et_amount);
        amount.setText(hours);
        return new String[]{((TextView) dialog.dialog.findViewById(R.id.tv_total_fee)).getText().toString(),
                ((TextView) dialog.dialog.findViewById(R.id.tv_des)).getText().toString()};
    }

    @Test
    public void aCouponComesOffFromFiveHoursWhenTheBalanceCoversIt() throws Exception {
        // topFee 30 is 0.3元 per hour and recommendFee 20 is 0.2元 per hour.
        Constants.cmpConfig = new Gson().fromJson("{levelId:1,topFee:30,recommendFee:20}", CmpConfig.class);
        Map<String, Object> bal = new HashMap<>();
        bal.put("balance", 100);
        backend.answer(ApiUrl.ACCOUT_COUPON_GET_BAL, bal);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] confirmed = new String[1];
        // The confirm callback's value is kept in a one-element array because a lambda may only
        // capture effectively final locals.
        CouponDialog top = new CouponDialog(host, value -> confirmed[0] = value);
        top.setTitleText("置顶").setFeeMode(1).show();
        await(() -> top.balance == 100);

        assertEquals("0.3元/每小时", ((EditText) top.dialog.findViewById(R.id.et_amount)).getHint().toString());
        // 4 hours × 30 = 120 cents, shown as 1.2 with no deduction. At 5 hours, 150 cents less a
        // 1元 coupon leaves 0.5.
        assertEquals("1.2", preview(top, "4")[0]);
        assertEquals("", preview(top, "4")[1]);
        String[] five = preview(top, "5");
        assertEquals("0.5", five[0]);
        assertEquals("抵扣1元", five[1]);
        top.dialog.findViewById(R.id.tv_confirm_button).performClick();
        assertEquals("5", confirmed[0]);

        CouponDialog recommend = new CouponDialog(host, value -> { });
        recommend.setFeeMode(2);
        await(() -> recommend.balance == 100);
        // In recommend mode, 5 × 20 = 100 cents less a 0.5元 coupon leaves 0.5.
        assertEquals("0.5", preview(recommend, "5")[0]);
        assertEquals("抵扣0.5元", preview(recommend, "5")[1]);

        // without balance enough for the coupon the full fee is due
        bal.put("balance", 40);
        backend.answer(ApiUrl.ACCOUT_COUPON_GET_BAL, bal);
        CouponDialog poor = new CouponDialog(host, value -> { });
        poor.setFeeMode(2);
        // A balance of 40 does not cover the 0.5元 coupon, so 5 hours costs the full 1.
        await(() -> poor.balance == 40);
        assertEquals("1", preview(poor, "5")[0]);
        assertEquals("", preview(poor, "5")[1]);
    }
}
