/*
 * Callback contract delivering collection data and the list position of a successful follow
 * action.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.me.CollectionInfo;

public interface CollectionView extends LoadingView{
    void showCollectionData(CollectionInfo collectionInfo);

    void dealtFollowSuccess(int position);
}
