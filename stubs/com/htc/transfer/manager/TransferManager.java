/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): sends files to the band over the connected channel, in chunks ("data.file_chunk" to
 * dst "system", each with its offset and bytes as an attachment), on a worker thread, reporting to
 * the request's listener. The companion's files also name it TransferExecutor and
 * FileTransferUtils; they point here.
 */
package com.htc.transfer.manager;

import com.htc.comm.bt.BtMessageChannel;
import com.htc.comm.core.MessageChannel;
import com.htc.comm.message.ChannelMessage;
import com.htc.transfer.api.TransferListener;
import com.htc.transfer.api.TransferTask;
import com.htc.transfer.request.TransferRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class TransferManager {

    public static final int CHUNK_SIZE = 4096;

    /** The transfer that runs now, if any. */
    public static volatile TransferTask currentTransfer;

    private static final Map<Integer, Integer> sTickets = new HashMap<>();

    private TransferManager() {
    }

    /** Sets the ticket that the band gave for the next transfer of this kind. */
    public static synchronized void setTicket(int kind, int ticket) {
        sTickets.put(kind, ticket);
    }

    /** The next id of this kind: the band's ticket when it gave one, else one more than the last id. */
    public static synchronized int nextId(int kind) {
        Integer ticket = sTickets.get(kind);
        int id = ticket == null ? 1 : ticket;
        sTickets.put(kind, id + 1);
        return id;
    }

    /** The MD5 of the file in lower-case hex; null when it can't be read. */
    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static TransferTask send(final TransferRequest request) {
        final TransferTask task = new TransferTask();
        currentTransfer = task;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    transfer(request, task);
                } finally {
                    task.setFinished();
                }
            }
        }, "htc-transfer").start();
        return task;
    }

    private static void transfer(TransferRequest request, TransferTask task) {
        TransferListener listener = request.listener;
        File file = request.file;
        MessageChannel channel = BtMessageChannel.lastConnectedChannel;
        if (channel == null || channel.getState() != MessageChannel.State.Connected) {
            error(listener, TransferListener.Status.DISCONNECTED, new IOException("no band connected"));
            return;
        }
        if (file == null || !file.isFile()) {
            error(listener, TransferListener.Status.FILE_ERROR, new IOException("no file " + file));
            return;
        }
        long total = file.length();
        if (listener != null) {
            listener.onTransferStart();
        }
        try (InputStream in = new FileInputStream(file)) {
            long offset = Math.max(0, request.skip);
            long skipped = 0;
            while (skipped < offset) {
                long n = in.skip(offset - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
            byte[] buffer = new byte[CHUNK_SIZE];
            int n;
            while (true) {
                if (task.isCancelled()) {
                    error(listener, TransferListener.Status.CANCELLED, new IOException("cancelled"));
                    return;
                }
                n = in.read(buffer);
                boolean last = n <= 0 || offset + n >= total;
                byte[] data = n > 0 ? java.util.Arrays.copyOf(buffer, n) : new byte[0];
                if (!channel.sendSync(chunk(request, offset, total, last, data))) {
                    error(listener, TransferListener.Status.DISCONNECTED, new IOException("band disconnected"));
                    return;
                }
                offset += data.length;
                if (listener != null) {
                    listener.onTransferProgress(offset, total);
                }
                if (last) {
                    break;
                }
            }
        } catch (IOException | JSONException e) {
            error(listener, TransferListener.Status.FILE_ERROR, e);
            return;
        }
        if (listener != null) {
            listener.onTransferEnd();
        }
    }

    private static ChannelMessage chunk(TransferRequest request, long offset, long total,
            boolean last, byte[] data) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("kind", request.kind);
        body.put("id", request.id);
        body.put("md5", request.md5);
        body.put("ticket", request.ticket);
        body.put("offset", offset);
        body.put("total", total);
        body.put("last", last);
        JSONObject json = new JSONObject();
        json.put("type", "data.file_chunk");
        json.put("dst", "system");
        json.put("body", body);
        ChannelMessage message = ChannelMessage.fromJsonWithAttachments(json);
        message.addAttachment("chunk", data);
        return message;
    }

    private static void error(TransferListener listener, TransferListener.Status status, Exception e) {
        if (listener != null) {
            listener.onTransferError(status, e);
        }
    }
}
