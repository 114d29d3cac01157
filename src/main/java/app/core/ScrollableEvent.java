package app.core;

/**
 * Event kind of the image grid control.
 */
public interface ScrollableEvent extends Event {
}
