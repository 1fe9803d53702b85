// Stand-in for ads SDK function from a failure to a future (AsyncFunction's shape).
package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.ListenableFuture;

public interface ExceptionMapper {
    ListenableFuture<?> mapException(Object throwable);
}
