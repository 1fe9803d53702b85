/*
 * Turns an ExecutionException into an already-failed future that carries its cause, removing one
 * layer of wrapping.
 */
package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;

public final class ExecutionExceptionMapper implements ExceptionMapper {
    public static final ExceptionMapper INSTANCE = new ExecutionExceptionMapper();

    @Override
    public final ListenableFuture mapException(Object throwable) {
        // Any argument that is not an ExecutionException throws ClassCastException here.
        ExecutionException executionException = (ExecutionException) throwable;
        return Tasks.immediateFailed(executionException.getCause());
    }

}
