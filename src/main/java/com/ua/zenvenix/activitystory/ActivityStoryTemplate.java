package com.ua.zenvenix.activitystory;

import android.os.Parcelable;

import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.MeasurementSystem;

import java.util.Map;

/**
 * The texts that the server gives a story: templates with named arguments, filled in for a
 * measurement system.
 */
public interface ActivityStoryTemplate extends Parcelable {

    ImageUrl getIconUrl();

    String getTitle(MeasurementSystem measurementSystem);

    String getTitleTemplate();

    Map<String, Object> getTitleArgs();

    String getSubtitle(MeasurementSystem measurementSystem);

    String getSubtitleTemplate();

    Map<String, Object> getSubtitleArgs();

    String getMessage(MeasurementSystem measurementSystem);

    String getMessageTemplate();

    Map<String, Object> getMessageArgs();
}
