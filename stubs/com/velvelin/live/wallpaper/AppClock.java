// Stand-in for ads SDK background executor service.
package com.velvelin.live.wallpaper;

import java.util.concurrent.Executor;

public interface AppClock extends Executor {}
