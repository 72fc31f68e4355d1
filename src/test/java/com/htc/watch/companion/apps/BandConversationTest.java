package com.htc.watch.companion.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.AlarmClock;

import com.google.gson.Gson;
import com.htc.comm.bt.BandSimulator;
import com.htc.comm.message.ChannelMessage;
import com.htc.watch.appmessages.AppMessageHeader;
import com.htc.watch.appmessages.active.CalibrateStrideRequestMessage;
import com.htc.watch.appmessages.active.DailyRoutineMessage;
import com.htc.watch.appmessages.active.HRMQueryRequestMessage;
import com.htc.watch.appmessages.active.UAWorkoutModeStatusMessage;
import com.htc.watch.appmessages.system.BatteryInfo;
import com.htc.watch.appmessages.system.SkinInfo;
import com.htc.watch.appmessages.system.SoftwareInfo;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.FindPhoneActivity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The companion's dispatcher, as the app starts it, and the band stand-in behind the
 * transport. Each request the companion sends gets answers whose types the addressed companion
 * decodes; the companions the dispatcher registers include clock, timer and the LTO reply; the
 * band's find-phone request reaches the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BandConversationTest {

    private CommonDispatcher dispatcher;
    private BandSimulator band;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PetraUtil.initApplication(app);
        dispatcher = CommonDispatcher.createInstance();
        band = BandSimulator.get(app);
    }

    private List<ChannelMessage> ask(AppMessageHeader request) throws Exception {
        return band.handle(ChannelMessage.fromJson(new JSONObject(new Gson().toJson(request))));
    }

    @Test
    public void everyRequestIsAnsweredWithATypeItsCompanionDecodes() throws Exception {
        AppMessageHeader[] requests = {new BatteryInfo(), new SoftwareInfo(true), new SkinInfo(),
                new DailyRoutineMessage(), new UAWorkoutModeStatusMessage(true), new HRMQueryRequestMessage(),
                new CalibrateStrideRequestMessage()};
        for (AppMessageHeader request : requests) {
            List<ChannelMessage> answers = ask(request);
            assertFalse(request.type + " unanswered", answers.isEmpty());
            for (ChannelMessage answer : answers) {
                JSONObject json = ChannelMessage.parse(answer).json;
                CompanionBase companion = dispatcher.getCompanion(json.getString("dst"));
                assertNotNull(json.getString("dst"), companion);
                boolean decoded = companion._messageRoute.containsKey(json.getString("type"))
                        || dispatcher.getCompanion("system")._messageRoute.containsKey(json.getString("type"));
                assertTrue(json.getString("type") + " is decoded by no companion", decoded);
            }
        }
    }

    @Test
    public void homeScreensBatteryRequestStoresTheBandsAnswer() throws Exception {
        AppSettings.GetInstance().setLastDeviceAddress(BandSimulator.ADDRESS, false);
        JSONObject answer = ChannelMessage.parse(ask(new BatteryInfo()).get(0)).json;
        dispatcher.getCompanion("system").onJSONReceived(answer, null);
        int expected = Integer.parseInt(answer.getJSONObject("body").getString("power"));
        for (int i = 0; i < 200 && AppSettings.GetInstance().getBatteryIsCharging(BandSimulator.ADDRESS) != 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, AppSettings.GetInstance().getBatteryStatus(BandSimulator.ADDRESS));
        assertEquals(0, AppSettings.GetInstance().getBatteryIsCharging(BandSimulator.ADDRESS));
    }

    @Test
    public void aTypeItsCompanionDoesNotDecodeFallsBackToSystemAndRepliesKeepTheRequestsName() throws Exception {
        AppSettings.GetInstance().setLastDeviceAddress(BandSimulator.ADDRESS, false);
        JSONObject misaddressed = new JSONObject("{\"type\":\"resp.battery_info\",\"dst\":\"phone\","
                + "\"body\":{\"power\":\"55\",\"isCharging\":\"1\"}}");
        dispatcher.getCompanion("phone").onJSONReceived(misaddressed, null);
        for (int i = 0; i < 200 && AppSettings.GetInstance().getBatteryIsCharging(BandSimulator.ADDRESS) != 1; i++) {
            Thread.sleep(10);
        }
        assertEquals(55, AppSettings.GetInstance().getBatteryStatus(BandSimulator.ADDRESS));

        JSONObject reply = dispatcher.getCompanion("system").prepareResponseMessage("req.find_phone_on", "system", 7L, null, true);
        assertEquals("resp.find_phone_on", reply.getString("type"));
        assertEquals("system", reply.getString("dst"));
        assertEquals("ok", reply.getJSONObject("body").getString("result"));
    }

    @Test
    public void bandsFindPhoneOpensTheFindPhoneScreenAndItsCancelSaysFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CompanionBase system = dispatcher.getCompanion("system");
        system.onJSONReceived(new JSONObject("{\"type\":\"req.find_phone_on\",\"dst\":\"system\",\"body\":{}}"), null);
        assertEquals(FindPhoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        system.onJSONReceived(new JSONObject("{\"type\":\"req.find_phone_off\",\"dst\":\"system\",\"body\":{}}"), null);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.htc.watch.companion.action.PHONE_IS_FOUND", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void bandsNewAlarmRepeatsOnTheDaysItNames() throws Exception {
        dispatcher.getCompanion("clock").onJSONReceived(new JSONObject("{\"type\":\"req.addalarm\",\"dst\":\"clock\","
                + "\"body\":{\"hour\":7,\"minute\":30,\"repeatDays\":[\"2\",\"4\"]}}"), null);
        Intent alarm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Arrays.asList(2, 4), alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS));
    }

    @Test
    public void dispatcherRegistersClockTimerAndTheLtoReply() {
        assertNotNull(dispatcher.getCompanion("clock"));
        assertNotNull(dispatcher.getCompanion("timer"));
        assertTrue(dispatcher.getCompanion("system")._messageRoute.containsKey("req.get_lto"));
    }
}
