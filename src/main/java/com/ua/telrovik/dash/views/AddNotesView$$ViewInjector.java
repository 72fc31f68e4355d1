/*
 * Wires AddNotesView's two child views: each is looked up by id, stored in its field and given a
 * click listener that calls the matching AddNotesView handler, while reset only clears the fields.
 */
package com.ua.telrovik.dash.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;

/**
 * Binds the views and click handlers of {@link AddNotesView}.
 */
public class AddNotesView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddNotesView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.add_note_button, "field 'addNoteButton' and method 'addNoteButtonClicked'");
        target.addNoteButton = (Button) view;
        // The anonymous listener captures target, so the child keeps a reference to the
        // AddNotesView; reset does not remove this listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.addNoteButtonClicked();
            }
        });
        // A click on the note text goes to addNoteLayoutClicked, not to the button handler.
        view = finder.findRequiredView(source, R.id.added_note_text, "field 'addedNoteText' and method 'addNoteLayoutClicked'");
        target.addedNoteText = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.addNoteLayoutClicked();
            }
        });
    }

    public static void reset(AddNotesView target) {
        target.addNoteButton = null;
        target.addedNoteText = null;
    }
}
