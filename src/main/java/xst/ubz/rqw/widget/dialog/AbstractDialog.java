/*
 * Subclass of BaseDialog that passes a null context to its parent; its style and view hooks both
 * throw AbstractMethodError if they are ever reached.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;

public class AbstractDialog extends BaseDialog{
    protected int getDialogStyleId() {
        throw new AbstractMethodError();
    }

    protected View getView() {
        throw new AbstractMethodError();
    }

    protected AbstractDialog() {
        super(null);
    }
}
