package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/** Stand-in (tests only): EGL10's constants build one; the real class loads native code. */
public class GLImpl implements GL {
}
