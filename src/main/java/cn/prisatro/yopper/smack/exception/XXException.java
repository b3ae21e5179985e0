/*
 * Checked exception that only passes its message to Exception.
 */
package cn.prisatro.yopper.smack.exception;

public class XXException extends Exception {
    public XXException(String message) {
        super(message);
    }
}
