package com.fennora.identity.internal.util;

import com.fennora.a.k.Tuple;

import io.uacf.core.app.UacfAppId;

public final class AppIdMigrationUtil {
    // Returns the pair (short app id, long app id) for either form of the given app id.
    public static Tuple<UacfAppId, UacfAppId> getAppIdMigrationTuple(UacfAppId appId) {
        UacfAppId appIdV2 = appId;
        UacfAppId appIdV3 = null;
        if (appId != null) {
            switch (appId) {
                case MFP:
                    appIdV3 = UacfAppId.JALRINO;
                    break;
                case ENDO:
                    appIdV3 = UacfAppId.ENDOMONDO;
                    break;
                case ECOMM:
                    appIdV3 = UacfAppId.ECOMMERCE;
                    break;
                case NBA:
                    appIdV3 = UacfAppId.NBA_FIT;
                    break;
                default:
                    appIdV3 = appId;
                    break;
            }

            // Only reached when the first switch left the id unchanged, meaning it was not a short
            // id. So JALRINO yields (MFP, JALRINO), the same pair that MFP yields.
            if (appIdV3 == appIdV2) {
                switch (appIdV3) {
                    case JALRINO:
                        appIdV2 = UacfAppId.MFP;
                        break;
                    case ENDOMONDO:
                        appIdV2 = UacfAppId.ENDO;
                        break;
                    case ECOMMERCE:
                        appIdV2 = UacfAppId.ECOMM;
                        break;
                    case NBA_FIT:
                        appIdV2 = UacfAppId.NBA;
                        break;
                    default:
                        appIdV2 = appId;
                        break;
                }
            }

        }
        // Null input gives (null, null). An id with no counterpart in either switch comes back as
        // (appId, appId).
        return Tuple.of(appIdV2, appIdV3);
    }

}
