/*
 * Callback contract with one parameterless signal for a successful invite, plus LoadingView's
 * methods.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;

public interface InviteView extends LoadingView{
    void inviteSuccess();
}
