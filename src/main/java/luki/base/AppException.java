/*
 * Checked exception that Protocol throws when a read fails, built from a message or a cause.
 */
package luki.base;

/**
 * 网络或数据异常
 */
public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }

    public AppException(Throwable cause) {
        super(cause);
    }
}
