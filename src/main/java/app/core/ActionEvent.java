package app.core;

/**
 * Event kind of menu hosts.
 */
public interface ActionEvent extends Event {
}
