/*
 * Describes a text-to-bitmap request. Its body holds a shared TextStyle and a list of targets,
 * each with an id, text and an optional style of its own. TextStyle starts from fixed defaults,
 * and new TextStyle(null) keeps exactly those defaults.
 */
package com.htc.watch.appmessages.companion;

import android.graphics.Color;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;

public class Text2BitmapAppMessage extends AppMessageHeader {
    public static final String Type_REQ_TEXT2BITMAP = "req.text2bitmap";
    public static final String Type_RESP_TEXT2BITMAP = "resp.text2bitmap";
    
    public class TextStyle {
        public int width;
        public int line_count;
        public String font_color;
        public String back_color;
        public int font_size;
        public TextStyle(TextStyle style) {
            init();
            overrideBy(style);
        }
        void init() {
            width = 200;
            line_count = 10;
            // Colors are kept as lowercase hex of the ARGB int, so Color.BLACK gives "ff000000"
            // and Color.TRANSPARENT gives "0".
            font_color = String.format("%x", Color.BLACK);
            back_color = String.format("%x", Color.TRANSPARENT);
            font_size = 10;
        }
        /**
         * Copies only values that differ from the defaults and are positive or non-null. A value
         * equal to its default counts as unset, so a current width of 300 overridden by a style of
         * width 200 stays 300, while width 150 would replace it.
         */
        public void overrideBy(TextStyle other) {
            if (other != null) {
                if (other.width != 200 && other.width > 0) width = other.width;
                if (other.line_count != 10 && other.line_count > 0) line_count = other.line_count;
                if (other.font_color != null && !other.font_color.equals(String.format("%x", Color.BLACK))) font_color = other.font_color;
                if (other.back_color != null && !other.back_color.equals(String.format("%x", Color.TRANSPARENT))) back_color = other.back_color;
                if (other.font_size != 10 && other.font_size > 0) font_size = other.font_size;
            }
        }
    }
    public class TextTarget {
        public String id;
        public String text;
        public TextStyle style;
    }
    public class RequestSpec {
        public TextStyle style;
        public ArrayList<TextTarget> list;
    }
    public RequestSpec body;
}
