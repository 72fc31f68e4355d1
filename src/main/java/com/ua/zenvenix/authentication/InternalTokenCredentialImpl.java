package com.ua.zenvenix.authentication;

/**
 * A token from another network, as the manager hands it to the service.
 */
public class InternalTokenCredentialImpl implements InternalTokenCredential {

    private final InternalTokenCredentialManager.TokenType tokenType;
    private final String token;
    private final String secret;
    private final boolean forLogin;

    public InternalTokenCredentialImpl(InternalTokenCredentialManager.TokenType tokenType, String token, String secret, boolean forLogin) {
        this.tokenType = tokenType;
        this.token = token;
        this.secret = secret;
        this.forLogin = forLogin;
    }

    @Override
    public InternalTokenCredentialManager.TokenType getTokenType() {
        return tokenType;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getSecret() {
        return secret;
    }

    @Override
    public boolean isForLogin() {
        return forLogin;
    }
}
