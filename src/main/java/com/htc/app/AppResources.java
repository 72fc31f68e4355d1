package com.htc.app;

/**
 * The resources that this part reads, under the names its code uses: each field is the
 * generated R's field of the same resource.
 */
public final class AppResources {
    public static final class dimen {
        public static final int wardrobe_device_picker_content_all_width = com.ua.telrovik.R.dimen.wardrobe_device_picker_content_all_width;
        public static final int wardrobe_device_picker_content_band_width = com.ua.telrovik.R.dimen.wardrobe_device_picker_content_band_width;
        public static final int wardrobe_device_picker_content_heart_rate_width = com.ua.telrovik.R.dimen.wardrobe_device_picker_content_heart_rate_width;
        public static final int wardrobe_device_picker_content_scale_width = com.ua.telrovik.R.dimen.wardrobe_device_picker_content_scale_width;
    }

    public static final class drawable {
        public static final int cb_black_bundle_no_background_copy_2 = com.ua.telrovik.R.drawable.cb_black_bundle_no_background_copy_2;
        public static final int cb_cb_logotype = com.ua.telrovik.R.drawable.cb_cb_logotype;
        public static final int cb_ch_logotype = com.ua.telrovik.R.drawable.cb_ch_logotype;
        public static final int cb_cs_logotype = com.ua.telrovik.R.drawable.cb_cs_logotype;
        public static final int cb_device_picker_srn_ua_band_black_copy_5 = com.ua.telrovik.R.drawable.cb_device_picker_srn_ua_band_black_copy_5;
        public static final int cb_device_picker_srn_ua_hr_black_copy_2 = com.ua.telrovik.R.drawable.cb_device_picker_srn_ua_hr_black_copy_2;
        public static final int cb_device_picker_srn_ua_scale_black_copy_2 = com.ua.telrovik.R.drawable.cb_device_picker_srn_ua_scale_black_copy_2;
        public static final int cb_hb_logotype = com.ua.telrovik.R.drawable.cb_hb_logotype;
    }

    public static final class id {
        public static final int deviceImg = com.ua.telrovik.R.id.deviceImg;
        public static final int listView = com.ua.telrovik.R.id.listView;
        public static final int logoImg = com.ua.telrovik.R.id.logoImg;
        public static final int oobe_skip_menu = com.ua.telrovik.R.id.oobe_skip_menu;
        public static final int pickerContent = com.ua.telrovik.R.id.pickerContent;
    }

    public static final class layout {
        public static final int main_cb_device_picker = com.ua.telrovik.R.layout.main_cb_device_picker;
        public static final int specific_cb_device_picker_item = com.ua.telrovik.R.layout.specific_cb_device_picker_item;
    }

    public static final class menu {
        public static final int oobe_menu = com.ua.telrovik.R.menu.oobe_menu;
    }

    public static final class string {
        public static final int va_ok = com.ua.telrovik.R.string.va_ok;
        public static final int wardrobe_cb_oobe_hb_connect_title_first = com.ua.telrovik.R.string.wardrobe_cb_oobe_hb_connect_title_first;
        public static final int wardrobe_cb_oobe_skip_dialog_button = com.ua.telrovik.R.string.wardrobe_cb_oobe_skip_dialog_button;
        public static final int wardrobe_open_bluetooth_message = com.ua.telrovik.R.string.wardrobe_open_bluetooth_message;
        public static final int wardrobe_open_bluetooth_title = com.ua.telrovik.R.string.wardrobe_open_bluetooth_title;
        public static final int wardrobe_picker_content_all = com.ua.telrovik.R.string.wardrobe_picker_content_all;
        public static final int wardrobe_picker_content_band = com.ua.telrovik.R.string.wardrobe_picker_content_band;
        public static final int wardrobe_picker_content_hrs = com.ua.telrovik.R.string.wardrobe_picker_content_hrs;
        public static final int wardrobe_picker_content_scale = com.ua.telrovik.R.string.wardrobe_picker_content_scale;
    }
}
