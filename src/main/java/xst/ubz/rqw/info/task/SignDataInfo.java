/*
 * Read-only sign-in progress: completed and total item counts, a current index, a curSubmit value,
 * the list of items and a long totalReward.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class SignDataInfo {
    int cmpItem, curSubmit, currentIndex;
    /**
     * Holds SignInfo entries and is null when unassigned; currentIndex is a plain int that nothing
     * here checks against the list size.
     */
    List<SignInfo> itemList;
    int totalItem;
    long totalReward;

    public int getCmpItem() {
        return this.cmpItem;
    }

    public int getCurSubmit() {
        return this.curSubmit;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public List<SignInfo> getItemList() {
        return this.itemList;
    }

    public int getTotalItem() {
        return this.totalItem;
    }

    public long getTotalReward() {
        return this.totalReward;
    }
}
