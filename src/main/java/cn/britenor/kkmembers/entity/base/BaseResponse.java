/*
 * Generic response envelope. isSuccess and isTokenOverdue classify the raw code, and data carries
 * the typed payload. A code left at the int default of 0 counts as success; code 401 makes
 * isSuccess false and isTokenOverdue true.
 */
package cn.britenor.kkmembers.entity.base;

/**
 * Server envelope {code, msg, data}. Code 0 is success; CODE_TOKEN_OVERDUE means the token expired.
 */
public class BaseResponse<T> {

    public static final int CODE_TOKEN_OVERDUE = 401;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isTokenOverdue() {
        return code == CODE_TOKEN_OVERDUE;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
