/*
 * Exercises the push side of the app. It covers F1 turning a token event into a server
 * registration and topic subscriptions, a later launch removing a replaced token, B1 and B2
 * registering directly, and F2 turning a message into a notification. Results are observed in the
 * shared preferences, in PushServer's record of held tokens, and in Robolectric's log and
 * notification shadows. Because registration runs off the test thread, each result is awaited as a
 * condition.
 */
package com.selmelix;

import static com.selmelix.TestSupport.await;
import static com.selmelix.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Set;

import standin.PushServer;

@RunWith(RobolectricTestRunner.class)
// the JDK's TLS talks to the push server: with Conscrypt first among the providers, its handshake setup fails
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PushTest {

    @BeforeClass
    public static void startPushServer() throws Exception {
        PushServer.start();
    }

    /** FCM hands the app a token event. */
    private static void tokenEvent() {
        Robolectric.buildService(F1_MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
    }

    private static Set<?> subscribedTopics() throws Exception {
        // The topics field is private, so it is read by reflection; the live set is returned, so
        // later subscriptions show up in it and clearing it clears the instance's own state.
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        return (Set<?>) topics.get(FirebaseMessaging.getInstance());
    }

    @Test
    public void tokenEventRegistersTheTokenAndSubscribesTopics() throws Exception {
        Set<?> topics = subscribedTopics();
        // The FirebaseMessaging instance can outlive one test within the same class loader, so
        // clearing the set first keeps earlier subscriptions from meeting the await condition.
        topics.clear();
        TestSupport.launchMain();
        tokenEvent();
        await(() -> topics.containsAll(Set.of("allDevice", "all_device")));
        String token = prefs().getString("PROPERTY_Firebase_token", null);
        assertEquals(token, prefs().getString("PROPERTY_REG_ID", null));
        assertEquals(token, prefs().getString("PROPERTY_Firebase_token_Before", null));
        assertTrue(PushServer.holds(token));
    }

    @Test
    public void laterLaunchUnregistersTheReplacedToken() throws Exception {
        TestSupport.launchMain();
        tokenEvent();
        await(() -> prefs().contains("PROPERTY_REG_ID")
                && prefs().getString("PROPERTY_REG_ID", null).equals(prefs().getString("PROPERTY_Firebase_token_Before", null)));
        String first = prefs().getString("PROPERTY_Firebase_token", null);
        tokenEvent();
        await(() -> !first.equals(prefs().getString("PROPERTY_REG_ID", null)));
        String second = prefs().getString("PROPERTY_Firebase_token", null);
        assertEquals(first, prefs().getString("PROPERTY_Firebase_token_Before", null));
        assertTrue(PushServer.holds(first) && PushServer.holds(second));

        TestSupport.launchMain();
        // A new launch is expected to move the before-token on to the second token and to
        // unregister the first token from the server.
        await(() -> second.equals(prefs().getString("PROPERTY_Firebase_token_Before", null)));
        assertFalse(PushServer.holds(first));
        assertTrue(PushServer.holds(second));
    }

    @Test
    public void registerTaskRegistersOnItsOwnThread() throws Exception {
        // new Handler() binds to the test thread's looper, which under Robolectric is the main
        // looper.
        new B1_RegisterTask_Push("b1-token", 1, new Handler()).start();
        await(() -> "b1-token".equals(prefs().getString("PROPERTY_REG_ID", null)));
        assertTrue(PushServer.holds("b1-token"));
        // The stored id alone does not show that the thread ended, so the test also waits for B1's
        // closing log line under its tag.
        await(() -> ShadowLog.getLogsForTag("B1_RegisterTask_Push___").stream().anyMatch(l -> l.msg.equals("スレッド終了")));
    }

    @Test
    public void messageEventShowsOneNotificationOpeningTheMainScreen() throws Exception {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "/topics/allDevice").putExtra("price", "本日限定セール");
        Robolectric.buildService(F2_MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification count is awaited rather than read at once; the notification is then
        // fetched by id 1.
        await(() -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals(app.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("本日限定セール", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(A1_MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void registrationWaitsBeforeRetryingAndStopsWhenInterrupted() throws Exception {
        // The push server answers 400 to a body without a regId.
        Thread registration = new Thread(() -> B2_ServerUtilities_Push.register(null, null, null, "", 1));
        registration.start();
        // A second and a half is enough for the first attempt to fail and be logged, yet no second
        // attempt may have started, so B2 must wait longer than that before retrying.
        Thread.sleep(1500);
        assertTrue(registration.isAlive());
        assertTrue(ShadowLog.getLogsForTag("B2_ServerUtilities_Push").stream().anyMatch(l -> l.msg.contains("Attempt #1")));
        assertFalse(ShadowLog.getLogsForTag("B2_ServerUtilities_Push").stream().anyMatch(l -> l.msg.contains("Attempt #2")));
        // Interrupting the wait must end the thread within half a second, and the failed
        // registration must leave no id stored.
        registration.interrupt();
        registration.join(500);
        assertFalse(registration.isAlive());
        assertNull(prefs().getString("PROPERTY_REG_ID", null));
    }
}
