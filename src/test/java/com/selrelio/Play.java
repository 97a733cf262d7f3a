package com.selrelio;

import com.badlogic.gdx.backends.android.GdxHost;
import com.selrelio.gameLogic.group.Teaching;

import org.robolectric.RuntimeEnvironment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Test helper: starts the game with settings ("key=value"), as a new player or as one past the
 * guide (alien 3's tryouts used) who closed the day's sign-in window; then lets the menu settle. The game's singletons
 * outlive a launch here, so it first waits out their buttons' double-tap guard.
 */
public class Play {
    public static void launch(boolean guideDone, String... settings) {
        launch(guideDone ? new int[]{10, 28, Teaching.TRY, 0} : new int[]{1, 1, 0, 0}, settings);
    }

    public static void launch(int[] guide, final String... settings) {
        pause();
        guide(guide);
        GdxHost.launch(new Runnable() {
            public void run() {
                for (String setting : settings)
                    FeePay.getUnity().config.setProperty(setting.split("=")[0], setting.split("=", 2)[1]);
            }
        });
        GdxHost.seconds(1);
        if (GdxHost.find("双倍签到") != null)
            GdxHost.tap("关闭");
    }

    /**
     * Writes the guide's record 4: group, step, tryOut, gift flags; and drops the guide's instance,
     * as a new process would.
     */
    public static void guide(int... values) {
        try {
            Field teaching = Teaching.class.getDeclaredField("teaching");
            teaching.setAccessible(true);
            teaching.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "record4");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            for (int value : values)
                out.writeInt(value);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits out the double-tap guard of the game's buttons (0.4 s). */
    public static void pause() {
        try {
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in SDK answers purchases paid from now on. */
    public static void paid() {
        FeePay.getUnity().paid = true;
    }

    /** What the stand-in SDK was asked last. */
    public static String sdk() {
        return FeePay.getUnity().last;
    }
}
