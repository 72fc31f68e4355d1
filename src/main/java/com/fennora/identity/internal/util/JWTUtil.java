package com.fennora.identity.internal.util;

import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.jwk.KeyUse;
import com.nimbusds.jose.jwk.OctetSequenceKey;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import com.fennora.a.k.Log;
import com.fennora.a.k.StringUtils;
import com.fennora.identity.internal.model.IdmKeyDesc;

import java.text.ParseException;

public final class JWTUtil {

    /**
     * Returns null when building the key or signing throws JOSEException or ParseException. The header's alg
     * and kid come from keyDesc.
     */
    public static String encode(JWTClaimsSet payload, IdmKeyDesc keyDesc) {
        String token = null;

        JWSHeader header = new JWSHeader.Builder(JWSAlgorithm.parse(keyDesc.getAlg()))
                .keyID(keyDesc.getKid())
                .build();

        SignedJWT jwsObject = new SignedJWT(header, payload);

        try {
            MACSigner signer = new MACSigner(getOctetSequenceKey(keyDesc));
            jwsObject.sign(signer);
            token = jwsObject.serialize();
        } catch (JOSEException e) {
            Log.error(e);
        } catch (ParseException e) {
            Log.error(e);
        }

        return token;
    }

    public static String decode(String token, IdmKeyDesc keyDesc) {

        String payload = null;
        try {
            JWSObject signedJwt = JWSObject.parse(token);
            // Compared without regard to case, so "hs256" and "HS256" match. A token whose header
            // alg differs from keyDesc's is rejected before any key is built.
            final String alg = StringUtils.toString((Object) signedJwt.getHeader().getAlgorithm().getName()).toUpperCase();
            final String expectedAlg = StringUtils.toString((Object) keyDesc.getAlg()).toUpperCase();
            if (!alg.equals(expectedAlg)) {
                return null;
            }
            JWSVerifier verifier;
            // RS algorithms verify with the modulus n and exponent e. HS algorithms verify with
            // the shared secret k. Any other alg returns null.
            if (alg.startsWith("RS")) {
                RSAKey key = new RSAKey.Builder(
                        new com.nimbusds.jose.util.Base64URL(keyDesc.getN()),
                        new com.nimbusds.jose.util.Base64URL(keyDesc.getE())).build();
                verifier = new RSASSAVerifier(key);
            } else if (alg.startsWith("HS")) {
                verifier = new MACVerifier(getOctetSequenceKey(keyDesc));
            } else {
                return null;
            }
            // The payload is returned only when the signature verifies. Otherwise, or on a parse
            // or JOSE exception, the result is null.
            if (signedJwt.verify(verifier)) {
                payload = StringUtils.toString(signedJwt.getPayload());
            }
        } catch (ParseException e) {
            Log.error(e);
        } catch (JOSEException e) {
            Log.error(e);
        }

        return payload;
    }

    private static OctetSequenceKey getOctetSequenceKey(IdmKeyDesc keyDesc) throws ParseException {
        OctetSequenceKey octetSequenceKey = new OctetSequenceKey.Builder(new com.nimbusds.jose.util.Base64URL(keyDesc.getK()))
            .keyID(keyDesc.getKid())
            .keyUse(KeyUse.parse(keyDesc.getUse()))
            .build();

        return octetSequenceKey;
    }

}
