/*
 * Provider interface that extends UaProvider with accessors for the premium authentication,
 * terms-of-service, terms-acceptance and user managers.
 */
package com.ua.zenvenix.premium;

import com.ua.zenvenix.internal.UaProvider;
import com.ua.zenvenix.premium.authentication.AuthenticationManager;
import com.ua.zenvenix.premium.tos.TosManager;
import com.ua.zenvenix.premium.user.UserManager;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceManager;

public interface UaProviderPremium extends UaProvider {


    /**
     * Returns the premium package's AuthenticationManager type.
     */
    AuthenticationManager getAuthenticationManager();

    TosManager getTosManager();

    UserTosAcceptanceManager getUserTosAcceptanceManager();

    UserManager getUserManager();

}
