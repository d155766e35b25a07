/*
 * Callback contract that passes a loaded list of ContactUser entries to a LoadingView implementer.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.me.ContactUser;

public interface ContactUsersView extends LoadingView{
    void successForGetUsers(List<ContactUser> infoList);
}
