/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): a file to send to the band, with its id, MD5, ticket, the offset to resume from and
 * the listener that follows it.
 */
package com.htc.transfer.request;

import com.htc.transfer.api.TransferListener;

import java.io.File;

public class TransferRequest {

    /** What the band does with the file: "file" (assistance data) or "fota" (firmware). */
    public final String kind;

    public final File file;

    public final String id;

    public final String md5;

    public final String ticket;

    public final TransferListener listener;

    public final long skip;

    protected TransferRequest(String kind, File file, String id, String md5, String ticket,
            TransferListener listener, long skip) {
        this.kind = kind;
        this.file = file;
        this.id = id;
        this.md5 = md5;
        this.ticket = ticket;
        this.listener = listener;
        this.skip = skip;
    }

    public static TransferRequest createFileRequest(File file, String id, String md5, String ticket,
            TransferListener listener, long skip) {
        return new TransferRequest("file", file, id, md5, ticket, listener, skip);
    }
}
