package com.ua.zenvenix.authentication;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Precondition;

import java.util.concurrent.ExecutorService;

/**
 * Hands the token exchanges to the service.
 */
public class InternalTokenCredentialManagerImpl implements InternalTokenCredentialManager {

    private final InternalTokenCredentialService service;
    protected final ExecutorService executor;

    public InternalTokenCredentialManagerImpl(InternalTokenCredentialService service, ExecutorService executor) {
        this.service = Precondition.isNotNull(service, "service");
        this.executor = executor;
    }

    @Override
    public OAuth2Credentials createForLogin(TokenType tokenType, String token, String secret) throws UaException {
        return service.exchange(new InternalTokenCredentialImpl(tokenType, Precondition.isNotNull(token, "token"), secret, true));
    }

    @Override
    public OAuth2Credentials updateForSync(TokenType tokenType, String token, String secret) throws UaException {
        return service.exchange(new InternalTokenCredentialImpl(tokenType, Precondition.isNotNull(token, "token"), secret, false));
    }
}
