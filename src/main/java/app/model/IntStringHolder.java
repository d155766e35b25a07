/*
 * Pairs an int number with a String label. Both are set at construction and read through getters,
 * and neither has a setter.
 */
package app.model;

public class IntStringHolder {
    private String label;
    private int number;

    public IntStringHolder(int number, String label) {
        this.number = number;
        this.label = label;
    }

    public int getNumber() {
        return this.number;
    }

    public String getLabel() {
        return this.label;
    }
}
