package xst.ubz.rqw.base;

/**
 * A presenter bound to a view of type V. The MVP base screens call detachView when they are
 * destroyed, so late network results no longer reach the view.
 */
public interface Presenter<V> {
    void detachView();
}
