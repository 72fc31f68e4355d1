package com.ua.dalvovex.scale.ui;

/**
 * The resources that this part reads, under the names its code uses: each field is the
 * generated R's field of the same resource.
 */
public final class AppResources {
    public static final class color {
        public static final int action_bar_back_btn_filter = com.ua.dalvovex.scale.ui.R.color.action_bar_back_btn_filter;
    }

    public static final class id {
        public static final int backupImage = com.ua.dalvovex.scale.ui.R.id.backupImage;
        public static final int skipButton = com.ua.dalvovex.scale.ui.R.id.skipButton;
        public static final int titleImage = com.ua.dalvovex.scale.ui.R.id.titleImage;
        public static final int titleText = com.ua.dalvovex.scale.ui.R.id.titleText;
    }

    public static final class layout {
        public static final int main_cs_oobe_actionbar = com.ua.dalvovex.scale.ui.R.layout.main_cs_oobe_actionbar;
        public static final int main_cs_setting_actionbar = com.ua.dalvovex.scale.ui.R.layout.main_cs_setting_actionbar;
    }

    public static final class styleable {
        public static final int[] myStylable = com.ua.dalvovex.scale.ui.R.styleable.myStylable;
        public static final int myStylable_multiply_color = com.ua.dalvovex.scale.ui.R.styleable.myStylable_multiply_color;
    }
}
