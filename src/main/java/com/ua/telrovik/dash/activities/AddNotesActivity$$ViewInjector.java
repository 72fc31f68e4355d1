/*
 * ButterKnife view binding for AddNotesActivity. inject binds the superclass views first and then
 * the note field, which must exist in the layout. reset clears them in the same order.
 */
package com.ua.telrovik.dash.activities;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.ui.widget.EditText;

public class AddNotesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddNotesActivity target, Object source) {
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    target.addNoteEditText = (EditText) finder.findRequiredView(source, R.id.add_note_edittext, "field 'addNoteEditText'");
  }

  public static void reset(AddNotesActivity target) {
    BaseAppCompatActivity$$ViewInjector.reset(target);

    target.addNoteEditText = null;
  }
}
