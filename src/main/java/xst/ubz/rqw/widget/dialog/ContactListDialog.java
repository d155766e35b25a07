/*
 * A bare Dialog that uses the default theme and has only a protected constructor.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class ContactListDialog extends Dialog{


    protected ContactListDialog(Context context) {
        super(context);
    }
}
