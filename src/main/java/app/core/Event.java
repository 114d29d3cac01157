package app.core;

/**
 * What a handler is given: the runtime's components and pages are events of the kinds below.
 */
public interface Event {
}
