/*
 * Wraps one boolean, set at construction and read through getFlag.
 */
package app.model;

/**
 * 单个布尔 的 holder对象
 */
public class BooleanHolder {
    boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
