/*
 * Empty abstract type that App.createModuleRegistry returns.
 */
package com.velvelin.live.wallpaper;

public abstract class BaseModuleRegistry {
}
