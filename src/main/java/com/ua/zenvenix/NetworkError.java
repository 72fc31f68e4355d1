package com.ua.zenvenix;

import com.ua.zenvenix.internal.Connection;
import com.ua.zenvenix.util.Streams;

/**
 * This exception represents a network error thrown due to a http response code
 * that does not evaluate to a success.
 *
 */
public class NetworkError extends UaException {

    /** The http response code that caused this error. */
    final int responseCode;

    /** The http response body read from the error stream. */
    String message = "";

    /**
     * Construct a new NetworkError
     *
     * @param responseCode The http response code that caused this error.
     */
    public NetworkError(int responseCode, Connection conn) {
        // The code is always NETWORK whatever responseCode is; the numeric code is kept
        // separately.
        super(getErrorCode(responseCode));
        this.responseCode = responseCode;
        try {
            // Any failure while reading the error body, including a null connection or stream,
            // leaves message empty, so construction itself never fails.
            this.message = Streams.readFully(conn.getErrorStream());
        } catch (Throwable t1) {
            this.message = "";
        }
    }

    /**
     * Construct a new NetworkError
     *
     * @param responseCode The http response code that caused this error.
     * @param cause The Throwable that caused this Throwable to get thrown.
     */
    public NetworkError(int responseCode, Throwable cause) {
        // message stays "" here, so toString gives e.g. "Response Code 404 " with a trailing
        // space.
        super(getErrorCode(responseCode), cause);
        this.responseCode = responseCode;
    }

    /**
     * Construct a new NetworkError
     *
     * @param responseCode The http response code that caused this error.
     */
    public NetworkError(int responseCode) {
        this(responseCode, (Throwable) null);
    }

    @Override
    public String toString() {
        // For example, "Response Code 404 Not found".
        return "Response Code " + responseCode + " " + message;
    }

    /**
     * Get the Http Response Code
     *
     * @return The {@code HttpResponseCode} that caused this exception.
     */
    public int getResponseCode() {
        return responseCode;
    }


    /**
     * Get the Http Response
     *
     * @return The string representing the {@code HttpResponseCode} that caused this exception.
     */
    public String getHttpResponse() {
        return message;
    }

    /**
     * Retrieve the {@code Code} object that corresponds to this
     * responseCode
     *
     * @param responseCode The http response code.
     * @return The corresponding {@code UaException.Code} object that
     *         best represents this responseCode
     */
    public static final Code getErrorCode(int responseCode) {
        // responseCode is ignored; every status maps to the same code.
        return UaException.Code.NETWORK;
    }

}
