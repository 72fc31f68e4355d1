package com.ua.telrovik.social.effects;

/**
 * Told when FilterRenderer has loaded the photo into a texture on the GL thread.
 */
public interface FilterRendererListener {

    void onTextureRequestComplete(int textureId, int bitmapWidth, int bitmapHeight);
}
