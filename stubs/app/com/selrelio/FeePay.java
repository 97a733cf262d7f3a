package com.selrelio;

import android.content.Intent;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the channel's billing and ad SDK, which is not served. Its settings are the plain
 * file config.properties in assets. A purchase answers unpaid; only a test's own call sets it
 * paid. An ad answers watched. "last" keeps the last thing the SDK was asked.
 */
public class FeePay {
    private static FeePay unity;
    final Properties config = new Properties();
    boolean paid;
    String last = "";

    public FeePay(xuerem activity) {
        unity = this;
        try (InputStream in = activity.getAssets().open("config.properties")) {
            config.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("config.properties", e);
        }
    }

    public static FeePay getUnity() {
        return unity;
    }

    public void init() {
        last = "init";
    }

    public String getName() {
        return config.getProperty("name", "");
    }

    public String getConfig(String key) {
        return config.getProperty(key);
    }

    public boolean pay(int payIndex) {
        last = "pay " + payIndex;
        return paid;
    }

    public boolean showAD(int adId) {
        last = "ad " + adId;
        return true;
    }

    public void banner(boolean show) {
        last = "banner " + show;
    }

    public void pauseGame() {
        last = "pause";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        last = "result " + requestCode;
    }

    public void lifecycle(String event) {
        last = event;
    }
}
