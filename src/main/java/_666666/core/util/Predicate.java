package _666666.core.util;

/**
 * An interface used to implement the predicate notion of tests on items of type T.
 */
public interface Predicate<T> {

    /**
     * Returns whether the given item satisfies the predicate test.
     */
    boolean test(T item);
}
