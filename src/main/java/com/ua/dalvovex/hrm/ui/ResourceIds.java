package com.ua.dalvovex.hrm.ui;

/**
 * The resources that this part reads, under the names its code uses: each field is the
 * generated R's field of the same resource.
 */
public final class ResourceIds {
    public static final class LayoutIds {
        public static final int main_ch_activity_bluetooth = com.ua.dalvovex.hrm.ui.R.layout.main_ch_activity_bluetooth;
        public static final int main_ch_activity_forget_device = com.ua.dalvovex.hrm.ui.R.layout.main_ch_activity_forget_device;
        public static final int main_ch_activity_learn_more = com.ua.dalvovex.hrm.ui.R.layout.main_ch_activity_learn_more;
        public static final int main_ch_activity_oobe = com.ua.dalvovex.hrm.ui.R.layout.main_ch_activity_oobe;
    }

    public static final class StringIds {
        public static final int ch_device_name = com.ua.dalvovex.hrm.ui.R.string.ch_device_name;
        public static final int ch_forget_device_dialog_content = com.ua.dalvovex.hrm.ui.R.string.ch_forget_device_dialog_content;
        public static final int ch_forget_device_dialog_title = com.ua.dalvovex.hrm.ui.R.string.ch_forget_device_dialog_title;
        public static final int ch_fota_advance_settings_download_day_left = com.ua.dalvovex.hrm.ui.R.string.ch_fota_advance_settings_download_day_left;
        public static final int ch_fota_advance_settings_download_hour_left = com.ua.dalvovex.hrm.ui.R.string.ch_fota_advance_settings_download_hour_left;
        public static final int ch_fota_advance_settings_download_minute_left = com.ua.dalvovex.hrm.ui.R.string.ch_fota_advance_settings_download_minute_left;
        public static final int ch_fota_advance_settings_download_seconds_left = com.ua.dalvovex.hrm.ui.R.string.ch_fota_advance_settings_download_seconds_left;
        public static final int ch_oobe_actionbar_title = com.ua.dalvovex.hrm.ui.R.string.ch_oobe_actionbar_title;
        public static final int common_forget_action = com.ua.dalvovex.hrm.ui.R.string.common_forget_action;
        public static final int common_setting_item_bluetooth_settings = com.ua.dalvovex.hrm.ui.R.string.common_setting_item_bluetooth_settings;
        public static final int common_text_try_again = com.ua.dalvovex.hrm.ui.R.string.common_text_try_again;
        public static final int common_unable_forget_device_dialog_description = com.ua.dalvovex.hrm.ui.R.string.common_unable_forget_device_dialog_description;
        public static final int common_unable_forget_device_dialog_headline = com.ua.dalvovex.hrm.ui.R.string.common_unable_forget_device_dialog_headline;
        public static final int va_cancel = com.ua.dalvovex.hrm.ui.R.string.va_cancel;
    }

    public static final class ViewIds {
        public static final int description = com.ua.dalvovex.hrm.ui.R.id.description;
        public static final int forgetBtn = com.ua.dalvovex.hrm.ui.R.id.forgetBtn;
        public static final int forgetText = com.ua.dalvovex.hrm.ui.R.id.forgetText;
        public static final int layoutRoot = com.ua.dalvovex.hrm.ui.R.id.layoutRoot;
        public static final int title = com.ua.dalvovex.hrm.ui.R.id.title;
        public static final int webview = com.ua.dalvovex.hrm.ui.R.id.webview;
        public static final int webview_no_network = com.ua.dalvovex.hrm.ui.R.id.webview_no_network;
        public static final int webview_spinner = com.ua.dalvovex.hrm.ui.R.id.webview_spinner;
    }
}
