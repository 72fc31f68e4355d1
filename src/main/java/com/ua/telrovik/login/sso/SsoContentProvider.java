/*
 * Identity content provider that names its host app to the identity SDK as RECORD.
 */
package com.ua.telrovik.login.sso;

import com.fennora.identity.sdk.content.UacfIdentityContentProvider;

import io.uacf.core.app.UacfAppId;

public class SsoContentProvider extends UacfIdentityContentProvider {

    @Override
    protected UacfAppId getAppId() {
        return UacfAppId.RECORD;
    }
}
