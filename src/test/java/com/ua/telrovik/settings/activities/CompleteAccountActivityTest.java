package com.ua.telrovik.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.htc.watch.companion.settings.AppSettings;
import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.ui.Shown;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.UserManagerImpl;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user completes the account (name, gender, birthdate, height and weight from their
 * dialogs, imperial or metric by the user's unit system) and it is saved; missing fields are all
 * named and nothing is saved.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CompleteAccountActivityTest {
    private LocalWebService service;
    private UserManager users; // the app's own, as the login gave it

    @Before
    public void signIn() throws Exception {
        // A saved profile goes to a paired band too. A new process has no band paired: the band
        // companion's settings are one per process, which Robolectric's static state would carry
        // over (with an earlier test's band) from an earlier test.
        AppSettings.Instance = null;
        service = LocalWebService.start("complete-account");
        service.signUp("ann@example.com", "secret-1");
        users = LocalWebService.logIn("ann@example.com", "secret-1").getUserManager();
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void aCompletedAccountIsSaved() throws Exception {
        CompleteAccountActivity screen = open();
        shadowOf(Looper.getMainLooper()).idle();
        for (int row : new int[] {R.id.last_name, R.id.female_layout, R.id.birth_date, R.id.height, R.id.weight,
                R.id.complete_account_continue_button}) {
            Shown.label(screen.findViewById(row));
        }
        ((EditText) screen.findViewById(R.id.last_name)).setText("Lee");
        screen.findViewById(R.id.female_layout).performClick();

        screen.findViewById(R.id.birth_date).performClick();
        DatePickerDialog birthDate = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthDate.updateDate(1990, 4, 17);
        birthDate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        screen.findViewById(R.id.height).performClick(); // imperial: the user has no unit system yet
        pick(screen, "HeightDialog", R.id.imperial_height_number_picker_button,
                R.id.imperial_height_number_picker_feet, 5, R.id.imperial_height_number_picker_inches, 7);
        screen.findViewById(R.id.weight).performClick();
        pick(screen, "WeightDialog", R.id.imperial_weight_number_picker_button, R.id.imperial_weight_number_picker_lb_1, 1,
                R.id.imperial_weight_number_picker_lb_2, 6, R.id.imperial_weight_number_picker_lb_3, 5,
                R.id.imperial_weight_number_picker_lb_4, 0);
        assertTrue(((TextView) screen.findViewById(R.id.weight)).getText().toString().startsWith("165"));

        User saved = save(screen);
        assertEquals("Lee", saved.getLastName());
        assertEquals(Gender.FEMALE, saved.getGender());
        assertEquals(new GregorianCalendar(1990, Calendar.MAY, 17).getTime(), saved.getBirthdate().toCalendar().getTime());
        assertEquals(1.70, saved.getHeight(), 0.01);
        // The weight is kept as a body mass: the devices hub, which needs it, finds the account complete.
        assertEquals(74.8, saved.getWeight(), 0.1);
        ManageAppsDevicesActivity hub = Robolectric.buildActivity(ManageAppsDevicesActivity.class).setup().get();
        assertEquals(null, shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void aMetricUserPicksCentimetresAndKilograms() throws Exception {
        LocalWebService.inBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return users.updateUser(UserManagerImpl.getUserBuilderPatch(users.getCurrentUser())
                        .setDisplayMeasurementSystem(MeasurementSystem.METRIC).build());
            }
        });
        CompleteAccountActivity screen = open();
        ((EditText) screen.findViewById(R.id.last_name)).setText("Lee");
        screen.findViewById(R.id.male_layout).performClick();
        screen.findViewById(R.id.height).performClick();
        pick(screen, "HeightDialog", R.id.metric_height_number_picker_button, R.id.metric_height_number_picker_cm_1, 1,
                R.id.metric_height_number_picker_cm_2, 8, R.id.metric_height_number_picker_cm_3, 2);
        screen.findViewById(R.id.weight).performClick();
        pick(screen, "WeightDialog", R.id.metric_weight_number_picker_button, R.id.metric_weight_number_picker_kg_1, 0,
                R.id.metric_weight_number_picker_kg_2, 7, R.id.metric_weight_number_picker_kg_3, 4,
                R.id.metric_weight_number_picker_kg_4, 5);
        assertTrue(((TextView) screen.findViewById(R.id.weight)).getText().toString().startsWith("74.5"));

        assertEquals(1.82, save(screen).getHeight(), 0.001);
    }

    @Test
    public void missingFieldsAreAllNamedAndNothingIsSaved() throws Exception {
        CompleteAccountActivity screen = open();
        screen.findViewById(R.id.complete_account_continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        for (int missing : new int[] {R.string.edit_profile_last_name_missing, R.string.edit_profile_gender_missing,
                R.string.edit_profile_height_missing, R.string.edit_profile_weight_missing}) {
            assertTrue(message, message.contains(screen.getString(missing)));
        }
        assertFalse(message.contains(screen.getString(R.string.edit_profile_first_name_missing)));
        assertFalse(screen.isFinishing());
    }

    private static CompleteAccountActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CompleteAccountActivity.start(caller, true, CompleteAccountActivity.REASON_LOG_WORKOUT);
        return Robolectric.buildActivity(CompleteAccountActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** Sets the shown dialog's pickers (id, value pairs) and confirms it. */
    private static void pick(CompleteAccountActivity screen, String tag, int button, int... pickers) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        for (int i = 0; i < pickers.length; i += 2) {
            ((NumberPicker) dialog.getDialog().findViewById(pickers[i])).setValue(pickers[i + 1]);
        }
        dialog.getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Continues, and returns the user as the service now has it once the screen has closed with RESULT_OK. */
    private User save(CompleteAccountActivity screen) throws Exception {
        screen.findViewById(R.id.complete_account_continue_button).performClick();
        for (int i = 0; i < 1000 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return users.fetchUser(users.getCurrentUserRef(), CachePolicy.NETWORK_ONLY);
    }
}
