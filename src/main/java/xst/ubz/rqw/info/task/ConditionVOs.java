/*
 * Holds one selectable option. Of its fields, only selected can change after construction, through
 * setSelected.
 */
package xst.ubz.rqw.info.task;

/**
 * One choice of a task filter or of the task types (label shown, value sent).
 */
public class ConditionVOs {
    private String id;
    private String name;
    private String label;
    private String value;
    private String groupCode;
    /**
     * minAmout is a boxed Long, so it can be null, and unboxing it without a check throws.
     */
    private Long minAmout;
    private String minCount;
    private boolean selected;

    /**
     * The constructor sets only label and value. id, name, groupCode, minAmout and minCount stay
     * null, and selected starts false.
     */
    public ConditionVOs(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public Long getMinAmout() {
        return minAmout;
    }

    public String getMinCount() {
        return minCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
