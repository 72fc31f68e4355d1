/*
 * A comment entry bar: initView injects the analytics manager, inflates the edit text and post
 * button into this layout, and starts with the edit text disabled. The owner then calls
 * setPostListener to wire the edit text's listeners and the button's click handler. The owner
 * reads the comment through getCommentEditText or through the two has-text checks.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.MentionEditText;

import javax.inject.Inject;

/**
 * View that contains the edittext for writing a new comment along with the POST button.
 *
 */
public class CommentBarView extends LinearLayout {

    boolean commentPending;

    /// Edittext for writing a comment.
    private MentionEditText commentEditText;

    /// POST button for posting a new comment.
    Button postButton;

    @Inject protected AnalyticsManager mAnalyticsManager;

    public CommentBarView(Context context) {
        super(context);
        initView(context);
    }

    public CommentBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    private void initView(Context context) {
        // Inject to retrieve the AnalyticsManager.
        BaseApplication.inject2(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true adds the inflated views under this layout, so the
        // findViewById calls below search its own children.
        inflater.inflate(R.layout.view_post_comment_bar, this, true);

        commentEditText =(MentionEditText) findViewById(R.id.comment_edit_text);
        commentEditText.setBackgroundColor(context.getResources().getColor(R.color.white));
        postButton = (Button) findViewById(R.id.comment_post_button);

        // Runs after commentEditText is assigned, because the overridden setEnabled uses it.
        setEnabled(false);
    }

    public void setPostListener(View.OnClickListener listener) {
        // TextView keeps every watcher added to it, so each call adds another text watcher and
        // repeated calls duplicate them. The focus and editor-action listeners are replaced on
        // each call instead.
        commentEditText.setOnFocusChangeListener(new CommentFocusListener(this));

        commentEditText.addTextChangedListener(new CommentTextWatcher(this));

        postButton.setOnClickListener(listener);

        commentEditText.setOnEditorActionListener(new CommentEditorActionListener(this));
    }

    /**
     * The comment being written, with its mentions.
     */
    public MentionEditText getCommentEditText() {
        return commentEditText;
    }

    public boolean hasCommentText() {
        // Whitespace-only text counts as empty: "  " gives false and " hi " gives true.
        return ((commentEditText.getText().length() > 0) && !commentEditText.getText().toString().trim().isEmpty());
    }

    public void setFocus(Context context) {
        commentEditText.requestFocus();
        // Focus is requested first so the keyboard attaches to the edit text; SHOW_IMPLICIT is a
        // request that the system may decline.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Counts whitespace as well, so "  " gives true, unlike hasCommentText.
     */
    public boolean hasUntrimmedText() {
        return commentEditText.getText().toString().length() > 0;
    }

    /**
     * Only the edit text is switched. The post button and this layout's own enabled state stay as
     * they were, since super is not called.
     */
    @Override
    public void setEnabled(boolean enabled) {
        commentEditText.setEnabled(enabled);
    }
}
