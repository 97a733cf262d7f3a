package com.badlogic.gdx.backends.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.group.TeachShape;
import com.selrelio.xuerem;
import com.zifeiyu.tools.Tools;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Host stand-in (tests only): plays the device's GL thread for libGDX's Android backend under
 * Robolectric. A no-op GL20 renderer, one surface of 848 x 480, frames of 1/60 s, touches as
 * MotionEvents, and a print of the visible named actors by layer.
 */
public class GdxHost {
    public static final GL10 GL = gl(GL10.class);
    public static xuerem activity;

    @SuppressWarnings("unchecked")
    static <T> T gl(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (args != null)
                for (Object arg : args)
                    if (arg instanceof IntBuffer)
                        ((IntBuffer) arg).put(((IntBuffer) arg).position(), 1);
            Class<?> r = method.getReturnType();
            if (r == int.class)
                return method.getName().equals("glGetError") ? GL20.GL_NO_ERROR : 1;
            if (r == boolean.class)
                return false;
            if (r == float.class)
                return 0f;
            return r == String.class ? "" : null;
        });
    }

    public static xuerem launch() {
        return launch(null);
    }

    /**
     * Starts xuerem, runs beforeCreate, then hands its graphics the renderer and the surface
     * (GMain.create runs here).
     */
    public static xuerem launch(Runnable beforeCreate) {
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(xuerem.class).setup().get();
        if (beforeCreate != null)
            beforeCreate.run();
        graphics().setGL20(gl(GL20.class));
        graphics().onSurfaceChanged(GL, GameStage.WIDTH, GameStage.HEIGHT);
        frames(2);
        return activity;
    }

    static AndroidGraphics graphics() {
        return (AndroidGraphics) Gdx.graphics;
    }

    /** Runs n frames of 1/60 s each, then what the Android looper holds. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            graphics().lastFrameTime = System.nanoTime() - 16_666_667L;
            graphics().onDrawFrame(GL);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void seconds(float s) {
        frames((int) (s * 60));
    }

    public static void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        ((AndroidInput) Gdx.input).onTouch(graphics().getView(), event);
        event.recycle();
        frames(1);
    }

    /** A tap at a point of the 848 x 480 screen, then a few frames. */
    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(3);
    }

    /** The first visible actor of that name on the stage, searched from the top layer down; null if none. */
    public static Actor find(String name) {
        for (int i = GameLayer.values().length - 1; i >= 0; i--) {
            Actor actor = find(GameStage.getLayer(GameLayer.values()[i]), name);
            if (actor != null)
                return actor;
        }
        return null;
    }

    private static Actor find(Group group, String name) {
        for (int i = group.getChildren().size - 1; i >= 0; i--) {
            Actor actor = group.getChildren().get(i);
            if (!actor.isVisible())
                continue;
            if (name.equals(actor.getName()))
                return actor;
            if (actor instanceof Group && (actor = find((Group) actor, name)) != null)
                return actor;
        }
        return null;
    }

    /** A tap on the middle of the named actor, as the player sees it. */
    public static void tap(String name) {
        Actor actor = find(name);
        if (actor == null)
            throw new AssertionError("no " + name + " on the screen:\n" + dump());
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(p.x - Tools.setOffX, p.y - Tools.setOffY);
    }

    /** Each visible named actor, by layer, with its place on the screen; the guide's highlight by its centre. */
    public static String dump() {
        StringBuilder out = new StringBuilder();
        for (GameLayer layer : GameLayer.values()) {
            out.append(layer).append(':');
            dump(GameStage.getLayer(layer), out);
            out.append('\n');
        }
        return out.toString();
    }

    private static void dump(Group group, StringBuilder out) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible())
                continue;
            Vector2 p = actor.localToStageCoordinates(new Vector2());
            if (actor instanceof TeachShape)
                out.append(String.format(" [引导 %.0f,%.0f]", ((TeachShape) actor).getTx(), ((TeachShape) actor).getTy()));
            else if (actor.getName() != null)
                out.append(String.format(" [%s %.0f,%.0f]", actor.getName(), p.x - Tools.setOffX, p.y - Tools.setOffY));
            if (actor instanceof Group)
                dump((Group) actor, out);
        }
    }
}
