package app.core;

/**
 * Event kind of the advanced list control.
 */
public interface SelectableEvent extends Event {
}
