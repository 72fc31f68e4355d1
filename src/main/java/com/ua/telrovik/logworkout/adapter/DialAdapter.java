/*
 * Draws a horizontal dial as a list of thin tick views. A 60-entry pattern of tick descriptors
 * repeats across an almost endless range of positions, after a spacer item at position 0 and an
 * optional "not specified" item at position 1. getItemAt maps each list position to a descriptor,
 * getView builds or recycles the matching view type, and bindTick sets tick height and label text
 * from the position. enableBeginScroll and enableEndScroll switch shared mode flags, rebind the
 * visible ticks through notifyDataSetChanged, and then post runnables that run after that pass.
 */
package com.ua.telrovik.logworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.BaseAdapter;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.logworkout.model.DialConstants;
import com.ua.telrovik.logworkout.model.DialItemType;
import com.ua.telrovik.logworkout.views.LogListView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.DisplayUtils;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter containing all the logic needed to draw an individual dial.
 * 
 */
public class DialAdapter extends BaseAdapter {

    protected Context context;

    protected LogListView listView;

    /**
     * The pattern "0" prints values with no fraction digits; setFormat replaces it.
     */
    protected DecimalFormat format = new DecimalFormat("0");
    /**
     * Holds the 60 tick descriptors built in the constructor; every position after the leading
     * items maps into this list modulo its size.
     */
    protected List<DialConstants> items = new ArrayList<DialConstants>();
    protected DialConstants beginningOffsetItem;
    protected DialConstants notSpecifiedItem;
    /**
     * When true, every tick position shifts up by one, in both getItemAt and formatValue.
     */
    boolean hasNotSpecifiedItem = false;
    /**
     * beginMode and endMode choose wide or normal tick width; the matching animate flag chooses
     * whether getView animates the width or sets it directly.
     */
    protected boolean beginAnimate;
    protected boolean beginMode;
    protected boolean endAnimate;
    protected boolean endMode;
    int currentPosition = 0;

    private final int animationDuration = 300;

    public DialAdapter(LogListView listView, int dialBackground) {
        this.beginningOffsetItem = new DialConstants(DialItemType.BEGINNING_OFFSET_SPACE);
        context = BaseApplication.getInstance().getApplicationContext();
        this.listView = listView;
        // Every fifth descriptor (indices 0, 5, 10, ...) gets a visible label, because the
        // interval of 4 leaves four unlabeled ticks between labels. getLabelInterval is called
        // from the constructor, so an override runs before the subclass's own fields are set.
        for (int i = 0; i < 60; i++) {
            DialConstants item = new DialConstants(DialItemType.LINE);
            item.backgroundColor = dialBackground;
            if (i % (getLabelInterval() + 1) == 0) {
                item.labelVisible = true;
            }
            items.add(item);
        }
        listView.setRecyclerListener(new DialRecycleListener(this));
    }
    
    public DialAdapter(LogListView listView, int dialBackground, boolean hasNotSpecifiedItem) {
        this(listView, dialBackground);
        
        // This is set after the delegated constructor, so the 60 ticks never depend on it; only
        // the leading items shift.
        this.hasNotSpecifiedItem = hasNotSpecifiedItem;
        if (hasNotSpecifiedItem) {
            notSpecifiedItem = new DialConstants(DialItemType.NOT_SPECIFIED);
            notSpecifiedItem.backgroundColor = dialBackground;
        }
    }

    protected int getLabelInterval() {
        return 4;
    }

    @Override
    public int getCount() {
        // The dial scrolls practically without end; getItemAt wraps positions into the 60-item
        // pattern.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Without the not-specified item, position 61 gives an adjusted 60, and 60 % 60 = 0, the first
     * labeled tick. With that item, the same tick appears at positions 2 and 62.
     */
    public DialConstants getItemAt(int position) {
        DialConstants item = null;
        if (position == 0) {
            item = beginningOffsetItem;
        } else if (position == 1 && hasNotSpecifiedItem) {
            item = notSpecifiedItem;
        } else {
            int adjustedPosition = position - 1;
            if (hasNotSpecifiedItem) {
                adjustedPosition = position - 2;
            }
            int listPosition = adjustedPosition % items.size();
            item = items.get(listPosition);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Each DialItemType is its own view type, keyed by its ordinal, so a recycled convertView
        // always belongs to the same kind of item and getView can cast its tag to the matching
        // holder.
        return DialItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAt(position).type.ordinal();
    }

    @Override
    public boolean isEnabled(int position) {
        // Ticks are never clickable or selectable.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        DialConstants item = getItemAt(position);
        switch (item.type) {
        case LINE:
            view = inflateTickView(convertView, parent, item);

            TickViewHolder holder = (TickViewHolder) view.getTag();

            // Begin mode widens each tick container to getWidthMultiplier() times tickWidth (4 x
            // tickWidth by default), and end mode returns it to tickWidth. With neither flag, the
            // width stays as inflated or as last set.
            if (beginMode) {
                if (beginAnimate) {
                    animateTick(holder, true);
                } else {
                    /* Set the widened width directly instead of animating it. */
                    ViewGroup.LayoutParams containerParams = holder.container.getLayoutParams();
                    containerParams.width = getWidthMultiplier() * DialConstants.tickWidth;
                    holder.container.setLayoutParams(containerParams);
                }

                // Passing true draws unlabeled ticks at quarter height while they are widened.
                bindTick(position, item, holder, true);
            } else if (endMode) {
                if (endAnimate) {
                    animateTick(holder, false);
                } else {
                    ViewGroup.LayoutParams containerParams = holder.container.getLayoutParams();
                    containerParams.width = DialConstants.tickWidth;
                    holder.container.setLayoutParams(containerParams);
                }

                bindTick(position, item, holder, false);

            } else {
                bindTick(position, item, holder, false);
            }

            break;

        case BEGINNING_OFFSET_SPACE:
        case END_OFFSET_SPACE:
            // The spacer is getSideOffset() wide and is sized only when first created, so recycled
            // spacers keep that width.
            if (view == null) {
                view = new View(context);
                AbsHListView.LayoutParams sideOffsetParams = new AbsHListView.LayoutParams(getSideOffset(), ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(sideOffsetParams);
            }
            break;

        case NOT_SPECIFIED:
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.view_dial_not_specified, parent, false);
                NotSpecifiedViewHolder notSpecifiedHolder = new NotSpecifiedViewHolder(this);
                notSpecifiedHolder.tickLeft = view.findViewById(R.id.log_workout_dial_not_specified_tick_left);
                notSpecifiedHolder.valueText = (TextView) view.findViewById(R.id.log_workout_dial_tick_not_specified);
                view.setTag(notSpecifiedHolder);
            }
            // Colors are rebound on every call, not only on inflation, so updateNotSpecifiedItem
            // can change textColor and rebind the view in place.
            NotSpecifiedViewHolder notSpecifiedHolder = (NotSpecifiedViewHolder) view.getTag();
            notSpecifiedHolder.tickLeft.setBackgroundColor(context.getResources().getColor(item.backgroundColor));
            notSpecifiedHolder.valueText.setTextColor(context.getResources().getColor(item.textColor));
            break;
        }

        return view;
    }

    /**
     * A view and holder are built only when none is recycled. The container starts at tickWidth,
     * and the tick color is applied only here, so a recycled view keeps the color it was created
     * with.
     */
    protected View inflateTickView(View view, ViewGroup parent, DialConstants item) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_dial_tick, parent, false);
            TickViewHolder holder = new TickViewHolder(this);
            holder.container = view.findViewById(R.id.log_workout_dial_tick_container);
            holder.valueText = (TextView) view.findViewById(R.id.log_workout_dial_tick_value);
            holder.dateText = (TextView) view.findViewById(R.id.log_workout_dial_tick_date);
            ViewGroup.LayoutParams containerParams = holder.container.getLayoutParams();
            containerParams.width = DialConstants.tickWidth;
            holder.container.setLayoutParams(containerParams);
            holder.tick = view.findViewById(R.id.log_workout_dial_tick);
            holder.tick.setBackgroundColor(context.getResources().getColor(item.backgroundColor));
            view.setTag(holder);
        }
        return view;
    }
    
    /**
     * Labeled ticks are full height and show formatValue(position). Unlabeled ticks hide their
     * text with INVISIBLE, which keeps its layout space, and are half height, or quarter height
     * when animate is true. position must be the list position, not the pattern index, because the
     * label value comes from it.
     */
    public void bindTick(int position, DialConstants item, TickViewHolder tickViewHolder, boolean animate) {
        if (item.labelVisible) {
            tickViewHolder.tick.setScaleY(1.0f);
            tickViewHolder.valueText.setVisibility(View.VISIBLE);
            String text = formatValue(position);
            tickViewHolder.valueText.setText(text);
        } else {
            if (animate) {
                tickViewHolder.tick.setScaleY(0.25f);
                tickViewHolder.valueText.setVisibility(View.INVISIBLE);
            } else {
                tickViewHolder.tick.setScaleY(0.5f);
                tickViewHolder.valueText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean isNotSpecifiedItemShown() {
        return hasNotSpecifiedItem;
    }

    /**
     * notSpecifiedItem is null unless the adapter was built with hasNotSpecifiedItem true. The
     * method finds the item by identity among the visible positions and passes its existing child
     * to getView as convertView, so only that view is recolored. If the item is off screen, the
     * new color is applied when it is next bound.
     */
    public void updateNotSpecifiedItem(HListView listView, int textColorResId) {
        notSpecifiedItem.textColor = textColorResId;

        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        for (int pos = firstPosition; pos <= lastPosition; pos++) {
            if (notSpecifiedItem == listView.getItemAtPosition(pos)) {
                // Child indexes count from the first visible position.
                View view = listView.getChildAt(pos - firstPosition);
                listView.getAdapter().getView(pos, view, listView);
                break;
            }
        }
    }

    /**
     * The 300 ms accelerating width animation is attached to the container and started at once;
     * each bind in an animating mode sets a new one on that container.
     */
    public void animateTick(TickViewHolder holder, boolean expand) {
        Animation tickWidthAnimation;
        if (expand) {
            tickWidthAnimation = new ExpandTickAnimation(this, holder.container);
        } else {
            tickWidthAnimation = new CollapseTickAnimation(this, holder.container);
        }

        tickWidthAnimation.setDuration(300);
        tickWidthAnimation.setInterpolator(new AccelerateInterpolator());
        tickWidthAnimation.setAnimationListener(new TickAnimationListener(this));
        holder.container.setAnimation(tickWidthAnimation);
        tickWidthAnimation.start();
    }

    /**
     * Values count from the first tick: position 1, or 2 with the not-specified item, shows
     * getMinValue(). Unlike getItemAt this is not wrapped, so labels keep rising while the tick
     * pattern repeats; with min 0, position 61 reads "60".
     */
    protected String formatValue(int position) {

        int listPosition = (position - 1) - ((hasNotSpecifiedItem) ? 1 : 0);

        return format.format(listPosition + getMinValue());
    }

    public void setFormat(DecimalFormat format) {
        this.format = format;
    }

    public double getMinValue() {
        return 0;
    }

    /**
     * The base getCount ignores this; LogWeightDialAdapter uses max minus min to size a finite
     * list.
     */
    public double getMaxValue() {
        return -1;
    }

    /**
     * Half the screen width less the dial's horizontal padding, in pixels; used as the width of
     * the offset spacers.
     */
    public int getSideOffset() {
        return DisplayUtils.getScreenWidth(context) / 2
                - context.getResources().getDimensionPixelSize(R.dimen.log_workout_dial_horizontal_padding);
    }

    /**
     * Clears endMode and rebinds the visible rows so they widen with animation.
     * BeginScrollRunnable is posted to the view's queue, so it runs after that rebind.
     */
    public void enableBeginScroll() {
        beginAnimate = true;
        beginMode = true;
        endMode = false;
        notifyDataSetChanged();

        listView.post(new BeginScrollRunnable(this));
    }

    /**
     * Mirrors enableBeginScroll: the ticks shrink back to tickWidth with animation, and then
     * EndScrollRunnable runs.
     */
    public void enableEndScroll() {
        endAnimate = true;
        endMode = true;
        beginMode = false;
        notifyDataSetChanged();

        listView.post(new EndScrollRunnable(this));
    }

    public int getWidthMultiplier() {
        return 4;
    }
}
