/*
 * Stand-in for the band itself (a device, not rebuilt): a plain simulated band behind the
 * transport stand-in, in this process. It advertises until a phone connects, can be bonded (kept
 * in its own preferences), and answers each request that the companion sends ("req.<name>") with
 * the message that the companion decodes: specific answers below, else "resp.<name>" to the same
 * companion with body.result "ok". Binary records (the workouts it recorded) go back as RawMessage,
 * typed by their message key, little-endian as com.htc.common.util.ByteUtils reads them.
 */
package com.htc.comm.bt;

import android.content.Context;
import android.content.SharedPreferences;

import com.htc.comm.core.Peer;
import com.htc.comm.message.ChannelMessage;
import com.htc.link.message.RawMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class BandSimulator {

    public static final String ADDRESS = "02:00:00:BA:4D:01";

    public static final String NAME = "ACTIVE Band 4D01";

    private static final String PREFS = "htc_band_stand_in";

    private static final String KEY_BONDED = "bonded";

    private static final String KEY_BONDED_AT = "bonded_at";

    private static final String KEY_USER = "user";

    private static final String KEY_PROFILE = "profile";

    private static final String KEY_STRIDE = "stride_factor";

    private static final String KEY_FIRMWARE = "firmware";

    private static final String KEY_SLEEP_SENT = "sleep_sent_until";

    private static final String KEY_LTO = "lto_date";

    private static final String KEY_HRM = "paired_hrm";

    /** The firmware the band ships with. */
    public static final String FIRMWARE_VERSION = "1.18.1.2";

    private static final long HOUR_MS = 3600000L;

    private static final long INSTALL_MS = 500;

    private static final long DAY_MS = 24 * HOUR_MS;

    private static final long SLOT_MS = 15 * 60000L;

    private static final double STRIDE_M = 0.75;

    private static final double KCAL_PER_STEP = 0.04;

    private ByteArrayOutputStream mUpload;

    private String mUploadMd5;

    private static BandSimulator sInstance;

    private final SharedPreferences mPrefs;

    private volatile BtMessageChannel mChannel;

    /** What the band holds from the phone: the body of the last message of each type (call state, settings). */
    private final Map<String, JSONObject> mReceived = new ConcurrentHashMap<>();

    /** The chest heart-rate monitors within the band's reach (identifier, model): what its scan finds. */
    private final Map<String, String> mHrmsInRange = new ConcurrentHashMap<>();

    /** The workouts recorded on the band and not yet taken by the phone: end (s) to the record the band sends. */
    private final TreeMap<Integer, byte[]> mWorkouts = new TreeMap<>();

    private BandSimulator(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized BandSimulator get(Context context) {
        if (sInstance == null) {
            sInstance = new BandSimulator(context);
        }
        return sInstance;
    }

    /** The band's name when the address is the band's, else null. */
    public static String nameOf(String address) {
        return ADDRESS.equalsIgnoreCase(address) ? NAME : null;
    }

    public Peer getPeer() {
        return new Peer(ADDRESS, NAME, -55);
    }

    public boolean isBand(Peer peer) {
        return peer != null && ADDRESS.equalsIgnoreCase(peer.getAddress());
    }

    public boolean isBonded() {
        return mPrefs.getBoolean(KEY_BONDED, false);
    }

    /** Bonding anew pairs the band with a phone that has taken none of its sleeps yet. */
    public void setBonded(boolean bonded) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (bonded && !isBonded()) {
            editor.remove(KEY_SLEEP_SENT);
        }
        editor.putBoolean(KEY_BONDED, bonded).putLong(KEY_BONDED_AT, System.currentTimeMillis()).apply();
        if (!bonded && mChannel != null) {
            mChannel.close();
        }
    }

    /** The body of the last message of this type that the phone sent, or null. */
    public JSONObject received(String type) {
        return mReceived.get(type);
    }

    /** Puts a chest heart-rate monitor within the band's reach. */
    public void putHeartRateMonitorInRange(String identifier, String model) {
        mHrmsInRange.put(identifier, model);
    }

    /**
     * The wearer finishes a workout on the band (type as the band numbers them, e.g. 3 running); the
     * band keeps its summary, with the cadence, speed and its distance factor worked out, until
     * the phone takes it.
     */
    public synchronized void recordWorkout(int type, long startMs, int durationSeconds, float distanceMeters, int steps,
            float kcal) {
        int start = (int) (startMs / 1000);
        float speed = distanceMeters / durationSeconds;
        ByteBuffer record = ByteBuffer.allocate(13 * 4 + 4 + 17 + 2).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(start).putFloat(kcal).putInt(durationSeconds).putInt(steps).putInt(0).putInt(0).putInt(0)
                .putInt(type).putInt(steps * 60 / durationSeconds).putFloat(distanceMeters).putFloat(speed)
                .putFloat(speed).putInt(0).putFloat(mPrefs.getFloat(KEY_STRIDE, 1f));
        // No chest monitor: no heart-rate samples, a blank monitor address and an empty name.
        mWorkouts.put(start + durationSeconds, record.array());
    }

    /** A band advertises while no phone is connected to it. */
    public boolean isAdvertising() {
        return mChannel == null;
    }

    void onConnected(BtMessageChannel channel) {
        mChannel = channel;
    }

    void onDisconnected(BtMessageChannel channel) {
        if (mChannel == channel) {
            mChannel = null;
        }
    }

    /** The band's answers to one message from the phone, in order. */
    public List<ChannelMessage> handle(ChannelMessage message) throws JSONException {
        List<ChannelMessage> answers = new ArrayList<>();
        ChannelMessage.ParsedMessage parsed = ChannelMessage.parse(message);
        if (parsed == null) {
            return answers;
        }
        JSONObject json = parsed.json;
        String type = json.optString("type", "");
        String dst = json.optString("dst", "system");
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        mReceived.put(type, body);
        long now = System.currentTimeMillis();
        switch (type) {
            case "req.battery_info":
                answers.add(reply("resp.battery_info", dst, new JSONObject()
                        .put("power", String.valueOf(batteryLevel(now))).put("isCharging", "0")));
                break;
            case "req.sw_info":
                answers.add(reply("resp.sw_info", dst, new JSONObject()
                        .put("product", "band_stand_in").put("model_number", "BAND-SIM")
                        .put("serialno", "SIM" + ADDRESS.replace(":", "").substring(6))
                        .put("firmware_version", mPrefs.getString(KEY_FIRMWARE, FIRMWARE_VERSION))
                        .put("build_type", "user").put("client_version", "1").put("BDA", ADDRESS)
                        .put("bootloader", "1.0").put("mid", "0").put("cid", "0").put("has_fota", "false")
                        .put("mFlag", "0")));
                break;
            case "req.watch_skin":
                answers.add(reply("resp.watch_skin", dst, new JSONObject().put("skin_id", "0")));
                break;
            case "req.user_check_info": {
                String id = body.optString("id", "");
                String known = mPrefs.getString(KEY_USER, "");
                String answer = known.isEmpty() ? "resp.user_check_info_empty"
                        : known.equals(id) ? "resp.user_check_info_same" : "resp.user_check_info_different";
                if (!id.isEmpty()) {
                    mPrefs.edit().putString(KEY_USER, id).apply();
                }
                answers.add(reply(answer, dst, new JSONObject()));
                break;
            }
            case "req.update_user_profile":
                mPrefs.edit().putString(KEY_PROFILE, body.toString()).apply();
                answers.add(reply("resp.update_user_profile", dst, okBody()));
                break;
            case "req.current_tracking_data":
                answers.add(reply("resp.current_tracking_data", dst, trackingData(body.optLong("timestamp"), now)));
                break;
            case "req.received_workout_data":
                answers.add(new RawMessage(dst, "data.workout_mode_finish", null, workoutData()));
                break;
            case "data.last_workout_time":
                synchronized (this) {
                    mWorkouts.headMap((int) body.optLong("last_workout_time"), true).clear();
                }
                break;
            case "req.sleep_data":
                answers.add(reply("resp.sleep_data", dst, sleepData(now)));
                break;
            case "req.daily_routine_data":
                answers.add(reply("resp.daily_routine_data", dst, new JSONObject()
                        .put("step", String.valueOf(stepsToday(now)))
                        .put("sleep", String.valueOf(lastSleepMinutes(now)))));
                break;
            case "req.workout_mode_status":
                answers.add(reply("resp.workout_mode_status", dst, new JSONObject()
                        .put("status", "0").put("type", "").put("startTime", 0).put("durationTime", 0)
                        .put("request_gps", "0")));
                break;
            case "req.scan_hrm_start": {
                JSONArray found = new JSONArray();
                for (Map.Entry<String, String> hrm : mHrmsInRange.entrySet()) {
                    found.put(new JSONObject().put("identifier", hrm.getKey()).put("modelName", hrm.getValue())
                            .put("status", hrm.getKey().equals(mPrefs.getString(KEY_HRM, "")) ? "paired" : "unpaired"));
                }
                answers.add(reply("resp.scan_state", dst, new JSONObject().put("action", "scanning")
                        .put("available_hrms", new JSONArray())));
                answers.add(reply("resp.scan_state", dst, new JSONObject().put("action", "end")
                        .put("available_hrms", found)));
                break;
            }
            case "req.interact_hrm": {
                String id = body.optString("identifier");
                boolean pair = "paired".equals(body.optString("action"));
                boolean ok = !pair || mHrmsInRange.containsKey(id);
                if (ok) {
                    mPrefs.edit().putString(KEY_HRM, pair ? id : "").apply();
                }
                answers.add(reply("resp.interact_hrm", dst, new JSONObject().put("identifier", id)
                        .put("alias", body.optString("alias")).put("action", body.optString("action"))
                        .put("result", ok ? "ok" : "fail").put("result_msg", ok ? "" : "not in range")));
                break;
            }
            case "req.query_hrm": {
                String id = mPrefs.getString(KEY_HRM, "");
                answers.add(reply("resp.query_hrm", dst, id.isEmpty() ? new JSONObject() : new JSONObject()
                        .put("hrm", new JSONObject().put("identifier", id).put("modelName", mHrmsInRange.get(id))
                                .put("status", "paired"))));
                break;
            }
            case "req.devices_query_hrm":
                answers.add(ChannelMessage.fromJson(answer("resp.devices_query_hrm", dst, null)
                        .put("body", new JSONArray())));
                break;
            case "req.stride_data":
                if (body.optInt("reset") == 1) {
                    mPrefs.edit().putFloat(KEY_STRIDE, 1f).apply();
                }
                answers.add(reply("resp.stride_data", dst, new JSONObject()
                        .put("dist_factor", mPrefs.getFloat(KEY_STRIDE, 1f))));
                break;
            case "data.dist_calibration":
                mPrefs.edit().putFloat(KEY_STRIDE, (float) body.optDouble("dist_factor", 1.0)).apply();
                break;
            case "req.log_file":
                answers.add(reply("resp.log_file", dst, new JSONObject().put("file_name", "band_log.txt")
                        .put("log_data", "band " + ADDRESS + " firmware "
                                + mPrefs.getString(KEY_FIRMWARE, FIRMWARE_VERSION) + " up\n")));
                break;
            case "data.new_firmware":
                mUploadMd5 = body.optString("MD5", null);
                mUpload = new ByteArrayOutputStream();
                answers.add(reply("req.get_firmware", "system", new JSONObject().put("status", "ready")
                        .put("ticket", "1").put("skip", "0").put("version", body.optString("version"))));
                break;
            case "data.new_lto":
                mUpload = new ByteArrayOutputStream();
                answers.add(reply("req.get_lto", "system", new JSONObject().put("status",
                        body.optString("date").equals(mPrefs.getString(KEY_LTO, "")) ? "not_need" : "ready")
                        .put("ticket", "2").put("skip", "0").put("date", body.optString("date"))));
                break;
            case "data.file_chunk":
                answers.addAll(receiveChunk(body, parsed.binaries.get("chunk")));
                break;
            default:
                if (type.startsWith("req.")) {
                    answers.add(reply("resp." + type.substring("req.".length()), dst, okBody()));
                }
                break;
        }
        return answers;
    }

    private static ChannelMessage reply(String type, String dst, JSONObject body) throws JSONException {
        return ChannelMessage.fromJson(answer(type, dst, body));
    }

    /** One per cent less each hour since the band was bonded, never below 5. */
    private int batteryLevel(long now) {
        long since = mPrefs.getLong(KEY_BONDED_AT, now);
        return (int) Math.max(5, 100 - (now - since) / HOUR_MS);
    }

    /**
     * The steps counted in the quarter hour that starts at slotStart (ms): none at night, and a
     * day-time count that follows from the slot, so that the same slot always gives the same count.
     */
    public static int stepsInSlot(long slotStart) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(slotStart);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 7 || hour >= 22) {
            return 0;
        }
        long mix = (slotStart / SLOT_MS) * 2654435761L;
        return 100 + (int) ((mix >>> 8) % 500);
    }

    /**
     * The band's records from the timestamp (s or ms), a day back at most, one per quarter hour up
     * to the current one (its steps so far), answered for the time asked about.
     */
    private JSONObject trackingData(long from, long now) throws JSONException {
        long fromMs = from < 100000000000L ? from * 1000 : from;
        JSONObject answer = new JSONObject().put("requestTime", fromMs / 1000);
        fromMs = Math.max(fromMs, now - DAY_MS);
        JSONArray data = new JSONArray();
        for (long slot = (fromMs / SLOT_MS) * SLOT_MS; slot <= now; slot += SLOT_MS) {
            int steps = (int) (stepsInSlot(slot) * Math.min(SLOT_MS, now - slot) / SLOT_MS);
            data.put(new JSONObject().put("timestamp", slot / 1000).put("step", String.valueOf(steps))
                    .put("dist", String.valueOf(steps * STRIDE_M)).put("cal", String.valueOf(steps * KCAL_PER_STEP))
                    .put("hr", 0));
        }
        return answer.put("data", data);
    }

    private int stepsToday(long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        int total = 0;
        for (long slot = cal.getTimeInMillis(); slot + SLOT_MS <= now; slot += SLOT_MS) {
            total += stepsInSlot(slot);
        }
        return total;
    }

    /** The last night's sleep, 23:00 to 07:00, as [start, end] in ms. */
    private static long[] lastNight(long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, 7);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (cal.getTimeInMillis() > now) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        long end = cal.getTimeInMillis();
        return new long[] {end - 8 * HOUR_MS, end};
    }

    private long lastSleepMinutes(long now) {
        long[] night = lastNight(now);
        return (night[1] - night[0]) / 60000;
    }

    /**
     * The sleeps not sent yet (the band drops a sleep once it has sent it): the last night, in
     * cycles of light sleep, deep sleep and light sleep, ending awake.
     */
    private JSONObject sleepData(long now) throws JSONException {
        JSONArray data = new JSONArray();
        long[] night = lastNight(now);
        if (mPrefs.getLong(KEY_SLEEP_SENT, 0) < night[1]) {
            JSONArray events = new JSONArray();
            for (long t = night[0]; t + 90 * 60000 <= night[1] - 10 * 60000; t += 90 * 60000) {
                events.put(new JSONObject().put("light_sleep", t / 1000).put("deep_sleep", 0).put("wake", 0));
                events.put(new JSONObject().put("light_sleep", 0).put("deep_sleep", (t + 30 * 60000) / 1000).put("wake", 0));
                events.put(new JSONObject().put("light_sleep", (t + 75 * 60000) / 1000).put("deep_sleep", 0).put("wake", 0));
            }
            events.put(new JSONObject().put("light_sleep", 0).put("deep_sleep", 0).put("wake", (night[1] - 10 * 60000) / 1000));
            data.put(new JSONObject().put("start_time", night[0] / 1000).put("end_time", night[1] / 1000)
                    .put("sleep_info", events));
            mPrefs.edit().putLong(KEY_SLEEP_SENT, night[1]).apply();
        }
        return new JSONObject().put("data", data);
    }

    /** The held workouts as data.workout_mode_finish carries them: u8 type, u8 count, i32 count, i32 last packet, the records. */
    private synchronized byte[] workoutData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(mWorkouts.size());
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(mWorkouts.size()).putInt(1).array(), 0, 8);
        for (byte[] record : mWorkouts.values()) {
            out.write(record, 0, record.length);
        }
        return out.toByteArray();
    }

    /**
     * Takes one chunk of a transfer; after the last chunk of a file whose MD5 matches, the band
     * keeps the date of assistance data, or tells that it has the firmware (has_fota), runs the new
     * version and reports it.
     */
    private List<ChannelMessage> receiveChunk(JSONObject body, byte[] data) throws JSONException {
        List<ChannelMessage> answers = new ArrayList<>();
        if (mUpload == null) {
            mUpload = new ByteArrayOutputStream();
        }
        if (data != null) {
            mUpload.write(data, 0, data.length);
        }
        if (!body.optBoolean("last")) {
            return answers;
        }
        byte[] file = mUpload.toByteArray();
        mUpload = null;
        String expected = body.optString("md5", mUploadMd5);
        if (expected == null || !expected.equalsIgnoreCase(md5(file))) {
            return answers;
        }
        if ("file".equals(body.optString("kind"))) {
            // Assistance data: the band keeps the date it has.
            mPrefs.edit().putString(KEY_LTO, body.optString("id")).apply();
            return answers;
        }
        String version = body.optString("id");
        mPrefs.edit().putString(KEY_FIRMWARE, version).apply();
        // Installing takes the band a moment: it reports after the phone has finished sending.
        BtMessageChannel channel = mChannel;
        if (channel != null) {
            channel.receive(reply("resp.show_update_dlg", "system", new JSONObject().put("has_fota", "1")), INSTALL_MS);
            channel.receive(reply("data.fota_status", "system", new JSONObject().put("version", version)), INSTALL_MS);
        }
        return answers;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    static JSONObject answer(String type, String dst, JSONObject body) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("seq", System.currentTimeMillis() / 1000);
        json.put("dst", dst);
        json.put("body", body);
        return json;
    }

    static JSONObject okBody() throws JSONException {
        return new JSONObject().put("result", "ok");
    }
}
