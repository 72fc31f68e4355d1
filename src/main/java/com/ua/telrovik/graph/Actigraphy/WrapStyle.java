package com.ua.telrovik.graph.Actigraphy;

/**
 * Which of FitTextView's sides the text is sized to fill: both, or only its height or width.
 */
public enum WrapStyle {
    WRAP_BOTH, WRAP_HEIGHT, WRAP_WIDTH
}
