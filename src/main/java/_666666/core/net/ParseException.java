/*
 * Unchecked exception that also keeps its message as the public response field.
 */
package _666666.core.net;

/**
 * Thrown when parsing fails.
 */
public class ParseException extends RuntimeException {

    public final String response;

    /**
     * Package-private, so only this package can create it.
     */
    ParseException(String response) {
        super(response);
        this.response = response;
    }
}
