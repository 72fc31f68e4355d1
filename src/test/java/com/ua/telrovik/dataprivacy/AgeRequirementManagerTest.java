package com.ua.telrovik.dataprivacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.user.UserBuilderImpl;

import io.uacf.consentservices.sdk.UacfConsentLocation;
import io.uacf.consentservices.sdk.UacfConsentServiceSdk;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The age gate of sign-up (CreateAccountActivity's AgeCheckTask): a new user goes on to the consents
 * only when the chosen country has an age requirement and they meet it; a refusal holds for five
 * minutes, so changing the birthdate at once does not pass it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgeRequirementManagerTest {
    private AgeRequirementManager manager;
    private UserCreationModelManager creation;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        creation = new UserCreationModelManager();
        manager = new AgeRequirementManager();
        manager.context = context;
        manager.userCreationModelManager = creation;
        // The consent service's answer for a country: its age gate.
        manager.uacfConsentServiceSdk = new UacfConsentServiceSdk(context) {
            @Override
            public UacfConsentLocation getAgeGateConsentLocation(String isoCode) {
                return new UacfConsentLocation(isoCode, isoCode, "GDPR", 16);
            }
        };
    }

    @Test
    public void userOldEnoughForTheCountryGoesOn() throws Exception {
        signUp(20, new UacfConsentLocation("DE", "Germany", "GDPR", 16));
        assertTrue(shouldShowAgeGate());
    }

    @Test
    public void underAgeUserIsRefusedAndARetryWithinFiveMinutesToo() throws Exception {
        signUp(15, new UacfConsentLocation("DE", "Germany", "GDPR", 16));
        assertFalse(shouldShowAgeGate());

        signUp(30, new UacfConsentLocation("DE", "Germany", "GDPR", 16));
        assertFalse("the refusal holds for five minutes", shouldShowAgeGate());
    }

    @Test
    public void noCountryChosenIsRefused() throws Exception {
        signUp(30, null);
        assertFalse(shouldShowAgeGate());
    }

    @Test
    public void ageCountsOnlyFullYearsBeforeTheBirthday() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -16);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        creation.setUser(new UserBuilderImpl().setBirthdate(LocalDate.fromCalendar(birthday)).build());
        assertEquals("the 16th birthday is tomorrow", 15, creation.getAgeInYears());
    }

    private void signUp(int age, UacfConsentLocation country) {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -age);
        birthday.add(Calendar.DAY_OF_MONTH, -1);
        creation.setUser(new UserBuilderImpl().setBirthdate(LocalDate.fromCalendar(birthday)).build());
        creation.setConsentLocation(country);
    }

    /** Off the main thread, as the sign-up screen's task runs it. */
    private boolean shouldShowAgeGate() throws Exception {
        return Executors.newSingleThreadExecutor().submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return manager.shouldShowAgeGate();
            }
        }).get();
    }
}
