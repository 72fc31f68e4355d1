/*
 * Fragment that only inflates the connection tips layout.
 */
package com.htc.watch.companion.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.htc.resources.AppResources;

public class CbConnectionTipsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container for the fragment manager to do.
        return inflater.inflate(AppResources.layout.fragment_cb_connection_tips, container, false);
    }
}
