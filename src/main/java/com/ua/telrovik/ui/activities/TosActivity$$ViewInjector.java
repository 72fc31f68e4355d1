/*
 * Binds TosActivity's views and click handler from a layout source through ButterKnife's Finder.
 * The base activity's views are bound first, then the two consent texts, the consent button and
 * the policy text. reset undoes both steps.
 */
package com.ua.telrovik.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

/**
 * Injector for TosActivity
 */
public class TosActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.ui.activities.TosActivity target, Object source) {
        BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

        View view;
        // Each lookup is required; the quoted description names the field in the error raised when
        // the view is not found.
        view = finder.findRequiredView(source, R.id.terms_consent_eu_textview, "field 'termsConsentEu'");
        target.termsConsentEu = (TextView) view;
        view = finder.findRequiredView(source, R.id.terms_consent_textview, "field 'termsConsent'");
        target.termsConsent = (TextView) view;
        view = finder.findRequiredView(source, R.id.consent_button, "field 'consentButton' and method 'acceptTerms'");
        target.consentButton = (Button) view;
        // A tap on the consent button is passed to acceptTerms with the view that was clicked.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clickedView
                    ) {
                        target.acceptTerms(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.policy_new_text, "field 'policyNewText'");
        target.policyNewText = (TextView) view;
    }

    /**
     * Clears the base activity's bindings and then this activity's, so the target no longer holds
     * its views.
     */
    public static void reset(com.ua.telrovik.ui.activities.TosActivity target) {
        BaseAppCompatActivity$$ViewInjector.reset(target);

        target.termsConsentEu = null;
        target.termsConsent = null;
        target.consentButton = null;
        target.policyNewText = null;
    }
}
