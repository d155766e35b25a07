package app.model.task;

/**
 * One choice of a picker list (time limits, review times, sort orders ...): the text shown, the
 * value sent, and whether the row is selected.
 */
public class TaskTimeModel {
    private String label;
    private int value;
    private boolean selected;

    public TaskTimeModel(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
