package app.core;

/**
 * Event kind of the plain list control.
 */
public interface FocusableEvent extends Event {
}
