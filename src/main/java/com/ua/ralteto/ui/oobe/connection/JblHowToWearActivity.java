/*
 * Shows a single how-to-wear step inside the connection-activity flow. onCreate inflates a shared
 * header and registers one fragment specifier keyed by HOW_TO_WEAR_ID, then starts the flow and
 * sets up the action bar and bottom button. An intent extra marks the OOBE path, which hides the
 * back button and keeps the bottom button hidden until a 3000 ms timer fires. The shouldStartTimer
 * flag is saved across recreation. When the window gains focus and a resource flag allows it, a
 * drawing view linking a point on the fit image to the end of the header message is laid over the
 * content view, and it is removed when focus is lost. completeProcess finishes the screen, first
 * launching the tutorial on the OOBE path.
 */
package com.ua.ralteto.ui.oobe.connection;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ua.dalnelia.ui.FragmentSpecifier;
import com.ua.dalnelia.ui.ResourceUtil;
import com.ua.dalnelia.ui.ScreenDrawingUtil;
import com.ua.dalnelia.ui.ScreenDrawingView;
import com.ua.dalnelia.ui.TimedEventCallback;
import com.ua.dalnelia.ui.TimedEventController;
import com.ua.dalnelia.ui.connection.ConnectionActivity;
import com.ua.dalnelia.ui.connection.ConnectionFragmentBundleBuilder;
import com.ua.ralteto.ui.R;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.ua.ralteto.ui.oobe.tutorial.JblTutorialActivity;

import java.util.HashMap;
import java.util.Map;

public class JblHowToWearActivity extends ConnectionActivity {

    /**
     * Intent extra key holding a boolean; if it is absent, isOobePath stays false and the screen
     * behaves as the non-OOBE path.
     */
    public static final String OOBE_PATH_EXTRA = "oobePath";

    /**
     * Delay before the bottom button is revealed on the OOBE path.
     */
    private static final long TIMER_DELAY_MS = 3000;

    /**
     * Fractions of the image view used to place the leadline circle;
     * ScreenDrawingUtil.getPointFromPercentages turns them into the point used by the overlay.
     */
    private static final float IMAGE_X_PERCENT = .5271f;
    private static final float IMAGE_Y_PERCENT = .5905f;

    /**
     * Saved-state key for shouldStartTimer.
     */
    private static final String START_TIMER_KEY = "startTimer";

    /**
     * Used three ways, as the map key, the initial step given to setConnectionFragmentSpecifiers,
     * and the bundle identifier, so all three must stay equal.
     */
    private static final String HOW_TO_WEAR_ID = "jblHowToWear";

    private TimedEventController timedEventController = new TimedEventController();
    /**
     * Set only from the OOBE_PATH_EXTRA intent extra and otherwise false; it controls back
     * handling, the timer and completeProcess.
     */
    private boolean isOobePath;
    /**
     * True until the timer callback runs. onResume reads it to choose between starting a new timer
     * and resuming the existing one.
     */
    private boolean shouldStartTimer;
    /**
     * Overlay that is non-null only while attached to contentView; setting it back to null makes
     * later focus losses do nothing.
     */
    private ScreenDrawingView drawingView;

    /**
     * Header reused for every getHeaderForFragment call; applyTitle and applyMessage fill its
     * title and message views.
     */
    View headerView;

    /**
     * The activity's root content frame; the overlay is added here so its coordinates span the
     * whole screen.
     */
    ViewGroup contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup headerHolder = (ViewGroup) findViewById(R.id.header_frame);
        // attachToRoot is false, so headerHolder only supplies layout params and the view is
        // handed out through getHeaderForFragment.
        headerView = layoutInflater.inflate(R.layout.view_jbl_connection_header, headerHolder, false);

        contentView = (ViewGroup) findViewById(android.R.id.content);

        // The single step is registered and selected before startConnectionFlow is called.
        Map<String, FragmentSpecifier> stepSpecifierMap = createSpecifierMap();
        setConnectionFragmentSpecifiers(stepSpecifierMap, HOW_TO_WEAR_ID);

        startConnectionFlow();

        // A theme may supply its own logo through the actionBarImage attribute; a value of 0 means
        // unset and selects the default black logo.
        TypedArray styledAttributes = getTheme().obtainStyledAttributes(R.styleable.JblHowToWear);
        int actionBarImageRes = readActionBarImageRes(styledAttributes);
        actionBar.setDisplayShowTitleEnabled(false);
        if (actionBarImageRes != 0) {
            setActionBarLogo(actionBarImageRes);
        } else {
            setActionBarLogo(R.drawable.jbl_hr_logo_type_black);
        }

        setButtonTypeface(FontProvider.getInstance().getTitleTypeface());
        showActionBar(true);
        callCompleteProcessOnClick();

        Bundle args = getIntent().getExtras();
        // If the extras or the key are missing, isOobePath keeps its default of false.
        if (args != null  && args.containsKey(OOBE_PATH_EXTRA)) {
            isOobePath = args.getBoolean(OOBE_PATH_EXTRA);
        }

        // Check which path we're on
        showButton(false);
        // OOBE path: no back button, and the button stays hidden until the timer callback shows
        // it. Otherwise back is shown and the button appears at once.
        if (isOobePath) {
            showBackButton(false);
            shouldStartTimer = true;
        } else {
            showBackButton(true);
            shouldStartTimer = false;
            showButton(true);
        }
        setButtonText(R.string.how_to_wear_button_text);
    }

    /**
     * Returns the logo resource id, or 0 when the attribute is absent. The finally block recycles
     * the TypedArray even if the read throws, so the caller must not use styledAttributes
     * afterwards.
     */
    private int readActionBarImageRes(TypedArray styledAttributes) {
        try {
            return styledAttributes.getResourceId(R.styleable.JblHowToWear_actionBarImage, 0);
        }
        finally {
            styledAttributes.recycle();
        }
    }

    @Override
    public void onBackPressed() {
        // On the OOBE path the back press is ignored entirely, so the user can leave only through
        // the button. Otherwise the caller receives RESULT_CANCELED.
        if (!isOobePath) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity keeps whether the timer has already fired.
        outState.putBoolean(START_TIMER_KEY, shouldStartTimer);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so a saved value overrides the one onCreate derived from the
        // intent.
        if (savedInstanceState.containsKey(START_TIMER_KEY)) {
            shouldStartTimer = savedInstanceState.getBoolean(START_TIMER_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the flag is true, every resume starts a full 3000 ms timer with a new callback;
        // after the callback has cleared it, resumes only call resumeTimer.
        if ( shouldStartTimer ) {
            timedEventController.startTimer(TIMER_DELAY_MS, createTimerCallback());
        }
        else {
            timedEventController.resumeTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is paused on every pause; onResume then decides whether to start it again or
        // resume it.
        timedEventController.pauseTimer();
    }

    /**
     * When the delay elapses, the callback stops the controller and clears shouldStartTimer so
     * later resumes do not start a timer again. It then reveals the button.
     */
    private TimedEventCallback createTimerCallback() {
        return new TimedEventCallback() {
            @Override
            public void timerEventTriggered() {
                // stop timer and show button
                timedEventController.stopTimer();
                shouldStartTimer = false;
                showButton(true);
            }
        };
    }

    private Map<String, FragmentSpecifier> createSpecifierMap() {
        // Capacity 1 because only the how-to-wear step exists.
        Map<String, FragmentSpecifier> specifiers = new HashMap<>(1);
        specifiers.put(HOW_TO_WEAR_ID, createHowToWearSpecifier());
        return specifiers;
    }

    private FragmentSpecifier createHowToWearSpecifier() {
        // Title, message and fit-animation image for the one ConnectionFragment step.
        Bundle bundle = new ConnectionFragmentBundleBuilder()
                .setIdentifier(HOW_TO_WEAR_ID)
                .setTitleStringId(R.string.tutorial_how_to_wear_label)
                .setMessageStringId(R.string.tutorial_how_to_wear_msg)
                .setImageDrawableId(R.drawable.jbl_fit_animation)
                .build();
        // Extra boolean stored outside the builder, under the imgIsAnimationDrawable key.
        bundle.putBoolean("imgIsAnimationDrawable", true);
        return new FragmentSpecifier(bundle, ConnectionFragment.class);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The overlay is built on focus gain, when the image and text views have been laid out and
        // their positions can be read.
        if ( hasFocus ) {

            // The same flag also switches applyMessage to the highlighted message style, so the
            // line and the highlighted text appear together.
            boolean shouldShowLeadline = getResources().getBoolean(R.bool.leadline_text_bg_visibility);
            if (shouldShowLeadline) {

                // The current fragment's view must already exist and contain
                // connection_fragment_image.
                View rootView = getCurrentFragment().getView();
                ImageView imageView = (ImageView) rootView.findViewById(R.id.connection_fragment_image);

                TextView textView = (TextView) headerView.findViewById(R.id.connection_jbl_msg);

                // One end of the line is the circle centre on the image; the other is the end
                // point of the header message text.
                float[] imagePoint = ScreenDrawingUtil.getPointFromPercentages(IMAGE_X_PERCENT, IMAGE_Y_PERCENT, imageView);
                int circleRadius = getResources().getDimensionPixelSize(R.dimen.how_to_wear_circle_radius);
                int circleStrokeSize = getResources().getDimensionPixelSize(R.dimen.helper_circle_stroke_size);

                float[] endOfText = ScreenDrawingUtil.getEndOfTextPoint(textView);

                // The line is stroked with the circle's stroke width and drawn in the same colour
                // as the message highlight.
                Paint linePaint = new Paint();
                linePaint.setAntiAlias(true);
                linePaint.setStrokeWidth(circleStrokeSize);
                linePaint.setStyle(Paint.Style.STROKE);
                final int color = ResourceUtil.getColor(this, R.color.leadline_text_bg);
                linePaint.setColor(color);

                // A new overlay is built on each focus gain.
                drawingView = new ScreenDrawingView.Builder(this)
                        .addDefaultConnection(
                                imagePoint[0],
                                imagePoint[1],
                                endOfText[0],
                                endOfText[1],
                                circleRadius,
                                circleStrokeSize,
                                linePaint)
                        .build();

                contentView.addView(drawingView);
            }
        }
        else {
            // On focus loss the overlay is detached and the field cleared, so a repeated loss does
            // nothing.
            if ( drawingView != null ) {
                contentView.removeView(drawingView);
                drawingView = null;
            }
        }
    }

    /**
     * With attachToRoot true, inflate returns actionBarCenterFrame itself, so the cast and the
     * findViewById call work on that frame.
     */
    private void setActionBarLogo(int imageResId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final int layoutResId = R.layout.view_jbl_how_to_wear_action_bar_logo;
        FrameLayout inflatedView = (FrameLayout) inflater.inflate(layoutResId, actionBarCenterFrame, true);

        ImageView imageView = (ImageView)inflatedView.findViewById(R.id.logo);
        imageView.setImageResource(imageResId);
    }

    @Override
    protected void startConnectionProcess() {
        // No connection process on this screen
    }

    @Override
    protected void completeProcess() {
       // On the OOBE path the tutorial follows. In both cases this screen finishes, so it does not
       // stay on the back stack.
       if ( isOobePath ) {
           Intent intent = new Intent(this, JblTutorialActivity.class);
           startActivity(intent);
       }
        finish();
    }

    @Override
    protected View getHeaderForFragment(FragmentSpecifier specifier) {
        // A null bundle returns the header unchanged. The header is not cleared first, so text
        // from an earlier call stays when a key is missing.
        final Bundle bundle = specifier.getBundle();
        if ( bundle == null ) {
            return headerView;
        }

        if (bundle.containsKey("titleStringId")) {
            int id = bundle.getInt("titleStringId");
            applyTitle(headerView, id);
        }

        if (bundle.containsKey("messageStringId")) {
            int id = bundle.getInt("messageStringId");
            applyMessage(headerView, id);
        }
        return headerView;
    }

    /**
     * Sets the title text and title typeface and makes the view visible.
     */
    private void applyTitle(View header, int textId) {
        TextView textView = (TextView) header.findViewById(R.id.connection_jbl_title);
        textView.setText(textId);
        textView.setTypeface(FontProvider.getInstance().getTitleTypeface());
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the message typeface and loads the text with getText so any styling in the resource is
     * kept.
     */
    private void applyMessage(View header, int textId) {
        TextView messageView = (TextView) header.findViewById(R.id.connection_jbl_msg);
        messageView.setTypeface(FontProvider.getInstance().getMessageTypeface());
        CharSequence message = getText(textId);

        boolean shouldShowLeadline = getResources().getBoolean(R.bool.leadline_text_bg_visibility);

        if ( shouldShowLeadline ) {
            // When the flag is set, the text is padded with one space on each side and highlighted
            // across its full length in white; "Fit" becomes " Fit " with a span from 0 to 5.
            StringBuilder builder = new StringBuilder(" ").append(message).append(" ");

            SpannableString spannableString = new SpannableString(builder.toString());
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(ResourceUtil.getColor(this, R.color.leadline_text_bg));
            spannableString.setSpan(backgroundColorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            messageView.setTextColor(ResourceUtil.getColor(this, android.R.color.white));
            messageView.setText(spannableString);
        } else {
            // Without the leadline, the plain message is shown in the connection message colour.
            messageView.setTextColor(ResourceUtil.getColor(this, R.color.connection_msg_color));
            messageView.setText(message);
        }

        messageView.setVisibility(View.VISIBLE);
    }
}
