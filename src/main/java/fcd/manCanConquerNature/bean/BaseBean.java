package fcd.manCanConquerNature.bean;

/**
 * The envelope of every response: {"code":int,"message":String,"data":T}. code 200 means success
 * and 401 means not logged in. Used raw, getData() returns Object and callers cast it.
 */
public class BaseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
