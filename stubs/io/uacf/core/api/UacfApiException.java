/* Stand-in for the io.uacf core SDK's UacfApiException (not served): a failed call to a UACF service. */
package io.uacf.core.api;

public class UacfApiException extends Exception {

    public UacfApiException(String message) {
        super(message);
    }

    public UacfApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
