package cn.peldario.com.shoemnetmvp.core.baserx;

/**
 * A server answer whose status is not success: carries the status and the server's message.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
