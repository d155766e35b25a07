/*
 * Read-only holder of four strings and a list of TaskWelfareInfo. No setters exist, so the
 * package-private fields are filled from this package or by reflection. getUserDetails returns the
 * stored list itself.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class TaskWelfareDataInfo {

    String bannerUr;

    String npUrl;

    String qq;

    List<TaskWelfareInfo> userDetails;

    String videoUrl;

    public String getBannerUr() {
        return bannerUr;
    }

    public String getNpUrl() {
        return npUrl;
    }

    public String getQq() {
        return qq;
    }

    public List<TaskWelfareInfo> getUserDetails() {
        return userDetails;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
