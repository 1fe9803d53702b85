/*
 * Each call returns a newly constructed request object, never a shared one.
 */
package com.velvelin.live.wallpaper;

public class RequestFactory {

    public LaunchRequest createLaunchRequest() {
        return new LaunchRequest();
    }

    public ReferrerRequest createReferrerRequest() {
        return new ReferrerRequest();
    }
}
