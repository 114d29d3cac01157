package app.core;

/**
 * Marker of the objects that own components and receive their events.
 */
public interface EventHandler {
}
