/*
 * Checks the page of SubscriptionActivity. It covers the guide video player, how billing products
 * fill the two plan buttons and a discount label, and the purchase and toast that follow a plan
 * click. It also covers the toast and the close when no products exist. open() keeps the
 * controller so a test can drive the lifecycle later, and each test's CatalogServer is shut down
 * after it.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionPageTest {
    private final CatalogServer server = new CatalogServer(null);
    /**
     * open() sets this, and tests use it to pause and stop the activity or to check that it is
     * finishing.
     */
    private ActivityController<SubscriptionActivity> controller;

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    private SubscriptionPage open() {
        controller = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        // Lets the requests and posted work from setup run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().page;
    }

    @Test
    public void theGuideVideoComesFromTheMediaServerMutedAndLoopingAndStopsWithThePage() throws Exception {
        SubscriptionPage page = open();
        assertEquals(0f, page.player.getVolume(), 0f);
        assertEquals(Player.REPEAT_MODE_ALL, page.player.getRepeatMode());
        // The first request the server records is for the guide video, so the player fetches it
        // from this server.
        assertEquals("/media/sub_guide.mp4", server.server.takeRequest(5, TimeUnit.SECONDS).getPath());
        controller.pause().stop();
        // Pausing and then stopping releases the player, and the page's field becomes null.
        assertNull(page.player);
    }

    @Test
    public void twoProductsFillThePlansAndAClickBuysThatOne() {
        // The monthly product has equal pairs of values, so it shows no discount. The yearly
        // product's 20000000 is half of its 40000000, which gives the "-50%" label below.
        AppContext.get().getBillingManager().addProduct(new Item("monthly", "$4.99", 4990000, "$4.99", 4990000, "month"));
        AppContext.get().getBillingManager().addProduct(new Item("yearly", "$20.00", 20000000, "$40.00", 40000000, "year"));
        SubscriptionPage page = open();
        // Without a discount, the first button shows only the price with its leading space.
        assertEquals(" $4.99  for month", page.firstPlanButton.getText().toString());
        Spanned second = (Spanned) page.secondPlanButton.getText();
        assertEquals("$40.00  $20.00  for year", second.toString());
        // Only the original price and its trailing space are struck through, not the current
        // price.
        StrikethroughSpan strike = second.getSpans(0, second.length(), StrikethroughSpan.class)[0];
        assertEquals("$40.00 ", second.subSequence(second.getSpanStart(strike), second.getSpanEnd(strike)).toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tk).getVisibility());
        assertEquals("-50%", ((TextView) page.findViewById(R.id.tj)).getText().toString());

        page.findViewById(R.id.t_).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click reaches BillingManager, and its first log line names the yearly product, so
        // the click on t_ buys the second plan.
        assertTrue(ShadowLog.getLogsForTag("BillingManager").get(0).msg.startsWith("purchase yearly"));
        assertEquals(page.getString(R.string.lm), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutProductsItSaysSoAndCloseFinishes() {
        SubscriptionPage page = open();
        // With no products added, opening the page alone shows the ln toast.
        assertEquals(page.getString(R.string.ln), ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.iw).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
