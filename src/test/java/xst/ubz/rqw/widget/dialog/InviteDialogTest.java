/*
 * Shows InviteDialog over a blank activity, ticks its do-not-ask-again box and follows the invite
 * button, then checks that the dialog closed, that the invite_tip preference went from 0 to 1 and
 * that FriendActivity was started.
 */
package xst.ubz.rqw.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppHelper;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.ui.friend.FriendActivity;

/** The invite prompt has no caller in the tree; it is shown here over a plain screen. */
@RunWith(RobolectricTestRunner.class)
public class InviteDialogTest extends BackendTest {

    @Test
    public void goingToInviteOpensTheInvitePageAndRemembersNotToAskAgain() {
        loginAs(7, "tok");
        // Resetting the preference to 0 ensures that the 1 read afterwards can only come from this
        // dialog.
        AppHelper.saveIntPref("invite_tip", 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InviteDialog dialog = new InviteDialog(host);
        dialog.show();
        dialog.findViewById(R.id.dialog_no_longer).performClick();
        dialog.findViewById(R.id.go_invite).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, AppHelper.getIntPref("invite_tip", 0));
        assertEquals(FriendActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
