package xst.ubz.rqw.info.fetch;

/**
 * Union (promotion) summary: the invite address, fee rate and its maximum (percent), people,
 * tasks, their amount and the fees earned (cents).
 */
public class FetchDataInfo {
    String addr;
    String rule;
    int fee;
    int maxFee;
    int persons;
    int taskCount;
    long totalAmount;
    long countFee;

    public String getAddr() {
        return addr;
    }

    public String getRule() {
        return rule;
    }

    public int getFee() {
        return fee;
    }

    public int getMaxFee() {
        return maxFee;
    }

    public int getPersons() {
        return persons;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public long getCountFee() {
        return countFee;
    }
}
