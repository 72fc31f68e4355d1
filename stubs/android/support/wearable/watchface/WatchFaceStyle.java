/* Stand-in for the wearable support library's WatchFaceStyle (not served): how the system shows cards and UI over a watch face. */
package android.support.wearable.watchface;

import android.app.Service;
import android.content.ComponentName;

public class WatchFaceStyle {

    public static final int PEEK_MODE_VARIABLE = 0;
    public static final int PEEK_MODE_SHORT = 1;
    public static final int PEEK_MODE_NONE = 2;
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;
    public static final int BACKGROUND_VISIBILITY_PERSISTENT = 1;
    public static final int AMBIENT_PEEK_MODE_VISIBLE = 0;
    public static final int AMBIENT_PEEK_MODE_HIDDEN = 1;

    private final ComponentName component;
    private final boolean acceptsTapEvents;
    private final int cardPeekMode;
    private final int ambientPeekMode;
    private final int backgroundVisibility;
    private final boolean showSystemUiTime;

    private WatchFaceStyle(Builder builder) {
        component = builder.component;
        acceptsTapEvents = builder.acceptsTapEvents;
        cardPeekMode = builder.cardPeekMode;
        ambientPeekMode = builder.ambientPeekMode;
        backgroundVisibility = builder.backgroundVisibility;
        showSystemUiTime = builder.showSystemUiTime;
    }

    public boolean getAcceptsTapEvents() {
        return acceptsTapEvents;
    }

    public static class Builder {
        private final ComponentName component;
        private boolean acceptsTapEvents;
        private int cardPeekMode = PEEK_MODE_VARIABLE;
        private int ambientPeekMode = AMBIENT_PEEK_MODE_VISIBLE;
        private int backgroundVisibility = BACKGROUND_VISIBILITY_INTERRUPTIVE;
        private boolean showSystemUiTime = true;

        public Builder(Service service) {
            component = new ComponentName(service, service.getClass());
        }

        public Builder setAcceptsTapEvents(boolean accepts) {
            acceptsTapEvents = accepts;
            return this;
        }

        public Builder setCardPeekMode(int mode) {
            cardPeekMode = mode;
            return this;
        }

        public Builder setAmbientPeekMode(int mode) {
            ambientPeekMode = mode;
            return this;
        }

        public Builder setBackgroundVisibility(int visibility) {
            backgroundVisibility = visibility;
            return this;
        }

        public Builder setShowSystemUiTime(boolean show) {
            showSystemUiTime = show;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(this);
        }
    }
}
