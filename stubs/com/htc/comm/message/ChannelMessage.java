/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): one message on a channel, a JSON object with named binary attachments (images, files
 * and firmware travel as attachments). The companion's files also name it LibraryInitializer (in
 * ten packages) and TransportMessage; they point here.
 */
package com.htc.comm.message;

import android.graphics.Bitmap;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChannelMessage {

    /** The attachment name that carries a firmware image. */
    public static final String FIRMWARE_ATTACHMENT = "firmware.bin";

    /** Set once the message has gone to the band. */
    public volatile boolean sent;

    /** Set by the sender to drop a message that waits in a queue and has not gone yet. */
    public volatile boolean cancelled;

    protected JSONObject mJson;

    protected final LinkedHashMap<String, byte[]> mAttachments = new LinkedHashMap<>();

    protected ChannelMessage(JSONObject json) {
        mJson = json;
    }

    /** A JSON message without attachments. */
    public static JsonMessage fromJson(JSONObject json) {
        return new JsonMessage(json);
    }

    /** A JSON message to which attachments are added with addAttachment. */
    public static ChannelMessage fromJsonWithAttachments(JSONObject json) {
        return new JsonMessage(json);
    }

    /** A JSON message with one preview image. */
    public static ChannelMessage forPreview(JSONObject json, String imageName, byte[] imageData) {
        ChannelMessage message = new JsonMessage(json);
        message.addAttachment(imageName, imageData);
        return message;
    }

    /**
     * A JSON message with images, each a byte[], a File or a Bitmap (sent as PNG); values of any
     * other kind are left out.
     */
    public static ChannelMessage forJsonWithImages(JSONObject json, LinkedHashMap<String, Object> files) {
        ChannelMessage message = new JsonMessage(json);
        if (files != null) {
            for (Map.Entry<String, Object> entry : files.entrySet()) {
                byte[] data = toBytes(entry.getValue());
                if (data != null) {
                    message.addAttachment(entry.getKey(), data);
                }
            }
        }
        return message;
    }

    /** The firmware image at path, sent as the attachment FIRMWARE_ATTACHMENT. */
    public static ChannelMessage createFirmwareUpdate(String path) throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "data.firmware_update");
            json.put("dst", "system");
            json.put("body", new JSONObject().put("file", new File(path).getName()));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        ChannelMessage message = new JsonMessage(json);
        message.addAttachment(FIRMWARE_ATTACHMENT, readFile(new File(path)));
        return message;
    }

    /** The JSON and the attachments of a message; null when the message carries no JSON. */
    public static ParsedMessage parse(ChannelMessage message) {
        if (message == null || message.mJson == null) {
            return null;
        }
        return new ParsedMessage(message.mJson, new HashMap<>(message.mAttachments));
    }

    public void addAttachment(String name, byte[] data) {
        mAttachments.put(name, data);
    }

    public Map<String, byte[]> getAttachments() {
        return mAttachments;
    }

    private static byte[] toBytes(Object value) {
        try {
            if (value instanceof byte[]) {
                return (byte[]) value;
            } else if (value instanceof File) {
                return readFile((File) value);
            } else if (value instanceof Bitmap) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ((Bitmap) value).compress(Bitmap.CompressFormat.PNG, 100, out);
                return out.toByteArray();
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** What parse returns. The companion's files also name it Parsed; they point here. */
    public static class ParsedMessage {

        public final JSONObject json;

        public final HashMap<String, byte[]> binaries;

        public ParsedMessage(JSONObject json, HashMap<String, byte[]> binaries) {
            this.json = json;
            this.binaries = binaries;
        }
    }
}
