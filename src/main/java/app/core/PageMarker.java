/*
 * Marker interface extending Event that declares no members of its own.
 */
package app.core;

public interface PageMarker extends Event {
}
