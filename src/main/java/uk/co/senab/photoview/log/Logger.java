package uk.co.senab.photoview.log;

/** Log output of the photo view classes. */
public interface Logger {

    int i(String tag, String msg);
}
