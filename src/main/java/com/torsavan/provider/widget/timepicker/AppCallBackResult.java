/*
 * Callback that receives a success flag and a typed result in one method.
 */
package com.torsavan.provider.widget.timepicker;

/**
 * 结果回调：是否成功，以及结果数据（可为null）
 */
public interface AppCallBackResult<T> {
    void result(boolean success, T t);
}
