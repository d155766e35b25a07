/*
 * Wraps one int, set in the constructor and read through getValue.
 */
package app.model;

/**
 * 整型值 的 holder对象
 */
public class IntHolder {

    int value;

    public IntHolder(int t) {
        this.value = t;
    }

    public int getValue() {
        return value;
    }
}
