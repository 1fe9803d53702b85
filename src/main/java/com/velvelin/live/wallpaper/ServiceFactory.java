/*
 * Builds a ServiceImpl from the given components, selector and controller and returns it typed as
 * a Service.
 */
package com.velvelin.live.wallpaper;

public final class ServiceFactory {
    public static Service create(ServiceComponent[] components, ComponentSelector selector, ServiceController controller) {
        return new ServiceImpl(components, selector, controller);
    }
}
