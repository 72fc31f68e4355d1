package com.ua.zenvenix.remoteconnection;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

/**
 * A service that a user can connect, with the texts and links that the connect screens show.
 */
public interface RemoteConnectionType extends Entity<EntityRef<RemoteConnectionType>> {

    String getType();

    String getName();

    String getLogoLink();

    String getLogoLinkLight();

    String getOAuthLink();

    String getIntroHeadingStr();

    String getIntroBodyStr();

    String getDisconnectStr();

    String getDisconnectConfirmStr();

    String getDisconnectCancelStr();
}
