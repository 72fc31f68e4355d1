/*
 * Callback an activity implements to learn that a fragment's button was pressed.
 */
package com.ua.dalnelia.ui.connection;

import android.support.v4.app.Fragment;

public interface BaseConnectionFragmentListener {
    void onFragmentButtonSelected(Fragment fragment);
}
