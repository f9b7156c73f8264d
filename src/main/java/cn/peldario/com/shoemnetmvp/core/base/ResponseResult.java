package cn.peldario.com.shoemnetmvp.core.base;

/**
 * The server's envelope: status 1 means success, Msg is the server's message, data the payload.
 */
public class ResponseResult<T> {
    public int status;
    public String Msg;
    public T data;

    public boolean isSuccess() {
        return status == 1;
    }

    @Override
    public String toString() {
        return "ResponseResult{status=" + status + ", Msg='" + Msg + "', data=" + data + "}";
    }
}
