/*
 * Binds the views of the edit-profile layout to EditAccountProfileFragment's fields and wires
 * their listeners to the fragment's handler methods. inject looks up each view by id through
 * ButterKnife's Finder and casts it to the field's widget type. It then attaches click, focus,
 * text-change or checked-change listeners that call back into the fragment. reset nulls every
 * field that inject set. The personal statement and about-me fields are bound here without
 * listeners; the fragment attaches its own watchers to them.
 */
package com.ua.telrovik.settings.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.ui.widget.RadioButton;
import com.ua.telrovik.ui.widget.SuffixEditText;
import com.ua.telrovik.ui.widget.UaTextInputLayout;

/**
 * View injection from butterknife.
 */
// <editor-fold defaultstate="collapsed" desc="View Injection">
public class EditAccountProfileFragment$$ViewInjector
{
  /**
   * source is the object the Finder searches for views. Every lookup uses findRequiredView, which
   * fails with the quoted description when the id is absent, so the layout must contain all
   * thirteen views.
   */
  public static void inject(ButterKnife.Finder finder, final EditAccountProfileFragment target, Object source)
  {
    View view;
    // The quoted text names both the field and the handler, so a failed lookup points at what was
    // being bound.
    view = finder.findRequiredView(source, R.id.profile_user_profile_image, "field 'profileImageView' and method 'onProfilePhotoClicked'");
    target.profileImageView = (ImageView) view;
    // The anonymous listeners capture the final target, so each callback reaches the same fragment
    // instance that received the field.
    view.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View p0) {    target.onProfilePhotoClicked();  } });
    // First and last name forward only onTextChanged; the before and after callbacks are empty, so
    // onFieldTextChanged runs once per edit.
    view = finder.findRequiredView(source, R.id.profile_user_first_name, "field 'firstNameEditText' and method 'onFieldTextChanged'");
    target.firstNameEditText = (EditText) view;
    ((TextView) view).addTextChangedListener(new TextWatcher() { public void afterTextChanged(Editable p0) {  } public void beforeTextChanged(CharSequence p0,int p1,int p2,int p3) {  } public void onTextChanged(CharSequence p0,int p1,int p2,int p3) {  target.onFieldTextChanged(); } });
    view = finder.findRequiredView(source, R.id.profile_user_last_name, "field 'lastNameEditText' and method 'onFieldTextChanged'");
    target.lastNameEditText = (EditText) view;
    ((TextView) view).addTextChangedListener(new TextWatcher() { public void afterTextChanged(Editable p0) {  } public void beforeTextChanged(CharSequence p0,int p1,int p2,int p3) {  } public void onTextChanged(CharSequence p0,int p1,int p2,int p3) {  target.onFieldTextChanged(); } });
    // The layout wrapper gets no listener; the fragment uses it only to expand and collapse the
    // birthday hint.
    target.birthdayLayout = (UaTextInputLayout) finder.findRequiredView(source, R.id.profile_user_birthday_layout, "field 'birthdayLayout'");
    view = finder.findRequiredView(source, R.id.profile_user_birthday, "field 'birthdayEditText', method 'onBirthdayFocused', and method 'onFieldTextChanged'");
    target.birthdayEditText = (EditText) view;
    // The focus flag is passed through unchanged; the fragment opens its date picker only when
    // focus is gained.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() { public void onFocusChange(View p0,boolean p1) {    target.onBirthdayFocused(p1);  } });
    ((TextView) view).addTextChangedListener(new TextWatcher() { public void afterTextChanged(Editable p0) {  } public void beforeTextChanged(CharSequence p0,int p1,int p2,int p3) {  } public void onTextChanged(CharSequence p0,int p1,int p2,int p3) {  target.onFieldTextChanged(); } });
    // Both radio buttons call onGenderChecked on any checked-state change. When the selection
    // moves from one to the other, the handler runs twice, once for the uncheck and once for the
    // check.
    view = finder.findRequiredView(source, R.id.profile_user_male_radio, "field 'maleRadioButton' and method 'onGenderChecked'");
    target.maleRadioButton = (RadioButton) view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { public void onCheckedChanged(CompoundButton p0,boolean p1) {    target.onGenderChecked(); } });
    view = finder.findRequiredView(source, R.id.profile_user_female_radio, "field 'femaleRadioButton' and method 'onGenderChecked'");
    target.femaleRadioButton = (RadioButton) view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { public void onCheckedChanged(CompoundButton p0,boolean p1) {    target.onGenderChecked(); } });
    target.personalStatementEditText = (EditText) finder.findRequiredView(source, R.id.profile_user_personal_statement, "field 'personalStatementEditText'");
    target.aboutMeEditText = (EditText) finder.findRequiredView(source, R.id.profile_user_about_me, "field 'aboutMeEditText'");
    // Height and weight also receive the fragment's own formatting watchers in onCreateViewSafe,
    // so each edit reaches both that watcher and onFieldTextChanged.
    view = finder.findRequiredView(source, R.id.profile_user_height, "field 'heightEditText' and method 'onFieldTextChanged'");
    target.heightEditText = (SuffixEditText) view;
    ((TextView) view).addTextChangedListener(new TextWatcher() { public void afterTextChanged(Editable p0) {  } public void beforeTextChanged(CharSequence p0,int p1,int p2,int p3) {  } public void onTextChanged(CharSequence p0,int p1,int p2,int p3) {  target.onFieldTextChanged(); } });
    view = finder.findRequiredView(source, R.id.profile_user_weight, "field 'weightEditText' and method 'onFieldTextChanged'");
    target.weightEditText = (SuffixEditText) view;
    ((TextView) view).addTextChangedListener(new TextWatcher() { public void afterTextChanged(Editable p0) {  } public void beforeTextChanged(CharSequence p0,int p1,int p2,int p3) {  } public void onTextChanged(CharSequence p0,int p1,int p2,int p3) {  target.onFieldTextChanged(); } });
    // Max heart rate gets a click listener as well as a text watcher; the fragment makes this
    // field non-focusable, so a tap opens the editor while later text updates still refresh the
    // save state.
    view = finder.findRequiredView(source, R.id.profile_user_max_hr, "field 'maxHrEditText' and method 'onFieldTextChanged'");
    target.maxHrEditText = (EditText) view;
    view.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View p0) {    target.onMaxHrClicked();  } });
    ((TextView) view).addTextChangedListener(new TextWatcher() { public void afterTextChanged(Editable p0) {  } public void beforeTextChanged(CharSequence p0,int p1,int p2,int p3) {  } public void onTextChanged(CharSequence p0,int p1,int p2,int p3) {  target.onFieldTextChanged(); } });
    // Location is bound to a click only; its text is changed by the fragment during detection, not
    // by typing.
    view = finder.findRequiredView(source, R.id.profile_user_location, "field 'locationEditText' and method 'onLocationClicked'");
    target.locationEditText = (EditText) view;
    view.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View p0) {    target.onLocationClicked();  } });
  }
  /**
   * reset clears the thirteen field references but leaves the listeners attached to the views.
   */
  public static void reset(EditAccountProfileFragment target) {
    target.profileImageView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.birthdayLayout = null;
    target.birthdayEditText = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.personalStatementEditText = null;
    target.aboutMeEditText = null;
    target.heightEditText = null;
    target.weightEditText = null;
    target.maxHrEditText = null;
    target.locationEditText = null;
  }
}
// </editor-fold>
