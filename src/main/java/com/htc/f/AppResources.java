package com.htc.f;

/**
 * The resources that this part reads, under the names its code uses: each field is the
 * generated R's field of the same resource.
 */
public final class AppResources {
    public static final class id {
        public static final int done_tutorial = com.ua.telrovik.R.id.done_tutorial;
        public static final int first_tutorial_view = com.ua.telrovik.R.id.first_tutorial_view;
        public static final int group_1_triangle = com.ua.telrovik.R.id.group_1_triangle;
        public static final int group_2_triangle = com.ua.telrovik.R.id.group_2_triangle;
        public static final int hint_text = com.ua.telrovik.R.id.hint_text;
        public static final int listview = com.ua.telrovik.R.id.listview;
        public static final int middle_view = com.ua.telrovik.R.id.middle_view;
        public static final int next_tutorial = com.ua.telrovik.R.id.next_tutorial;
        public static final int second_tutorial_view = com.ua.telrovik.R.id.second_tutorial_view;
        public static final int skip_tutorial = com.ua.telrovik.R.id.skip_tutorial;
        public static final int top_view = com.ua.telrovik.R.id.top_view;
        public static final int tutorial_content_1 = com.ua.telrovik.R.id.tutorial_content_1;
        public static final int tutorial_content_2 = com.ua.telrovik.R.id.tutorial_content_2;
        public static final int tutorial_group_1 = com.ua.telrovik.R.id.tutorial_group_1;
        public static final int tutorial_group_2 = com.ua.telrovik.R.id.tutorial_group_2;
        public static final int tutorial_number_1 = com.ua.telrovik.R.id.tutorial_number_1;
        public static final int tutorial_number_2 = com.ua.telrovik.R.id.tutorial_number_2;
    }

    public static final class layout {
        public static final int common_wardrobe_listview_style1 = com.ua.telrovik.R.layout.common_wardrobe_listview_style1;
        public static final int main_cb_turorial_view = com.ua.telrovik.R.layout.main_cb_turorial_view;
    }

    public static final class string {
        public static final int wardrobe_option_description_of_auto_detect_sleep = com.ua.telrovik.R.string.wardrobe_option_description_of_auto_detect_sleep;
        public static final int wardrobe_option_description_of_manage_display_of_stats = com.ua.telrovik.R.string.wardrobe_option_description_of_manage_display_of_stats;
        public static final int wardrobe_option_goal_achieved = com.ua.telrovik.R.string.wardrobe_option_goal_achieved;
        public static final int wardrobe_option_idle_notification = com.ua.telrovik.R.string.wardrobe_option_idle_notification;
        public static final int wardrobe_option_title_auto_detect_sleep = com.ua.telrovik.R.string.wardrobe_option_title_auto_detect_sleep;
        public static final int wardrobe_option_title_manage_display_of_stats = com.ua.telrovik.R.string.wardrobe_option_title_manage_display_of_stats;
        public static final int wardrobe_petra_settings_247_tracking_data_title = com.ua.telrovik.R.string.wardrobe_petra_settings_247_tracking_data_title;
        public static final int wardrobe_petra_settings_sleep_data_title = com.ua.telrovik.R.string.wardrobe_petra_settings_sleep_data_title;
    }
}
