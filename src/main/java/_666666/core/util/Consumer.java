package _666666.core.util;

/**
 * Receives values of type T.
 */
public interface Consumer<T> {

    /**
     * Handles the given value.
     */
    void accept(T data);
}
