/*
 * A list of Collection records with an int total, each exposed by a getter.
 */
package xst.ubz.rqw.info.me;

import java.util.List;

public class CollectionInfo {
    private List<Collection> records;
    private int total;

    public List<Collection> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
