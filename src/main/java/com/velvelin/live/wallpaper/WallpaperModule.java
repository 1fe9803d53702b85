/*
 * Holds the wallpaper feature's shared objects: one repository, task marks, task manager and
 * history, each built once. The task manager is given the same repository that getRepository
 * returns.
 */
package com.velvelin.live.wallpaper;

public class WallpaperModule extends AppModule {
    private final WallpaperRepository repository = new WallpaperRepository();
    private final TaskMarks taskMarks = new TaskMarks();
    private final TaskManager taskManager;
    private final History history = new History();

    public WallpaperModule(WallpaperApp app, String key) {
        super(app, key);
        taskManager = new TaskManager(app, repository);
    }

    public WallpaperRepository getRepository() {
        return repository;
    }

    public TaskMarks getTaskMarks() {
        return taskMarks;
    }

    public TaskManager getTaskManager() {
        return taskManager;
    }

    public History getHistory() {
        return history;
    }
}
