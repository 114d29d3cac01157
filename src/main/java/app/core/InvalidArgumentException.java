/*
 * Marker subtype that WrappedException.wrap creates for an IllegalArgumentException.
 */
package app.core;

public final class InvalidArgumentException extends WrappedException {
}
