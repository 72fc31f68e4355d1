/* Stand-in for the Ooyala SDK's OoyalaPlayerLayoutController (not served): ties a player to its layout. */
package com.ooyala.android.ui;

import com.ooyala.android.OoyalaPlayer;
import com.ooyala.android.OoyalaPlayerLayout;
import com.ooyala.android.PlayerDomain;

public class OoyalaPlayerLayoutController {

    private final OoyalaPlayerLayout layout;
    private final OoyalaPlayer player;
    private boolean fullscreen;

    public OoyalaPlayerLayoutController(OoyalaPlayerLayout layout, String pcode, PlayerDomain domain) {
        this.layout = layout;
        this.player = new OoyalaPlayer(pcode, domain);
    }

    public OoyalaPlayer getPlayer() {
        return player;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        layout.setKeepScreenOn(fullscreen);
    }

    public boolean isFullscreen() {
        return fullscreen;
    }
}
