package com.ua.zenvenix;

/**
 * The SDK's exception. Its code tells why a call failed. It is unchecked: the SDK's own callers
 * (the rating campaign runnables) catch it around calls that declare no throws.
 */
public class UaException extends RuntimeException {

    public enum Code {
        UNKNOWN,
        NETWORK,
        NOT_CONNECTED,
        TIMEOUT,
        CANCELED,
        NOT_AUTHENTICATED
    }

    private final Code code;

    public UaException() {
        this(Code.UNKNOWN);
    }

    public UaException(String message) {
        this(Code.UNKNOWN, message);
    }

    public UaException(String message, Throwable cause) {
        this(Code.UNKNOWN, message, cause);
    }

    public UaException(Throwable cause) {
        this(cause instanceof UaException ? ((UaException) cause).getCode() : Code.UNKNOWN,
                cause == null ? null : cause.getMessage(), cause);
    }

    public UaException(Code code) {
        this(code, code == null ? null : code.name());
    }

    public UaException(Code code, String message) {
        super(message);
        this.code = code == null ? Code.UNKNOWN : code;
    }

    public UaException(Code code, Throwable cause) {
        this(code, cause == null ? (code == null ? null : code.name()) : cause.getMessage(), cause);
    }

    public UaException(Code code, String message, Throwable cause) {
        super(message, cause);
        this.code = code == null ? Code.UNKNOWN : code;
    }

    public Code getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UaException " + code + ": " + getMessage();
    }
}
