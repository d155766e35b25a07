/*
 * Pairs a RefreshConfigInfo with an int named has; config is null until it is assigned.
 */
package xst.ubz.rqw.info.task;

public class RefreshConfigDataInfo {
    RefreshConfigInfo config;
    int has;

    public RefreshConfigInfo getConfig() {
        return this.config;
    }

    public int getHas() {
        return this.has;
    }
}
