/*
 * Callback contract delivering a SessionList list together with an int named sysAudit.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.SessionList;

public interface MessageListView extends LoadingView{

    void setMessageList(List<SessionList> indexEntryInfo, int sysAudit);
}
