/*
 * Covers the screens that open from the main screen: the VR screen A7, the image screen A8, the
 * launch screen A9, the footer-tab screens A11 to A14, and the image dialog A6. A screen is opened
 * either from an intent the main screen really started or through open, which builds the intent
 * the same way. Tab buttons that hand over to the main screen need TestSupport.launchMain first,
 * because the result is read from A2's static WebView. The image dialog test serves a PNG from a
 * throwaway HTTP server and controls when AsyncTask work runs.
 */
package com.selmelix;

import static com.selmelix.MainScreenTest.drawableOf;
import static com.selmelix.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SubScreensTest {
    private static final String VR = "http://static.panolabo.com/74/671/54720190906102/index.html";

    /** A sub screen started as the app starts it: by class name, with the URL under "<package>.imageUrl". */
    private static <T extends Activity> T open(Class<T> screen, String url) {
        // The component is set by package and class name, and the URL goes under the
        // package-prefixed imageUrl key; with a null url the extra is left out entirely.
        Intent intent = new Intent().setClassName("com.selmelix", screen.getName());
        if (url != null) {
            intent.putExtra("com.selmelix.imageUrl", url);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A6 shown as a screen shows it, with the image's address under "image_URL". */
    private static A6_ImageDialogFragment showImage(Activity screen, String url) {
        A6_ImageDialogFragment dialog = new A6_ImageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("image_URL", url);
        dialog.setArguments(arguments);
        dialog.show(screen.getFragmentManager(), url);
        return dialog;
    }

    private static String lastLoaded(Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void vrScreenReloadsDialsAndHandsItsTabsToTheMainScreen() {
        // The intent comes from a real launch of the main screen, so A7 gets exactly the extras
        // the app itself sends.
        Intent vr = shadowOf(TestSupport.launchMain()).getNextStartedActivity();
        A7_SubActivity sub = Robolectric.buildActivity(A7_SubActivity.class, vr).setup().get();
        WebView web = sub.findViewById(R.id.webView_sub);
        assertEquals(VR, shadowOf(web).getLastLoadedUrl());
        assertEquals(R.drawable.tab1_off, drawableOf(sub.findViewById(R.id.img_tab1_sub)));

        // Loading another page first shows that the header button reloads the VR address rather
        // than keeping the current page.
        web.loadUrl("http://static.panolabo.com/74/671/54720190906102/room2.html");
        sub.findViewById(R.id.img_Btn_headerSpace3_sub).performClick();
        assertEquals(VR, shadowOf(web).getLastLoadedUrl());
        sub.findViewById(R.id.img_Btn_phoneButton4_sub).performClick();
        assertEquals(Uri.parse("tel:0000000000"), shadowOf(sub).getNextStartedActivity().getData());

        sub.findViewById(R.id.img_btn_tab3_sub).performClick();
        // The tab 3 button loads its page in the main screen's WebView, on a host that differs
        // from the main screen's own tab pages, and closes the VR screen.
        assertEquals("http://app.flower-shop.example/tab3", shadowOf(A2_MainView_fragment.webv).getLastLoadedUrl());
        assertTrue(sub.isFinishing());
    }

    @Test
    public void imageScreenShowsTheRoutedImageAndCloses() {
        A1_MainActivity main = TestSupport.launchMain();
        shadowOf(main).getNextStartedActivity();
        WebView web = A2_MainView_fragment.webv;
        // The image intent comes from the main screen's routing of a jpg link, not written by
        // hand, and A8 is built from it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.shop.example/cake.jpg");
        Intent image = shadowOf(main).getNextStartedActivity();
        A8_Sub2Activity sub = Robolectric.buildActivity(A8_Sub2Activity.class, image).setup().get();
        assertEquals("http://app.shop.example/cake.jpg", lastLoaded(sub, R.id.webView_sub2));
        sub.findViewById(R.id.btn_sub2_close).performClick();
        assertTrue(sub.isFinishing());
    }

    @Test
    public void subScreensCloseWhenPaused() {
        Intent vr = shadowOf(TestSupport.launchMain()).getNextStartedActivity();
        ActivityController<A7_SubActivity> sub = Robolectric.buildActivity(A7_SubActivity.class, vr).setup();
        sub.pause();
        assertTrue(sub.get().isFinishing());
        // A8 is built from the VR intent because it only needs to be paused; pausing must finish
        // it just as it finishes A7.
        ActivityController<A8_Sub2Activity> image = Robolectric.buildActivity(A8_Sub2Activity.class, vr).setup();
        image.pause();
        assertTrue(image.get().isFinishing());
    }

    @Test
    public void launchScreenShowsItsImageOnBlackAndClosesAfterTwoSeconds() {
        A9_Sub3Activity launch = open(A9_Sub3Activity.class, null);
        ImageView image = launch.findViewById(R.id.image_view_2);
        assertEquals(R.drawable.android_first_start_up_image, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(Color.BLACK, ((ColorDrawable) image.getBackground()).getColor());
        // At 1.9 seconds the screen is still open and at 2.1 seconds it has finished, so it closes
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(launch.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void footerTab1SpecialScreenShowsItsLayout() {
        A11_Footer_Tab1_SpecialWebView_Activity tab1 = open(A11_Footer_Tab1_SpecialWebView_Activity.class, null);
        // The content frame holds exactly one child, the layout the screen set.
        assertEquals(1, ((ViewGroup) tab1.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void footerTab2SpecialScreenReloadsGoesBackRoutesAndHandsTab3ToTheMainScreen() {
        // Launching the main screen first fills A2's static views, which the tab 3 handover at the
        // end reads.
        TestSupport.launchMain();
        A12_Footer_Tab2_SpecialWebView_Activity tab2 =
                open(A12_Footer_Tab2_SpecialWebView_Activity.class, "http://app.shop.example/tab2");
        WebView web = tab2.findViewById(R.id.webView_sub_footer_tab2_sp);
        ShadowActivity screen = shadowOf(tab2);
        assertEquals(R.drawable.tab2_on, drawableOf(tab2.findViewById(R.id.img_tab2_sub_footer_tab2_sp)));

        web.loadUrl("http://app.shop.example/news/3");
        // After another page has been loaded, the tab 2 button reloads the tab 2 address this
        // screen was opened with.
        tab2.findViewById(R.id.img_btn_tab2_sub_footer_tab2_sp).performClick();
        assertEquals("http://app.shop.example/tab2", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).setCanGoBack(true);
        tab2.findViewById(R.id.img_Btn_backButton1_sub_footer_tab2_sp).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        tab2.findViewById(R.id.img_Btn_phoneButton4_sub_footer_tab2_sp).performClick();
        // This screen dials a different number from the main screen's phone button.
        assertEquals(Uri.parse("tel:0300000000"), screen.getNextStartedActivity().getData());

        // A sharing link leaves the app through a view intent, while a png link stays in the app
        // as A8.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.facebook.com/sharer.php?u=1"));
        assertEquals(Uri.parse("https://www.facebook.com/sharer.php?u=1"), screen.getNextStartedActivity().getData());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.shop.example/cake.png"));
        assertEquals("com.selmelix.A8_Sub2Activity", screen.getNextStartedActivity().getComponent().getClassName());

        tab2.findViewById(R.id.img_btn_tab3_sub_footer_tab2_sp).performClick();
        // The handover loads tab 3 in the main screen and switches on its tab 3 image before this
        // screen finishes.
        assertEquals("http://app.shop.example/tab3", shadowOf(A2_MainView_fragment.webv).getLastLoadedUrl());
        assertEquals(R.drawable.tab3_on, drawableOf(A2_MainView_fragment.img_Tab3));
        assertTrue(tab2.isFinishing());
    }

    @Test
    public void footerTab3SpecialScreenKeepsItsHostAndOpensVr() {
        // No main screen is launched here, because tab 3's links and VR button work without it.
        A13_Footer_Tab3_SpecialWebView_Activity tab3 =
                open(A13_Footer_Tab3_SpecialWebView_Activity.class, "http://app.shop.example/tab3");
        WebView web = tab3.findViewById(R.id.webView_sub_footer_tab3_sp);
        assertEquals("http://app.shop.example/tab3", shadowOf(web).getLastLoadedUrl());
        assertEquals(R.drawable.tab3_on, drawableOf(tab3.findViewById(R.id.img_tab3_sub_footer_tab3_sp)));
        // A link on another host is still loaded in this screen's own WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.shop-site.example/news"));
        assertEquals("http://app.shop-site.example/news", shadowOf(web).getLastLoadedUrl());

        tab3.findViewById(R.id.img_Btn_headerSpace2_sub_footer_tab3_sp).performClick();
        Intent vr = shadowOf(tab3).getNextStartedActivity();
        assertEquals("com.selmelix.A7_SubActivity", vr.getComponent().getClassName());
        assertEquals(VR, vr.getStringExtra("com.selmelix.imageUrl"));
        assertTrue(tab3.isFinishing());
    }

    @Test
    public void footerTab4SpecialScreenReloadsItsTabAndHandsTab1ToTheMainScreen() {
        TestSupport.launchMain();
        A14_Footer_Tab4_SpecialWebView_Activity tab4 =
                open(A14_Footer_Tab4_SpecialWebView_Activity.class, "http://app.shop.example/tab4");
        WebView web = tab4.findViewById(R.id.webView_sub_footer_tab4_sp);
        assertEquals(R.drawable.tab4_on, drawableOf(tab4.findViewById(R.id.img_tab4_sub_footer_tab4_sp)));
        web.loadUrl("http://app.flowershop.example/news");
        tab4.findViewById(R.id.img_btn_tab4_sub_footer_tab4_sp).performClick();
        // After a page on another host, the tab 4 button reloads the address this screen was
        // opened with.
        assertEquals("http://app.shop.example/tab4", shadowOf(web).getLastLoadedUrl());

        // a video plays in an outside player only; a link that no installed app opens stays on the screen
        WebViewClient engine = shadowOf(web).getWebViewClient();
        assertTrue(engine.shouldOverrideUrlLoading(web, "http://video.example/shop.mp4"));
        assertEquals("http://video.example/shop.mp4", shadowOf(tab4).getNextStartedActivity().getDataString());
        assertEquals("http://app.shop.example/tab4", shadowOf(web).getLastLoadedUrl());
        // From here on, starting an activity that nothing resolves throws inside Robolectric, as
        // it would for the custom scheme below on a device with no handler for it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(engine.shouldOverrideUrlLoading(web, "shopapp://coupon/1"));
        // The link is still reported as handled and the screen stays open, so the failed start
        // does not reach the test.
        assertFalse(tab4.isFinishing());

        tab4.findViewById(R.id.img_btn_tab1_sub_footer_tab4_sp).performClick();
        // The handover to tab 1 loads an address on the flowershop host in the main screen, not
        // this screen's own host.
        assertEquals("http://app.flowershop.example/tab1", shadowOf(A2_MainView_fragment.webv).getLastLoadedUrl());
        assertTrue(tab4.isFinishing());
    }

    @Test
    public void imageDialogShowsTheDownloadedImageAtScreenWidth() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/android_first_start_up_image.png"));
        // Port 0 lets the system pick a free port, and the real port is read back to build the
        // URL.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /cake.png has a handler; /missing.png matches no context, so the server answers it
        // with 404.
        images.createContext("/cake.png", exchange -> {
            // not image/*: under a JVM, URL.getContent() would hand back an image producer
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        images.start();
        String server = "http://localhost:" + images.getAddress().getPort();
        try {
            A1_MainActivity main = TestSupport.launchMain();
            A6_ImageDialogFragment dialog = showImage(main, server + "/cake.png");
            // Idling runs the fragment transaction that creates the dialog and its image view; the
            // downloaded image is awaited separately afterwards.
            shadowOf(Looper.getMainLooper()).idle();
            ImageView image = dialog.getDialog().findViewById(R.id.imageView_dialog);
            await(() -> image.getDrawable() != null);
            assertNotNull(image.getDrawable());
            Point screen = new Point();
            main.getWindowManager().getDefaultDisplay().getSize(screen);
            // Both layout dimensions are expected to equal the display width, within one pixel.
            assertEquals(screen.x, image.getLayoutParams().width, 1);
            assertEquals(screen.x, image.getLayoutParams().height, 1);

            // the download runs as the dialog opens; its result comes after the dialog is closed, or is missing
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            A6_ImageDialogFragment closed = showImage(main, server + "/cake.png");
            main.getFragmentManager().executePendingTransactions();
            // This dialog is closed after its download ran but before the looper delivers the
            // result, so the result arrives with no dialog open; the test passes as long as
            // nothing throws.
            closed.dismiss();
            main.getFragmentManager().executePendingTransactions();
            shadowOf(Looper.getMainLooper()).idle();
            A6_ImageDialogFragment missing = showImage(main, server + "/missing.png");
            shadowOf(Looper.getMainLooper()).idle();
            // After a 404 response no image is set and the view stays empty.
            assertNull(((ImageView) missing.getDialog().findViewById(R.id.imageView_dialog)).getDrawable());
        } finally {
            // Stopping with a delay of 0 closes the server at once, whether the test passed or
            // failed.
            images.stop(0);
        }
    }
}
