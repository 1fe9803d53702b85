// Stand-in for ads SDK config of a Dagger module.
package com.velvelin.live.wallpaper;

public interface ExecutorConfig {}
