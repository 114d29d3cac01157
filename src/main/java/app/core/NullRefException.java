/*
 * Marker subtype that WrappedException.wrap creates for a NullPointerException.
 */
package app.core;

public final class NullRefException extends WrappedException {
}
