/*
 * Stand-in for the JqGame channel SDK: a result listener.
 */
package com.kingcheergame.jqgamesdk.result;

public interface IResult<T> {
    void onSuccess(T result);
    void onFail(String msg);
}
