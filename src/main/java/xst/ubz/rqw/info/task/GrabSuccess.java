/*
 * Holds a single id string, and nothing in the class assigns it.
 */
package xst.ubz.rqw.info.task;

public class GrabSuccess {
    private String id;

    public String getId() {
        return id;
    }
}
