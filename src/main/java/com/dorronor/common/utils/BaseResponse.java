package com.dorronor.common.utils;

/** The shape of every answer of the app's server: a nonzero error comes with its message. */
public class BaseResponse<T> {
    /**
     * Zero means success; HttpUtils rejects any other value before data is used.
     */
    public int error;
    public String message;
    public T data;
}
