/*
 * Callback contract giving a screen a contact string through sysQQ and a ContactTypeListInfo.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.me.ContactTypeListInfo;

public interface ContactView extends LoadingView{
    void sysQQ(String qq);

    void setContactTypeList(ContactTypeListInfo contactTypeListInfo);
}
