/*
 * Read-only sub-member entry: name, info text, id, and int figures for daily count, expered, month
 * amout, reward and task percent. Every number is a primitive int that reads 0 when unset, and
 * only same-package access or reflection can set them.
 */
package xst.ubz.rqw.info.me;

public class UserSubMemberInfo {
    int dailyCount;
    int expered;
    int id;
    String info;

    public int getDailyCount() {
        return dailyCount;
    }

    public int getExpered() {
        return expered;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getMonthAmout() {
        return monthAmout;
    }

    public String getName() {
        return name;
    }

    public int getReward() {
        return reward;
    }

    public int getTaskPercent() {
        return taskPercent;
    }

    int monthAmout;
    String name;
    int reward;
    int    taskPercent;
}
