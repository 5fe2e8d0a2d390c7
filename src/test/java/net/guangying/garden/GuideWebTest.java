/*
 * Checks the newbie guide dialog and the web layer. The guide shows on launch until it is closed
 * once, and its skip button follows AppConfig.skipEnabled. CustomWebViewClient is driven directly
 * with URLs to check routing, stats injection, the timeout page and SSL handling.
 */
package net.guangying.garden;

import static net.guangying.garden.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConfig;
import net.guangying.conf.game.LandInfo;
import ui.newbie.NewbieGuideDialog;
import web.client.CustomWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class GuideWebTest {

    @Test
    public void guideShowsUntilClosedOnceWithSkipPerConfig() {
        MainActivity a = start(false);
        NewbieGuideDialog guide = (NewbieGuideDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.skip).getVisibility());
        Spanned title = (Spanned) guide.guideView.titleView.getText();
        // The guide title carries exactly two coloured spans.
        assertEquals(2, title.getSpans(0, title.length(), ForegroundColorSpan.class).length);
        guide.startView.performClick();
        assertFalse(guide.isShowing());
        // After the guide is closed, a second launch opens no new dialog, so the latest dialog is
        // still the first one.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(guide, ShadowDialog.getLatestDialog());
        // Turning skip off and clearing the stored flag makes the next launch show the guide
        // again, this time without the skip button.
        AppConfig.instance.skipEnabled = false;
        a.getSharedPreferences(NewbieGuideDialog.PREFS, 0).edit().clear().commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, second.findViewById(R.id.skip).getVisibility());
        second.findViewById(R.id.guide).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void pageWithoutScreenLoadsInAWebView() {
        MainActivity a = start(true);
        // The user button opens settings as a WebView pushed onto the screens stack rather than as
        // a native screen.
        a.findViewById(R.id.user).performClick();
        WebView web = (WebView) a.screens.get(0);
        assertEquals("https://jobs.backend.example/garden/settings", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof CustomWebViewClient);
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void clientRoutesLinksInjectsStatsOnceAndShowsTimeout() {
        MainActivity a = start(true);
        WebView web = new WebView(a);
        CustomWebViewClient client = new CustomWebViewClient(a);
        // Ordinary https links return false, so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://jobs.backend.example/a"));
        // The app's own scheme is handled in-app: action picks the screen and land sets
        // LandInfo.currentLand.
        assertTrue(client.shouldOverrideUrlLoading(web, "gyyrxny://garden?action=seeding&land=2"));
        assertEquals("seeding", top(a));
        assertEquals(2, LandInfo.currentLand);
        // This scheme is handed to another app through an activity intent carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(a).getNextStartedActivity().getDataString());
        // Both links are consumed; the asserts below show they start no activity and load nothing
        // in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=x"));
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(shadowOf(web).getLastLoadedUrl());

        // A page finishing on the local timeout page gets no script injected.
        client.onPageStarted(web, "file:///android_asset/time_out.html", null);
        client.onPageFinished(web, "file:///android_asset/time_out.html");
        assertNull(shadowOf(web).getLastLoadedUrl());
        client.onPageStarted(web, "https://jobs.backend.example/a", null);
        client.onPageFinished(web, "https://jobs.backend.example/a");
        // The first finish of a normal page injects the stats script as a javascript: URL.
        assertEquals("javascript:" + client.statScript, shadowOf(web).getLastLoadedUrl());
        web.loadUrl("about:blank");
        // A second finish of the same page injects nothing more, leaving about:blank as the last
        // load.
        client.onPageFinished(web, "https://jobs.backend.example/a");
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());

        client.onReceivedError(web, -2, "timeout", "https://jobs.backend.example/b?c=1#d");
        // The failed URL is percent-encoded whole, including its ? and #, into the url query
        // parameter of the local timeout page.
        assertEquals("file:///android_asset/time_out.html?url=https%3A%2F%2Fjobs.backend.example%2Fb%3Fc%3D1%23d", shadowOf(web).getLastLoadedUrl());
        final boolean[] cancelled = {false};
        // An SSL error cancels the load instead of proceeding.
        client.onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }
}
