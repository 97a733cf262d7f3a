package com.selrelio;

import com.badlogic.gdx.backends.android.GdxHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (not a test): launches xuerem on the Robolectric host and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        GdxHost.launch();
        GdxHost.seconds(Float.parseFloat(System.getProperty("seconds", "3")));
        System.out.println(GdxHost.dump());
    }
}
