/*
 * Opens PreviewPictureDialog with two image URLs starting at index 1. It then checks the pager's
 * size and position, the QR action dialog that a long press brings up, and that a plain tap on the
 * picture closes the preview.
 */
package xst.ubz.rqw.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;

@RunWith(RobolectricTestRunner.class)
public class PreviewPictureDialogTest extends BackendTest {

    @Test
    public void picturesPageAndALongPressOffersTheQrActions() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreviewPictureDialog preview = new PreviewPictureDialog(host);
        preview.setCancelOnTouchOutside(true);
        preview.show();
        preview.showImages(Arrays.asList("http://img.example/1.png", "http://img.example/2.png"), 1);
        // Idle so the pager built by showImages is attached and moved to the start index before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest shown dialog here is the preview itself, which holds the pager.
        Dialog shown = ShadowDialog.getLatestDialog();
        ViewPager pager = shown.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The last child attached to the pager is taken as a picture page; long-pressing it shows
        // a new dialog with visible scan and save buttons.
        View picture = pager.getChildAt(pager.getChildCount() - 1);
        picture.performLongClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals(View.VISIBLE, qr.findViewById(R.id.dialog_qr_scan_button).getVisibility());
        assertEquals(View.VISIBLE, qr.findViewById(R.id.dialog_qr_save_button).getVisibility());

        // A plain tap on the picture closes the preview dialog itself.
        picture.performClick();
        assertFalse(shown.isShowing());
    }
}
