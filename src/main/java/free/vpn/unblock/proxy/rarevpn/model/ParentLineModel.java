package free.vpn.unblock.proxy.rarevpn.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One region of the line file with its server groups. The ping fills complete, state (1 reachable,
 * 2 unavailable) and delay.
 */
public class ParentLineModel {
    private String arrName;
    private String icon;
    private String myId;
    /**
     * Starts empty, so a region built without setLineArr has no lines; LineAdapter.beginPing marks
     * such a group reachable with a random delay.
     */
    private List<ChildLineModel> lineArr = new ArrayList<>();
    private boolean selected;
    /**
     * Set only by the ping; once true, LineAdapter.beginPing skips this region and stops its chain
     * here.
     */
    private boolean complete;
    /**
     * Stays 0 until the ping sets it, and isAvailable counts 0 as choosable.
     */
    private int state;
    /**
     * Milliseconds. It can be negative, since beginPing subtracts 40 from a sample.
     */
    private int delay;

    /**
     * Only a region the ping marked unavailable (state 2) cannot be chosen; one not pinged yet can.
     */
    public boolean isAvailable() {
        return state != 2;
    }

    public String getArrName() {
        return arrName;
    }

    public void setArrName(String arrName) {
        this.arrName = arrName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public List<ChildLineModel> getLineArr() {
        return lineArr;
    }

    public void setLineArr(List<ChildLineModel> lineArr) {
        this.lineArr = lineArr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
