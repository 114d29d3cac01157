/*
 * Interface joining EventHandler and FocusEvent that declares no members of its own.
 */
package app.core;

public interface PageLike extends EventHandler, FocusEvent {
}
