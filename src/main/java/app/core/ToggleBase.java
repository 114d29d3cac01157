/*
 * Empty abstract supertype that Toggle extends.
 */
package app.core;

public abstract class ToggleBase {
}
