package _666666.core.util;

/**
 * An interface used to supply values of type T to clients.
 */
public interface Supplier<T> {

    /**
     * Method used to get an instance of a value of type T from the supplier.
     */
    T get();
}
