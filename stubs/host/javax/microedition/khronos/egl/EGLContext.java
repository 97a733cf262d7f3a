package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL (tests only): Robolectric has no GPU and never instruments javax.*,
 * so this class comes before android-all. Its EGL10 reports one config, so AndroidGraphics starts.
 */
public abstract class EGLContext {
    private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class[]{EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig"))
                    ((int[]) args[4])[0] = 1;
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });

    public static EGL getEGL() {
        return EGL;
    }

    public abstract GL getGL();
}
