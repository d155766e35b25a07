package app.callback;

/** Runs an action once something was agreed to or finished. */
public interface TriggerCallback {
    void execute();
}
