/*
 * Runs the whole app once under Robolectric and prints what happens instead of asserting anything.
 * It starts the push and shop web servers, launches the main activity, and builds the sub activity
 * whose start that launch requested. It then hands F1 a token event and waits until the token is
 * registered. At the end the main window's view tree is drawn into a bitmap and saved as a PNG.
 */
package com.selmelix;

import static com.selmelix.TestSupport.await;
import static com.selmelix.TestSupport.prefs;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

import standin.PushServer;
import standin.ShopWebServer;

/**
 * The start: `mvn -q test -Dtest=AppStart` launches the app under Robolectric as Android would,
 * prints its log and writes what the main screen shows to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
// the JDK's TLS talks to the push server: with Conscrypt first among the providers, its handshake setup fails
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Pointing Robolectric's log stream at standard output makes the app's log lines appear in
        // the console during the run.
        ShadowLog.stream = System.out;
        PushServer.start();
        ShopWebServer.start();

        // the launcher starts A1, which starts A7 with the VR page
        A1_MainActivity main = TestSupport.launchMain();
        // Robolectric never starts a requested activity by itself, so the intent A1 asked for is
        // read back here and used to build A7 with the same extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        Robolectric.buildActivity(A7_SubActivity.class, next).setup();

        // FCM hands the app its token, which F1 registers with the push server
        Robolectric.buildService(F1_MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        await(() -> prefs().contains("PROPERTY_REG_ID"));
        System.out.println("push server holds the token: "
                + PushServer.holds(prefs().getString("PROPERTY_Firebase_token", null)));

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode is what makes
        // the drawing produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("main screen: target/main-screen.png");
    }
}
