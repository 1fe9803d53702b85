package com.velvelin.live.wallpaper;

/**
 * The marks of the catalog tasks; a result names its task by its mark.
 */
public class TaskMarks {
    private final LoadWallpaperConfigTaskMark loadConfigMark = new LoadWallpaperConfigTaskMark();
    private final HttpWallpaperConfigTaskMark httpConfigMark = new HttpWallpaperConfigTaskMark();

    public LoadWallpaperConfigTaskMark getLoadConfigMark() {
        return loadConfigMark;
    }

    public HttpWallpaperConfigTaskMark getHttpConfigMark() {
        return httpConfigMark;
    }
}
