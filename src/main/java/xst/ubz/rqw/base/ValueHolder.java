package xst.ubz.rqw.base;

/**
 * Holds the presenter (or view) that a model reports its results to.
 */
public class ValueHolder<T> {
    protected T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
