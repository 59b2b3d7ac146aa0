/*
 * Drives A15, the compass screen, and A10, the route-search screen, with simulated position
 * updates and sensor events. openCompass grants location permission, runs create, and waits until
 * the settings served by ShopWebServer are in the shared preferences before moving the activity to
 * visible. Positions go through fix, which advances the main looper clock and then runs the queued
 * work. sensorReadings sends accelerometer and magnetometer events to whatever listeners are
 * registered. Expected distances and bearings are recomputed with Location.distanceBetween instead
 * of being written as constants.
 */
package com.selmelix;

import static com.selmelix.TestSupport.await;
import static com.selmelix.TestSupport.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import standin.ShopWebServer;

@RunWith(RobolectricTestRunner.class)
// the JDK's TLS talks to the shop's web server: with Conscrypt first among the providers, its handshake setup fails
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CompassTest {
    /**
     * The destination name carried by the served settings; openCompass waits for it, and two tests
     * compare screen text against it.
     */
    private static final String SHOP = "サンプル洋菓子店";
    private Context app;
    private LocationManager locationManager;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;

    @BeforeClass
    public static void startShopWebServer() throws Exception {
        ShopWebServer.start();
    }

    /**
     * Robolectric's sensor manager starts with no sensors, so both are added before any activity
     * is built, and the same Sensor objects then address the events that sensorReadings sends.
     */
    @Before
    public void hostDevice() {
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensorManager).addSensor(accelerometer);
        shadowOf(sensorManager).addSensor(magnetometer);
    }

    private void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A15 as the main screen's compass link opens it, once its settings read has stored the served JSON. */
    private A15_KantanMichianai_Activity openCompass() throws Exception {
        grantLocation();
        ActivityController<A15_KantanMichianai_Activity> compass =
                Robolectric.buildActivity(A15_KantanMichianai_Activity.class).create();
        // Only create has run at this point; the remaining lifecycle steps wait until the served
        // destination name is stored, so the text asserted afterwards comes from the served
        // settings.
        await(() -> SHOP.equals(prefs().getString("comps_destination_information", null)));
        return compass.start().resume().visible().get();
    }

    /** A network fix, a second after the last one. */
    private void fix(double latitude, double longitude) {
        // Advancing the main looper clock by one second first gives each simulated position an
        // elapsed-realtime stamp one second later than the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the location to the listeners registered with this manager, and
        // the idle after it runs whatever that delivery posted to the main thread before the
        // screen is read.
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One reading of each sensor's kind; the device lies flat with magnetic north to its left (heading 90°). */
    private void sensorReadings(int count) {
        // The accelerometer event goes first and reads gravity straight down the z axis, which is
        // what makes the device count as lying flat.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0f, 0f, 9.81f}).build());
        // The loop starts at 1, so a count of n sends one accelerometer event and n - 1
        // magnetometer events, n events in all; a count of 1 sends only the accelerometer event.
        for (int i = 1; i < count; i++) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(magnetometer).setValues(new float[] {-20f, 0f, -40f}).build());
        }
    }

    private static String text(A15_KantanMichianai_Activity compass, int id) {
        return ((TextView) compass.findViewById(id)).getText().toString();
    }

    private static long metres(double fromLat, double fromLon, double toLat, double toLon) {
        float[] results = new float[3];
        Location.distanceBetween(fromLat, fromLon, toLat, toLon, results);
        // Index 0 of the results holds the distance in metres as a float, and rounding it gives
        // the whole number the screen shows before its m suffix.
        return Math.round(results[0]);
    }

    @Test
    public void settingsFromTheServerAreStoredAndTheDestinationShown() throws Exception {
        A15_KantanMichianai_Activity compass = openCompass();
        assertEquals("35.818014", prefs().getString("comps_latitude_information", null));
        assertEquals("139.935908", prefs().getString("comps_longitude_information", null));
        assertEquals("true", prefs().getString("comps_operating_condition", null));
        assertEquals(SHOP, text(compass, R.id.text_destination_name));
        assertEquals("計測中", text(compass, R.id.text_Distance_Between_Points));

        compass.findViewById(R.id.btn_Destination_Description_Button).performClick();
        AlertDialog description = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(SHOP, shadowOf(description).getTitle().toString());
        assertTrue(shadowOf(description).getMessage().toString().startsWith("駅から徒歩25分"));
    }

    @Test
    public void aFixShowsCoordinatesAndDistanceToTheDestination() throws Exception {
        A15_KantanMichianai_Activity compass = openCompass();
        fix(35.81, 139.93);
        assertEquals("35.81  ", text(compass, R.id.text_Latitude_Numerical_Value));
        assertEquals("139.93", text(compass, R.id.text_Longitude_Numerical_Value));
        // From 35.81, 139.93 to the served destination 35.818014, 139.935908, the expected text is
        // the rounded distanceBetween result followed by m.
        assertEquals(metres(35.81, 139.93, 35.818014, 139.935908) + "m", text(compass, R.id.text_Distance_Between_Points));
    }

    @Test
    public void pointersTurnByTheMedianOfFiveReadings() throws Exception {
        A15_KantanMichianai_Activity compass = openCompass();
        fix(35.81, 139.93);
        // Four events (one accelerometer and three magnetometer) leave the compass image at 0
        // degrees, so no turn is expected before a fifth reading.
        sensorReadings(4);
        assertEquals(0f, compass.findViewById(R.id.imgView_compass1).getRotation(), 0f);

        sensorReadings(1);
        // heading 90°: north is drawn at 360 - 90; the destination lies at its bearing from north
        assertEquals(270f, compass.findViewById(R.id.imgView_compass1).getRotation(), 0f);
        float[] results = new float[3];
        Location.distanceBetween(35.81, 139.93, 35.818014, 139.935908, results);
        // The destination mark adds results[1], the initial bearing from the position to the
        // destination, to the north pointer's 270 degrees; the two are compared within a
        // thousandth of a degree.
        assertEquals(270f + results[1], compass.findViewById(R.id.imgView_destination_mark0).getRotation(), 0.001f);

        compass.findViewById(R.id.btn_True_North).performClick();
        // After the true-north button, a fresh batch of five events (one accelerometer and four
        // magnetometer) is sent before the pointer is checked again.
        sensorReadings(5);
        float declination = new GeomagneticField(35.81f, 139.93f, 0f, System.currentTimeMillis()).getDeclination();
        // GeomagneticField gives the declination at the simulated position now, so the true
        // heading is 90 + declination and north is expected at 360 - (90 + declination) = 270 -
        // declination, within 0.01 degree.
        assertEquals(270f - declination, compass.findViewById(R.id.imgView_compass1).getRotation(), 0.01f);
    }

    @Test
    public void aRecordedPositionIsMeasuredAndSearchedInRecordedMode() throws Exception {
        A15_KantanMichianai_Activity compass = openCompass();
        fix(35.81, 139.93);
        // The record button puts the screen into recorded mode and relabels the description
        // button; pressing that button then stores the current position, 35.81,139.93, as the
        // destination.
        compass.findViewById(R.id.btn_Recording_Position_Information).performClick();
        assertEquals("ここを記録", text(compass, R.id.btn_Destination_Description_Button));
        compass.findViewById(R.id.btn_Destination_Description_Button).performClick();
        assertEquals("35.81,139.93", text(compass, R.id.text_destination_name));

        fix(35.80, 139.93);
        // A new position at 35.80, 139.93 is measured against the recorded point, not the served
        // destination, and route search later targets that same point.
        assertEquals(metres(35.80, 139.93, 35.81, 139.93) + "m", text(compass, R.id.text_Distance_Between_Points));

        compass.findViewById(R.id.btn_Route_Search_Button).performClick();
        assertEquals("google.navigation:q=35.81,139.93", shadowOf(compass).getNextStartedActivity().getDataString());
    }

    @Test
    public void routeSearchNavigatesToTheDestinationAndCloseStopsUpdates() throws Exception {
        A15_KantanMichianai_Activity compass = openCompass();
        compass.findViewById(R.id.btn_Route_Search_Button).performClick();
        Intent navigation = shadowOf(compass).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
        assertEquals("google.navigation:q=35.818014,139.935908", navigation.getDataString());

        compass.findViewById(R.id.img_btn_close).performClick();
        assertTrue(compass.isFinishing());
        // The close button must finish the screen and leave no location or sensor listener
        // registered.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    @Test
    public void routeSearchScreenNavigatesToTheStoredDestinationOnTheFirstFix() throws Exception {
        // A10 is not opened through openCompass here, so the only stored coordinates are the 99
        // values launchMain writes, which appear as 99.0 in the navigation query.
        TestSupport.launchMain();
        grantLocation();
        A10_RouteSearchActivity search = Robolectric.buildActivity(A10_RouteSearchActivity.class).setup().get();
        fix(35.81, 139.93);
        Intent navigation = shadowOf(search).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
        assertEquals("google.navigation:q=99.0,99.0", navigation.getDataString());
        assertTrue(search.isFinishing());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void routeSearchWithoutMapsInstalledLeavesTheAppRunning() throws Exception {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no installed activity resolves, and both screens must come through that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        A15_KantanMichianai_Activity compass = openCompass();
        compass.findViewById(R.id.btn_Route_Search_Button).performClick();
        assertFalse(compass.isFinishing());

        A10_RouteSearchActivity search = Robolectric.buildActivity(A10_RouteSearchActivity.class).setup().get();
        fix(35.81, 139.93);
        assertTrue(search.isFinishing());
    }

    @Test
    public void routeSearchScreenWithoutPermissionAsksForIt() {
        // No permission is granted in this test, so the screen must request both location
        // permissions, register no listener and stay open.
        A10_RouteSearchActivity search = Robolectric.buildActivity(A10_RouteSearchActivity.class).setup().get();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(search).getLastRequestedPermission().requestedPermissions);
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        assertFalse(search.isFinishing());
    }
}
