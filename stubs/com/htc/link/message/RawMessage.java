/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): a binary message from the band, addressed to a companion (dst) and typed by its
 * source key (src), with its bytes and, for large data, the file they were saved to.
 */
package com.htc.link.message;

import com.htc.comm.message.ChannelMessage;

import java.io.File;

public class RawMessage extends ChannelMessage {

    private final String mDst;

    private final String mSrc;

    private final File mFile;

    private final byte[] mData;

    public RawMessage(String dst, String src, File file, byte[] data) {
        super(null);
        mDst = dst;
        mSrc = src;
        mFile = file;
        mData = data;
    }

    public String getDst() {
        return mDst;
    }

    public String getSrc() {
        return mSrc;
    }

    public File getFile() {
        return mFile;
    }

    public byte[] getData() {
        return mData;
    }
}
