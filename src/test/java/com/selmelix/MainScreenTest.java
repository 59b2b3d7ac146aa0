/*
 * Checks the main screen A1 and its web fragment A2 after a full launch through
 * TestSupport.launchMain. The fragment's WebView and footer tab images are reached through A2's
 * static fields, so each test reads the views that the latest launch put there. Page loads are
 * driven by calling the WebView's client directly. Started activities are read back from
 * Robolectric's queue, where the VR screen that every launch requests sits first until a test
 * takes it off.
 */
package com.selmelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String VR = "http://static.panolabo.com/74/671/54720190906102/index.html";

    /**
     * Returns the drawable resource id that the view's background was loaded from, which is how on
     * and off images are told apart.
     */
    static int drawableOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The resource of each footer tab image, tab 1 to 4. */
    private static int[] tabImages() {
        // The array order fixes the result's indexes: index 0 is tab 1 and index 3 is tab 4.
        ImageView[] tabs = {A2_MainView_fragment.img_Tab1, A2_MainView_fragment.img_Tab2,
                A2_MainView_fragment.img_Tab3, A2_MainView_fragment.img_Tab4};
        int[] images = new int[4];
        for (int i = 0; i < 4; i++) {
            images[i] = drawableOf(tabs[i]);
        }
        return images;
    }

    private static String lastLoaded() {
        return shadowOf(A2_MainView_fragment.webv).getLastLoadedUrl();
    }

    @Test
    public void firstLaunchWritesSettingsShowsTab1AndOpensVr() {
        A1_MainActivity main = TestSupport.launchMain();
        SharedPreferences prefs = main.getSharedPreferences("Registration_ID_SharedPreferences", 0);
        assertEquals(1, prefs.getInt("RIS_InitialStartUpCheck", 0));
        // 36 characters is the length of a UUID in its usual hyphenated text form, 32 hex digits
        // plus 4 hyphens.
        assertEquals(36, prefs.getString("PROPERTY_UUID", "").length());
        assertEquals("", prefs.getString("PROPERTY_Firebase_token", null));
        // The compass latitude starts as the text 99; the compass tests show the served settings
        // replacing it.
        assertEquals("99", prefs.getString("comps_latitude_information", null));
        assertEquals(1, prefs.getInt("PROPERTY_APP_VERSION", 0));
        assertEquals("http://app.shop.example/tab1", lastLoaded());
        assertEquals(R.drawable.tab1_on, drawableOf(A2_MainView_fragment.img_Tab1));
        Intent vr = shadowOf(main).getNextStartedActivity();
        assertEquals("com.selmelix.A7_SubActivity", vr.getComponent().getClassName());
        assertEquals(VR, vr.getStringExtra("com.selmelix.imageUrl"));
    }

    @Test
    public void footerTabsAndHpdisplayLoadTheTabPageAndSwitchTabImages() {
        A1_MainActivity main = TestSupport.launchMain();
        main.findViewById(R.id.img_btn_tab2).performClick();
        assertEquals("http://app.shop.example/tab2", lastLoaded());
        // A tab click must switch on the clicked tab's image and switch off the previously active
        // one; tab 1 is active after launch, so it is off once tab 2 is clicked.
        assertEquals(R.drawable.tab2_on, tabImages()[1]);
        assertEquals(R.drawable.tab1_off, tabImages()[0]);

        main.findViewById(R.id.img_btn_tab4).performClick();
        assertEquals("http://app.shop.example/tab4", lastLoaded());
        assertEquals(R.drawable.tab4_on, tabImages()[3]);
        assertEquals(R.drawable.tab2_off, tabImages()[1]);

        // Hpdisplay, called statically with a tab URL, has the same effect as a tab click: tab 3
        // turns on and tab 4, the previous one, turns off.
        A2_MainView_fragment.Hpdisplay("http://app.shop.example/tab3");
        assertEquals("http://app.shop.example/tab3", lastLoaded());
        assertEquals(R.drawable.tab3_on, tabImages()[2]);
        assertEquals(R.drawable.tab4_off, tabImages()[3]);

        main.findViewById(R.id.img_btn_tab1).performClick();
        assertEquals("http://app.shop.example/tab1", lastLoaded());
        assertEquals(R.drawable.tab1_on, tabImages()[0]);
        assertEquals(R.drawable.tab3_off, tabImages()[2]);
    }

    @Test
    public void backGoesBackInTheWebViewOrClosesOnATabTopPage() {
        A1_MainActivity main = TestSupport.launchMain();
        WebView web = A2_MainView_fragment.webv;
        WebViewClient engine = shadowOf(web).getWebViewClient();
        View backButton = main.findViewById(R.id.img_Btn_backButton1);

        // The client's page callbacks are called by hand because Robolectric's WebView loads
        // nothing; a page that is not a tab page must show the back button.
        engine.onPageStarted(web, "http://app.shop.example/news/1", null);
        engine.onPageFinished(web, "http://app.shop.example/news/1");
        assertEquals(View.VISIBLE, backButton.getVisibility());
        assertEquals(R.drawable.android_backbutton, drawableOf(main.findViewById(R.id.img_View_backButton1)));
        // Setting canGoBack to true makes both the back button and the back key take a history
        // step, and getGoBackInvocations counts each one.
        shadowOf(web).setCanGoBack(true);
        backButton.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        // The menu key is consumed as well and does not close the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(main.isFinishing());

        engine.onPageStarted(web, "http://app.shop.example/tab2", null);
        engine.onPageFinished(web, "http://app.shop.example/tab2");
        assertEquals(View.GONE, backButton.getVisibility());
        // canGoBack is still true from above, yet on a tab's top page the back key finishes the
        // activity without another goBack, which the unchanged count of 2 shows.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(main.isFinishing());
        assertEquals(2, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void headerSpaceButtonsOpenVrAndThePhoneButtonDials() {
        A1_MainActivity main = TestSupport.launchMain();
        ShadowActivity screen = shadowOf(main);
        // Takes the launch's VR start off the queue, so that each later read returns the intent
        // the click started.
        screen.getNextStartedActivity();
        for (int button : new int[] {R.id.img_Btn_headerSpace2, R.id.img_Btn_headerSpace3}) {
            main.findViewById(button).performClick();
            Intent vr = screen.getNextStartedActivity();
            assertEquals("com.selmelix.A7_SubActivity", vr.getComponent().getClassName());
            assertEquals(VR, vr.getStringExtra("com.selmelix.imageUrl"));
        }
        main.findViewById(R.id.img_Btn_phoneButton4).performClick();
        Intent dial = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0000000000"), dial.getData());
    }

    @Test
    public void linksAreRoutedByFileTypeAndHost() {
        A1_MainActivity main = TestSupport.launchMain();
        ShadowActivity screen = shadowOf(main);
        screen.getNextStartedActivity();
        WebView web = A2_MainView_fragment.webv;
        WebViewClient engine = shadowOf(web).getWebViewClient();

        // Every URL given to shouldOverrideUrlLoading must return true, so the WebView never loads
        // it itself; what the app does instead is read from the started-activity queue or the last
        // loaded URL.
        assertTrue(engine.shouldOverrideUrlLoading(web, "tel:0312345678"));
        assertEquals(Intent.ACTION_VIEW, screen.getNextStartedActivity().getAction());

        // A video URL goes to an implicit browsable intent with no component, which leaves the
        // choice of player to the system.
        assertTrue(engine.shouldOverrideUrlLoading(web, "http://video.example/shop.mp4"));
        Intent video = screen.getNextStartedActivity();
        assertTrue(video.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(video.getComponent());
        assertEquals("http://video.example/shop.mp4", video.getDataString());

        // An image URL opens A8 inside the app, with the URL under the imageUrl extra.
        assertTrue(engine.shouldOverrideUrlLoading(web, "http://app.shop.example/cake.jpg"));
        Intent image = screen.getNextStartedActivity();
        assertEquals("com.selmelix.A8_Sub2Activity", image.getComponent().getClassName());
        assertEquals("http://app.shop.example/cake.jpg", image.getStringExtra("com.selmelix.imageUrl"));

        assertTrue(engine.shouldOverrideUrlLoading(web, "http://app.shop.example/menu.pdf"));
        assertEquals(Uri.parse("http://app.shop.example/menu.pdf"), screen.getNextStartedActivity().getData());

        assertTrue(engine.shouldOverrideUrlLoading(web, "http://maker.example/compass?id=1"));
        assertEquals("com.selmelix.A15_KantanMichianai_Activity", screen.getNextStartedActivity().getComponent().getClassName());

        // A page on the shop's own host is loaded into the WebView by the app and starts no
        // activity.
        assertTrue(engine.shouldOverrideUrlLoading(web, "http://app.shop.example/news/2"));
        assertEquals("http://app.shop.example/news/2", lastLoaded());
        assertNull(screen.getNextStartedActivity());

        // the first other host after the VR start stays in the app; later ones open the browser
        assertTrue(engine.shouldOverrideUrlLoading(web, "http://other.example/"));
        assertNull(screen.getNextStartedActivity());
        assertTrue(engine.shouldOverrideUrlLoading(web, "http://other.example/"));
        assertEquals(Uri.parse("http://other.example/"), screen.getNextStartedActivity().getData());
    }

    @Test
    public void broadcastUrlIsShownWhileTheFragmentLives() {
        ActivityController<A1_MainActivity> main = Robolectric.buildActivity(A1_MainActivity.class).setup();
        Intent request = new Intent(A2_MainView_fragment.ACTION_WEB_REQUEST);
        // The same Intent is sent twice, and putExtra replaces the URL extra, so the second
        // broadcast carries only the javascript URL.
        RuntimeEnvironment.getApplication().sendBroadcast(request.putExtra("URL", "http://app.shop.example/campaign"));
        // Broadcasts are delivered through the main looper, so it must be idled before the WebView
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://app.shop.example/campaign", lastLoaded());

        RuntimeEnvironment.getApplication().sendBroadcast(request.putExtra("URL", "javascript:alert(1)"));
        shadowOf(Looper.getMainLooper()).idle();
        // A javascript: URL is not loaded, so the last loaded URL stays the campaign page.
        assertEquals("http://app.shop.example/campaign", lastLoaded());

        main.pause().stop().destroy();
        // After destroy, no registered receiver may still listen for the web-request action, so
        // the receiver must be unregistered when the fragment goes away.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.getIntentFilter().hasAction(A2_MainView_fragment.ACTION_WEB_REQUEST)));
    }
}
