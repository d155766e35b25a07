package app.callback;

/** The outcome of an asynchronous step: whether it worked, and its text result. */
public interface ResultCallback {
    void onResult(boolean success, String result);
}
