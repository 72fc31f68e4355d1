/*
 * Binds the delete-account screen's views to fields of DeleteAccountCompleteActivity and routes
 * clicks on its two buttons and three checkboxes to that activity's handler methods. inject runs
 * the BaseAppCompatActivity binding first. It then looks up each view by id, attaches a click
 * listener where one is declared, and casts and stores the view. reset clears the base bindings
 * and then nulls every field set here.
 */
package com.ua.telrovik.account.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.AppCompatButton;
import com.ua.telrovik.ui.widget.CheckBox;

public class DeleteAccountCompleteActivity$$ViewInjector
{
	/**
	 * Every lookup fails fast: findRequiredView raises an error quoting the description string
	 * when the id is absent from source, so each id here must exist in the inflated layout.
	 */
	public static void inject(final ButterKnife.Finder finder, final com.ua.telrovik.account.activity.DeleteAccountCompleteActivity target, Object source)
	{
		// Inherited fields are bound through the base class's own injector, since this method only
		// covers fields declared on DeleteAccountCompleteActivity.
		com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector.inject(finder, (com.ua.telrovik.config.BaseAppCompatActivity) target, source);

		View view;
		view = finder.findRequiredView(source, R.id.delete_account_btn, "field 'deleteAccountBtn' and method 'deleteAccount'");

		((View) view).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Each listener calls back through the captured final target, so a click reaches
				// the same activity instance that was passed to inject.
				target.deleteAccount();
			}
		});

		target.deleteAccountBtn = (AppCompatButton) view;

		view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'clickCancel'");

		((View) view).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				target.clickCancel();
			}
		});

		target.cancelButton = (AppCompatButton) view;

		view = finder.findRequiredView(source, R.id.delete_profile_image, "field 'profileImage'");

		target.profileImage = (ImageView) view;

		view = finder.findRequiredView(source, R.id.create_account_email_checkbox1, "field 'checkBox1' and method 'onCheckbox1Click'");

		((View) view).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				target.onCheckbox1Click();
			}
		});

		target.checkBox1 = (CheckBox) view;

		view = finder.findRequiredView(source, R.id.create_account_email_checkbox2, "field 'checkBox2' and method 'onCheckbox2Click'");

		((View) view).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				target.onCheckbox2Click();
			}
		});

		target.checkBox2 = (CheckBox) view;

		view = finder.findRequiredView(source, R.id.create_account_email_checkbox3, "field 'checkBox3' and method 'onCheckbox3Click'");

		((View) view).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				target.onCheckbox3Click();
			}
		});

		target.checkBox3 = (CheckBox) view;
	}

	public static void reset(com.ua.telrovik.account.activity.DeleteAccountCompleteActivity target)
	{
		com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector.reset((com.ua.telrovik.config.BaseAppCompatActivity) target);

		target.deleteAccountBtn = null;
		target.cancelButton = null;
		target.profileImage = null;
		target.checkBox1 = null;
		target.checkBox2 = null;
		target.checkBox3 = null;
	}
}
