/*
 * Callback contract delivering one MessageInfo to a screen that also implements LoadingView.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.message.MessageInfo;

public interface MessageDetailView extends LoadingView{
    void showMessageData(MessageInfo info);
}
