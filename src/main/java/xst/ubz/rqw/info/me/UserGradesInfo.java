/*
 * Mutable grade record pairing a numeric level and its levelName with int counts for friends,
 * tasks, oneBons and twoBons. Every field has a plain getter and setter with no checks.
 */
package xst.ubz.rqw.info.me;

public class UserGradesInfo {
    /**
     * Every field but levelName is a primitive int, so unset counts read as 0 and are never null.
     */
    private int friends;

    private int id;

    private int level;

    private String levelName;

    private int oneBons;

    private int tasks;

    private int twoBons;

    public int getFriends() {
        return this.friends;
    }

    public int getId() {
        return this.id;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public int getOneBons() {
        return this.oneBons;
    }

    public int getTasks() {
        return this.tasks;
    }

    public int getTwoBons() {
        return this.twoBons;
    }

    /**
     * Setters accept any value, negatives included, and nothing here keeps level and levelName
     * consistent.
     */
    public void setFriends(int friends) {
        this.friends = friends;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setOneBons(int oneBons) {
        this.oneBons = oneBons;
    }

    public void setTasks(int tasks) {
        this.tasks = tasks;
    }

    public void setTwoBons(int twoBons) {
        this.twoBons = twoBons;
    }
}
