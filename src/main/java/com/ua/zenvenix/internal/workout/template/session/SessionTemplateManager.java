package com.ua.zenvenix.internal.workout.template.session;

import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

public interface SessionTemplateManager {

    SessionTemplate fetchSessionTemplate(Reference ref) throws UaException;

    Request fetchSessionTemplate(Reference ref, FetchCallback<SessionTemplate> callback);
}
