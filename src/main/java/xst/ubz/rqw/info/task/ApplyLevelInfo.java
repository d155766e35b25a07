/*
 * Application state for batch levels: the list of levels, the current application in CurLevel, an
 * int identity and a vx string.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

/**
 * The batch-task levels one can apply for, with the user's current application (curLevel, null when none).
 */
public class ApplyLevelInfo {
    private CurLevel curLevel;
    private List<ApplyBagInfo> batchLevels;
    private int identity;
    private String vx;

    public CurLevel getCurLevel() {
        return curLevel;
    }

    public List<ApplyBagInfo> getBatchLevels() {
        return batchLevels;
    }

    public int getIdentity() {
        return identity;
    }

    public String getVx() {
        return vx;
    }

    /**
     * Holds the current application: the level applied for, its status code and an err text. It is
     * static, so it is built without an outer instance.
     */
    public static class CurLevel {
        private int batchLevel;
        private int status;
        private String err;

        public int getBatchLevel() {
            return batchLevel;
        }

        public int getStatus() {
            return status;
        }

        public String getErr() {
            return err;
        }
    }
}
