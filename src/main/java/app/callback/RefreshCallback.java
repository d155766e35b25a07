package app.callback;

/** Asks the owner to reload (e.g. when a countdown ends). */
public interface RefreshCallback {
    void refresh();
}
