/*
 * Binds the notes view, seek bar and status text of a self-assessment view from a source by id and
 * nulls them in reset. Each lookup is required, so a layout missing one of the ids fails during
 * inject rather than leaving a null field.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.views.AddNotesView;
import com.ua.telrovik.dash.widgets.SelfAssessmentSeekBar;

public class SelfAssessmentView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelfAssessmentView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_notes_view, "field 'addNotesView'");
    target.addNotesView = (AddNotesView) view;
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = (SelfAssessmentSeekBar) view;
    view = finder.findRequiredView(source, R.id.status_text, "field 'statusText'");
    target.statusText = (TextView) view;
  }

  /**
   * Clears the fields so the inflated children are no longer referenced.
   */
  public static void reset(SelfAssessmentView target) {
    target.addNotesView = null;
    target.seekBar = null;
    target.statusText = null;
  }
}
