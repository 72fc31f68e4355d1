/*
 * Runs the report-a-problem screen, where the user types text and may attach a screenshot picked
 * from the gallery. onViewCreatedSafe wires the text, screenshot and send listeners and points the
 * injected cache-loader callbacks at this fragment. A gallery result reaches onActivityResultSafe,
 * which resolves the file directly before KitKat and otherwise starts an asynchronous cache load.
 * setScreenshotFile stores an attached file and decodes it into the preview. The event-bus
 * listener is registered in onStartSafe and removed in onStopSafe.
 */
package com.ua.telrovik.settings.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.EditText;
import com.ua.telrovik.util.BitmapDecoder;
import com.ua.telrovik.util.CacheFileCallback;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.FileUtils;
import com.ua.telrovik.util.FileUtils.FileFromSuffix;
import com.ua.telrovik.util.StringUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class ReportAProblemFragment extends BaseFragment {

    /**
     * Computed once when the class loads. A gallery result is handled only if its request was
     * started with this same value.
     */
    static int screenshotRequestCode = StringUtils.getResultCodeFromString("SCREENSHOT_GALLERY_ACTION_CODE");

    /**
     * Stays null until an attachment succeeds. It is set back to null when a gallery result
     * arrives with no intent.
     */
    File screenshotFile;

    @InjectView(R.id.report_problem_edit_text)
    EditText mReportText;

    @InjectView(R.id.report_problem_screenshot_imageview)
    ImageView mScreenshotView;

    @InjectView(R.id.report_problem_send_button)
    Button mSendButton;

    @Inject
    protected Ua mUaSdk;

    @Inject
    CacheFileLoaderCallbacks mCacheFileLoaderCallbacks;

    /**
     * One instance lives for the whole fragment, so the unregister call in onStopSafe removes
     * exactly the object that onStartSafe registered.
     */
    private ReportEventListener eventListener = new ReportEventListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_report_a_problem;
    }

    @Override protected String getTrackViewAnalyticKey() {
        return "Report_Problem";
    }

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // This runs on every view creation, so any cache load started later reports to a callback
        // made for this fragment instance.
        mCacheFileLoaderCallbacks.setCallback(createCacheCallbacks());
        final ReportTextListener reportTextListener = new ReportTextListener(this);
        mReportText.addTextChangedListener(reportTextListener);
        mScreenshotView.setOnClickListener(new ScreenshotClickListener(this));
        mSendButton.setOnClickListener(new SendClickListener(this));
        final ReportFocusListener reportFocusListener = new ReportFocusListener(this);
        // A view holds only one focus-change listener, so both listeners are called from this
        // single wrapper. Setting them one after the other would let the second replace the first.
        mReportText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                reportTextListener.onFocusChange(v, hasFocus);
                reportFocusListener.onFocusChange(v, hasFocus);
            }
        });
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, and cancelled picks, are ignored.
        if (requestCode == screenshotRequestCode && resultCode == Activity.RESULT_OK) {
            attachScreenshotFromIntent(data);
        }
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        mEventBus.register(eventListener);
    }

    @Override
    public void onStopSafe() {
        // The bus listener is removed first and super.onStopSafe runs last. The keyboard is hidden
        // and any cache load still running through this fragment's loader manager is stopped.
        mEventBus.unregister(eventListener);
        hideSoftKeyboard(getView());
        mCacheFileLoaderCallbacks.stopLoader(getLoaderManager());
        super.onStopSafe();
    }

    private void attachScreenshotFromIntent(Intent data) {
        if (data == null) {
            showToast(R.string.write_post_could_not_attach_media);
            screenshotFile = null;
        } else {
            BaseApplication.getInstance().trackAction("attach_screenshot");
            // Before KitKat the URI is resolved to a file on the spot. From KitKat on, the URI is
            // loaded into a file with a "jpg" suffix by the cache loader while a spinner shows,
            // and the result arrives through the callback set in onViewCreatedSafe.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Uri path = data.getData();
                File file = FileUtils.getFile(getContext(), path);
                setScreenshotFile(file);
            } else {
                Uri uri = data.getData();
                showSpinner();
                mCacheFileLoaderCallbacks.startLoadWithSuffix(getLoaderManager(), uri, FileFromSuffix.POST, "jpg", false);
            }
        }
    }

    /**
     * Protected so that a subclass can supply other callbacks. It is called once per view
     * creation.
     */
    protected CacheFileCallback createCacheCallbacks() {
        return new ScreenshotCallbacks(this);
    }

    /**
     * A null file shows the error toast but keeps any screenshot that was attached before, unlike
     * the null-intent case in attachScreenshotFromIntent, which clears it.
     */
    void setScreenshotFile(File file) {
        if (file == null) {
            showToast(R.string.write_post_could_not_attach_media);
        } else {
            screenshotFile = file;
            updateScreenshotView();
        }
    }

    private void updateScreenshotView() {
        if (screenshotFile != null) {
            try {
                // The old bitmap is cleared before decoding. If decoding throws IOException, the
                // error is logged and the preview is left empty rather than showing the stale
                // image.
                mScreenshotView.setImageBitmap(null);
                mScreenshotView.setImageBitmap(BitmapDecoder.decodeFile(screenshotFile, getResources().getDisplayMetrics()));
                if (getView() != null) {
                    getView().invalidate();
                }
            } catch (IOException e) {
                UaLog.error("setImageViewContent error", e);
            }
        }
    }
}
