package app.core;

/**
 * Event kind of pages and text holders.
 */
public interface FocusEvent extends Event {
}
