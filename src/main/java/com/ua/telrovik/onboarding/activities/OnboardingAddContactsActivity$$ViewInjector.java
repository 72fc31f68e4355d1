/*
 * Binds the views of OnboardingAddContactsActivity. inject looks up the pager and the skip button
 * by id, stores them in the target's fields and attaches click listeners to the skip and next
 * buttons; reset clears the two fields again. Each lookup is required, so a layout lacking one of
 * these ids makes inject fail, and the quoted text names the field or method in that failure's
 * message.
 */
package com.ua.telrovik.onboarding.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;

public class OnboardingAddContactsActivity$$ViewInjector {

	public static void inject(Finder finder, final com.ua.telrovik.onboarding.activities.OnboardingAddContactsActivity target, Object source) {
		target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.onboarding_add_contacts_view_pager, "field 'mViewPager'");
		View view;
		view = finder.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipClicked'");
		target.mSkipButton = (Button) view;
		view.setOnClickListener(new SkipButtonListener(target));
		((View) finder.findRequiredView(source, R.id.onboarding_next_button, "method 'onNextClicked'")).setOnClickListener(new NextButtonListener(target));
	}

	public static void reset(com.ua.telrovik.onboarding.activities.OnboardingAddContactsActivity target) {
		target.mViewPager = null;
		target.mSkipButton = null;
	}
}
