/*
 * Renders a finished challenge as a row with the group name and its formatted end date. Its view
 * type is the COMPLETED position in ChallengeStatus, so the adapter never hands it a view holding
 * another status's holder. bindView attaches a CompletedClickListener for this item each time the
 * row is bound.
 */
package com.ua.telrovik.challenges.listItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.adapters.ChallengeStatus;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.DateFormatter;
import com.ua.zenvenix.group.Group;

public class CompletedListItem extends BaseChallengeListItem {

    public CompletedListItem(Group g) {
        super(g);
    }

    @Override
    public int getViewType() {
        // The value is the enum position, so it changes if the ChallengeStatus constants are
        // reordered.
        return ChallengeStatus.COMPLETED.ordinal();
    }

    @Override
    public boolean isSelectable() {
        // Not selectable; taps are handled by the click listener set in bindView instead.
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_challenge_complete_item, container, false);
        initHolder(view);
        return view;
    }

    private void initHolder(View view){
        CompletedHolder holder = new CompletedHolder(this);
        holder.title = (TextView) view.findViewById(R.id.challenge_complete_title);
        holder.dateEnded = (TextView) view.findViewById(R.id.date_ended);
        view.setTag(holder);
    }

    @Override
    public void bindView(Context context, View view) {
        CompletedHolder holder = (CompletedHolder) view.getTag();

        holder.title.setText(group.getName());

        // date completed text
        DateFormatter formatter = new DateFormatter(group.getGroupObjective().getEndDate());
        // Formatting uses the application instance rather than the context passed to bindView.
        holder.dateEnded.setText(formatter.format(BaseApplication.getInstance()));

        // A new listener on each bind makes a recycled view report the item now bound to it.
        view.setOnClickListener(new CompletedClickListener(this));
    }
}
