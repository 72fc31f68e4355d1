/*
 * Inflates its own layout into itself at construction and binds the two children, so every
 * constructor ends in init. The overridden setOnClickListener only stores the listener. The child
 * click handlers forward to that stored listener, passing the clicked child as the argument.
 * setNotes decides which child is visible and fills the text.
 */
package com.ua.telrovik.dash.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.util.StringUtils;

/**
 * Shows a button for adding a note when there is no note, otherwise the note text. Clicks on
 * either are forwarded to the listener set with {@link #setOnClickListener}.
 *
 * Notes longer than two lines are cut off and end with "...".
 */

public class AddNotesView extends RelativeLayout {

    @InjectView(R.id.add_note_button)
    com.ua.telrovik.ui.widget.Button addNoteButton;
    @InjectView(R.id.added_note_text)
    com.ua.telrovik.ui.widget.TextView addedNoteText;


    private OnClickListener onClickListener;

    public AddNotesView(Context context) {
        super(context);
        init();
    }

    public AddNotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddNotesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AddNotesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's views as children, which
        // ButterKnife.inject(this) then finds by id.
        inflate(getContext(), R.layout.add_notes_view, this);
        ButterKnife.inject(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Child views do not inherit the enabled state, so both are switched along with the layout
        // to stop them taking clicks while it is disabled.
        this.addNoteButton.setEnabled(enabled);
        this.addedNoteText.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener){
        // Not passed to super, so the layout itself gets no listener and the stored one is reached
        // only through the two child handlers.
        onClickListener = clickListener;
    }

    @OnClick(R.id.add_note_button)
    void addNoteButtonClicked(){
        if (onClickListener != null){
            onClickListener.onClick(addNoteButton);
        }
    }

    @OnClick(R.id.added_note_text)
    void addNoteLayoutClicked() {
        if (onClickListener != null) {
            onClickListener.onClick(addedNoteText);
        }
    }

    public void setNotes(@Nullable String notes) {
        // Null or blank notes, as judged by StringUtils.isEmptyTrimString, show the add button and
        // clear any earlier text.
        if (notes == null || StringUtils.isEmptyTrimString(notes)) {
            addNoteButton.setVisibility(VISIBLE);
            addedNoteText.setVisibility(GONE);
            addedNoteText.setText("");
        } else {
            addNoteButton.setVisibility(GONE);
            addedNoteText.setVisibility(VISIBLE);
            setNotesAndTruncateIfNecessary(notes);
        }
    }

    private void setNotesAndTruncateIfNecessary(String notes) {
        addedNoteText.setText(notes.trim());
        addedNoteText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The line count is only known after layout, so the listener waits for one pass
                // and removes itself first, which keeps the setText below from triggering it
                // again.
                addedNoteText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (addedNoteText.getLineCount() > 2) {
                    int firsLineEnd = addedNoteText.getLayout().getLineEnd(1);
                    // Keeps the text up to the end of the second line minus three characters and
                    // appends "...". Example: if the second line ends at index 80, characters 0 to
                    // 76 are kept and the result is again 80 characters long.
                    CharSequence truncated = addedNoteText.getText().subSequence(0, firsLineEnd - 3) + "...";
                    addedNoteText.setText(truncated);
                }
            }
        });
    }
}
