/*
 * Read-only pair of a string label and an int value; value is 0 when unset.
 */
package xst.ubz.rqw.info.task;

public class RefreshFeqInfo {
    String label;
    int value;

    public String getLabel() {
        return this.label;
    }

    public int getValue() {
        return this.value;
    }
}
