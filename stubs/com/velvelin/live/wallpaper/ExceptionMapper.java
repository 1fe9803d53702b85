// Stand-in for ads SDK function from a failure to a future (AsyncFunction's shape).
package com.velvelin.live.wallpaper;

public interface ExceptionMapper {
    ListenableFutureLike<?> mapException(Object throwable);
}
