package com.ua.zenvenix.activitystory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.ImageUrl;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.ImageUrlImpl;
import com.ua.zenvenix.util.Convert;

import java.util.Map;

/**
 * A story's texts: each template names its arguments in braces, as in "{actor} ran {distance}".
 */
public class ActivityStoryTemplateImpl implements ActivityStoryTemplate {

    public static final Parcelable.Creator<ActivityStoryTemplateImpl> CREATOR = GsonParcels.creator(ActivityStoryTemplateImpl.class);

    @SerializedName("icon_url")
    ImageUrlImpl iconUrl;
    @SerializedName("title")
    String titleTemplate;
    @SerializedName("title_args")
    Map<String, Object> titleArgs;
    @SerializedName("subtitle")
    String subtitleTemplate;
    @SerializedName("subtitle_args")
    Map<String, Object> subtitleArgs;
    @SerializedName("message")
    String messageTemplate;
    @SerializedName("message_args")
    Map<String, Object> messageArgs;

    /**
     * Puts each argument's value in the place of its name; a distance, given in meters, is shown
     * in miles for imperial readers and in kilometers otherwise (the SDK's "mi" and "km").
     */
    static String fill(String template, Map<String, Object> args, MeasurementSystem measurementSystem) {
        if (template == null || args == null) {
            return template;
        }
        String text = template;
        for (Map.Entry<String, Object> arg : args.entrySet()) {
            Object value = arg.getValue();
            if (arg.getKey().contains("distance") && value instanceof Number) {
                double meters = ((Number) value).doubleValue();
                value = measurementSystem == MeasurementSystem.IMPERIAL
                        ? String.format("%.2f %s", Convert.meterToMile(meters), "mi")
                        : String.format("%.2f %s", Convert.meterToKilometer(meters), "km");
            }
            text = text.replace("{" + arg.getKey() + "}", String.valueOf(value));
        }
        return text;
    }

    @Override
    public ImageUrl getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getTitle(MeasurementSystem measurementSystem) {
        return fill(titleTemplate, titleArgs, measurementSystem);
    }

    @Override
    public String getTitleTemplate() {
        return titleTemplate;
    }

    @Override
    public Map<String, Object> getTitleArgs() {
        return titleArgs;
    }

    @Override
    public String getSubtitle(MeasurementSystem measurementSystem) {
        return fill(subtitleTemplate, subtitleArgs, measurementSystem);
    }

    @Override
    public String getSubtitleTemplate() {
        return subtitleTemplate;
    }

    @Override
    public Map<String, Object> getSubtitleArgs() {
        return subtitleArgs;
    }

    @Override
    public String getMessage(MeasurementSystem measurementSystem) {
        return fill(messageTemplate, messageArgs, measurementSystem);
    }

    @Override
    public String getMessageTemplate() {
        return messageTemplate;
    }

    @Override
    public Map<String, Object> getMessageArgs() {
        return messageArgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
