/*
 * Stand-in for the Ooyala SDK's OoyalaPlayer (not served). Video player stand-in: the Ooyala
 * content service can't be reached here, so no embed code loads and nothing plays; observers get
 * the state notifications by name.
 */
package com.ooyala.android;

import java.util.Observable;

public class OoyalaPlayer extends Observable {

    public static final String STATE_CHANGED_NOTIFICATION = "stateChanged";
    public static final String PLAY_COMPLETED_NOTIFICATION = "playCompleted";

    public enum State { INIT, LOADING, READY, PLAYING, PAUSED, COMPLETED, SUSPENDED, ERROR }

    private final String pcode;
    private final PlayerDomain domain;
    private State state = State.INIT;

    public OoyalaPlayer(String pcode, PlayerDomain domain) {
        this.pcode = pcode;
        this.domain = domain;
    }

    public State getState() {
        return state;
    }

    /** Looks the embed code up in the content service; with none reachable it fails. */
    public boolean setEmbedCode(String embedCode) {
        setState(State.ERROR);
        return false;
    }

    public void play() {
        if (state == State.READY || state == State.PAUSED) {
            setState(State.PLAYING);
        }
    }

    public void suspend() {
        if (state == State.PLAYING) {
            setState(State.SUSPENDED);
        }
    }

    public void resume() {
        if (state == State.SUSPENDED) {
            setState(State.PLAYING);
        }
    }

    private void setState(State newState) {
        state = newState;
        setChanged();
        notifyObservers(STATE_CHANGED_NOTIFICATION);
    }
}
