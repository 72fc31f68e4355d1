package com.fennora.identity.internal.model;

import com.google.gson.annotations.Expose;

/**
 * A signing key as JSON Web Key fields: kid, alg and use, with k for a shared secret (HS) or n
 * and e for an RSA public key (RS).
 */
public class IdmKeyDesc
{
    @Expose private String kid;
    @Expose private String alg;
    @Expose private String use;
    @Expose private String k;
    @Expose private String n;
    @Expose private String e;

    public String getKid()
    {
        return kid;
    }

    public String getAlg()
    {
        return alg;
    }

    public String getUse()
    {
        return use;
    }

    public String getK()
    {
        return k;
    }

    public String getN()
    {
        return n;
    }

    public String getE()
    {
        return e;
    }
}
