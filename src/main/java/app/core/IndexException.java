/*
 * Marker subtype that WrappedException.wrap creates for an ArrayIndexOutOfBoundsException.
 */
package app.core;

public final class IndexException extends WrappedException {
}
