/*
 * Holds one server group's address, port, name, ids, measured values and flags through plain
 * getters and setters that store what they are given without checks.
 */
package free.vpn.unblock.proxy.rarevpn.model;

/**
 * One server group of a region. The lock fields come from request 1114: line_group_type 2 with
 * isunlock 2 is a VIP group still locked; line_group_score is what unlocking it costs.
 */
public class ChildLineModel {
    private String parentId;
    /**
     * Int fields such as this one, delay and linePort read 0 until they are set, so a 0 can also
     * mean a value that was never filled in.
     */
    private int alterId;
    private int delay;
    private String lineIp;
    private int linePort;
    private String lineName;
    private String lineId;
    private boolean selected;
    /**
     * Example: line_group_type 2 with isunlock 2 is the locked VIP case, while line_group_type 2
     * with any other isunlock value is not.
     */
    private int line_group_type;
    private int isunlock;
    /**
     * Kept as a String, so its format is whatever the setter is given; nothing here parses it.
     */
    private String unlock_time;
    /**
     * Also a String, so a caller that needs the cost as a number must parse it and handle text
     * that is not numeric.
     */
    private String line_group_score;
    /**
     * Set on its own; nothing here derives it from line_group_type or isunlock, so it can disagree
     * with them.
     */
    private boolean vip;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getAlterId() {
        return alterId;
    }

    public void setAlterId(int alterId) {
        this.alterId = alterId;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public String getLineIp() {
        return lineIp;
    }

    public void setLineIp(String lineIp) {
        this.lineIp = lineIp;
    }

    public int getLinePort() {
        return linePort;
    }

    public void setLinePort(int linePort) {
        this.linePort = linePort;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getLine_group_type() {
        return line_group_type;
    }

    public void setLine_group_type(int line_group_type) {
        this.line_group_type = line_group_type;
    }

    public int getIsunlock() {
        return isunlock;
    }

    public void setIsunlock(int isunlock) {
        this.isunlock = isunlock;
    }

    public String getUnlock_time() {
        return unlock_time;
    }

    public void setUnlock_time(String unlock_time) {
        this.unlock_time = unlock_time;
    }

    public String getLine_group_score() {
        return line_group_score;
    }

    public void setLine_group_score(String line_group_score) {
        this.line_group_score = line_group_score;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
