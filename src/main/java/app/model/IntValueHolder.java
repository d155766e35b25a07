/*
 * Wraps one private int, set at construction and read through getValue.
 */
package app.model;

/**
 * 单个整型值 的 holder对象
 */
public class IntValueHolder {
    private int value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
