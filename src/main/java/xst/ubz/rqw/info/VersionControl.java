package xst.ubz.rqw.info;

/**
 * Latest app version: its number, name, download URL, notes and whether the update is forced (1).
 */
public class VersionControl {
    int numVersion;
    String version;
    String url;
    String remarker;
    int forceUpdate;

    public int getNumVersion() {
        return numVersion;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getRemarker() {
        return remarker;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
