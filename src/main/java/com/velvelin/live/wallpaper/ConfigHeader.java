package com.velvelin.live.wallpaper;

/** The header part of a {@link ConfigHolder}. */
public class ConfigHeader {}
