/*
 * Unchecked exception that carries only a message string.
 */
package crash.upload;

/**
 * 自定义异常
 */
public final class CrashException extends RuntimeException {

    public CrashException(String msg){
        super(msg);
    }
}
