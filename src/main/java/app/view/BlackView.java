/*
 * Callback contract that delivers one BlackInfo result to a LoadingView implementer.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.me.BlackInfo;

public interface BlackView extends LoadingView{
    void success(BlackInfo bean);
}
