/*
 * The contract for one daily dashboard piece: subclasses inflate their view in createView and
 * refresh it in update from today's and the previous Actigraphy. User actions go to the one
 * Listener set through setListener.
 */
package com.ua.telrovik.dash.modules.details;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.data.actigraphycache.model.Actigraphy;

import org.joda.time.LocalDate;

public abstract class BaseDashboardDailySubmodule {

    public abstract View createView(Context context, ViewGroup parent);
    public abstract void update(@Nullable Actigraphy today, @Nullable Actigraphy previous, LocalDate lastDateWeHaveData);

    /**
     * This stays null until setListener is called, so subclasses check it before calling onAction.
     */
    protected Listener listener;

    public interface Listener {
        void onAction();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
