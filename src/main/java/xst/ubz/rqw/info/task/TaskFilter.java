/*
 * Holds one filter group: a label, a name, its ConditionVOs and a changeable list of selected
 * strings.
 */
package xst.ubz.rqw.info.task;

import java.util.ArrayList;
import java.util.List;

public class TaskFilter {

    private List<ConditionVOs> conditionVOs;

    private String label;

    private String name;

    /**
     * Starts as an empty list, so getSelList is non-null until setSelList(null); the getter
     * returns this same list, so callers adding to it change the stored selection.
     */
    private ArrayList<String> selList = new ArrayList<>();

    public List<ConditionVOs> getConditionVOs() {
        return conditionVOs;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getSelList() {
        return selList;
    }

    public void setSelList(ArrayList<String> selList) {
        this.selList = selList;
    }
}
