package com.ua.telrovik.social.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the photo on the filter screen's GL surface with the chosen filter, in the order of
 * R.array.photo_effect_list: 0 none, 1 mono, 2 sepia, 3 warm. The filters are the platform's
 * media effects; the photo is loaded into a texture once per bitmap or path.
 */
public class FilterRenderer implements GLSurfaceView.Renderer {

    private static final String VERTEX_SHADER =
            "attribute vec4 a_position;\nattribute vec2 a_texcoord;\nvarying vec2 v_texcoord;\n"
            + "void main() {\n  gl_Position = a_position;\n  v_texcoord = a_texcoord;\n}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\nuniform sampler2D tex_sampler;\nvarying vec2 v_texcoord;\n"
            + "void main() {\n  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n}\n";
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEXCOORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final int[] textures = new int[2];
    private FilterRendererListener listener;
    private EffectContext effectContext;
    private int program;
    private Bitmap bitmap;
    private String imagePath;
    private boolean reload;
    private int filter;
    private int width;
    private int height;

    public void setListener(FilterRendererListener listener) {
        this.listener = listener;
    }

    public synchronized void setBitmap(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        reload = true;
    }

    /**
     * A bitmap given by setBitmap stands for the first path; a later, different path is decoded
     * on the next frame.
     */
    public synchronized void setImagePath(String imagePath) {
        if (imagePath != null && !imagePath.equals(this.imagePath)) {
            if (this.imagePath != null || bitmap == null) {
                bitmap = null;
                reload = true;
            }
            this.imagePath = imagePath;
        }
    }

    public synchronized void setFilter(int filter) {
        this.filter = filter;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = createProgram();
        GLES20.glGenTextures(2, textures, 0);
        effectContext = EffectContext.createWithCurrentGlContext();
        reload = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int viewWidth, int viewHeight) {
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        if (reload) {
            if (bitmap == null && imagePath != null) {
                bitmap = BitmapFactory.decodeFile(imagePath);
                width = bitmap == null ? 0 : bitmap.getWidth();
                height = bitmap == null ? 0 : bitmap.getHeight();
            }
            if (bitmap == null) {
                return;
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            setTextureParameters();
            reload = false;
            if (listener != null) {
                listener.onTextureRequestComplete(textures[0], width, height);
            }
        }
        int shown = textures[0];
        Effect effect = createEffect(filter);
        if (effect != null) {
            effect.apply(textures[0], width, height, textures[1]);
            effect.release();
            shown = textures[1];
        }
        draw(shown);
    }

    private Effect createEffect(int filter) {
        EffectFactory factory = effectContext.getFactory();
        switch (filter) {
            case 1:
                return factory.createEffect(EffectFactory.EFFECT_GRAYSCALE);
            case 2:
                return factory.createEffect(EffectFactory.EFFECT_SEPIA);
            case 3:
                Effect warm = factory.createEffect(EffectFactory.EFFECT_TEMPERATURE);
                warm.setParameter("scale", 0.8f);
                return warm;
            default:
                return null;
        }
    }

    private static void setTextureParameters() {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    private void draw(int texture) {
        GLES20.glUseProgram(program);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        int position = GLES20.glGetAttribLocation(program, "a_position");
        int texcoord = GLES20.glGetAttribLocation(program, "a_texcoord");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, buffer(POSITIONS));
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(texcoord, 2, GLES20.GL_FLOAT, false, 0, buffer(TEXCOORDS));
        GLES20.glEnableVertexAttribArray(texcoord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex_sampler"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
