package com.htc.resources;

/**
 * The resources that this part reads, under the names its code uses: each field is the
 * generated R's field of the same resource.
 */
public final class AppResources {
    public static final class array {
        public static final int wardrobe_color_dialog_list = com.htc.resources.R.array.wardrobe_color_dialog_list;
        public static final int wardrobe_timeout_dialog_value = com.htc.resources.R.array.wardrobe_timeout_dialog_value;
    }

    public static final class color {
        public static final int cb_underline_color = com.htc.resources.R.color.cb_underline_color;
        public static final int how_to_circle_background = com.htc.resources.R.color.how_to_circle_background;
        public static final int light_separatorfont_color = com.htc.resources.R.color.light_separatorfont_color;
    }

    public static final class dimen {
        public static final int wardrobe_oobe_how_to_turn_on_device_circle_board_size = com.htc.resources.R.dimen.wardrobe_oobe_how_to_turn_on_device_circle_board_size;
        public static final int wardrobe_oobe_how_to_turn_on_device_circle_max_radius = com.htc.resources.R.dimen.wardrobe_oobe_how_to_turn_on_device_circle_max_radius;
        public static final int wardrobe_oobe_how_to_turn_on_device_circle_min_radius = com.htc.resources.R.dimen.wardrobe_oobe_how_to_turn_on_device_circle_min_radius;
    }

    public static final class drawable {
        public static final int cb_cs_logotype = com.htc.resources.R.drawable.cb_cs_logotype;
        public static final int cb_device_picker_srn_ua_band_black_copy_5 = com.htc.resources.R.drawable.cb_device_picker_srn_ua_band_black_copy_5;
        public static final int cb_device_picker_srn_ua_band_black_copy_disable = com.htc.resources.R.drawable.cb_device_picker_srn_ua_band_black_copy_disable;
        public static final int cb_device_picker_srn_ua_hr_black_copy_2 = com.htc.resources.R.drawable.cb_device_picker_srn_ua_hr_black_copy_2;
        public static final int cb_device_picker_srn_ua_hr_black_copy_disable = com.htc.resources.R.drawable.cb_device_picker_srn_ua_hr_black_copy_disable;
        public static final int cb_device_picker_srn_ua_scale_black_copy_2 = com.htc.resources.R.drawable.cb_device_picker_srn_ua_scale_black_copy_2;
        public static final int cb_device_picker_srn_ua_scale_black_copy_disable = com.htc.resources.R.drawable.cb_device_picker_srn_ua_scale_black_copy_disable;
        public static final int cb_dialog_header = com.htc.resources.R.drawable.cb_dialog_header;
        public static final int cb_icon_check = com.htc.resources.R.drawable.cb_icon_check;
        public static final int cb_icon_none = com.htc.resources.R.drawable.cb_icon_none;
        public static final int cb_icon_walk = com.htc.resources.R.drawable.cb_icon_walk;
        public static final int cb_icon_x = com.htc.resources.R.drawable.cb_icon_x;
        public static final int cb_render = com.htc.resources.R.drawable.cb_render;
        public static final int cb_render_diabled = com.htc.resources.R.drawable.cb_render_diabled;
        public static final int ua_ntf_icon = com.htc.resources.R.drawable.ua_ntf_icon;
        public static final int wardrobe_icon_24_7_band_customization = com.htc.resources.R.drawable.wardrobe_icon_24_7_band_customization;
        public static final int wardrobe_icon_baseball = com.htc.resources.R.drawable.wardrobe_icon_baseball;
        public static final int wardrobe_icon_basketball = com.htc.resources.R.drawable.wardrobe_icon_basketball;
        public static final int wardrobe_icon_btn_more_dark = com.htc.resources.R.drawable.wardrobe_icon_btn_more_dark;
        public static final int wardrobe_icon_btn_reminder_dark = com.htc.resources.R.drawable.wardrobe_icon_btn_reminder_dark;
        public static final int wardrobe_icon_btn_send_message_light = com.htc.resources.R.drawable.wardrobe_icon_btn_send_message_light;
        public static final int wardrobe_icon_btn_timer_dark = com.htc.resources.R.drawable.wardrobe_icon_btn_timer_dark;
        public static final int wardrobe_icon_btn_weather_dark = com.htc.resources.R.drawable.wardrobe_icon_btn_weather_dark;
        public static final int wardrobe_icon_calendar_band_customization = com.htc.resources.R.drawable.wardrobe_icon_calendar_band_customization;
        public static final int wardrobe_icon_class = com.htc.resources.R.drawable.wardrobe_icon_class;
        public static final int wardrobe_icon_general_workout = com.htc.resources.R.drawable.wardrobe_icon_general_workout;
        public static final int wardrobe_icon_golf = com.htc.resources.R.drawable.wardrobe_icon_golf;
        public static final int wardrobe_icon_messages = com.htc.resources.R.drawable.wardrobe_icon_messages;
        public static final int wardrobe_icon_phone = com.htc.resources.R.drawable.wardrobe_icon_phone;
        public static final int wardrobe_icon_sleep_band_customization = com.htc.resources.R.drawable.wardrobe_icon_sleep_band_customization;
        public static final int wardrobe_icon_sports = com.htc.resources.R.drawable.wardrobe_icon_sports;
        public static final int wardrobe_icon_workout_band_customization = com.htc.resources.R.drawable.wardrobe_icon_workout_band_customization;
        public static final int wardrobe_icon_yoga = com.htc.resources.R.drawable.wardrobe_icon_yoga;
        public static final int wardrobe_stat_notify_ww = com.htc.resources.R.drawable.wardrobe_stat_notify_ww;
    }

    public static final class id {
        public static final int add_another_button = com.htc.resources.R.id.add_another_button;
        public static final int add_btn = com.htc.resources.R.id.add_btn;
        public static final int alias_name = com.htc.resources.R.id.alias_name;
        public static final int cancel_button = com.htc.resources.R.id.cancel_button;
        public static final int cb_image = com.htc.resources.R.id.cb_image;
        public static final int cb_oobe_connect_description_first = com.htc.resources.R.id.cb_oobe_connect_description_first;
        public static final int cb_oobe_connect_description_first_temp = com.htc.resources.R.id.cb_oobe_connect_description_first_temp;
        public static final int cb_oobe_connect_description_second = com.htc.resources.R.id.cb_oobe_connect_description_second;
        public static final int cb_oobe_connect_description_second_temp = com.htc.resources.R.id.cb_oobe_connect_description_second_temp;
        public static final int cb_oobe_connect_description_third = com.htc.resources.R.id.cb_oobe_connect_description_third;
        public static final int cb_oobe_notification_permission_headline = com.htc.resources.R.id.cb_oobe_notification_permission_headline;
        public static final int cb_oobe_notification_permission_image_1 = com.htc.resources.R.id.cb_oobe_notification_permission_image_1;
        public static final int cb_oobe_notification_permission_image_2 = com.htc.resources.R.id.cb_oobe_notification_permission_image_2;
        public static final int cb_oobe_notification_permission_second = com.htc.resources.R.id.cb_oobe_notification_permission_second;
        public static final int cb_oobe_scann_image = com.htc.resources.R.id.cb_oobe_scann_image;
        public static final int cb_oobe_scann_image_temp = com.htc.resources.R.id.cb_oobe_scann_image_temp;
        public static final int cb_status_image = com.htc.resources.R.id.cb_status_image;
        public static final int cb_turn_on_notification = com.htc.resources.R.id.cb_turn_on_notification;
        public static final int ch_image = com.htc.resources.R.id.ch_image;
        public static final int ch_status_image = com.htc.resources.R.id.ch_status_image;
        public static final int checkbox = com.htc.resources.R.id.checkbox;
        public static final int circle1 = com.htc.resources.R.id.circle1;
        public static final int circle2 = com.htc.resources.R.id.circle2;
        public static final int circle3 = com.htc.resources.R.id.circle3;
        public static final int circleBubble = com.htc.resources.R.id.circleBubble;
        public static final int connecting_icon = com.htc.resources.R.id.connecting_icon;
        public static final int cs_image = com.htc.resources.R.id.cs_image;
        public static final int cs_status_image = com.htc.resources.R.id.cs_status_image;
        public static final int done_button = com.htc.resources.R.id.done_button;
        public static final int editor_panel = com.htc.resources.R.id.editor_panel;
        public static final int expandListView = com.htc.resources.R.id.expandListView;
        public static final int footerBar = com.htc.resources.R.id.footerBar;
        public static final int forgetBtn = com.htc.resources.R.id.forgetBtn;
        public static final int found_other_device = com.htc.resources.R.id.found_other_device;
        public static final int icon = com.htc.resources.R.id.icon;
        public static final int lineText = com.htc.resources.R.id.lineText;
        public static final int listview = com.htc.resources.R.id.listview;
        public static final int mainLayout = com.htc.resources.R.id.mainLayout;
        public static final int my_dragger = com.htc.resources.R.id.my_dragger;
        public static final int next_button = com.htc.resources.R.id.next_button;
        public static final int oobe_scan_image_group = com.htc.resources.R.id.oobe_scan_image_group;
        public static final int oobe_skip_menu = com.htc.resources.R.id.oobe_skip_menu;
        public static final int radio = com.htc.resources.R.id.radio;
        public static final int right_icon = com.htc.resources.R.id.right_icon;
        public static final int separator = com.htc.resources.R.id.separator;
        public static final int switchBox = com.htc.resources.R.id.switchBox;
        public static final int text = com.htc.resources.R.id.text;
    }

    public static final class layout {
        public static final int common_wardrobe_listitem_style1 = com.htc.resources.R.layout.common_wardrobe_listitem_style1;
        public static final int common_wardrobe_listview_style1 = com.htc.resources.R.layout.common_wardrobe_listview_style1;
        public static final int common_wardrobe_rename_layout = com.htc.resources.R.layout.common_wardrobe_rename_layout;
        public static final int common_wardrobe_separator = com.htc.resources.R.layout.common_wardrobe_separator;
        public static final int fragment_cb_connection_tips = com.htc.resources.R.layout.fragment_cb_connection_tips;
        public static final int main_cb_3_in_1_completed = com.htc.resources.R.layout.main_cb_3_in_1_completed;
        public static final int main_cb_bt_settings = com.htc.resources.R.layout.main_cb_bt_settings;
        public static final int main_cb_oobe_3in1_ready = com.htc.resources.R.layout.main_cb_oobe_3in1_ready;
        public static final int main_cb_oobe_connected = com.htc.resources.R.layout.main_cb_oobe_connected;
        public static final int main_cb_oobe_notification_permission = com.htc.resources.R.layout.main_cb_oobe_notification_permission;
        public static final int main_wardrobe_add_quick_replies = com.htc.resources.R.layout.main_wardrobe_add_quick_replies;
        public static final int main_wardrobe_quick_replies = com.htc.resources.R.layout.main_wardrobe_quick_replies;
        public static final int main_wardrobe_watch_settings = com.htc.resources.R.layout.main_wardrobe_watch_settings;
        public static final int specific_wardrobe_calendar_dialog_listitem = com.htc.resources.R.layout.specific_wardrobe_calendar_dialog_listitem;
        public static final int specific_wardrobe_notification_view = com.htc.resources.R.layout.specific_wardrobe_notification_view;
        public static final int specific_wardrobe_orientation_dialog_listitem = com.htc.resources.R.layout.specific_wardrobe_orientation_dialog_listitem;
        public static final int specific_wardrobe_quick_replies_listitem = com.htc.resources.R.layout.specific_wardrobe_quick_replies_listitem;
        public static final int specific_wardrobe_workout_listitem = com.htc.resources.R.layout.specific_wardrobe_workout_listitem;
    }

    public static final class menu {
        public static final int menu_with_add_icon = com.htc.resources.R.menu.menu_with_add_icon;
        public static final int oobe_menu = com.htc.resources.R.menu.oobe_menu;
    }

    public static final class string {
        public static final int cb_ua_record_name = com.htc.resources.R.string.cb_ua_record_name;
        public static final int va_cancel = com.htc.resources.R.string.va_cancel;
        public static final int va_ok = com.htc.resources.R.string.va_ok;
        public static final int wardrobe_active = com.htc.resources.R.string.wardrobe_active;
        public static final int wardrobe_add_quick_reply_dialog_title = com.htc.resources.R.string.wardrobe_add_quick_reply_dialog_title;
        public static final int wardrobe_advance_settings_download_day_left = com.htc.resources.R.string.wardrobe_advance_settings_download_day_left;
        public static final int wardrobe_advance_settings_download_fail_content = com.htc.resources.R.string.wardrobe_advance_settings_download_fail_content;
        public static final int wardrobe_advance_settings_download_hour_left = com.htc.resources.R.string.wardrobe_advance_settings_download_hour_left;
        public static final int wardrobe_advance_settings_download_minute_left = com.htc.resources.R.string.wardrobe_advance_settings_download_minute_left;
        public static final int wardrobe_advance_settings_download_seconds_left = com.htc.resources.R.string.wardrobe_advance_settings_download_seconds_left;
        public static final int wardrobe_alarm = com.htc.resources.R.string.wardrobe_alarm;
        public static final int wardrobe_app_name = com.htc.resources.R.string.wardrobe_app_name;
        public static final int wardrobe_calendar = com.htc.resources.R.string.wardrobe_calendar;
        public static final int wardrobe_cb_oobe_completed_tip = com.htc.resources.R.string.wardrobe_cb_oobe_completed_tip;
        public static final int wardrobe_cb_oobe_continue_button = com.htc.resources.R.string.wardrobe_cb_oobe_continue_button;
        public static final int wardrobe_cb_oobe_description_of_connect_first = com.htc.resources.R.string.wardrobe_cb_oobe_description_of_connect_first;
        public static final int wardrobe_cb_oobe_description_of_connect_first_not_completed = com.htc.resources.R.string.wardrobe_cb_oobe_description_of_connect_first_not_completed;
        public static final int wardrobe_cb_oobe_description_of_connect_second = com.htc.resources.R.string.wardrobe_cb_oobe_description_of_connect_second;
        public static final int wardrobe_cb_oobe_description_of_connect_second_not_completed = com.htc.resources.R.string.wardrobe_cb_oobe_description_of_connect_second_not_completed;
        public static final int wardrobe_cb_oobe_description_of_try_again = com.htc.resources.R.string.wardrobe_cb_oobe_description_of_try_again;
        public static final int wardrobe_cb_oobe_turn_on_notification = com.htc.resources.R.string.wardrobe_cb_oobe_turn_on_notification;
        public static final int wardrobe_content_other_app_empty = com.htc.resources.R.string.wardrobe_content_other_app_empty;
        public static final int wardrobe_count_accounts = com.htc.resources.R.string.wardrobe_count_accounts;
        public static final int wardrobe_customize_workout_baseball = com.htc.resources.R.string.wardrobe_customize_workout_baseball;
        public static final int wardrobe_customize_workout_basketball = com.htc.resources.R.string.wardrobe_customize_workout_basketball;
        public static final int wardrobe_customize_workout_class = com.htc.resources.R.string.wardrobe_customize_workout_class;
        public static final int wardrobe_customize_workout_dialog_title = com.htc.resources.R.string.wardrobe_customize_workout_dialog_title;
        public static final int wardrobe_customize_workout_general = com.htc.resources.R.string.wardrobe_customize_workout_general;
        public static final int wardrobe_customize_workout_golf = com.htc.resources.R.string.wardrobe_customize_workout_golf;
        public static final int wardrobe_customize_workout_none = com.htc.resources.R.string.wardrobe_customize_workout_none;
        public static final int wardrobe_customize_workout_sports = com.htc.resources.R.string.wardrobe_customize_workout_sports;
        public static final int wardrobe_customize_workout_walk = com.htc.resources.R.string.wardrobe_customize_workout_walk;
        public static final int wardrobe_customize_workout_yoga = com.htc.resources.R.string.wardrobe_customize_workout_yoga;
        public static final int wardrobe_delete_quick_reply_dialog_msg = com.htc.resources.R.string.wardrobe_delete_quick_reply_dialog_msg;
        public static final int wardrobe_delete_quick_reply_dialog_title = com.htc.resources.R.string.wardrobe_delete_quick_reply_dialog_title;
        public static final int wardrobe_description_hrm_paired = com.htc.resources.R.string.wardrobe_description_hrm_paired;
        public static final int wardrobe_device_bt_settings = com.htc.resources.R.string.wardrobe_device_bt_settings;
        public static final int wardrobe_edit_quick_reply_dialog_title = com.htc.resources.R.string.wardrobe_edit_quick_reply_dialog_title;
        public static final int wardrobe_err_none = com.htc.resources.R.string.wardrobe_err_none;
        public static final int wardrobe_google = com.htc.resources.R.string.wardrobe_google;
        public static final int wardrobe_health_box_settings_not_ready_first = com.htc.resources.R.string.wardrobe_health_box_settings_not_ready_first;
        public static final int wardrobe_health_box_settings_not_ready_second = com.htc.resources.R.string.wardrobe_health_box_settings_not_ready_second;
        public static final int wardrobe_health_box_settings_ready_first = com.htc.resources.R.string.wardrobe_health_box_settings_ready_first;
        public static final int wardrobe_health_box_settings_ready_second = com.htc.resources.R.string.wardrobe_health_box_settings_ready_second;
        public static final int wardrobe_last_synced = com.htc.resources.R.string.wardrobe_last_synced;
        public static final int wardrobe_last_synced_day = com.htc.resources.R.string.wardrobe_last_synced_day;
        public static final int wardrobe_last_synced_days = com.htc.resources.R.string.wardrobe_last_synced_days;
        public static final int wardrobe_last_synced_month = com.htc.resources.R.string.wardrobe_last_synced_month;
        public static final int wardrobe_last_synced_months = com.htc.resources.R.string.wardrobe_last_synced_months;
        public static final int wardrobe_last_synced_week = com.htc.resources.R.string.wardrobe_last_synced_week;
        public static final int wardrobe_last_synced_weeks = com.htc.resources.R.string.wardrobe_last_synced_weeks;
        public static final int wardrobe_notification_descrpition = com.htc.resources.R.string.wardrobe_notification_descrpition;
        public static final int wardrobe_option_customize_workout = com.htc.resources.R.string.wardrobe_option_customize_workout;
        public static final int wardrobe_option_hrm_forget = com.htc.resources.R.string.wardrobe_option_hrm_forget;
        public static final int wardrobe_option_hrm_forget_failed = com.htc.resources.R.string.wardrobe_option_hrm_forget_failed;
        public static final int wardrobe_option_hrm_forget_no_connect = com.htc.resources.R.string.wardrobe_option_hrm_forget_no_connect;
        public static final int wardrobe_option_hrm_rename = com.htc.resources.R.string.wardrobe_option_hrm_rename;
        public static final int wardrobe_option_incoming_calls = com.htc.resources.R.string.wardrobe_option_incoming_calls;
        public static final int wardrobe_option_missed_calls = com.htc.resources.R.string.wardrobe_option_missed_calls;
        public static final int wardrobe_option_sub_hrm_forget = com.htc.resources.R.string.wardrobe_option_sub_hrm_forget;
        public static final int wardrobe_petra_notification_description = com.htc.resources.R.string.wardrobe_petra_notification_description;
        public static final int wardrobe_petra_options = com.htc.resources.R.string.wardrobe_petra_options;
        public static final int wardrobe_petra_settings_247_tracking_data_title = com.htc.resources.R.string.wardrobe_petra_settings_247_tracking_data_title;
        public static final int wardrobe_petra_settings_sleep_data_title = com.htc.resources.R.string.wardrobe_petra_settings_sleep_data_title;
        public static final int wardrobe_petra_version_too_new_message = com.htc.resources.R.string.wardrobe_petra_version_too_new_message;
        public static final int wardrobe_phone = com.htc.resources.R.string.wardrobe_phone;
        public static final int wardrobe_pref_group_notification = com.htc.resources.R.string.wardrobe_pref_group_notification;
        public static final int wardrobe_pref_led = com.htc.resources.R.string.wardrobe_pref_led;
        public static final int wardrobe_pref_ntf1 = com.htc.resources.R.string.wardrobe_pref_ntf1;
        public static final int wardrobe_pref_ntf2 = com.htc.resources.R.string.wardrobe_pref_ntf2;
        public static final int wardrobe_pref_ntf3 = com.htc.resources.R.string.wardrobe_pref_ntf3;
        public static final int wardrobe_pref_screen = com.htc.resources.R.string.wardrobe_pref_screen;
        public static final int wardrobe_pref_show_on_screen = com.htc.resources.R.string.wardrobe_pref_show_on_screen;
        public static final int wardrobe_pref_vibrate = com.htc.resources.R.string.wardrobe_pref_vibrate;
        public static final int wardrobe_progress_wait = com.htc.resources.R.string.wardrobe_progress_wait;
        public static final int wardrobe_quick_replies_content_add_button = com.htc.resources.R.string.wardrobe_quick_replies_content_add_button;
        public static final int wardrobe_quick_replies_title = com.htc.resources.R.string.wardrobe_quick_replies_title;
        public static final int wardrobe_quick_reply_options_title = com.htc.resources.R.string.wardrobe_quick_reply_options_title;
        public static final int wardrobe_separator_calendars_to_sync = com.htc.resources.R.string.wardrobe_separator_calendars_to_sync;
        public static final int wardrobe_separator_paired_hrm = com.htc.resources.R.string.wardrobe_separator_paired_hrm;
        public static final int wardrobe_separator_phone_features = com.htc.resources.R.string.wardrobe_separator_phone_features;
        public static final int wardrobe_separator_weather = com.htc.resources.R.string.wardrobe_separator_weather;
        public static final int wardrobe_settings_screen_orientation_primary_text = com.htc.resources.R.string.wardrobe_settings_screen_orientation_primary_text;
        public static final int wardrobe_settings_screen_timeout_primary_text = com.htc.resources.R.string.wardrobe_settings_screen_timeout_primary_text;
        public static final int wardrobe_show_upload_fail_message_in_ntf = com.htc.resources.R.string.wardrobe_show_upload_fail_message_in_ntf;
        public static final int wardrobe_show_upload_progress_NTF_title = com.htc.resources.R.string.wardrobe_show_upload_progress_NTF_title;
        public static final int wardrobe_sub_content_of_the_upload_completed = com.htc.resources.R.string.wardrobe_sub_content_of_the_upload_completed;
        public static final int wardrobe_task = com.htc.resources.R.string.wardrobe_task;
        public static final int wardrobe_timer = com.htc.resources.R.string.wardrobe_timer;
        public static final int wardrobe_title_home = com.htc.resources.R.string.wardrobe_title_home;
        public static final int wardrobe_title_no_device_found = com.htc.resources.R.string.wardrobe_title_no_device_found;
        public static final int wardrobe_title_sms = com.htc.resources.R.string.wardrobe_title_sms;
        public static final int wardrobe_ua_version_too_low_title = com.htc.resources.R.string.wardrobe_ua_version_too_low_title;
        public static final int wardrobe_uar_workout = com.htc.resources.R.string.wardrobe_uar_workout;
        public static final int wardrobe_va_delete = com.htc.resources.R.string.wardrobe_va_delete;
        public static final int wardrobe_va_edit = com.htc.resources.R.string.wardrobe_va_edit;
        public static final int wardrobe_va_ok = com.htc.resources.R.string.wardrobe_va_ok;
        public static final int wardrobe_va_save = com.htc.resources.R.string.wardrobe_va_save;
        public static final int wardrobe_watch_led_color_dialog_title = com.htc.resources.R.string.wardrobe_watch_led_color_dialog_title;
        public static final int wardrobe_watch_show_ntf = com.htc.resources.R.string.wardrobe_watch_show_ntf;
    }

    public static final class strings {
        public static final int wardrobe_petra_miss_call_title = com.htc.resources.R.string.wardrobe_petra_miss_call_title;
        public static final int wardrobe_petra_private_number_title = com.htc.resources.R.string.wardrobe_petra_private_number_title;
        public static final int wardrobe_phone = com.htc.resources.R.string.wardrobe_phone;
        public static final int wardrobe_pref_ntf1 = com.htc.resources.R.string.wardrobe_pref_ntf1;
        public static final int wardrobe_pref_ntf2 = com.htc.resources.R.string.wardrobe_pref_ntf2;
        public static final int wardrobe_pref_ntf3 = com.htc.resources.R.string.wardrobe_pref_ntf3;
        public static final int wardrobe_pref_screen = com.htc.resources.R.string.wardrobe_pref_screen;
        public static final int wardrobe_pref_vibrate = com.htc.resources.R.string.wardrobe_pref_vibrate;
    }

    public static final class style {
        public static final int list_body_primary_m = com.htc.resources.R.style.list_body_primary_m;
        public static final int list_primary_m = com.htc.resources.R.style.list_primary_m;
    }
}
