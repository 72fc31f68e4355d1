package com.ua.zenvenix;

import java.util.List;

/**
 * Reports the end of a call that creates several entities at once.
 */
public interface MultipleCreateCallback<T> {
    void onSynced(List<T> entities, UaException exception);
}
