/*
 * Holds the parameters that execute stores before the callable is submitted.
 */
package com.sohu.common.http.task;

import java.util.concurrent.Callable;

/**
 * <p><code>ParamsCallable</code> 设置回调参数</p>
 */
abstract class ParamsCallable<Params, Result> implements Callable<Result>
{
    Params[] params;
}
