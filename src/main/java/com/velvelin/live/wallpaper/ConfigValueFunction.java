package com.velvelin.live.wallpaper;

/**
 * A function that ignores its input and returns the values of the given config.
 */
public final class ConfigValueFunction implements ValueTransform {
  public final ConfigSnapshot config;

  public ConfigValueFunction(ConfigSnapshot config) {
    this.config = config;
  }

  @Override
  public final Object apply(Object fetchedConfigs) {
    return config.getValues();
  }
}
