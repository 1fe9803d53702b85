/*
 * Checks the wallpaper renderer and engine without a real surface. The renderer turns tilt into
 * offsets and asks for frames through its callback at the set rate until paused. The engine loads
 * the saved wallpaper on create, reloads it when the app message arrives, and stays in
 * LiveWallpaperService.ENGINES until destroyed.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    /**
     * Counts the frame requests the renderer makes through the callback it is given below.
     */
    private int frames;

    @Test
    public void theRendererTurnsTheTiltIntoItsOffsetAndAsksForFramesAtItsFps() {
        WallpaperRenderer renderer = new WallpaperRenderer(null, () -> frames++);
        // A tilt of π/4 gives half of SHIFT on x, and -π gives the full -SHIFT on y.
        renderer.setTilt((float) Math.PI / 4, -(float) Math.PI);
        assertEquals(WallpaperRenderer.SHIFT / 2, renderer.offsetX, 1e-6);
        assertEquals(-WallpaperRenderer.SHIFT, renderer.offsetY, 1e-6);

        // At 5 fps, one idled second counts 6 requests, one more than 5 × 1; after pause, another
        // second adds none.
        renderer.setFps(5);
        renderer.setLoop(true);
        renderer.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(6, frames);
        renderer.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(6, frames);
    }

    @Test
    public void theEngineDrawsTheSavedWallpaperAndLoadsItAgainOnTheMessage() {
        WallpaperRepository repository = AppContext.get().getWallpaperModule().getRepository();
        // The engine takes the last saved item: 81 at create, then 82 once the R.id.l6 message has
        // been handled on the main looper.
        repository.save(new WallpaperItem(81, new File("a.png")));
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        LiveWallpaperService.GlEngine engine = (LiveWallpaperService.GlEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertEquals(81, engine.item.getId());

        repository.save(new WallpaperItem(82, new File("b.png")));
        AppContext.get().sendMessage(R.id.l6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(82, engine.item.getId());
        // The engine is listed in ENGINES while alive, and onDestroy removes it, leaving the set
        // empty here.
        assertTrue(LiveWallpaperService.ENGINES.contains(engine));
        engine.onDestroy();
        assertTrue(LiveWallpaperService.ENGINES.isEmpty());
    }
}
