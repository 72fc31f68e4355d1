package com.ua.ralteto.ui;

/**
 * The resources that this part reads, under the names its code uses: each field is the
 * generated R's field of the same resource.
 */
public final class AppResources {
    public static final class BoolResources {
        public static final int leadline_text_bg_visibility = com.ua.ralteto.ui.R.bool.leadline_text_bg_visibility;
        public static final int show_mmr_premium_quick_tips = com.ua.ralteto.ui.R.bool.show_mmr_premium_quick_tips;
        public static final int show_use_with_ua_band_quick_tips = com.ua.ralteto.ui.R.bool.show_use_with_ua_band_quick_tips;
    }

    public static final class ColorResources {
        public static final int common_ua_text_color_dark = com.ua.ralteto.ui.R.color.common_ua_text_color_dark;
        public static final int common_ua_text_color_red = com.ua.ralteto.ui.R.color.common_ua_text_color_red;
        public static final int connection_header_msg_text_color_span_visible = com.ua.ralteto.ui.R.color.connection_header_msg_text_color_span_visible;
        public static final int connection_msg_color = com.ua.ralteto.ui.R.color.connection_msg_color;
        public static final int leadline_text_bg = com.ua.ralteto.ui.R.color.leadline_text_bg;
    }

    public static final class DimenResources {
        public static final int helper_circle_radius = com.ua.ralteto.ui.R.dimen.helper_circle_radius;
        public static final int helper_circle_stroke_size = com.ua.ralteto.ui.R.dimen.helper_circle_stroke_size;
    }

    public static final class DrawableResources {
        public static final int blue_light_blink = com.ua.ralteto.ui.R.drawable.blue_light_blink;
        public static final int bluetooth_connect_audio = com.ua.ralteto.ui.R.drawable.bluetooth_connect_audio;
        public static final int cb_logotype = com.ua.ralteto.ui.R.drawable.cb_logotype;
        public static final int connection_tip_1 = com.ua.ralteto.ui.R.drawable.connection_tip_1;
        public static final int connection_tip_2 = com.ua.ralteto.ui.R.drawable.connection_tip_2;
        public static final int connection_tip_3 = com.ua.ralteto.ui.R.drawable.connection_tip_3;
        public static final int forget_headphones = com.ua.ralteto.ui.R.drawable.forget_headphones;
        public static final int header_icon_arrow_white = com.ua.ralteto.ui.R.drawable.header_icon_arrow_white;
        public static final int jbl_hr_able_no_light = com.ua.ralteto.ui.R.drawable.jbl_hr_able_no_light;
        public static final int jbl_hr_disabled = com.ua.ralteto.ui.R.drawable.jbl_hr_disabled;
        public static final int jbl_hr_tutorial_2 = com.ua.ralteto.ui.R.drawable.jbl_hr_tutorial_2;
        public static final int jbl_hr_tutorial_3 = com.ua.ralteto.ui.R.drawable.jbl_hr_tutorial_3;
        public static final int jbl_hr_tutorial_4 = com.ua.ralteto.ui.R.drawable.jbl_hr_tutorial_4;
        public static final int jbl_hr_tutorial_5 = com.ua.ralteto.ui.R.drawable.jbl_hr_tutorial_5;
        public static final int jbl_render_searching_blinks = com.ua.ralteto.ui.R.drawable.jbl_render_searching_blinks;
        public static final int searching_blinks = com.ua.ralteto.ui.R.drawable.searching_blinks;
    }

    public static final class IdResources {
        public static final int connection_fragment_image = com.ua.ralteto.ui.R.id.connection_fragment_image;
        public static final int connection_jbl_msg = com.ua.ralteto.ui.R.id.connection_jbl_msg;
        public static final int connection_jbl_title = com.ua.ralteto.ui.R.id.connection_jbl_title;
        public static final int connection_toolbar = com.ua.ralteto.ui.R.id.connection_toolbar;
        public static final int header_frame = com.ua.ralteto.ui.R.id.header_frame;
        public static final int selection_list_recycler_view = com.ua.ralteto.ui.R.id.selection_list_recycler_view;
        public static final int settings_jbl_action_title = com.ua.ralteto.ui.R.id.settings_jbl_action_title;
        public static final int settings_list_item_switch = com.ua.ralteto.ui.R.id.settings_list_item_switch;
    }

    public static final class LayoutResources {
        public static final int activity_help_selection_list = com.ua.ralteto.ui.R.layout.activity_help_selection_list;
        public static final int layout_connection_action_bar_center_view = com.ua.ralteto.ui.R.layout.layout_connection_action_bar_center_view;
        public static final int layout_tutorial_action_bar_center_view = com.ua.ralteto.ui.R.layout.layout_tutorial_action_bar_center_view;
        public static final int view_help_videos_selection_list_item = com.ua.ralteto.ui.R.layout.view_help_videos_selection_list_item;
        public static final int view_jbl_action_bar_text_title = com.ua.ralteto.ui.R.layout.view_jbl_action_bar_text_title;
        public static final int view_jbl_connection_header = com.ua.ralteto.ui.R.layout.view_jbl_connection_header;
    }

    public static final class StringResources {
        public static final int activity_connection_tips = com.ua.ralteto.ui.R.string.activity_connection_tips;
        public static final int connection_bt_settings_btn_text = com.ua.ralteto.ui.R.string.connection_bt_settings_btn_text;
        public static final int connection_connect_bluetooth_extra = com.ua.ralteto.ui.R.string.connection_connect_bluetooth_extra;
        public static final int connection_connect_bluetooth_msg = com.ua.ralteto.ui.R.string.connection_connect_bluetooth_msg;
        public static final int connection_connect_bt_label = com.ua.ralteto.ui.R.string.connection_connect_bt_label;
        public static final int connection_connect_device_label = com.ua.ralteto.ui.R.string.connection_connect_device_label;
        public static final int connection_connect_device_msg = com.ua.ralteto.ui.R.string.connection_connect_device_msg;
        public static final int connection_error_dialog_message = com.ua.ralteto.ui.R.string.connection_error_dialog_message;
        public static final int connection_error_dialog_title = com.ua.ralteto.ui.R.string.connection_error_dialog_title;
        public static final int connection_exit_setup_btn_text = com.ua.ralteto.ui.R.string.connection_exit_setup_btn_text;
        public static final int connection_finishing_label = com.ua.ralteto.ui.R.string.connection_finishing_label;
        public static final int connection_finishing_msg = com.ua.ralteto.ui.R.string.connection_finishing_msg;
        public static final int connection_light_not_blinking = com.ua.ralteto.ui.R.string.connection_light_not_blinking;
        public static final int connection_lost_connection_label = com.ua.ralteto.ui.R.string.connection_lost_connection_label;
        public static final int connection_lost_connection_msg = com.ua.ralteto.ui.R.string.connection_lost_connection_msg;
        public static final int connection_lost_skip_setup_btn_text = com.ua.ralteto.ui.R.string.connection_lost_skip_setup_btn_text;
        public static final int connection_lost_try_again_btn_text = com.ua.ralteto.ui.R.string.connection_lost_try_again_btn_text;
        public static final int connection_not_ready_label = com.ua.ralteto.ui.R.string.connection_not_ready_label;
        public static final int connection_not_ready_msg = com.ua.ralteto.ui.R.string.connection_not_ready_msg;
        public static final int connection_ready_label = com.ua.ralteto.ui.R.string.connection_ready_label;
        public static final int connection_ready_msg = com.ua.ralteto.ui.R.string.connection_ready_msg;
        public static final int connection_setting_up_label = com.ua.ralteto.ui.R.string.connection_setting_up_label;
        public static final int connection_setting_up_msg = com.ua.ralteto.ui.R.string.connection_setting_up_msg;
        public static final int continue_text = com.ua.ralteto.ui.R.string.continue_text;
        public static final int dialog_cancel_btn_text = com.ua.ralteto.ui.R.string.dialog_cancel_btn_text;
        public static final int dialog_forget_btn_text = com.ua.ralteto.ui.R.string.dialog_forget_btn_text;
        public static final int faqs_list_item = com.ua.ralteto.ui.R.string.faqs_list_item;
        public static final int jbl_manual_list_item = com.ua.ralteto.ui.R.string.jbl_manual_list_item;
        public static final int jbl_settings_header_text = com.ua.ralteto.ui.R.string.jbl_settings_header_text;
        public static final int power_on_tip_1_label = com.ua.ralteto.ui.R.string.power_on_tip_1_label;
        public static final int power_on_tip_2_label = com.ua.ralteto.ui.R.string.power_on_tip_2_label;
        public static final int power_on_tip_3_label = com.ua.ralteto.ui.R.string.power_on_tip_3_label;
        public static final int ready_text = com.ua.ralteto.ui.R.string.ready_text;
        public static final int search_help_list_item = com.ua.ralteto.ui.R.string.search_help_list_item;
        public static final int settings_activity_name = com.ua.ralteto.ui.R.string.settings_activity_name;
        public static final int settings_battery_level_low = com.ua.ralteto.ui.R.string.settings_battery_level_low;
        public static final int settings_battery_level_normal = com.ua.ralteto.ui.R.string.settings_battery_level_normal;
        public static final int settings_battery_level_unknown = com.ua.ralteto.ui.R.string.settings_battery_level_unknown;
        public static final int settings_connection_tips_jbl_connected = com.ua.ralteto.ui.R.string.settings_connection_tips_jbl_connected;
        public static final int settings_could_not_connect_tip_1_msg = com.ua.ralteto.ui.R.string.settings_could_not_connect_tip_1_msg;
        public static final int settings_could_not_connect_tip_2_msg = com.ua.ralteto.ui.R.string.settings_could_not_connect_tip_2_msg;
        public static final int settings_could_not_connect_tip_3_extra_message = com.ua.ralteto.ui.R.string.settings_could_not_connect_tip_3_extra_message;
        public static final int settings_could_not_connect_tip_3_msg = com.ua.ralteto.ui.R.string.settings_could_not_connect_tip_3_msg;
        public static final int settings_dialog_forget_headphones_label = com.ua.ralteto.ui.R.string.settings_dialog_forget_headphones_label;
        public static final int settings_dialog_forget_headphones_msg = com.ua.ralteto.ui.R.string.settings_dialog_forget_headphones_msg;
        public static final int settings_dialog_forget_headphones_msg_no_product = com.ua.ralteto.ui.R.string.settings_dialog_forget_headphones_msg_no_product;
        public static final int settings_dialog_forgetting_label = com.ua.ralteto.ui.R.string.settings_dialog_forgetting_label;
        public static final int settings_forget_device_btn_text = com.ua.ralteto.ui.R.string.settings_forget_device_btn_text;
        public static final int settings_forget_device_label = com.ua.ralteto.ui.R.string.settings_forget_device_label;
        public static final int settings_forget_device_msg = com.ua.ralteto.ui.R.string.settings_forget_device_msg;
        public static final int settings_forget_device_msg_no_product = com.ua.ralteto.ui.R.string.settings_forget_device_msg_no_product;
        public static final int settings_help_videos_title = com.ua.ralteto.ui.R.string.settings_help_videos_title;
        public static final int settings_list_audio_cues_description = com.ua.ralteto.ui.R.string.settings_list_audio_cues_description;
        public static final int settings_list_audio_cues_label = com.ua.ralteto.ui.R.string.settings_list_audio_cues_label;
        public static final int settings_list_bt_settings_label = com.ua.ralteto.ui.R.string.settings_list_bt_settings_label;
        public static final int settings_list_connect_bluetooth_manage_settings = com.ua.ralteto.ui.R.string.settings_list_connect_bluetooth_manage_settings;
        public static final int settings_list_connect_view_connection_tips = com.ua.ralteto.ui.R.string.settings_list_connect_view_connection_tips;
        public static final int settings_list_header_text = com.ua.ralteto.ui.R.string.settings_list_header_text;
        public static final int settings_list_help_faq_label = com.ua.ralteto.ui.R.string.settings_list_help_faq_label;
        public static final int settings_list_more_category_label = com.ua.ralteto.ui.R.string.settings_list_more_category_label;
        public static final int settings_list_quick_tips_label = com.ua.ralteto.ui.R.string.settings_list_quick_tips_label;
        public static final int settings_unable_to_change_settings_message = com.ua.ralteto.ui.R.string.settings_unable_to_change_settings_message;
        public static final int settings_unable_to_change_settings_negative_button_title = com.ua.ralteto.ui.R.string.settings_unable_to_change_settings_negative_button_title;
        public static final int settings_unable_to_change_settings_positive_button_title = com.ua.ralteto.ui.R.string.settings_unable_to_change_settings_positive_button_title;
        public static final int settings_unable_to_change_settings_title = com.ua.ralteto.ui.R.string.settings_unable_to_change_settings_title;
        public static final int skip_text = com.ua.ralteto.ui.R.string.skip_text;
        public static final int troubleshooting_connection_tip_1_label = com.ua.ralteto.ui.R.string.troubleshooting_connection_tip_1_label;
        public static final int troubleshooting_connection_tip_1_msg = com.ua.ralteto.ui.R.string.troubleshooting_connection_tip_1_msg;
        public static final int troubleshooting_connection_tip_2_label = com.ua.ralteto.ui.R.string.troubleshooting_connection_tip_2_label;
        public static final int troubleshooting_connection_tip_2_msg = com.ua.ralteto.ui.R.string.troubleshooting_connection_tip_2_msg;
        public static final int troubleshooting_connection_tip_3_label = com.ua.ralteto.ui.R.string.troubleshooting_connection_tip_3_label;
        public static final int troubleshooting_connection_tip_3_msg = com.ua.ralteto.ui.R.string.troubleshooting_connection_tip_3_msg;
        public static final int tutorial_how_to_wear_label = com.ua.ralteto.ui.R.string.tutorial_how_to_wear_label;
        public static final int tutorial_learn_ua_band_btn_text = com.ua.ralteto.ui.R.string.tutorial_learn_ua_band_btn_text;
        public static final int tutorial_premium_features_label = com.ua.ralteto.ui.R.string.tutorial_premium_features_label;
        public static final int tutorial_premium_features_msg = com.ua.ralteto.ui.R.string.tutorial_premium_features_msg;
        public static final int tutorial_tap_to_hear_label = com.ua.ralteto.ui.R.string.tutorial_tap_to_hear_label;
        public static final int tutorial_tap_to_hear_msg = com.ua.ralteto.ui.R.string.tutorial_tap_to_hear_msg;
        public static final int tutorial_use_with_band_label = com.ua.ralteto.ui.R.string.tutorial_use_with_band_label;
        public static final int tutorial_use_with_band_msg = com.ua.ralteto.ui.R.string.tutorial_use_with_band_msg;
        public static final int tutorial_use_with_client_label = com.ua.ralteto.ui.R.string.tutorial_use_with_client_label;
        public static final int tutorial_use_with_client_label_no_product = com.ua.ralteto.ui.R.string.tutorial_use_with_client_label_no_product;
        public static final int tutorial_use_with_client_msg = com.ua.ralteto.ui.R.string.tutorial_use_with_client_msg;
        public static final int tutorial_use_with_client_msg_no_product = com.ua.ralteto.ui.R.string.tutorial_use_with_client_msg_no_product;
        public static final int videos_hrm_with_band = com.ua.ralteto.ui.R.string.videos_hrm_with_band;
        public static final int videos_hrm_with_record = com.ua.ralteto.ui.R.string.videos_hrm_with_record;
        public static final int videos_list_item = com.ua.ralteto.ui.R.string.videos_list_item;
        public static final int videos_setting_up_headphones = com.ua.ralteto.ui.R.string.videos_setting_up_headphones;
        public static final int videos_using_hrm_manually = com.ua.ralteto.ui.R.string.videos_using_hrm_manually;
        public static final int videos_wearing_your_headphones = com.ua.ralteto.ui.R.string.videos_wearing_your_headphones;
    }

    public static final class StyleResources {
        public static final int ua_dialog_style = com.ua.ralteto.ui.R.style.ua_dialog_style;
    }
}
