/*
 * Acts as its own renderer on an OpenGL ES 2.0 context and renders only on request. When the GL
 * thread creates the surface, onSurfaceCreated writes the GL vendor, renderer and version strings
 * into the default shared preferences. The other renderer callbacks do nothing.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;

import com.gardadex.systeminfo.MainActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The hidden 1x1 GL surface of the main screen: once GL is up it stores the GPU vendor, renderer
 * and version, which the SoC screen shows.
 */
public class OpenGlInfoView extends GLSurfaceView implements GLSurfaceView.Renderer {

    public final MainActivity.OpenGlInfoContainer container;

    public OpenGlInfoView(MainActivity.OpenGlInfoContainer container, Context context) {
        super(context);
        this.container = container;
        // The client version has to be set before setRenderer for the ES 2.0 context to be used.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // setRenderMode is only allowed once a renderer is set, so this call must follow
        // setRenderer.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread each time a surface is created, overwriting the stored strings.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putString("pref_key_gl_vendor", gl.glGetString(GL10.GL_VENDOR));
        editor.putString("pref_key_gl_renderer", gl.glGetString(GL10.GL_RENDERER));
        editor.putString("pref_key_gl_version", gl.glGetString(GL10.GL_VERSION));
        // apply writes asynchronously, so readers on other threads may briefly see the old values.
        editor.apply();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
