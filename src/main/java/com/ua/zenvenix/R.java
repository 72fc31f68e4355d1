package com.ua.zenvenix;

public final class R {
    public static final class string {
        public static final int app_name = 2131558412;

        public static final int under_armour = 2131558455;
        public static final int log_in = 2131558435;
    }

    public static final class drawable {
        public static final int ua_button = 2131165259;
        public static final int ua_btn = 2131165256;
        public static final int ua_logo = 2131165260;
        public static final int ua_btn_disabled = 2131165257;
        public static final int ua_btn_pressed = 2131165258;
    }

    public static final class dimen {
        public static final int button_horizontal_margin = 2131099651;
        public static final int button_horizontal_padding = 2131099652;
        public static final int button_vertical_margin = 2131099653;
        public static final int button_vertical_padding = 2131099654;
    }
}
