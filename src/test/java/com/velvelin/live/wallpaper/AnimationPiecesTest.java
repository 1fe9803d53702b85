/*
 * Robolectric tests for three animation helpers. They cover parsing a text document from JSON,
 * matching a line of text, and building path animators whose end values are checked after the
 * looper's clock has run.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Looper;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.richpath.RichPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class AnimationPiecesTest {

    @Test
    public void parsesTextDocumentSkippingUnknownKeys() throws Exception {
        // The assertions tie t to the text, j 1 to right alignment, and tr to tracking. They also
        // tie fc [1,0,0] to red and sc [0,0,1,1] to blue, as 0 to 1 fractions, and of to
        // strokeOverFill. The nested x object is expected to be skipped.
        String json = "{\"t\":\"Rain\",\"f\":\"Sans\",\"s\":14,\"j\":1,\"tr\":5,\"lh\":20,\"ls\":2,"
                + "\"fc\":[1,0,0],\"sc\":[0,0,1,1],\"x\":{\"y\":[1]},\"sw\":1.5,\"of\":false}";
        TextDocument doc = TextDocumentParser.INSTANCE.parse(JsonReader.of(new Buffer().writeUtf8(json)), 1f);
        assertEquals("Rain", doc.text);
        assertEquals(DocumentData.Justification.RIGHT_ALIGN, doc.justification);
        assertEquals(5, doc.tracking);
        assertEquals(Color.RED, doc.color);
        assertEquals(Color.BLUE, doc.strokeColor);
        assertFalse(doc.strokeOverFill);
    }

    @Test
    public void lineMatcherIgnoresCaseAndATrailingCarriageReturn() {
        // Matching ignores case, and only a carriage return at the end of the stored line is
        // dropped. A query ending in one does not match.
        assertTrue(new LineMatcher("Rain\r", 0, 10).matches("rain"));
        assertFalse(new LineMatcher("Rain", 0, 10).matches("Rain\r"));
        assertFalse(new LineMatcher("Rain", 0, 10).matches("Snow"));
    }

    @Test
    public void pathAnimBuilderBuildsAnimatorsForItsPaths() {
        RichPath first = new RichPath();
        RichPath second = new RichPath();
        PathAnimator animator = new PathAnimator();
        // scale makes two animators per path, so two paths give four, the last one targeting the
        // second path.
        PathAnimBuilder builder = animator.addPaths(first, second).scale(0, 2).setDuration(500);
        List<ValueAnimator> animators = builder.getAnimators();
        assertEquals(4, animators.size());
        assertSame(second, ((ObjectAnimator) animators.get(3)).getTarget());
        assertEquals(500, animators.get(3).getDuration());

        // into(first) adds a trim animation on first alone, and done returns the owning
        // PathAnimator. After one second of looper time, both end values are expected to be
        // reached.
        assertSame(animator, builder.into(first).trimPathEnd(0, 0.5f).done());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, second.getScaleY(), 0);
        assertEquals(0.5f, first.getTrimPathEnd(), 0);
    }
}
