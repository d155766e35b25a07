/*
 * Holds one chat type name, read through its single getter.
 */
package xst.ubz.rqw.info.message;

public class ChatTypeInfo {
    private String name;

    public String getName() {
        return name;
    }
}
