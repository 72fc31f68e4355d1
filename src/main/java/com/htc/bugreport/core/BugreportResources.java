package com.htc.bugreport.core;

/**
 * The resources that this part reads, under the names its code uses: each field is the
 * generated R's field of the same resource.
 */
public final class BugreportResources {
    public static final class id {
        public static final int buttonSubmit = com.ua.telrovik.R.id.buttonSubmit;
        public static final int editEmail = com.ua.telrovik.R.id.editEmail;
        public static final int editFeedback = com.ua.telrovik.R.id.editFeedback;
        public static final int radioCategoryBug = com.ua.telrovik.R.id.radioCategoryBug;
        public static final int radioCategorySuggestion = com.ua.telrovik.R.id.radioCategorySuggestion;
        public static final int radioGroupCategory = com.ua.telrovik.R.id.radioGroupCategory;
        public static final int radioGroupOccurrence = com.ua.telrovik.R.id.radioGroupOccurrence;
        public static final int radioOccAlways = com.ua.telrovik.R.id.radioOccAlways;
        public static final int radioOccFrequent = com.ua.telrovik.R.id.radioOccFrequent;
        public static final int radioOccOneTime = com.ua.telrovik.R.id.radioOccOneTime;
        public static final int ratingBar = com.ua.telrovik.R.id.ratingBar;
    }

    public static final class layout {
        public static final int activity_bugreport = com.ua.telrovik.R.layout.activity_bugreport;
        public static final int activity_bugreport_sample = com.ua.telrovik.R.layout.activity_bugreport_sample;
    }

    public static final class string {
        public static final int bugreport_activity_title = com.ua.telrovik.R.string.bugreport_activity_title;
        public static final int dlg_btn_pending_it = com.ua.telrovik.R.string.dlg_btn_pending_it;
        public static final int dlg_btn_retry_now = com.ua.telrovik.R.string.dlg_btn_retry_now;
        public static final int msg_abort_report = com.ua.telrovik.R.string.msg_abort_report;
        public static final int msg_collecting_log = com.ua.telrovik.R.string.msg_collecting_log;
        public static final int msg_need_category = com.ua.telrovik.R.string.msg_need_category;
        public static final int msg_need_email = com.ua.telrovik.R.string.msg_need_email;
        public static final int msg_need_feedback = com.ua.telrovik.R.string.msg_need_feedback;
        public static final int msg_need_occurrence_rate = com.ua.telrovik.R.string.msg_need_occurrence_rate;
        public static final int msg_need_rating = com.ua.telrovik.R.string.msg_need_rating;
        public static final int msg_upload_all_failed = com.ua.telrovik.R.string.msg_upload_all_failed;
        public static final int msg_upload_all_succeeded = com.ua.telrovik.R.string.msg_upload_all_succeeded;
        public static final int msg_upload_io_error = com.ua.telrovik.R.string.msg_upload_io_error;
        public static final int msg_uploading = com.ua.telrovik.R.string.msg_uploading;
    }
}
