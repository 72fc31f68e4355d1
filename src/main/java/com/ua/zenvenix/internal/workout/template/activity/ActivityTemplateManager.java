package com.ua.zenvenix.internal.workout.template.activity;

import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

public interface ActivityTemplateManager {

    ActivityTemplate fetchActivityTemplate(Reference ref) throws UaException;

    Request fetchActivityTemplate(Reference ref, FetchCallback<ActivityTemplate> callback);
}
