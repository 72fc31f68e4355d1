/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): a firmware image to send to the band; id is the firmware version.
 */
package com.htc.transfer.request;

import com.htc.transfer.api.TransferListener;

import java.io.File;

public class FotaRequest extends TransferRequest {

    private FotaRequest(File file, String version, String md5, String ticket,
            TransferListener listener, long skip) {
        super("fota", file, version, md5, ticket, listener, skip);
    }

    public static FotaRequest create(File file, String version, String md5, String ticket,
            TransferListener listener, long skip) {
        return new FotaRequest(file, version, md5, ticket, listener, skip);
    }
}
