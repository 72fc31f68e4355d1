package com.fennora.identity.internal.session;

import com.fennora.identity.internal.model.AppSessionInfo;

import io.uacf.core.app.UacfAppId;

import java.util.Collection;

/**
 * Entries are keyed by app id; setting or removing one is separate from the two save calls.
 */
public interface Session {
    void setSessionInformationFor(UacfAppId appId, AppSessionInfo sessionInfo);

    AppSessionInfo getSessionInformationFor(UacfAppId appId);

    Collection<AppSessionInfo> getAllSessionInformation();

    void removeSessionInformationFor(UacfAppId appId);

    void saveWithoutNotifying();

    void saveAndNotify();
}
