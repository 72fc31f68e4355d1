package com.ua.zenvenix.authentication;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * The request body of a token exchange.
 */
public class InternalTokenCredentialTO {

    @SerializedName("token_type")
    String tokenType;

    @SerializedName("token")
    String token;

    @SerializedName("secret")
    String secret;

    @SerializedName("purpose")
    String purpose;

    public static InternalTokenCredentialTO toTransferObject(InternalTokenCredential credential) {
        InternalTokenCredentialTO to = new InternalTokenCredentialTO();
        to.tokenType = credential.getTokenType().name().toLowerCase(Locale.US);
        to.token = credential.getToken();
        to.secret = credential.getSecret();
        to.purpose = credential.isForLogin() ? "login" : "sync";
        return to;
    }
}
