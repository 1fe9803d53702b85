package com.velvelin.live.wallpaper;

/** The body part of a {@link ConfigHolder}. */
public class ConfigBody {}
