/*
 * A list of ContactTypeItem records with an int total, exposed through getters only.
 */
package xst.ubz.rqw.info.me;

import java.util.List;

public class ContactTypeListInfo {
    private List<ContactTypeItem> records;
    private int total;

    public List<ContactTypeItem> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
