package com.ua.telrovik.dashboard.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.events.DeleteActivityStoryEvent;
import com.ua.telrovik.dashboard.model.ActivityStoryAction;

/**
 * A long press on one's own comment offers to delete it; the post's screen deletes it on "yes".
 * Other people's comments have no such menu.
 */
class ContextualOverflowLongClickListener implements View.OnLongClickListener {

    private final FeedCommentsListViewAdapter adapter;
    private final ActivityStoryAction action;

    ContextualOverflowLongClickListener(FeedCommentsListViewAdapter adapter, ActivityStoryAction action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!action.ownComment || action.comment == null) {
            return false;
        }
        new AlertDialog.Builder(v.getContext())
                .setMessage(R.string.delete_comment_confirmation)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.mEventBus.post(new DeleteActivityStoryEvent(action.comment));
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
        return true;
    }
}
