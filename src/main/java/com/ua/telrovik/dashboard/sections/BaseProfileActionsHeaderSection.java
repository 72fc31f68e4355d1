/*
 * Adapts the single-item header into a profile actions bar. It uses its own layout and gathers two
 * custom buttons, a cover photo and a checkmark into an ActionsViewHolder. It reports the
 * action-header type with no bottom margin. Subclasses still provide updateView, createCopy and
 * the sticky-header decision.
 */
package com.ua.telrovik.dashboard.sections;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.viewholders.ActionsViewHolder;
import com.ua.telrovik.dashboard.model.HeaderItem;
import com.ua.telrovik.dashboard.views.HeaderSectionType;
import com.ua.telrovik.ui.widget.Button;

public abstract class BaseProfileActionsHeaderSection<HEADER_ITEM extends HeaderItem>
        extends BaseHeaderSection<HEADER_ITEM, ActionsViewHolder> {

    public BaseProfileActionsHeaderSection(HEADER_ITEM headerItem) {
        super(headerItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dashboard_profile_actions_header;
    }

    @Override
    protected ActionsViewHolder setupHolders(Context context, View view) {
        // Each lookup is cast, so the layout must hold these four ids with these widget types; a
        // missing id leaves null in the holder, and a different widget type throws a
        // ClassCastException.
        com.ua.telrovik.ui.widget.Button leftButton = (Button) view.findViewById(R.id.actions_header_left_button);
        com.ua.telrovik.ui.widget.Button rightButton = (Button) view.findViewById(R.id.actions_header_right_button);
        ImageView coverPhoto = (ImageView) view.findViewById(R.id.profile_header_cover_photo);
        ImageView leftCheckmark = (ImageView) view.findViewById(R.id.actions_header_left_button_checkmark);

        return new ActionsViewHolder(leftButton, rightButton, coverPhoto, leftCheckmark);
    }

    public abstract BaseProfileActionsHeaderSection createCopy(ViewGroup parent);

    @Override
    public HeaderSectionType getHeaderSectionType() {
        return HeaderSectionType.ACTION_HEADER;
    }

    @Override
    public int getBottomMargin() { return 0; }

    public abstract boolean shouldShowStickyHeader();
}
