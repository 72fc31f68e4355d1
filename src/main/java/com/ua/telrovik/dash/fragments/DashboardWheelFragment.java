/*
 * Shows a paged daily activity wheel whose last page is today, with a date label and previous/next
 * arrows, and opens detail screens when a wedge is clicked. Each page selection updates
 * selectedDate and the label, notifies an activity that implements DateSelectionListener, and
 * feeds a queue of week ranges. onResumeSafe rebuilds that queue and fetches the newest week at
 * once, and paging pulls further weeks from the cache managers. Wedge clicks arrive over the event
 * bus, and only between onStartSafe and onStopSafe. The share item renders the current page to a
 * bitmap, writes it as a JPEG on an IO thread and passes the file to a share intent.
 */
package com.ua.telrovik.dash.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.analytic.AnalyticsPeriods;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dash.adapters.AlternateWheelPagerAdapter;
import com.ua.telrovik.dash.adapters.WheelPagerAdapter;
import com.ua.telrovik.dash.activities.details.BaseDashboardDetailActivity;
import com.ua.telrovik.dash.events.DashboardWedgeClickEvent;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.widgets.WheelSize;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.data.dataseriescache.DataSeriesCacheManager;
import com.ua.telrovik.data.restdaycache.RestDayCacheManager;
import com.ua.telrovik.data.usergoalcache.UserGoalCacheManager;
import com.ua.telrovik.sleep.SleepInterstitialActivity;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.util.DateTime;
import com.ua.telrovik.util.ShareUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import rx.Observable;
import rx.Subscriber;

public class DashboardWheelFragment extends BaseFragment {

    /**
     * The name is fixed, so each share overwrites the image file written by the previous one.
     */
    private static final String IMAGE_FILE_NAME = "AppDashboard.jpg";

    /**
     * An attached activity that implements this interface is told of every date change, whether it
     * comes from paging or from selectDate.
     */
    public interface DateSelectionListener {
        public void onDateSelected(LocalDate date);
    }

    @Inject UserGoalCacheManager userGoalCacheManager;
    @Inject UserManager userManager;
    @Inject ActigraphyCacheManager actigraphyCacheManager;
    @Inject DataSeriesCacheManager dataSeriesCacheManager;
    @Inject RestDayCacheManager restDayCacheManager;
    @Inject SharedPreferencesUtils sharedPrefs;

    @InjectView(R.id.fragment_dashboard_wheel_pager) ViewPager viewPager;
    @InjectView(R.id.fragment_dashboard_wheel_date_label) TextView dateLabel;
    @InjectView(R.id.fragment_dashboard_wheel_date_next) ImageView dateNext;
    @InjectView(R.id.fragment_dashboard_wheel_date_prev) ImageView datePrev;

    /**
     * This field is protected so that a subclass's createAdapter can supply a different wheel
     * size. It is replaced each time refreshAdapter runs.
     */
    protected WheelPagerAdapter pagerAdapter;
    private DashboardPageChangeListener pageChangeListener = new DashboardPageChangeListener();
    private DateSelectionListener dateListener;

    /**
     * Starts as today. onPageSelected and selectDate keep it in step with the pager, and detail
     * launches and the screenshot title read it.
     */
    private LocalDate selectedDate = new LocalDate();

    /**
     * Non-null only while registered on the bus, so the null checks in start and stop keep exactly
     * one registration.
     */
    private WedgeClickReceiver wedgeClickReceiver;
    /**
     * Blocks a second share while one is in flight. It is cleared on completion, on error, or when
     * nothing could be rendered.
     */
    private boolean isSharing;

    /**
     * Fetched lazily on the first requestData call and then reused for the fragment's lifetime.
     */
    private EntityRef<User> currentUserRef;
    /**
     * A queue of seven-day ranges, newest first. onResumeSafe rebuilds it, and onPageSelected pops
     * entries from the head.
     */
    private List<Pair<LocalDate, LocalDate>> weekRanges;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // For any other activity, dateListener stays null and the date callbacks are skipped.
        if (activity instanceof DateSelectionListener) {
            dateListener = (DateSelectionListener) activity;
        }
    }

    @Override
    public void onViewCreatedSafe(final View view, final Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // The adapter must exist before setAdapter. Going through createAdapter lets a subclass
        // choose the wheel size.
        createAdapter();

        viewPager.setAdapter(pagerAdapter);
        // The wheel opens on today, the last page (selectedDate starts as today).
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, false);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A separate hook, so a subclass can drop the analytics listener while keeping the
        // date-tracking listener added just above.
        registerPageListener();
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        // Guards against a second registration if onStartSafe runs again without an intervening
        // onStopSafe.
        if (wedgeClickReceiver == null) {
            wedgeClickReceiver = new WedgeClickReceiver();
            mEventBus.register(wedgeClickReceiver);
        }
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();

        // If the day has rolled over since the adapter was built, its base date is no longer
        // today. The adapter is rebuilt so the last page becomes the new today, and refreshAdapter
        // reselects it.
        if (pagerAdapter != null && !LocalDate.now().equals(pagerAdapter.getBaseDate())) {
            refreshAdapter();
        }

        // Reset the list of panes to fetch data for
        weekRanges = buildWeekRanges();
        // buildWeekRanges always yields at least one range. Its head, the week ending today, is
        // fetched immediately, and the remaining ranges wait for paging.
        Pair<LocalDate, LocalDate> todayRange = weekRanges.remove(0);
        requestData(todayRange.first, todayRange.second);
    }

    @Override
    public void onStopSafe() {
        super.onStopSafe();
        if (wedgeClickReceiver != null) {
            mEventBus.unregister(wedgeClickReceiver);
            wedgeClickReceiver = null;
        }
    }

    @Override
    public void onCreateOptionsMenuSafe(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenuSafe(menu, inflater);
        inflater.inflate(R.menu.menu_dashboard_wheel, menu);
    }

    @Override
    public boolean onOptionsItemSelectedSafe(final MenuItem item) {
        boolean handled = true;
        // Returns true for the share item even when the tap is ignored because a share is already
        // running. Any other item is left to the superclass.
        if (item.getItemId() == R.id.dashboard_wheel_share) {
            if (!isSharing) {
                isSharing = true;
                shareDashboardImage();
            }
        } else {
            handled = super.onOptionsItemSelectedSafe(item);
        }
        return handled;
    }

    @Override
    public void onActivityResultSafe(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResultSafe(requestCode, resultCode, intent);
        // Forwards activity results to the page currently shown. This is skipped before the
        // adapter exists or while no page is current.
        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
            pagerAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_wheel;
    }

    @OnClick(R.id.fragment_dashboard_wheel_date_next)
    protected void navigateForwardOneDay() {
        // Stops at the last page, which is today, so the arrow never pages into the future.
        if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);
        }
    }

    @OnClick(R.id.fragment_dashboard_wheel_date_prev)
    protected void navigateBackwardOneDay() {
        // Stops at page 0, the oldest day the adapter holds.
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1, true);
        }
    }

    @OnClick(R.id.fragment_dashboard_wheel_date_label)
    protected void navigateToToday() {
        // The last page is today. The smooth scroll triggers onPageSelected, which updates the
        // date and label.
        viewPager.setCurrentItem(viewPager.getAdapter().getCount()-1, true);
    }

    /**
     * Changes the view pager to the page that represents the given date and fires out a date
     * selection callback.
     */
    public void selectDate(LocalDate date) {
        this.selectedDate = date;

        // The difference is 0 for today and negative for past days. For example, with a 100-page
        // adapter, a date 3 days ago gives -3 + 99 = page 96.
        int daysFromToday = Days.daysBetween(LocalDate.now(), date).getDays();
        viewPager.setCurrentItem(daysFromToday + pagerAdapter.getCount()-1, false);

        if (dateListener != null) {
            dateListener.onDateSelected(selectedDate);
        }
    }

    /**
     * Replaces only the pager's adapter and leaves pagerAdapter in place, so resetToToday can put
     * it back.
     */
    public void useAlternateAdapter() {
        AlternateWheelPagerAdapter adapter = new AlternateWheelPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    public void resetToToday() {
        viewPager.setAdapter(pagerAdapter);
        selectToday();
    }

    /**
     * Changes the view pager to the position that represents today and fires out a date selection
     * callback.
     */
    protected void selectToday() {
        selectDate(LocalDate.now());
    }

    protected void createAdapter() {
        // Today is the base date, which onResumeSafe compares against to detect a day change.
        pagerAdapter = new WheelPagerAdapter(getChildFragmentManager(), WheelSize.LARGE_WHEEL, LocalDate.now());
    }

    public void refreshAdapter() {
        createAdapter();
        // The new adapter is installed on the pager before selectToday, so the jump to today
        // indexes into the fresh page count.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        selectToday();
    }

    protected void openWedgeDetail(DashboardWedgeClickEvent event) {
        // A sleep wedge shows the interstitial on the first tap only. The flag is saved before
        // launching, so every later tap goes straight to the detail screen. The analytics event is
        // sent only on that first path.
        if (event.dashboardType == DashboardType.SLEEP) {
            if (sharedPrefs.getSleepInterstitialShown()) {
                BaseDashboardDetailActivity.launch(getActivity(), event.dashboardType, selectedDate);
            } else {
                sharedPrefs.setSleepInterstitialShown(true);
                BaseApplication.getInstance().trackEvent("Interstitial Launch", AnalyticsManager.buildAttributes("source", AnalyticsPeriods.DashboardAnalyticsSource.DASHBOARD.name()));
                SleepInterstitialActivity.start(getActivity(), selectedDate);
            }
        } else {
            BaseDashboardDetailActivity.launch(getActivity(), event.dashboardType, selectedDate);
        }
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    protected void updateDateLabel() {
        String text = DateTime.getDashboardDisplayDate(selectedDate.toDate());
        float prevAlpha = 1.0f;
        float nextAlpha = 1.0f;
        // Dims the previous arrow on the first page, or the next arrow on the last page, to 0.3
        // alpha to show that no more days lie that way.
        if (viewPager.getCurrentItem() == 0) {
            prevAlpha = 0.3f;
        } else if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
            nextAlpha = 0.3f;
        }

        // For today, the formatted date is replaced by the localized "today" string.
        if (selectedDate.equals(LocalDate.now())) {
            text = getString(R.string.actigraphy_today);
        }

        dateLabel.setText(text);
        datePrev.setAlpha(prevAlpha);
        dateNext.setAlpha(nextAlpha);
    }

    /**
     * Renders the wheel and title into a bitmap, writes it to the shared images directory and
     * shares it.
     */
    private void shareDashboardImage() {
        // Both the directory and the bitmap are required. If either is null, the flag is cleared
        // at once so the user can tap share again.
        File publicDirectory = ShareUtils.getSharedImagesDirectory(getContext());
        Bitmap bmp = renderScreenshot();

        if (publicDirectory != null && bmp != null) {
            // The file write runs on the IO scheduler. The subscriber's callbacks run on the main
            // thread, where they can reach the activity and start the share.
            Observable.create(new DashboardImageWriter(publicDirectory, bmp))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ShareImageSubscriber());
        } else {
            isSharing = false;
        }
    }

    /**
     * A raw Subscriber. onNext receives the File emitted by DashboardImageWriter.
     */
    private class ShareImageSubscriber extends Subscriber {
        @Override public void onNext(Object o) {
            shareImage((File) o);
        }

        @Override public void onCompleted() {
            isSharing = false;
        }

        @Override public void onError(Throwable e) {
            UaLog.error("Failed to write dashboard image", e);
            isSharing = false;
        }

        public void shareImage(final File imageFile) {
            // The fragment may have been detached by the time the write finishes. In that case the
            // share is skipped, and onCompleted still clears isSharing.
            if (getActivity() != null) {
                Context context = getActivity();
                // Wraps the file in a content URI so the receiving app can read it. The authority
                // must match a FileProvider the app declares.
                Uri imageUri = FileProvider.getUriForFile(context, "com.ua.telrovik.fileprovider", imageFile);
                ShareUtils.shareDashboardWheelImage(getActivity(), imageUri);
            }
        }
    }

    /**
     * A Rx action for writing the generated screenshot to a file on the device
     */
    private static class DashboardImageWriter implements Observable.OnSubscribe {

        /**
         * Despite its name, this holds the directory. The JPEG file is created inside it under
         * IMAGE_FILE_NAME.
         */
        private final File imageFile;
        private final Bitmap bitmap;

        public DashboardImageWriter(@NonNull File imageFile, @NonNull Bitmap bitmap) {
            this.imageFile = imageFile;
            this.bitmap = bitmap;
        }

        /**
         * With the raw OnSubscribe type, the argument is the subscriber passed to subscribe.
         */
        @Override public void call(Object obj) {
            writeImage((Subscriber) obj);
        }

        public void writeImage(Subscriber<? super File> subscriber) {
            File file = new File(imageFile, IMAGE_FILE_NAME);
            // Any image left by an earlier share is removed before writing.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                // Quality 100 is the JPEG encoder's highest setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // onNext is called only after the stream is flushed and closed, so the file is
                // complete when the share intent reads it.
                subscriber.onNext(file);
                subscriber.onCompleted();
            } catch (IOException e) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                subscriber.onError(e);
            } finally {
                // The bitmap is recycled on every path, so each share must render a new one.
                bitmap.recycle();
            }
        }

    }

    /**
     * Generates a rasterized image from the views of the dashboard wheel for sharing.
     * @return The resulting bitmap, or null if the needed assets or views are missing
     */
    @Nullable private Bitmap renderScreenshot() {
        Context context = getActivity();
        Bitmap bmp = null;
        Drawable background = ContextCompat.getDrawable(context, R.drawable.bkgd_dash);
        Drawable recordLogo = ContextCompat.getDrawable(context, R.drawable.logo_record);
        // The cast assumes the pager is showing a WheelPagerAdapter. The wheel is taken as the
        // first child of the current page view, and with no current page the result is null.
        ViewGroup wheelContainer = (ViewGroup) ((WheelPagerAdapter) viewPager.getAdapter()).getCurrentView();
        View wheelView = wheelContainer != null ? wheelContainer.getChildAt(0) : null;
        if (background != null && recordLogo != null && wheelView != null) {
            int recordLogoHeight = recordLogo.getIntrinsicHeight();
            int dateLabelHeight = dateLabel.getHeight();
            int wheelHeight = wheelView.getHeight();
            int padding = context.getResources().getDimensionPixelSize(R.dimen.dashboard_wheel_padding);
            // The height stacks four paddings around the date label and wheel. For example,
            // padding 48, label 60 and wheel 600 give 60 + 600 + 192 = 852 pixels.
            int bmpHeight = dateLabelHeight + wheelHeight + padding * 4;
            int bmpWidth = viewPager.getWidth();
            bmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // The saved state is restored before the border is drawn, which undoes every translate
            // made below.
            canvas.save();

            // The background spans the full width but only its intrinsic height, not the whole
            // bitmap.
            background.setBounds(0, 0, bmpWidth, background.getIntrinsicHeight());
            background.draw(canvas);


            // Create a view for the title (date)
            final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            com.ua.telrovik.ui.widget.TextView title = (com.ua.telrovik.ui.widget.TextView) LayoutInflater.from(context).inflate(R.layout.dashboard_screenshot_title, null);
            title.setGravity(Gravity.NO_GRAVITY);
            CharSequence charSequence = DateFormat.format(
                    DateFormatUtils.getLocalizedPattern(context, R.string.date_format_day_month_day),
                    selectedDate.toDate());
            title.setText(charSequence);
            title.measure(measureSpec, measureSpec);
            title.layout(0, 0, title.getMeasuredWidth(), title.getMeasuredHeight());
            // Centers the title horizontally. Vertically it starts one padding from the top, but
            // the space reserved for it is the on-screen date label's height, not the title's
            // measured height.
            int titleLeft = (bmpWidth - title.getWidth()) / 2;
            canvas.translate(titleLeft, padding);
            title.draw(canvas);

            // Draw the wheel
            int wheelLeft = (bmpWidth - wheelView.getWidth()) / 2;
            // Translations accumulate. Subtracting titleLeft returns to x = 0 before moving to
            // wheelLeft. With the example numbers, the wheel starts at 48 + 48 + 60 = 156 and ends
            // at 756.
            canvas.translate(-titleLeft + wheelLeft, padding + dateLabelHeight);
            wheelView.draw(canvas);

            // Draw the logo
            canvas.translate(-wheelLeft, wheelHeight + padding - 4);
            // The previous translate leaves the origin at x = 0 and y = 756 + 48 - 4 = 800. The
            // white band of padding + 4 = 52 pixels then reaches exactly the bitmap's bottom at
            // 852.
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, 0, bmpWidth, padding + 4, paint);
            recordLogo.setBounds(0, 0, recordLogo.getIntrinsicWidth(), recordLogo.getIntrinsicHeight());
            // Centers the logo horizontally, and vertically within one padding's height inside the
            // band.
            canvas.translate((bmpWidth - recordLogo.getIntrinsicWidth()) / 2,
                    (padding - recordLogoHeight) /2);
            recordLogo.draw(canvas);

            // Draw a border around the entire image
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);

            // Restoring the canvas so we can draw in the correct dimensions for the rect
            canvas.restore();
            // The stroke is centered on the bitmap edges, so only about half of its 4-pixel width
            // falls inside the image.
            canvas.drawRect(0, 0, bmpWidth, bmpHeight, paint);
        } else {
            // A null bitmap makes shareDashboardImage clear isSharing without writing anything.
            UaLog.error("Cannot fetch assets when sharing dashboard");
        }
        return bmp;
    }

    private void requestData(LocalDate start, LocalDate end) {
        // The user reference is needed only by the goal and actigraphy requests. The data-series
        // and rest-day requests take just the date range.
        if (currentUserRef == null) {
            currentUserRef = userManager.getCurrentUserRef();
        }
        userGoalCacheManager.requestUserGoals(currentUserRef, end, start, null);
        actigraphyCacheManager.requestActigraphy(currentUserRef, start, end);
        dataSeriesCacheManager.requestDataSeries(start, end);
        restDayCacheManager.requestRestDay(start, end);
    }

    private List<Pair<LocalDate, LocalDate>> buildWeekRanges() {
        List<Pair<LocalDate, LocalDate>> ranges = new ArrayList<Pair<LocalDate, LocalDate>>();
        LocalDate end = LocalDate.now();
        LocalDate start = LocalDate.now();

        // The loop always runs at least once, and consecutive ranges share their boundary day.
        // With today as t, it yields (t-6, t), (t-12, t-6), (t-18, t-12), (t-24, t-18) and (t-30,
        // t-24), then stops because t-30 is not after t-30.
        while (start.isAfter(LocalDate.now().minusDays(30))) {
            start = end.minusDays(6);

            ranges.add(new Pair<LocalDate, LocalDate>(start, end));
            end = start;
        }
        return ranges;
    }

    protected void registerPageListener() {
        DayPageTracker pageTracker = new DayPageTracker();
        viewPager.addOnPageChangeListener(pageTracker);
    }

    private class DashboardPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            // The adapter maps the pager position to a date, so the selected page is the source of
            // selectedDate.
            selectedDate = pagerAdapter.getDate(position);
            updateDateLabel();

            // Landing on positions 4, 11, 18 and so on, in either direction, pops one queued week.
            // Because onResumeSafe leaves four ranges queued, at most four more weeks load per
            // resume.
            boolean fetchWeek = position % 7 == 4;
            if (fetchWeek && weekRanges != null && !weekRanges.isEmpty()) {
                Pair<LocalDate,LocalDate> week = weekRanges.remove(0);
                requestData(week.first, week.second);
            }

            if (dateListener != null) {
                dateListener.onDateSelected(selectedDate);
            }
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
        }
    }

    private class DayPageTracker implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // Fires for every selection, including those caused by the arrows, the date label and
            // selectDate.
            BaseApplication.getInstance().tagEvent("change_day_view_dashboard");
        }

        @Override
        public void onPageScrollStateChanged(int state) {}

    }


    /**
     * Registered with the event bus only between onStartSafe and onStopSafe, so wedge clicks at
     * any other time are not delivered.
     */
    private class WedgeClickReceiver {
        @Subscribe
        public void onDashboardWedgeClickedEvent(DashboardWedgeClickEvent event) {
            openWedgeDetail(event);
        }
    }
}
