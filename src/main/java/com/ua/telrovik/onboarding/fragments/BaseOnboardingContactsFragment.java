/*
 * Base for the onboarding contacts fragments: it inflates the shared add-contacts layout, puts a
 * ContactsAdapter on the grid, and keeps the grid and its border hidden behind a sync prompt whose
 * text each subclass supplies through getSyncText. The email subclass sets synced and reveals the
 * grid once the user syncs. Callers read the user's picks through getSelectedUsers.
 */
package com.ua.telrovik.onboarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.onboarding.adapters.ContactsAdapter;
import com.ua.telrovik.onboarding.items.OnboardingUserItem;
import com.ua.telrovik.ui.widget.TextView;

import java.util.List;

public abstract class BaseOnboardingContactsFragment extends BaseFragment {

    @InjectView(R.id.onboarding_sync_container) RelativeLayout mSyncContainer;
    @InjectView(R.id.sync_text) TextView mSyncText;
    @InjectView(R.id.onboarding_add_contacts_grid) GridView mGridView;
    @InjectView(R.id.onboarding_add_contacts_grid_bottom_border) View mOnboardingGridViewBottomBorder;
    @InjectView(R.id.fragment_container) RelativeLayout mFragmentContainer;

    ContactsAdapter adapter;
    protected boolean synced = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_onboarding_add_contacts;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The injected views are used right after super returns, so they must be bound by then.
        View v = super.onCreateViewSafe(inflater, container, savedInstanceState);

        adapter = new ContactsAdapter(getContext());
        adapter.initialize();

        // The grid and its border start GONE until a subclass reveals them.
        mOnboardingGridViewBottomBorder.setVisibility(View.GONE);
        mGridView.setVisibility(View.GONE);
        mGridView.setAdapter(adapter);
        mSyncText.setText(getSyncText());

        return v;
    }

    public boolean isSynced() {
        return synced;
    }

    /**
     * Delegates to the adapter, which exists only after onCreateViewSafe; an earlier call throws a
     * NullPointerException.
     */
    public List<OnboardingUserItem> getSelectedUsers() {
        return adapter.getSelectedUsers();
    }

    protected abstract String getSyncText();
}
