/*
 * Event object that carries an EventType and an optional attr string, which starts empty.
 */
package free.vpn.unblock.proxy.rarevpn.util;

public class ClassEvent {
    public enum EventType { SWITCHLANG,SELECTLINE,SELECTAPP }
    public EventType eventType;
    public String attr;

    public ClassEvent(EventType eventType) {
        this.attr = "";
        this.eventType = eventType;
    }
}
