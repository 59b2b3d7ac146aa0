package com.selmelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void firstLaunchWritesSettingsShowsTab1AndOpensVr() {
        A1_MainActivity main = TestSupport.launchMain();
        SharedPreferences prefs = main.getSharedPreferences("Registration_ID_SharedPreferences", 0);
        assertEquals(1, prefs.getInt("RIS_InitialStartUpCheck", 0));
        assertEquals(36, prefs.getString("PROPERTY_UUID", "").length());
        assertEquals("", prefs.getString("PROPERTY_Firebase_token", null));
        assertEquals("99", prefs.getString("comps_latitude_information", null));
        assertEquals(1, prefs.getInt("PROPERTY_APP_VERSION", 0));
        assertEquals("http://app.shop.example/tab1", shadowOf(A2_MainView_fragment.webv).getLastLoadedUrl());
        assertEquals(R.drawable.tab1_on, shadowOf(A2_MainView_fragment.img_Tab1.getBackground()).getCreatedFromResId());
        Intent vr = shadowOf(main).getNextStartedActivity();
        assertEquals("com.selmelix.A7_SubActivity", vr.getComponent().getClassName());
        assertEquals("http://static.panolabo.com/74/671/54720190906102/index.html", vr.getStringExtra("com.selmelix.imageUrl"));
    }
}
