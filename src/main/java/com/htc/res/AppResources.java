package com.htc.res;

/**
 * The resources that this part reads, under the names its code uses: each field is the
 * generated R's field of the same resource.
 */
public final class AppResources {
    public static final class array {
        public static final int autocompletetextview_backgrounds = com.htc.res.R.array.autocompletetextview_backgrounds;
        public static final int wardrobe_orientation_dialog_list = com.htc.res.R.array.wardrobe_orientation_dialog_list;
        public static final int wardrobe_timeout_dialog_list = com.htc.res.R.array.wardrobe_timeout_dialog_list;
        public static final int wardrobe_timeout_dialog_value = com.htc.res.R.array.wardrobe_timeout_dialog_value;
    }

    public static final class attr {
        public static final int category_color = com.htc.res.R.attr.category_color;
        public static final int overlay_color = com.htc.res.R.attr.overlay_color;
        public static final int uaButtonStyle = com.htc.res.R.attr.uaButtonStyle;
    }

    public static final class color {
        public static final int cb_scan_dot_select = com.htc.res.R.color.cb_scan_dot_select;
        public static final int cb_stride_transparent = com.htc.res.R.color.cb_stride_transparent;
        public static final int common_ua_text_color_dark = com.htc.res.R.color.common_ua_text_color_dark;
        public static final int common_ua_text_color_light = com.htc.res.R.color.common_ua_text_color_light;
        public static final int light_primaryfont_color = com.htc.res.R.color.light_primaryfont_color;
    }

    public static final class dimen {
        public static final int cb_loading_dialog_height = com.htc.res.R.dimen.cb_loading_dialog_height;
        public static final int cb_loading_dialog_width = com.htc.res.R.dimen.cb_loading_dialog_width;
        public static final int cb_stride_log_workout_dial_not_specified_width = com.htc.res.R.dimen.cb_stride_log_workout_dial_not_specified_width;
        public static final int leading = com.htc.res.R.dimen.leading;
        public static final int margin_l = com.htc.res.R.dimen.margin_l;
        public static final int margin_m = com.htc.res.R.dimen.margin_m;
        public static final int margin_s = com.htc.res.R.dimen.margin_s;
        public static final int margin_xs = com.htc.res.R.dimen.margin_xs;
        public static final int min_editor_height_no_button = com.htc.res.R.dimen.min_editor_height_no_button;
        public static final int min_editor_height_one_button = com.htc.res.R.dimen.min_editor_height_one_button;
        public static final int sip_show_threshold = com.htc.res.R.dimen.sip_show_threshold;
        public static final int spacing = com.htc.res.R.dimen.spacing;
        public static final int wardrobe_homerow_extend_top_bottom = com.htc.res.R.dimen.wardrobe_homerow_extend_top_bottom;
        public static final int wardrobe_organize_homelist_app_icon_width = com.htc.res.R.dimen.wardrobe_organize_homelist_app_icon_width;
        public static final int wardrobe_organize_horizontal_grey_focused_container_height = com.htc.res.R.dimen.wardrobe_organize_horizontal_grey_focused_container_height;
        public static final int wardrobe_organize_horizontal_grey_focused_container_width = com.htc.res.R.dimen.wardrobe_organize_horizontal_grey_focused_container_width;
        public static final int wardrobe_organize_horizontal_scroll_item_margin = com.htc.res.R.dimen.wardrobe_organize_horizontal_scroll_item_margin;
        public static final int wardrobe_organize_shortcut_gridview_textview_margin = com.htc.res.R.dimen.wardrobe_organize_shortcut_gridview_textview_margin;
        public static final int wardrobe_popup_dialog_app_icon_size = com.htc.res.R.dimen.wardrobe_popup_dialog_app_icon_size;
        public static final int wardrobe_popup_dialog_app_label_width = com.htc.res.R.dimen.wardrobe_popup_dialog_app_label_width;
        public static final int wardrobe_popup_dialog_item_height = com.htc.res.R.dimen.wardrobe_popup_dialog_item_height;
        public static final int wardrobe_popup_dialog_item_width = com.htc.res.R.dimen.wardrobe_popup_dialog_item_width;
        public static final int wardrobe_ww_uigl_icon_launcher_size = com.htc.res.R.dimen.wardrobe_ww_uigl_icon_launcher_size;
        public static final int wardrobe_ww_uigl_margin_m = com.htc.res.R.dimen.wardrobe_ww_uigl_margin_m;
    }

    public static final class drawable {
        public static final int cb_cb_logotype = com.htc.res.R.drawable.cb_cb_logotype;
        public static final int cb_hb_logotype = com.htc.res.R.drawable.cb_hb_logotype;
        public static final int cb_hb_render = com.htc.res.R.drawable.cb_hb_render;
        public static final int cb_header_ua_record_logo = com.htc.res.R.drawable.cb_header_ua_record_logo;
        public static final int cb_render = com.htc.res.R.drawable.cb_render;
        public static final int cb_render_diabled = com.htc.res.R.drawable.cb_render_diabled;
        public static final int cb_w_loading_background = com.htc.res.R.drawable.cb_w_loading_background;
        public static final int common_app_bkg = com.htc.res.R.drawable.common_app_bkg;
        public static final int common_list_divider = com.htc.res.R.drawable.common_list_divider;
        public static final int list_selector_light = com.htc.res.R.drawable.list_selector_light;
        public static final int wardrobe_cb_icon_udpate = com.htc.res.R.drawable.wardrobe_cb_icon_udpate;
        public static final int wardrobe_header_icon_arrow = com.htc.res.R.drawable.wardrobe_header_icon_arrow;
        public static final int wardrobe_icon_btn_bluetooth_light = com.htc.res.R.drawable.wardrobe_icon_btn_bluetooth_light;
        public static final int wardrobe_icon_btn_search_light = com.htc.res.R.drawable.wardrobe_icon_btn_search_light;
        public static final int wardrobe_stat_notify_ww = com.htc.res.R.drawable.wardrobe_stat_notify_ww;
    }

    public static final class fraction {
        public static final int wardrobe_shortcut_tray_icon_gap = com.htc.res.R.fraction.wardrobe_shortcut_tray_icon_gap;
    }

    public static final class id {
        public static final int add_another_button = com.htc.res.R.id.add_another_button;
        public static final int add_app_overlay = com.htc.res.R.id.add_app_overlay;
        public static final int add_button = com.htc.res.R.id.add_button;
        public static final int backupImage = com.htc.res.R.id.backupImage;
        public static final int base_webview = com.htc.res.R.id.base_webview;
        public static final int base_webview_spinner = com.htc.res.R.id.base_webview_spinner;
        public static final int btn_next = com.htc.res.R.id.btn_next;
        public static final int cancel_button = com.htc.res.R.id.cancel_button;
        public static final int cb_oobe_connect_description_first = com.htc.res.R.id.cb_oobe_connect_description_first;
        public static final int cb_oobe_connect_description_second = com.htc.res.R.id.cb_oobe_connect_description_second;
        public static final int cb_oobe_scan_background = com.htc.res.R.id.cb_oobe_scan_background;
        public static final int cb_oobe_scann_description_second = com.htc.res.R.id.cb_oobe_scann_description_second;
        public static final int cb_oobe_scann_description_second_temp = com.htc.res.R.id.cb_oobe_scann_description_second_temp;
        public static final int cb_oobe_scann_headline = com.htc.res.R.id.cb_oobe_scann_headline;
        public static final int cb_oobe_scann_headline_temp = com.htc.res.R.id.cb_oobe_scann_headline_temp;
        public static final int cb_oobe_scann_image = com.htc.res.R.id.cb_oobe_scann_image;
        public static final int cb_oobe_scann_image_temp = com.htc.res.R.id.cb_oobe_scann_image_temp;
        public static final int checking_healthbox_text = com.htc.res.R.id.checking_healthbox_text;
        public static final int completed_connecting_icon = com.htc.res.R.id.completed_connecting_icon;
        public static final int connect_button = com.htc.res.R.id.connect_button;
        public static final int connect_content_group = com.htc.res.R.id.connect_content_group;
        public static final int connecting_icon = com.htc.res.R.id.connecting_icon;
        public static final int content_group_first = com.htc.res.R.id.content_group_first;
        public static final int content_group_third = com.htc.res.R.id.content_group_third;
        public static final int cotent_group_second = com.htc.res.R.id.cotent_group_second;
        public static final int edit_height = com.htc.res.R.id.edit_height;
        public static final int edit_unit = com.htc.res.R.id.edit_unit;
        public static final int edit_weight = com.htc.res.R.id.edit_weight;
        public static final int empty_layout = com.htc.res.R.id.empty_layout;
        public static final int footerBar = com.htc.res.R.id.footerBar;
        public static final int found_other_device = com.htc.res.R.id.found_other_device;
        public static final int hb_button = com.htc.res.R.id.hb_button;
        public static final int height_textview = com.htc.res.R.id.height_textview;
        public static final int horizontalScrollView1 = com.htc.res.R.id.horizontalScrollView1;
        public static final int imperial_height_in_1 = com.htc.res.R.id.imperial_height_in_1;
        public static final int imperial_height_in_2 = com.htc.res.R.id.imperial_height_in_2;
        public static final int imperial_weight_decimal = com.htc.res.R.id.imperial_weight_decimal;
        public static final int imperial_weight_lbs_1 = com.htc.res.R.id.imperial_weight_lbs_1;
        public static final int imperial_weight_lbs_2 = com.htc.res.R.id.imperial_weight_lbs_2;
        public static final int imperial_weight_lbs_3 = com.htc.res.R.id.imperial_weight_lbs_3;
        public static final int imperial_weight_lbs_4 = com.htc.res.R.id.imperial_weight_lbs_4;
        public static final int learn_more = com.htc.res.R.id.learn_more;
        public static final int listview = com.htc.res.R.id.listview;
        public static final int location_1 = com.htc.res.R.id.location_1;
        public static final int location_2 = com.htc.res.R.id.location_2;
        public static final int location_3 = com.htc.res.R.id.location_3;
        public static final int metric_height_cm_1 = com.htc.res.R.id.metric_height_cm_1;
        public static final int metric_height_cm_2 = com.htc.res.R.id.metric_height_cm_2;
        public static final int metric_height_cm_3 = com.htc.res.R.id.metric_height_cm_3;
        public static final int metric_weight_decimal = com.htc.res.R.id.metric_weight_decimal;
        public static final int metric_weight_kg_1 = com.htc.res.R.id.metric_weight_kg_1;
        public static final int metric_weight_kg_2 = com.htc.res.R.id.metric_weight_kg_2;
        public static final int metric_weight_kg_3 = com.htc.res.R.id.metric_weight_kg_3;
        public static final int metric_weight_kg_4 = com.htc.res.R.id.metric_weight_kg_4;
        public static final int my_dragger = com.htc.res.R.id.my_dragger;
        public static final int next_button = com.htc.res.R.id.next_button;
        public static final int oobe_scan_image_group = com.htc.res.R.id.oobe_scan_image_group;
        public static final int oobe_skip_menu = com.htc.res.R.id.oobe_skip_menu;
        public static final int radio = com.htc.res.R.id.radio;
        public static final int separator = com.htc.res.R.id.separator;
        public static final int serach_description = com.htc.res.R.id.serach_description;
        public static final int skipButton = com.htc.res.R.id.skipButton;
        public static final int switchBox = com.htc.res.R.id.switchBox;
        public static final int text = com.htc.res.R.id.text;
        public static final int titleImage = com.htc.res.R.id.titleImage;
        public static final int turn_on_device_page_number = com.htc.res.R.id.turn_on_device_page_number;
        public static final int weight_textview = com.htc.res.R.id.weight_textview;
    }

    public static final class integer {
        public static final int wardrobe_ww_display_width = com.htc.res.R.integer.wardrobe_ww_display_width;
    }

    public static final class layout {
        public static final int cb_w_loading_dialog = com.htc.res.R.layout.cb_w_loading_dialog;
        public static final int common_wardrobe_listview_style1 = com.htc.res.R.layout.common_wardrobe_listview_style1;
        public static final int main_cb_oobe_02_scanning = com.htc.res.R.layout.main_cb_oobe_02_scanning;
        public static final int main_cb_oobe_actionbar = com.htc.res.R.layout.main_cb_oobe_actionbar;
        public static final int main_cb_searching_device = com.htc.res.R.layout.main_cb_searching_device;
        public static final int main_wardrobe_activity_add_app = com.htc.res.R.layout.main_wardrobe_activity_add_app;
        public static final int main_wardrobe_quick_replies = com.htc.res.R.layout.main_wardrobe_quick_replies;
        public static final int main_wardrobe_tab_add_app = com.htc.res.R.layout.main_wardrobe_tab_add_app;
        public static final int main_wardrobe_watch_settings = com.htc.res.R.layout.main_wardrobe_watch_settings;
        public static final int main_webview = com.htc.res.R.layout.main_webview;
        public static final int specific_wardrobe_dialog_imperial_height_picker = com.htc.res.R.layout.specific_wardrobe_dialog_imperial_height_picker;
        public static final int specific_wardrobe_dialog_imperial_weight_picker = com.htc.res.R.layout.specific_wardrobe_dialog_imperial_weight_picker;
        public static final int specific_wardrobe_dialog_metric_height_picker = com.htc.res.R.layout.specific_wardrobe_dialog_metric_height_picker;
        public static final int specific_wardrobe_dialog_metric_weight_picker = com.htc.res.R.layout.specific_wardrobe_dialog_metric_weight_picker;
        public static final int specific_wardrobe_orientation_dialog_listitem = com.htc.res.R.layout.specific_wardrobe_orientation_dialog_listitem;
        public static final int specific_wardrobe_progressbar = com.htc.res.R.layout.specific_wardrobe_progressbar;
        public static final int specific_wardrobe_set_user_profile = com.htc.res.R.layout.specific_wardrobe_set_user_profile;
        public static final int specific_wardrobe_timeout_dialog_listitem = com.htc.res.R.layout.specific_wardrobe_timeout_dialog_listitem;
    }

    public static final class menu {
        public static final int oobe_menu = com.htc.res.R.menu.oobe_menu;
    }

    public static final class string {
        public static final int cb_forget_device_fail_description = com.htc.res.R.string.cb_forget_device_fail_description;
        public static final int cb_forget_device_fail_title = com.htc.res.R.string.cb_forget_device_fail_title;
        public static final int cb_searching_device_content_title = com.htc.res.R.string.cb_searching_device_content_title;
        public static final int common_open_gps_button = com.htc.res.R.string.common_open_gps_button;
        public static final int common_open_gps_message = com.htc.res.R.string.common_open_gps_message;
        public static final int common_open_gps_title = com.htc.res.R.string.common_open_gps_title;
        public static final int va_cancel = com.htc.res.R.string.va_cancel;
        public static final int va_download = com.htc.res.R.string.va_download;
        public static final int va_ok = com.htc.res.R.string.va_ok;
        public static final int wardrobe_add_another_app_spinner_loading = com.htc.res.R.string.wardrobe_add_another_app_spinner_loading;
        public static final int wardrobe_add_notifications_dialog_title = com.htc.res.R.string.wardrobe_add_notifications_dialog_title;
        public static final int wardrobe_app_name = com.htc.res.R.string.wardrobe_app_name;
        public static final int wardrobe_btn_find_phone = com.htc.res.R.string.wardrobe_btn_find_phone;
        public static final int wardrobe_calendar_notification = com.htc.res.R.string.wardrobe_calendar_notification;
        public static final int wardrobe_cb_fota_3in1_first_page_description = com.htc.res.R.string.wardrobe_cb_fota_3in1_first_page_description;
        public static final int wardrobe_cb_fota_3in1_first_page_title = com.htc.res.R.string.wardrobe_cb_fota_3in1_first_page_title;
        public static final int wardrobe_cb_fota_first_page_description = com.htc.res.R.string.wardrobe_cb_fota_first_page_description;
        public static final int wardrobe_cb_fota_first_page_title = com.htc.res.R.string.wardrobe_cb_fota_first_page_title;
        public static final int wardrobe_cb_oobe_action_bar_title = com.htc.res.R.string.wardrobe_cb_oobe_action_bar_title;
        public static final int wardrobe_cb_oobe_content_of_cannot_find_band = com.htc.res.R.string.wardrobe_cb_oobe_content_of_cannot_find_band;
        public static final int wardrobe_cb_oobe_description_of_cannot_find_band = com.htc.res.R.string.wardrobe_cb_oobe_description_of_cannot_find_band;
        public static final int wardrobe_cb_oobe_description_of_connect_complete_remind = com.htc.res.R.string.wardrobe_cb_oobe_description_of_connect_complete_remind;
        public static final int wardrobe_cb_oobe_description_of_connecting_remind = com.htc.res.R.string.wardrobe_cb_oobe_description_of_connecting_remind;
        public static final int wardrobe_cb_oobe_description_of_searching_remind = com.htc.res.R.string.wardrobe_cb_oobe_description_of_searching_remind;
        public static final int wardrobe_cb_oobe_description_of_trouble_shooting_remind_1 = com.htc.res.R.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_1;
        public static final int wardrobe_cb_oobe_description_of_trouble_shooting_remind_2 = com.htc.res.R.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_2;
        public static final int wardrobe_cb_oobe_description_of_trouble_shooting_remind_3 = com.htc.res.R.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_3;
        public static final int wardrobe_cb_oobe_description_of_trouble_shooting_remind_number_1 = com.htc.res.R.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_number_1;
        public static final int wardrobe_cb_oobe_description_of_trouble_shooting_remind_number_2 = com.htc.res.R.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_number_2;
        public static final int wardrobe_cb_oobe_description_of_trouble_shooting_remind_number_3 = com.htc.res.R.string.wardrobe_cb_oobe_description_of_trouble_shooting_remind_number_3;
        public static final int wardrobe_cb_oobe_description_of_trouble_shooting_title = com.htc.res.R.string.wardrobe_cb_oobe_description_of_trouble_shooting_title;
        public static final int wardrobe_cb_oobe_description_of_try_again = com.htc.res.R.string.wardrobe_cb_oobe_description_of_try_again;
        public static final int wardrobe_cb_oobe_headline_description_band_connected = com.htc.res.R.string.wardrobe_cb_oobe_headline_description_band_connected;
        public static final int wardrobe_cb_oobe_headline_description_connecting_to_band = com.htc.res.R.string.wardrobe_cb_oobe_headline_description_connecting_to_band;
        public static final int wardrobe_cb_oobe_headline_description_looking_for_band = com.htc.res.R.string.wardrobe_cb_oobe_headline_description_looking_for_band;
        public static final int wardrobe_cb_oobe_skip_dialog_button = com.htc.res.R.string.wardrobe_cb_oobe_skip_dialog_button;
        public static final int wardrobe_cb_oobe_skip_dialog_message = com.htc.res.R.string.wardrobe_cb_oobe_skip_dialog_message;
        public static final int wardrobe_cb_oobe_skip_dialog_title = com.htc.res.R.string.wardrobe_cb_oobe_skip_dialog_title;
        public static final int wardrobe_cb_oobe_user_profile_title = com.htc.res.R.string.wardrobe_cb_oobe_user_profile_title;
        public static final int wardrobe_content_find_phone = com.htc.res.R.string.wardrobe_content_find_phone;
        public static final int wardrobe_content_firmware_update_ok = com.htc.res.R.string.wardrobe_content_firmware_update_ok;
        public static final int wardrobe_content_no_device_found = com.htc.res.R.string.wardrobe_content_no_device_found;
        public static final int wardrobe_default_band_name = com.htc.res.R.string.wardrobe_default_band_name;
        public static final int wardrobe_description_organize_app_reject_dragging_warning2 = com.htc.res.R.string.wardrobe_description_organize_app_reject_dragging_warning2;
        public static final int wardrobe_description_turn_on_bt = com.htc.res.R.string.wardrobe_description_turn_on_bt;
        public static final int wardrobe_dialog_connect_fail_message = com.htc.res.R.string.wardrobe_dialog_connect_fail_message;
        public static final int wardrobe_dialog_connect_fail_retry = com.htc.res.R.string.wardrobe_dialog_connect_fail_retry;
        public static final int wardrobe_dialog_connect_fail_title = com.htc.res.R.string.wardrobe_dialog_connect_fail_title;
        public static final int wardrobe_dialog_edit_notification_title = com.htc.res.R.string.wardrobe_dialog_edit_notification_title;
        public static final int wardrobe_err_none = com.htc.res.R.string.wardrobe_err_none;
        public static final int wardrobe_find_watch_dialog_msg = com.htc.res.R.string.wardrobe_find_watch_dialog_msg;
        public static final int wardrobe_find_watch_dialog_title = com.htc.res.R.string.wardrobe_find_watch_dialog_title;
        public static final int wardrobe_how_to_set_user_profile_title = com.htc.res.R.string.wardrobe_how_to_set_user_profile_title;
        public static final int wardrobe_ls_connection_prompt = com.htc.res.R.string.wardrobe_ls_connection_prompt;
        public static final int wardrobe_nn_settings = com.htc.res.R.string.wardrobe_nn_settings;
        public static final int wardrobe_no_sw_update_available_dialog_msg = com.htc.res.R.string.wardrobe_no_sw_update_available_dialog_msg;
        public static final int wardrobe_no_sw_update_available_dialog_title = com.htc.res.R.string.wardrobe_no_sw_update_available_dialog_title;
        public static final int wardrobe_notification_settings = com.htc.res.R.string.wardrobe_notification_settings;
        public static final int wardrobe_notify_content_grand_permission = com.htc.res.R.string.wardrobe_notify_content_grand_permission;
        public static final int wardrobe_notify_content_grand_permission_for_genGrantNotitficationPermissionDialog = com.htc.res.R.string.wardrobe_notify_content_grand_permission_for_genGrantNotitficationPermissionDialog;
        public static final int wardrobe_notify_ticker_grand_permission = com.htc.res.R.string.wardrobe_notify_ticker_grand_permission;
        public static final int wardrobe_notify_title_grand_permission = com.htc.res.R.string.wardrobe_notify_title_grand_permission;
        public static final int wardrobe_notify_title_grand_permission_for_genGrantNotitficationPermissionDialog = com.htc.res.R.string.wardrobe_notify_title_grand_permission_for_genGrantNotitficationPermissionDialog;
        public static final int wardrobe_oobe_bt_try_paring = com.htc.res.R.string.wardrobe_oobe_bt_try_paring;
        public static final int wardrobe_open_bluetooth_message = com.htc.res.R.string.wardrobe_open_bluetooth_message;
        public static final int wardrobe_open_bluetooth_message_settings = com.htc.res.R.string.wardrobe_open_bluetooth_message_settings;
        public static final int wardrobe_open_bluetooth_title = com.htc.res.R.string.wardrobe_open_bluetooth_title;
        public static final int wardrobe_option_add_hrm_to_ww = com.htc.res.R.string.wardrobe_option_add_hrm_to_ww;
        public static final int wardrobe_option_edit_quick_replies = com.htc.res.R.string.wardrobe_option_edit_quick_replies;
        public static final int wardrobe_option_goal_achieved = com.htc.res.R.string.wardrobe_option_goal_achieved;
        public static final int wardrobe_option_goal_achieved_screen = com.htc.res.R.string.wardrobe_option_goal_achieved_screen;
        public static final int wardrobe_option_goal_achieved_vibrate = com.htc.res.R.string.wardrobe_option_goal_achieved_vibrate;
        public static final int wardrobe_option_hrm_forget = com.htc.res.R.string.wardrobe_option_hrm_forget;
        public static final int wardrobe_option_idle_notification = com.htc.res.R.string.wardrobe_option_idle_notification;
        public static final int wardrobe_option_idle_notification_screen = com.htc.res.R.string.wardrobe_option_idle_notification_screen;
        public static final int wardrobe_option_idle_notification_vibrate = com.htc.res.R.string.wardrobe_option_idle_notification_vibrate;
        public static final int wardrobe_option_scan_devices = com.htc.res.R.string.wardrobe_option_scan_devices;
        public static final int wardrobe_option_scanning_devices = com.htc.res.R.string.wardrobe_option_scanning_devices;
        public static final int wardrobe_option_sub_edit_quick_replies = com.htc.res.R.string.wardrobe_option_sub_edit_quick_replies;
        public static final int wardrobe_organize_app = com.htc.res.R.string.wardrobe_organize_app;
        public static final int wardrobe_petra_find = com.htc.res.R.string.wardrobe_petra_find;
        public static final int wardrobe_petra_find_description = com.htc.res.R.string.wardrobe_petra_find_description;
        public static final int wardrobe_petra_not_found_dialog_content = com.htc.res.R.string.wardrobe_petra_not_found_dialog_content;
        public static final int wardrobe_petra_notification = com.htc.res.R.string.wardrobe_petra_notification;
        public static final int wardrobe_petra_private_number_title = com.htc.res.R.string.wardrobe_petra_private_number_title;
        public static final int wardrobe_petra_settings = com.htc.res.R.string.wardrobe_petra_settings;
        public static final int wardrobe_petra_settings_247_tracking_data_title = com.htc.res.R.string.wardrobe_petra_settings_247_tracking_data_title;
        public static final int wardrobe_petra_settings_247_tracking_data_title_short = com.htc.res.R.string.wardrobe_petra_settings_247_tracking_data_title_short;
        public static final int wardrobe_petra_settings_description2 = com.htc.res.R.string.wardrobe_petra_settings_description2;
        public static final int wardrobe_petra_settings_description3 = com.htc.res.R.string.wardrobe_petra_settings_description3;
        public static final int wardrobe_petra_upload_completed_dialog_content = com.htc.res.R.string.wardrobe_petra_upload_completed_dialog_content;
        public static final int wardrobe_petra_upload_completed_dialog_title = com.htc.res.R.string.wardrobe_petra_upload_completed_dialog_title;
        public static final int wardrobe_phone_notification = com.htc.res.R.string.wardrobe_phone_notification;
        public static final int wardrobe_pref_calendars_notification_switch = com.htc.res.R.string.wardrobe_pref_calendars_notification_switch;
        public static final int wardrobe_pref_ntf1 = com.htc.res.R.string.wardrobe_pref_ntf1;
        public static final int wardrobe_pref_ntf2 = com.htc.res.R.string.wardrobe_pref_ntf2;
        public static final int wardrobe_pref_ntf3 = com.htc.res.R.string.wardrobe_pref_ntf3;
        public static final int wardrobe_pref_screen = com.htc.res.R.string.wardrobe_pref_screen;
        public static final int wardrobe_pref_vibrate = com.htc.res.R.string.wardrobe_pref_vibrate;
        public static final int wardrobe_separator_available_devices = com.htc.res.R.string.wardrobe_separator_available_devices;
        public static final int wardrobe_separator_hint_tracking_data = com.htc.res.R.string.wardrobe_separator_hint_tracking_data;
        public static final int wardrobe_separator_quick_replies = com.htc.res.R.string.wardrobe_separator_quick_replies;
        public static final int wardrobe_settings_12time_format_description = com.htc.res.R.string.wardrobe_settings_12time_format_description;
        public static final int wardrobe_settings_24time_format_description = com.htc.res.R.string.wardrobe_settings_24time_format_description;
        public static final int wardrobe_settings_check_update = com.htc.res.R.string.wardrobe_settings_check_update;
        public static final int wardrobe_settings_check_update_description = com.htc.res.R.string.wardrobe_settings_check_update_description;
        public static final int wardrobe_settings_check_update_progress = com.htc.res.R.string.wardrobe_settings_check_update_progress;
        public static final int wardrobe_settings_gestures = com.htc.res.R.string.wardrobe_settings_gestures;
        public static final int wardrobe_settings_gestures_description = com.htc.res.R.string.wardrobe_settings_gestures_description;
        public static final int wardrobe_settings_screen_orientation_primary_text = com.htc.res.R.string.wardrobe_settings_screen_orientation_primary_text;
        public static final int wardrobe_settings_screen_timeout_primary_text = com.htc.res.R.string.wardrobe_settings_screen_timeout_primary_text;
        public static final int wardrobe_settings_separator_find_watch = com.htc.res.R.string.wardrobe_settings_separator_find_watch;
        public static final int wardrobe_settings_separator_time = com.htc.res.R.string.wardrobe_settings_separator_time;
        public static final int wardrobe_settings_separator_update = com.htc.res.R.string.wardrobe_settings_separator_update;
        public static final int wardrobe_settings_time_format = com.htc.res.R.string.wardrobe_settings_time_format;
        public static final int wardrobe_settings_update_available = com.htc.res.R.string.wardrobe_settings_update_available;
        public static final int wardrobe_st_unable_connect = com.htc.res.R.string.wardrobe_st_unable_connect;
        public static final int wardrobe_sub_content_of_the_upload_completed = com.htc.res.R.string.wardrobe_sub_content_of_the_upload_completed;
        public static final int wardrobe_title_firmware_update_ok = com.htc.res.R.string.wardrobe_title_firmware_update_ok;
        public static final int wardrobe_title_home = com.htc.res.R.string.wardrobe_title_home;
        public static final int wardrobe_title_no_device_found = com.htc.res.R.string.wardrobe_title_no_device_found;
        public static final int wardrobe_title_tracking_data = com.htc.res.R.string.wardrobe_title_tracking_data;
        public static final int wardrobe_toast_reset = com.htc.res.R.string.wardrobe_toast_reset;
        public static final int wardrobe_tracking_data_calories = com.htc.res.R.string.wardrobe_tracking_data_calories;
        public static final int wardrobe_tracking_data_distance = com.htc.res.R.string.wardrobe_tracking_data_distance;
        public static final int wardrobe_tracking_data_sleep = com.htc.res.R.string.wardrobe_tracking_data_sleep;
        public static final int wardrobe_tracking_data_steps = com.htc.res.R.string.wardrobe_tracking_data_steps;
        public static final int wardrobe_tracking_data_uaw = com.htc.res.R.string.wardrobe_tracking_data_uaw;
        public static final int wardrobe_ua_height_description = com.htc.res.R.string.wardrobe_ua_height_description;
        public static final int wardrobe_ua_height_hint = com.htc.res.R.string.wardrobe_ua_height_hint;
        public static final int wardrobe_ua_height_imperial_description = com.htc.res.R.string.wardrobe_ua_height_imperial_description;
        public static final int wardrobe_ua_height_imperial_symbol = com.htc.res.R.string.wardrobe_ua_height_imperial_symbol;
        public static final int wardrobe_ua_height_metric_symbol = com.htc.res.R.string.wardrobe_ua_height_metric_symbol;
        public static final int wardrobe_ua_height_title = com.htc.res.R.string.wardrobe_ua_height_title;
        public static final int wardrobe_ua_radio_imperial = com.htc.res.R.string.wardrobe_ua_radio_imperial;
        public static final int wardrobe_ua_radio_metric = com.htc.res.R.string.wardrobe_ua_radio_metric;
        public static final int wardrobe_ua_version_too_low_message = com.htc.res.R.string.wardrobe_ua_version_too_low_message;
        public static final int wardrobe_ua_version_too_low_title = com.htc.res.R.string.wardrobe_ua_version_too_low_title;
        public static final int wardrobe_ua_weight_description = com.htc.res.R.string.wardrobe_ua_weight_description;
        public static final int wardrobe_ua_weight_hint = com.htc.res.R.string.wardrobe_ua_weight_hint;
        public static final int wardrobe_ua_weight_imperial_description = com.htc.res.R.string.wardrobe_ua_weight_imperial_description;
        public static final int wardrobe_ua_weight_imperial_symbol = com.htc.res.R.string.wardrobe_ua_weight_imperial_symbol;
        public static final int wardrobe_ua_weight_metric_symbol = com.htc.res.R.string.wardrobe_ua_weight_metric_symbol;
        public static final int wardrobe_ua_weight_title = com.htc.res.R.string.wardrobe_ua_weight_title;
        public static final int wardrobe_update_error = com.htc.res.R.string.wardrobe_update_error;
        public static final int wardrobe_update_error_dialog_content = com.htc.res.R.string.wardrobe_update_error_dialog_content;
        public static final int wardrobe_update_error_dialog_title = com.htc.res.R.string.wardrobe_update_error_dialog_title;
        public static final int wardrobe_va_ok = com.htc.res.R.string.wardrobe_va_ok;
        public static final int wardrobe_va_save = com.htc.res.R.string.wardrobe_va_save;
        public static final int wardrobe_va_search = com.htc.res.R.string.wardrobe_va_search;
        public static final int wardrobe_va_stop = com.htc.res.R.string.wardrobe_va_stop;
        public static final int wardrobe_watch_settings_orientation_dialog_title = com.htc.res.R.string.wardrobe_watch_settings_orientation_dialog_title;
        public static final int wardrobe_watch_settings_reset_dialog_msg1 = com.htc.res.R.string.wardrobe_watch_settings_reset_dialog_msg1;
        public static final int wardrobe_watch_settings_reset_dialog_title = com.htc.res.R.string.wardrobe_watch_settings_reset_dialog_title;
        public static final int wardrobe_watch_settings_timeout_dialog_title = com.htc.res.R.string.wardrobe_watch_settings_timeout_dialog_title;
    }

    public static final class style {
        public static final int Base_Theme_AppCompat_Dialog_Alert = com.htc.res.R.style.Base_Theme_AppCompat_Dialog_Alert;
        public static final int cb_connect_animation = com.htc.res.R.style.cb_connect_animation;
        public static final int cb_dialog = com.htc.res.R.style.cb_dialog;
        public static final int darklist_primary_m = com.htc.res.R.style.darklist_primary_m;
        public static final int fixed_button_primary_s = com.htc.res.R.style.fixed_button_primary_s;
        public static final int fixed_cb_font_hint = com.htc.res.R.style.fixed_cb_font_hint;
        public static final int fixed_cb_font_primary_m = com.htc.res.R.style.fixed_cb_font_primary_m;
        public static final int fixed_separator_primary_s = com.htc.res.R.style.fixed_separator_primary_s;
        public static final int htcEditTextStyleDefault = com.htc.res.R.style.htcEditTextStyleDefault;
        public static final int list_body_primary_m = com.htc.res.R.style.list_body_primary_m;
    }

    public static final class styleable {
        public static final int[] AppCompatButton = com.htc.res.R.styleable.AppCompatButton;
        public static final int AppCompatButton_typeface = com.htc.res.R.styleable.AppCompatButton_typeface;
        public static final int[] HtcSpecificInputField = com.htc.res.R.styleable.HtcSpecificInputField;
        public static final int HtcSpecificInputField_mode = com.htc.res.R.styleable.HtcSpecificInputField_mode;
        public static final int[] myStylable = com.htc.res.R.styleable.myStylable;
        public static final int myStylable_multiply_color = com.htc.res.R.styleable.myStylable_multiply_color;
    }
}
