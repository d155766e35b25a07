/*
 * Declares an empty dialog subclass with only a protected constructor.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;

public class ShareDialog extends Dialog {


    protected ShareDialog() {
        super(null);
    }
}
