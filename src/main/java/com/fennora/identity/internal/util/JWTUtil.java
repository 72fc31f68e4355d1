package com.fennora.identity.internal.util;

import com.f.a.a.aj;
import com.f.a.a.ak;
import com.f.a.a.ax;
import com.f.a.c.k;
import com.f.a.c.l;
import com.f.a.c.m;
import com.f.a.h;
import com.f.a.s;
import com.f.a.t;
import com.f.a.u;
import com.f.a.x;
import com.f.b.c_2;
import com.f.b.g;
import com.fennora.a.k.ag;
import com.fennora.a.k.ar;
import com.fennora.identity.internal.model.IdmKeyDesc;

import java.text.ParseException;

public final class JWTUtil {

    /**
     * Returns null when building the key or signing throws h or ParseException. The header's alg
     * and kid come from keyDesc.
     */
    public static String encode(c_2 payload, IdmKeyDesc keyDesc) {
        String token = null;

        t header = new t.a_2(s.a(keyDesc.getAlg()))
                .b(keyDesc.getKid())
                .a();

        g jwsObject = new g(header, payload);

        try {
            aj signer = new aj(getOctetSequenceKey(keyDesc));
            jwsObject.a(signer);
            token = jwsObject.e();
        } catch (h e) {
            ag.e(e);
        } catch (ParseException e) {
            ag.e(e);
        }

        return token;
    }

    public static String decode(String token, IdmKeyDesc keyDesc) {

        String payload = null;
        try {
            u signedJwt = u.c(token);
            // Compared without regard to case, so "hs256" and "HS256" match. A token whose header
            // alg differs from keyDesc's is rejected before any key is built.
            final String alg = ar.c((Object) signedJwt.f().r().a()).toUpperCase();
            final String expectedAlg = ar.c((Object) keyDesc.getAlg()).toUpperCase();
            if (!alg.equals(expectedAlg)) {
                return null;
            }
            x verifier;
            // RS algorithms verify with the modulus n and exponent e. HS algorithms verify with
            // the shared secret k. Any other alg returns null.
            if (alg.startsWith("RS")) {
                m key = new m.a_2(
                        new com.f.a.e.c_2(keyDesc.getN()),
                        new com.f.a.e.c_2(keyDesc.getE())).b();
                verifier = new ax(key);
            } else if (alg.startsWith("HS")) {
                verifier = new ak(getOctetSequenceKey(keyDesc));
            } else {
                return null;
            }
            // The payload is returned only when the signature verifies. Otherwise, or on a parse
            // or h exception, the result is null.
            if (signedJwt.a(verifier)) {
                payload = ar.c(signedJwt.b());
            }
        } catch (ParseException e) {
            ag.e(e);
        } catch (h e) {
            ag.e(e);
        }

        return payload;
    }

    private static l getOctetSequenceKey(IdmKeyDesc keyDesc) throws ParseException {
        l octetSequenceKey = new l.a_2(new com.f.a.e.c_2(keyDesc.getK()))
            .a(keyDesc.getKid())
            .a(k.a(keyDesc.getUse()))
            .b();

        return octetSequenceKey;
    }

}
