/*
 * Lets the user rearrange two lists of watch apps by drag and drop: a horizontally flipping home
 * row and a shortcut tray grid shown in a sliding popup. GetHomeShortcutListTask loads both lists
 * from AppSettings off the UI thread, falling back to defaults when both are empty. refreshAll
 * then rebuilds the home row views, the name-to-index id map, the page indicator and the grid
 * adapter. Drag events from the flip scroll view, the grid and the whole layout share fields such
 * as mX/mY, mShadowDrawable, mNeedDrawShadow, mActiveId and mIsDragging, and a custom shadow view
 * draws from them. After each drag the footer appears if either list differs from the snapshot
 * taken at the first drag; confirm persists and sends the lists, and cancel restores the
 * snapshots.
 */
package com.htc.watch.companion.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.htc.logging.Logger;
import com.htc.res.R;
import com.htc.watch.appmessages.setting.OrganizedAppsItem;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.ui.adapter.ShortcutAdapter;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.OrganizeUtils;
import com.htc.watch.companion.widget.FlipHorizontalScrollView;
import com.htc.watch.companion.widget.FlipLayout;
import com.htc.watch.companion.widget.ShortcutGridView;
import com.htc.watch.companion.widget.WWOrganizeBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class OrganizeAppsActivity extends BaseActivity implements CompanionConst {
    public static final String TAG = "OrganizeAppsActivity";

    /**
     * Static and not final, so the debug menu item flips logging for every instance of the
     * activity and not just this one.
     */
    private static boolean DEBUG = false;

    /**
     * INVALID_ID and INVALID_POSITION are both -1, and the id and position checks below compare
     * against them interchangeably.
     */
    private static final int INVALID_ID = -1;
    private static final int INVALID_POSITION = -1;
    /**
     * Home and Shortcut get -1 as their small-icon entry; updateShadowBitmap never looks these up,
     * because it sets a null shadow drawable for those two names when a small icon is asked for.
     */
    private static final int IMAGELIST_HOME = INVALID_ID;
    private static final int IMAGELIST_SHORTCUT = INVALID_ID;
    /**
     * Caps the home row. A tray item may join only while size + 1 stays at or under this value, so
     * 6 items may grow to 7 but 7 refuse. updatePageIndicator also walks exactly this many
     * indicator children, so the indicator layout needs at least 7 children.
     */
    private static int MAX_SIZE_OF_HOMELIST = 7;
    private static final float SHORTCUT_SCALE_RATIO = 1.1f;
    /**
     * Small icons, drawn as the drag shadow while the pointer is over the shortcut grid.
     */
    private static final int IMAGELIST_CALENDAR = R.drawable.wardrobe_icon_btn_calendar_dark_l;
    private static final int IMAGELIST_CAMERA = R.drawable.wardrobe_icon_btn_camera_dark_l;
    private static final int IMAGELIST_MUSIC = R.drawable.wardrobe_icon_btn_music_dark_l;
    private static final int IMAGELIST_SETTINGS = R.drawable.wardrobe_icon_btn_settings_dark_l;
    private static final int IMAGELIST_WEATHER = R.drawable.wardrobe_icon_btn_weather_dark_l;
    private static final int IMAGELIST_ALARM = R.drawable.wardrobe_icon_btn_reminder_dark_l;
    private static final int IMAGELIST_ACTIVE = R.drawable.wardrobe_icon_btn_active_dark_l;
    private static final int IMAGELIST_WORKOUT = R.drawable.wardrobe_icon_btn_workout_dark_l;
    private static final int IMAGELIST_TIMER = R.drawable.wardrobe_icon_btn_timer_dark_l;
    private static final int IMAGELIST_STOPWATCH = R.drawable.wardrobe_icon_btn_stopwatch_dark_l;

    /**
     * Large previews, used both as the background of each home row item and as the drag shadow
     * over the home row.
     */
    private static final int PREVIEW_IMAGELIST_HOME = R.drawable.wardrobe_wearable_apps_home;
    private static final int PREVIEW_IMAGELIST_SHORTCUT = R.drawable.wardrobe_wearable_apps_others;
    private static final int PREVIEW_IMAGELIST_CALENDAR = R.drawable.wardrobe_wearable_apps_agenda;
    private static final int PREVIEW_IMAGELIST_CAMERA = R.drawable.wardrobe_wearable_apps_camera;
    private static final int PREVIEW_IMAGELIST_MUSIC = R.drawable.wardrobe_wearable_apps_music;
    private static final int PREVIEW_IMAGELIST_SETTINGS = R.drawable.wardrobe_wearable_apps_settings;
    private static final int PREVIEW_IMAGELIST_WEATHER = R.drawable.wardrobe_wearable_apps_weather;
    private static final int PREVIEW_IMAGELIST_ALARM = R.drawable.wardrobe_wearable_apps_alarm;
    private static final int PREVIEW_IMAGELIST_ACTIVE = R.drawable.wardrobe_wearable_apps_active;
    private static final int PREVIEW_IMAGELIST_WORKOUT = R.drawable.wardrobe_wearable_apps_workout;
    private static final int PREVIEW_IMAGELIST_TIMER = R.drawable.wardrobe_wearable_apps_timer;
    private static final int PREVIEW_IMAGELIST_STOPWATCH = R.drawable.wardrobe_wearable_apps_stopwatch;

    /**
     * String resources for display names, keyed in sNameMap by the same app_name values as the
     * icon maps.
     */
    private static final int NAMELIST_HOME = R.string.wardrobe_organize_home;
    private static final int NAMELIST_SHORTCUT = R.string.wardrobe_organize_popup_window_title;
    private static final int NAMELIST_CALENDAR = R.string.wardrobe_organize_agenda;
    private static final int NAMELIST_CAMERA = R.string.wardrobe_organize_camera_remote;
    private static final int NAMELIST_MUSIC = R.string.wardrobe_organize_music;
    private static final int NAMELIST_SETTINGS = R.string.wardrobe_settings;
    private static final int NAMELIST_WEATHER = R.string.wardrobe_separator_weather;
    private static final int NAMELIST_ALARM = R.string.wardrobe_organize_alarm;
    private static final int NAMELIST_ACTIVE = R.string.wardrobe_active;
    private static final int NAMELIST_WORKOUT = R.string.wardrobe_workout;
    private static final int NAMELIST_TIMER = R.string.wardrobe_timer;
    private static final int NAMELIST_STOPWATCH = R.string.wardrobe_stop_watch;

    /**
     * All three maps are keyed by OrganizedAppsItem.app_name. getItemView and updateShadowBitmap
     * unbox the looked-up value, so every app_name that can appear in either list must be a key
     * here.
     */
    public static HashMap<String, Integer> sLargeIcon = new HashMap<String, Integer>();
    public static HashMap<String, Integer> sSmallIcon;
    public static HashMap<String, Integer> sNameMap;

    static {
        sLargeIcon.put("Home", PREVIEW_IMAGELIST_HOME);
        sLargeIcon.put("Agenda", PREVIEW_IMAGELIST_CALENDAR);
        sLargeIcon.put("Camera", PREVIEW_IMAGELIST_CAMERA);
        sLargeIcon.put("Music", PREVIEW_IMAGELIST_MUSIC);
        sLargeIcon.put("Shortcut", PREVIEW_IMAGELIST_SHORTCUT);
        sLargeIcon.put("Settings", PREVIEW_IMAGELIST_SETTINGS);
        sLargeIcon.put("Weather", PREVIEW_IMAGELIST_WEATHER);
        sLargeIcon.put("Alarm", PREVIEW_IMAGELIST_ALARM);
        sLargeIcon.put("Active", PREVIEW_IMAGELIST_ACTIVE);
        sLargeIcon.put("Workout", PREVIEW_IMAGELIST_WORKOUT);
        sLargeIcon.put("Timer", PREVIEW_IMAGELIST_TIMER);
        sLargeIcon.put("StopWatch", PREVIEW_IMAGELIST_STOPWATCH);

        sSmallIcon = new HashMap<String, Integer>();
        sSmallIcon.put("Home", IMAGELIST_HOME);
        sSmallIcon.put("Agenda", IMAGELIST_CALENDAR);
        sSmallIcon.put("Camera", IMAGELIST_CAMERA);
        sSmallIcon.put("Music", IMAGELIST_MUSIC);
        sSmallIcon.put("Shortcut", IMAGELIST_SHORTCUT);
        sSmallIcon.put("Settings", IMAGELIST_SETTINGS);
        sSmallIcon.put("Weather", IMAGELIST_WEATHER);
        sSmallIcon.put("Alarm", IMAGELIST_ALARM);
        sSmallIcon.put("Active", IMAGELIST_ACTIVE);
        sSmallIcon.put("Workout", IMAGELIST_WORKOUT);
        sSmallIcon.put("Timer", IMAGELIST_TIMER);
        sSmallIcon.put("StopWatch", IMAGELIST_STOPWATCH);

        sNameMap = new HashMap<String, Integer>();
        sNameMap.put("Home", NAMELIST_HOME);
        sNameMap.put("Agenda", NAMELIST_CALENDAR);
        sNameMap.put("Camera", NAMELIST_CAMERA);
        sNameMap.put("Music", NAMELIST_MUSIC);
        sNameMap.put("Shortcut", NAMELIST_SHORTCUT);
        sNameMap.put("Settings", NAMELIST_SETTINGS);
        sNameMap.put("Weather", NAMELIST_WEATHER);
        sNameMap.put("Alarm", NAMELIST_ALARM);
        sNameMap.put("Active", NAMELIST_ACTIVE);
        sNameMap.put("Workout", NAMELIST_WORKOUT);
        sNameMap.put("Timer", NAMELIST_TIMER);
        sNameMap.put("StopWatch", NAMELIST_STOPWATCH);
    }

    private Handler mHandler;
    /**
     * Hides the warning that showInvalidActionMessage put up. The home row listener runs it
     * directly on ACTION_DRAG_ENDED when mPendingRunnable is set, so it runs at most once per
     * warning.
     */
    private Runnable mInvalidDragging = new Runnable() {
        @Override
        public void run() {
            if (DEBUG)
                Logger.d(TAG, "mInvalidDragging runnable.run()");

            mPendingRunnable = false;
            // With the popup open, the popup is restored and the warning vanishes at once.
            // Otherwise the warning fades out over 400 ms and only counts as hidden when the fade
            // ends, so a second warning cannot start halfway through.
            if (mIsPopupShowing) {
                mPopupLayout.setVisibility(View.VISIBLE);
                mWarningTextView.clearAnimation();
                mWarningTextView.setVisibility(View.INVISIBLE);
                mWarningAnimIsShowing = false;
            } else {
                AlphaAnimation mScaleAnimation = prepareScaleAnimationForWarning(false);
                mScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mWarningTextView.setVisibility(View.INVISIBLE);
                        mWarningAnimIsShowing = false;
                    }
                });
                mWarningTextView.startAnimation(mScaleAnimation);
            }
        }
    };

    /**
     * Marks an editing session. The first drag start after load, confirm or cancel snapshots both
     * lists, and later drags in the same session keep that snapshot as the baseline for the footer
     * check.
     */
    boolean mStartEditingLists = false;

    private FlipHorizontalScrollView mFlipScrollView;
    private RelativeLayout mMainContainer;
    private FlipLayout mFlipLayout;
    /**
     * Drag x in the flip layout's own content coordinates: the event x plus the horizontal scroll.
     * For example, an event x of 100 with scrollX 580 gives 680, which getPositionByEvent maps to
     * a child.
     */
    private float mFlipLayoutCurX;

    private ShortcutGridView mGridView;
    /**
     * Set when a tray item is refused because the home row is full. While it is set, the home row
     * listener ignores every event of that drag except ACTION_DRAG_ENDED, which clears it.
     */
    boolean mPreventHomeListExceedMax = false;
    private ShortcutAdapter mGridAdapter;
    private View mGreyContainer;
    private View mSmallGreyContainer;
    /**
     * True after the red border has been applied, so the layout-wide listener reverts it only
     * once, on its next location event.
     */
    private boolean mSmallGreyContainerNeedsUpdate;
    /**
     * Offsets of the scroll view and the grid inside the shadow layout, computed lazily. A pair
     * that is still 0,0 is treated as not yet computed.
     */
    private float mScrollViewAbsX, mScrollViewAbsY, mGridViewAbsX, mGridViewAbsY;
    private TextView mPopupLayoutTitleBar;
    private LinearLayout mPopupLayout;
    private TextView mWarningTextView;
    private LinearLayout mPageIndicator;
    /**
     * Direction from computeFlipDirectionByDrag while the pointer is near an edge; null means no
     * flip is wanted.
     */
    private FlipLayout.FlipDirection mFlipDirection;
    /**
     * Lets only one delayed margin flip be pending at a time. scheduleMarginFlip clears it when
     * posting and the posted runnable sets it again.
     */
    private boolean mAcceptScheduleMarginFlip;
    /**
     * Maps each app_name to its index at the last updateHomeRowIDMap call. That index is the "id"
     * held in mActiveId and looked up by getPositionForId and getViewForId; right after a rebuild,
     * id and position are equal.
     */
    private HashMap<String, Integer> mHomeListIDmap;
    /**
     * Id of the home row entry being dragged: either the home item itself or the placeholder
     * inserted for a tray item. INVALID_ID when nothing is active.
     */
    private int mActiveId;
    /**
     * Set by the grid's onDragDropped. The home row listener reads it on ACTION_DRAG_ENDED to move
     * the item out of the home list into the tray, then resetFlags clears it.
     */
    private boolean mPendingItemDropInShortcut;
    /**
     * Set while a warning is showing and must still be hidden when the drag ends.
     */
    private boolean mPendingRunnable;

    /**
     * Tracks whether the popup is, or is animating to be, on screen. Both popup paths flip it when
     * their animation starts, not when it ends.
     */
    private boolean mIsPopupShowing = false;
    private boolean mIsShortcutReorder = false;

    private ArrayList<OrganizedAppsItem> mShortcutList;
    private ArrayList<OrganizedAppsItem> mHomeList;
    /**
     * The two previous lists are the footer baselines and the cancel restore source. The disabled
     * lists hold items filtered out on load and merged back when saving.
     */
    private ArrayList<OrganizedAppsItem> mPreviousShortcutTrayList, mPreviousHomeRowList, mDisableShortcutTrayList, mDisableHomeRowList;
    /**
     * Per-app notification settings read with the lists and passed to OrganizeUtils when defaults
     * are rebuilt.
     */
    private LinkedHashMap<String, HashMap<SyncItem, String>> mNotificationMaps;

    private Context mContext;

    Resources mRes;
    private com.htc.lib1.cc.widget.HtcAlertDialog mResetAlertDialog;

    private GetHomeShortcutListTask mGetHomeShortcutListTask = null;

    private boolean mWarningAnimIsShowing;
    /**
     * True when the three bitmap strips of the grid are stale and must be captured again before
     * the next slide-in animation.
     */
    boolean mNeedToUpdateGridViewCache = true;

    private FrameLayout mShortcutContainer;

    private View mGridViewContainer;
    /**
     * Each shows one third of the captured grid bitmap. They slide in and out in place of the live
     * grid.
     */
    private ImageView mGridViewCol1, mGridViewCol2, mGridViewCol3;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Index highlighted by the last updatePageIndicator call. Long-press handlers compare against
     * the child at this index to allow dragging only the centred item.
     */
    private int mPreviousPageIndicatorCenterPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_wardrobe_organize_app_main);

        // The application context is used for views, toasts and OrganizeUtils.
        mContext = getApplicationContext();
        // Empty lists are in place so the adapter and callbacks have something to read before
        // GetHomeShortcutListTask replaces mHomeList and mShortcutList with the loaded lists.
        mHomeList = new ArrayList<OrganizedAppsItem>();
        mShortcutList = new ArrayList<OrganizedAppsItem>();
        mHomeListIDmap = new HashMap<String, Integer>();
        mDisableShortcutTrayList = new ArrayList<OrganizedAppsItem>();
        mDisableHomeRowList = new ArrayList<OrganizedAppsItem>();
        mHandler = new Handler();
        mActiveId = INVALID_ID;
        mPendingItemDropInShortcut = false;
        mIsPopupShowing = false;
        mIsShortcutReorder = false;

        initFooterLayout();

        mMainContainer = (RelativeLayout) findViewById(R.id.horizontal_scroll_container);
        mFlipLayout = (FlipLayout) findViewById(R.id.flipLayout);
        mFlipScrollView = (FlipHorizontalScrollView) findViewById(R.id.flipScrollView);
        mFlipScrollView.setFlipLayout(mFlipLayout);
        // This listener does most of the drag work for the home row, including the
        // ACTION_DRAG_ENDED cleanup for drags that end anywhere.
        mFlipScrollView.setOnDragListener(new HomeListLayoutOnDragListener());
        mFlipScrollView.setStatusCallback(new FlipHorizontalScrollView.StatusCallback() {
            @Override
            public void onCenterItemUpdated() {
                int center_item_pos = mFlipScrollView.centerItemPosition();
                if (DEBUG)
                    Logger.d(TAG, "onCenterItemUpdated center_item_pos = " + center_item_pos);

                // The guard keeps get() in range. An INVALID_POSITION centre skips the popup
                // logic, and updatePageIndicator then keeps the previous highlight.
                if (center_item_pos < mHomeList.size()) {
                    OrganizedAppsItem centerItem = mHomeList.get(center_item_pos);
                    boolean isDraggingOther = mIsDragging && !centerItem.app_name.equals("Home");
                    if (centerItem != null && (centerItem.app_name.equals("Shortcut") || isDraggingOther)) {
                        // center is shortcut or an item is being dragged, show shortcut list
                        if (mIsPopupShowing == false) {
                            // The strips are captured again only when marked stale, so the
                            // slide-in shows the grid's current contents.
                            if (mNeedToUpdateGridViewCache) {
                                updateGridViewAnim(mGridViewContainer);
                                mNeedToUpdateGridViewCache = false;
                            }

                            showPopupWindowWithAnim();
                            mIsPopupShowing = true;
                        }
                    } else if (mIsPopupShowing) {
                        // Closing captures fresh strips every time, because the slide-out animates
                        // them rather than the live grid.
                        updateGridViewAnim(mGridViewContainer);
                        mNeedToUpdateGridViewCache = false;
                        unShowPopupWindowWithAnim();
                        mIsPopupShowing = false;
                    }
                }
                updatePageIndicator(center_item_pos);
            }
        });

        mPopupLayout = (LinearLayout) findViewById(R.id.organize_popup);
        mPopupLayoutTitleBar = (TextView) findViewById(R.id.popup_titlebar);
        // The popup starts hidden; the centre callback or togglePopupView reveals it.
        mPopupLayout.setVisibility(View.INVISIBLE);
        mWarningTextView = (TextView) findViewById(R.id.warning_view);

        mPageIndicator = (LinearLayout) findViewById(R.id.page_indicator_container);
        ImageView firstImageView = (ImageView) mPageIndicator
                .getChildAt(0);
        // Highlights the first dot white before any data loads, matching the first item being
        // centred.
        firstImageView.setColorFilter(Color.argb(255, 255, 255, 255));

        mGridView = (ShortcutGridView) findViewById(R.id.gridview);
        mGridViewContainer = findViewById(R.id.gridview_container);

        mGridViewCol1 = (ImageView) findViewById(R.id.popup_anim1);
        mGridViewCol2 = (ImageView) findViewById(R.id.popup_anim2);
        mGridViewCol3 = (ImageView) findViewById(R.id.popup_anim3);

        // The adapter starts on the empty placeholder list. refreshAll later hands it the loaded
        // list through set.
        mGridAdapter = new ShortcutAdapter(this, mShortcutList);
        mGridAdapter.setDataChangedCallback(new ShortcutAdapter.DataChangedCallback() {
            @Override
            public void onDataChanged() {
                // Any change to the adapter's data recaptures the strips.
                updateGridViewAnim(mGridViewContainer);
            }
        });
        mGridView.setAdapter(mGridAdapter);
        mGridView.setDragCallback(new ShortcutGridView.DragStatusCallback() {
            @Override
            public void onDragStarted(View view, DragEvent event) {
                if (DEBUG)
                    Logger.d("ShortcutGridView", "onDragStarted");
                // Local state is the OrganizedAppsItem passed to startDrag, the same object held
                // in the lists, so flag changes on it are seen by every holder.
                OrganizedAppsItem floatingItem = (OrganizedAppsItem) event.getLocalState();
                boolean isDragFromShortcutTray = floatingItem.isFromShortcutTray;
                mShadowItemName = floatingItem.app_name;
                // Only a drag that begins in the tray sets up a small-icon shadow here. A drag
                // from the home row gets its big shadow in the home row listener.
                if (isDragFromShortcutTray) {
                    mPrevIconName = null;// grid item must be small icon
                    updateShadowBitmap(mShadowItemName, false);
                    updateShadowViewByGridView(view, event, true);
                }
            }

            @Override
            public void onDragEntered(View view, DragEvent event) {
                if (DEBUG)
                    Logger.d("ShortcutGridView", "onDragEntered");

                // A home row item entering the grid: the shrinking view is hidden and put into
                // dragging mode once, and from then on the shadow is drawn instead of the view.
                if (mActiveView != null && mNeedDrawShadow == false) {
                    mActiveView.clearAnimation();
                    mActiveView.setVisibility(View.INVISIBLE);
                    ((WWOrganizeBaseView) mActiveView).onDraggingMode();
                    mNeedDrawShadow = true;
                }
                updateShadowBitmap(mShadowItemName, false);

                updateShadowViewByGridView(view, event, false);
            }

            @Override
            public void onDragLocation(View view, DragEvent event) {
                if (DEBUG)
                    Logger.d("ShortcutGridView", "onDragLocation");
                // Shadow drawing starts only after the shrink animation on the active home view
                // has finished.
                if (mNeedDrawShadow == false && mInsertionAnimationEnd) {
                    mNeedDrawShadow = true;
                }
                updateShadowViewByGridView(view, event, false);
            }

            @Override
            public void onDragExited(View view, DragEvent event) {
                if (DEBUG)
                    Logger.d("ShortcutGridView", "onDragExited");
                // Leaving the grid switches the shadow back to the large preview.
                updateShadowBitmap(mShadowItemName, true);
                updateShadowViewByGridView(view, event, false);
            }

            @Override
            public void onDragDropped(View view, DragEvent event) {
                if (DEBUG)
                    Logger.d("ShortcutGridView", "onDragDropped");
                // The drop is only recorded here. The home row listener's ACTION_DRAG_ENDED moves
                // the item between lists, and resetFlags clears this flag afterwards.
                mPendingItemDropInShortcut = true;
                mNeedDrawShadow = false;
                mInsertionAnimationEnd = false;
                clearShadowView();
            }

            @Override
            public void onDragEnded(View view, DragEvent event) {
                if (DEBUG)
                    Logger.d("ShortcutGridView", "onDragEnded");
                mNeedDrawShadow = false;
                mInsertionAnimationEnd = false;
                clearShadowView();
            }

            @Override
            public void onDragRejected(View view, DragEvent event) {
                if (DEBUG)
                    Logger.d("ShortcutGridView", "onDragRejected");
                // While a warning is showing, the shadow is kept drawn; otherwise a rejected drop
                // hides it.
                if (mWarningAnimIsShowing == false) {
                    mNeedDrawShadow = false;
                    mShadowView.invalidate();
                }
            }
        });
        mGridView.setGridItemReorderListener(new ShortcutGridView.OnGridItemReorderListener() {
            @Override
            public void reorderEnd() {
                // After an in-grid reorder, the adapter's list becomes the live tray list, and the
                // reorder flag is cleared the next time togglePopupView closes the popup.
                mShortcutList = mGridAdapter.getShortcutList();
                mIsShortcutReorder = true;
            }
        });

        mGreyContainer = findViewById(R.id.grey_container);
        mSmallGreyContainer = findViewById(R.id.small_grey_container);
        mRes = getResources();

        RelativeLayout diffLayout = (RelativeLayout) findViewById(R.id.organize_app_layout);
        // The shadow is drawn by hand in this layout-wide view, not by the system, because every
        // startDrag here uses an empty DragShadowBuilder.
        mShadowView = new View(mContext) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (mShadowDrawable == null || mNeedDrawShadow == false) {
                    return;
                }
                if (DEBUG) {
                    Logger.d(TAG, "onDraw done anim");
                }

                // A zero coordinate means no position has been recorded yet, so nothing is drawn.
                if (mX == 0 || mY == 0) {
                    return;
                }

                // The drawable is centred on the pointer. For example, a 116x116 shadow at (300,
                // 400) gets bounds 242,342 to 358,458.
                int left = (int) (mX - mShadowWidth / 2);
                int top = (int) (mY - mShadowHeight / 2);
                mShadowDrawable.setBounds(left, top, (int) (left + mShadowWidth),
                        (int) (top + mShadowHeight));

                mShadowDrawable.setAlpha(mAlpha);
                mShadowDrawable.draw(canvas);
            }
        };
        // The layout-wide listener receives drag locations outside the scroll view and grid, so
        // the shadow keeps following the pointer over the rest of the screen.
        diffLayout.setOnDragListener(new ShadowViewOnDragListener());
        diffLayout.addView(mShadowView);

        mGetHomeShortcutListTask = new GetHomeShortcutListTask();
        // Loading runs in the background; the views above show empty lists until onPostExecute
        // calls refreshAll.
        mGetHomeShortcutListTask.execute();

        mShortcutContainer = (FrameLayout) findViewById(R.id.fill_layout);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Screen width sets the side padding of the first and last home row items in getItemView.
        mScreenWidth = displaymetrics.widthPixels;
        mScreenHeight = displaymetrics.heightPixels;

        if (DEBUG) {
            Logger.d(TAG, "displaymetrics width =" + mScreenWidth + ", height = " + mScreenHeight);
        }
    }

    /**
     * Builds a string such as "0:Home 1:Music " from each item's app_name, used only in debug
     * logs.
     */
    private String dumpListItemProperty(ArrayList<OrganizedAppsItem> list, String key) {
        String result = new String();
        if (key == "app_name") {
            for (int i = 0; i < list.size(); i++) {
                result += new String(i + ":" + list.get(i).app_name + " ");
            }
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void resetHomerowShortcut2Default() {
        // Rebuilds both live lists from the default arrays through OrganizeUtils, passing the
        // disabled lists and notification maps along. Used on first run and by the reset dialog.
        OrganizeUtils.setOrganizeListFromSettings(mContext, DEFAULT_HOME_ARRAY, mHomeList,
                mDisableHomeRowList, mNotificationMaps);
        OrganizeUtils.setOrganizeListFromSettings(mContext, DEFAULT_SHORTCUT_ARRAY, mShortcutList,
                mDisableShortcutTrayList, mNotificationMaps);
    }

    private LinearLayout mFooter;

    private void initFooterLayout() {
        mFooter = (LinearLayout) findViewById(R.id.footer);
        Button rightBtn = (Button) mFooter.findViewById(R.id.confirm_button);
        Button leftBtn = (Button) mFooter.findViewById(R.id.cancel_button);

        // Confirm: persist on a worker thread, send to the watch, then make the current lists the
        // new baseline so the footer check compares against what was saved.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveListsToPreference();
                sendJsonToWatch();
                savePresentListsStatus();
                setFooterVisibility(View.GONE);
                mStartEditingLists = false;
            }
        });

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the live list does not touch the snapshot, because
                // savePresentListsStatus stores copies. Afterwards the live list and the snapshot
                // are the same object until the next drag start copies it again.
                mHomeList.clear();
                mHomeList = mPreviousHomeRowList;
                // Drags flip isFromShortcutTray on item objects that the snapshots share, so each
                // restored item's flag is set again to match the list it is back in.
                for (int i = 0; i < mHomeList.size(); i++) {
                    mHomeList.get(i).isFromShortcutTray = false;
                }
                mShortcutList.clear();
                mShortcutList = mPreviousShortcutTrayList;
                for (int i = 0; i < mShortcutList.size(); i++) {
                    mShortcutList.get(i).isFromShortcutTray = true;
                }
                if (DEBUG)
                    Logger.d(TAG, "DragEnded, home list = " + dumpListItemProperty(mHomeList, "app_name"));
                if (DEBUG)
                    Logger.d(TAG, "DragEnded, shortcut tray list = " + dumpListItemProperty(mShortcutList, "app_name"));

                // The grid, views, centre state and strip cache are reset so nothing from the
                // abandoned session stays on screen.
                mGridView.requestShowAllChild();
                refreshAll();
                mFlipScrollView.resetStatus();
                mNeedToUpdateGridViewCache = true;
                mStartEditingLists = false;
                setFooterVisibility(View.GONE);
            }
        });
    }

    private void savePresentListsStatus() {
        if (DEBUG){
            Logger.d(TAG, "update pre-Homelist to: " + dumpListItemProperty(mHomeList, "app_name"));
        }
        // Shallow copies: the lists are new, the items are shared with the live lists.
        mPreviousHomeRowList = new ArrayList<OrganizedAppsItem>(mHomeList);
        if (DEBUG){
            Logger.d(TAG, "update pre-Shortcutlist to: " + dumpListItemProperty(mShortcutList, "app_name"));
        }
        mPreviousShortcutTrayList = new ArrayList<OrganizedAppsItem>(mShortcutList);
    }

    private void setFooterVisibility(int visibility) {
        if (mFooter != null) {
            mFooter.setVisibility(visibility);
        }
    }

    private void saveListsToPreference() {
        // Persistence runs on its own thread. Each stored list is OrganizeUtils.combineList of a
        // live list and its disabled list, under the last device address.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String address = AppSettings.GetInstance().getLastDeviceAddress();
                if (DEBUG)
                    Logger.d(TAG, "update preference-Homelist to: " + dumpListItemProperty(mHomeList, "app_name"));
                AppSettings.GetInstance().setHomeRowList(address,
                        OrganizeUtils.combineList(mHomeList, mDisableHomeRowList));
                if (DEBUG)
                    Logger.d(TAG, "update preference-Shortcutlist to: " + dumpListItemProperty(mShortcutList, "app_name"));
                AppSettings.GetInstance().setShortcutTrayList(address,
                        OrganizeUtils.combineList(mShortcutList, mDisableShortcutTrayList));
            }
        }, "[Thread-Organize]SaveOrga").start();
    }

    private void sendJsonToWatch() {
        // Sends only the live lists, without disabled items, through the _conn connection.
        OrganizeUtils.sendOrganizeJsonToWatch(mHomeList, mShortcutList, _conn);
    }

    private int mShortItemHeight;

    private void updateHomeRow() {
        // Every home row view is rebuilt from mHomeList, so views always match the list order. Any
        // view state such as dragging mode must be reapplied afterwards by the caller.
        mFlipLayout.removeAllViews();
        for (int i = 0; i < mHomeList.size(); i++) {
            mFlipLayout.addView(getItemView(i));
        }

        for (int i = 0; i < mHomeList.size(); i++) {
            // The centre is read again for each child. The centred child is drawn at 1.2x scale
            // and every other child at 1.0.
            int center_item_pos = mFlipScrollView.centerItemPosition();
            View child = mFlipLayout.getChildAt(i);
            if (DEBUG)
                Logger.d(TAG, "index = " + i + ", center_item_pos = " + center_item_pos);

            if (i == center_item_pos) {
                if (DEBUG)
                    Logger.d(TAG, "set index " + i + " scale to 1.2");
                child.setScaleX(1.2f);
                child.setScaleY(1.2f);
            } else {
                if (DEBUG)
                    Logger.d(TAG, "set index " + i + " scale to 1");
                child.setScaleX(1.0f);
                child.setScaleY(1.0f);
            }
        }
    }

    /**
     * For example, [Home, Music, Shortcut] maps Home to 0, Music to 1 and Shortcut to 2. Two items
     * with the same name would keep only the later index.
     */
    private void updateHomeRowIDMap() {
        mHomeListIDmap.clear();
        for (int i = 0; i < mHomeList.size(); i++) {
            mHomeListIDmap.put(mHomeList.get(i).app_name, i);
        }
    }

    private void updatePageIndicator(int center_item_pos) {
        if (DEBUG)
            Logger.d(TAG, "updatePageIndicator input = " + center_item_pos
                    + ", mPreviousPageIndicatorCenterPos = " + mPreviousPageIndicatorCenterPos);
        int itemNums = mHomeList.size();
        // INVALID_POSITION means "keep the previous highlight", limited to the last index. For
        // example, a previous value of 6 with a list shrunk to 5 highlights 4; an empty list
        // leaves -1 and highlights nothing.
        if (center_item_pos == INVALID_POSITION) {
            if (mPreviousPageIndicatorCenterPos >= mHomeList.size()) {
                center_item_pos = mHomeList.size() - 1;
            } else
                center_item_pos = mPreviousPageIndicatorCenterPos;
        }

        if (DEBUG)
            Logger.d(TAG, "updatePageIndicator itemNums = " + itemNums);

        // Dots past the list size are removed from layout, so the row shows one dot per home item.
        for (int i = 0; i < MAX_SIZE_OF_HOMELIST; i++) {
            if (i < itemNums) {
                mPageIndicator.getChildAt(i).setVisibility(View.VISIBLE);
                if (DEBUG)
                    Logger.d(TAG, "updatePageIndicator i = " + i + ", center_item_pos = " + center_item_pos);

                if (i == center_item_pos) {
                    ImageView childImageView = (ImageView) mPageIndicator
                            .getChildAt(i);
                    childImageView.setColorFilter(Color.argb(255, 255, 255, 255));
                } else {
                    ImageView childImageView = (ImageView) mPageIndicator
                            .getChildAt(i);
                    childImageView.clearColorFilter();
                }
            } else {
                mPageIndicator.getChildAt(i).setVisibility(View.GONE);
            }
        }
        mPreviousPageIndicatorCenterPos = center_item_pos;
    }

    private Pair<Integer, Integer> sAppSize;

    private View getItemView(final int index) {
        // Item size is read once per activity instance. If resources are unavailable it falls back
        // to 580x116.
        if (sAppSize == null) {
            Resources res = getResources();
            int width = 0;
            int height = 0;
            if (res != null) {
                width = res.getDimensionPixelSize(R.dimen.wardrobe_organize_homelist_app_icon_width);
                height = res
                        .getDimensionPixelSize(R.dimen.wardrobe_organize_homelist_app_icon_height);
                if (DEBUG)
                    Logger.d(TAG, "sAppSize w = " + width + ", h = " + height);

                sAppSize = new Pair<Integer, Integer>(width, height);
            } else {
                sAppSize = new Pair<Integer, Integer>(580, 116);
            }
        }

        final OrganizedAppsItem homeItem = mHomeList.get(index);
        String name = homeItem.app_name;
        WWOrganizeBaseView item = null;
        if (homeItem != null) {
            item = new WWOrganizeBaseView(mContext, sAppSize);
            item.getHomeRowView().setBackgroundResource(sLargeIcon.get(homeItem.app_name));

            // Add left&right margin starts
            int flipPadding = (mScreenWidth - sAppSize.first) / 2;
            if (DEBUG)
                Logger.d(TAG, "flipPadding = " + flipPadding);

            // Side padding is (mScreenWidth - item width) / 2, e.g. (1080 - 580) / 2 = 250, so the
            // first and last items can scroll to the centre. A one-item list takes only the first
            // branch and gets a left margin only.
            if (index == 0) {
                item.setFirstItemMarginLeft(flipPadding);
            } else if (index == mHomeList.size() - 1) {
                item.setLastItemMarginRight(flipPadding);
            }

            // Add left&right margin ends
            item.getHomeRowView();

            // Long-pressing an ordinary app also opens the popup so the tray is visible as a drop
            // target; Home and Shortcut only start the drag.
            if (!name.equals("Home") && !name.equals("Shortcut")) {
                item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (DEBUG)
                            Logger.d(TAG, "getItemView onLongClick");

                        // Only the centred item can be dragged. The long press is consumed either
                        // way, so no click follows it.
                        if (v == mFlipLayout.getChildAt(mPreviousPageIndicatorCenterPos)) {
                            // The empty DragShadowBuilder leaves the system shadow blank. homeItem
                            // becomes the local state every listener reads.
                            v.startDrag(null, new View.DragShadowBuilder(), homeItem, 0);

                            if (mIsPopupShowing == false) {
                                togglePopupView();
                            }

                            ScaleAnimation mScaleAnimation = prepareScaleAnimation();
                            mScaleAnimation.setFillAfter(true);
                            // The grey backdrop shrinks to 80% and stays there until refreshAll
                            // clears its animation.
                            mGreyContainer.startAnimation(mScaleAnimation);
                        }
                        return true;
                    }
                });
            } else {
                item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (DEBUG)
                            Logger.d(TAG, "getItemView onLongClick");

                        if (v == mFlipLayout.getChildAt(mPreviousPageIndicatorCenterPos)) {
                            v.startDrag(null, new View.DragShadowBuilder(), homeItem, 0);
                            ScaleAnimation mScaleAnimation = prepareScaleAnimation();
                            mScaleAnimation.setFillAfter(true);
                            mGreyContainer.startAnimation(mScaleAnimation);
                        }
                        return true;
                    }
                });
            }

            // The scroll view's touch listener is shared so that swipes starting on an item still
            // scroll the row.
            item.setOnTouchListener(mFlipScrollView.getOnTouchListener());
            // The tag lets drop handling and reordering recover the item from its view.
            item.setTag(homeItem);
        }
        return item;
    }

    /**
     * Slides the popup up or down over 270 ms. It refuses to open while Home is centred and to
     * close while Shortcut is centred, so the popup state stays tied to the centre.
     */
    private void togglePopupView() {
        if (DEBUG)
            Logger.d(TAG, "togglePopupView mIsPopupShowing = " + mIsPopupShowing);

        // Without the tray container, nothing is toggled.
        if (mShortcutContainer == null) {
            if (DEBUG)
                Logger.d(TAG, "shortcut container is null");

            return;
        }

        int center_item_pos = mFlipScrollView.centerItemPosition();
        if (center_item_pos < mHomeList.size()) {
            String name = mHomeList.get(center_item_pos).app_name;
            if (name.equals("Home") && mIsPopupShowing == false) {
                if (DEBUG)
                    Logger.d(TAG, "togglePopupView reject to invisible popupview, because center is \"Home\"");
                return;
            }

            if (name.equals("Shortcut") && mIsPopupShowing == true) {
                if (DEBUG)
                    Logger.d(TAG, "togglePopupView reject to invisible popupview, because center is \"shortcut\"");
                return;
            }
        }

        if (mIsPopupShowing) {
            if (mIsShortcutReorder) {
                mIsShortcutReorder = false;
            }
            if (DEBUG)
                Logger.d(TAG, "mPopupLayout.getX() = " + mPopupLayout.getX());

            // The slide distance is the decor bottom minus the popup top, which moves the popup
            // fully off screen. For example, 1920 - 1200 = 720 px.
            TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, 0,
                    getWindow().getDecorView().getBottom() - mPopupLayout.getTop());
            mTranslateAnimation.setDuration(270);
            mTranslateAnimation.setInterpolator(new DecelerateInterpolator(0.9f));
            mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A view animation does not move the view itself, so the popup is hidden when
                    // the slide ends, and the strips are captured again while it is off screen.
                    mPopupLayout.setVisibility(View.INVISIBLE);
                    updateGridViewAnim(mGridViewContainer);
                    mNeedToUpdateGridViewCache = false;
                }
            });
            mPopupLayout.startAnimation(mTranslateAnimation);
            mIsPopupShowing = false;
        } else {
            mPopupLayoutTitleBar.setVisibility(View.VISIBLE);
            mPopupLayout.setVisibility(View.VISIBLE);

            TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0,
                    getWindow().getDecorView().getBottom() - mPopupLayout.getTop(), 0);
            mTranslateAnimation.setDuration(270);
            mTranslateAnimation.setInterpolator(new AccelerateInterpolator(0.9f));
            mPopupLayout.startAnimation(mTranslateAnimation);
            mIsPopupShowing = true;
        }
    }

    private class GetHomeShortcutListTask extends
            AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... unused) {
            long t = System.currentTimeMillis();

            String address = AppSettings.GetInstance().getLastDeviceAddress();
            mNotificationMaps = AppSettings.GetInstance().getNotificationCheckedMap(address);
            mHomeList = AppSettings.GetInstance().getHomeRowList(address);
            mShortcutList = AppSettings.GetInstance().getShortcutTrayList(address);

            if (DEBUG)
                Logger.d(TAG, "load data cost " + (System.currentTimeMillis() - t) + " ms");

            // Both lists empty is treated as first run. Defaults are built, persisted and sent to
            // the watch before filtering.
            if (mHomeList.size() == 0 && mShortcutList.size() == 0) {
                if (DEBUG)
                    Logger.d(TAG, "Need init homeRow and shortcutTray!");
                resetHomerowShortcut2Default();
                saveListsToPreference();
                sendJsonToWatch();
            }

            // Disabled items move out of the live lists into the disabled lists. The snapshots
            // point at the live lists until onPostExecute replaces them with copies.
            OrganizeUtils.filterOutDisableItemList(mHomeList, mDisableHomeRowList);
            mPreviousHomeRowList = mHomeList;
            OrganizeUtils.filterOutDisableItemList(mShortcutList, mDisableShortcutTrayList);
            mPreviousShortcutTrayList = mShortcutList;
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // On the UI thread the views are built from the loaded lists and a copied baseline is
            // taken.
            refreshAll();
            savePresentListsStatus();
            mGetHomeShortcutListTask = null;
        }
    }

    private void updatePopupHeight() {
        // An empty tray gets one row of height. Up to 12 items use wrap content; more are capped
        // at three rows plus two spacings, e.g. 3 * 100 + 2 * 10 = 320 px.
        if (mShortcutList == null || mShortcutList.isEmpty()) {
            RelativeLayout.LayoutParams mLp = (RelativeLayout.LayoutParams) mGridView.getLayoutParams();
            mLp.height = getGridShortcutItemHeight();
        } else {
            int list_nums = mShortcutList.size();

            RelativeLayout.LayoutParams mLp = (RelativeLayout.LayoutParams) mGridView.getLayoutParams();

            if (list_nums <= 12) {
                mLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else {
                mLp.height = mGridView.getVerticalSpacing() * 2 + getGridShortcutItemHeight() * 3;
            }
        }
    }

    private int getGridShortcutItemHeight() {
        // Item height is icon size + margin + label height, cached after the first success. It
        // stays 0 and is retried when resources are unavailable.
        if (mShortItemHeight == 0) {
            Resources res = getResources();
            if (res != null) {
                int iconSize = res
                        .getDimensionPixelSize(R.dimen.wardrobe_popup_dialog_app_icon_size);
                int margin = res.getDimensionPixelSize(R.dimen.margin_s);
                int labelHeight = res
                        .getDimensionPixelSize(R.dimen.wardrobe_popup_dialog_app_label_height);
                mShortItemHeight = iconSize + margin + labelHeight;
            }
        }

        return mShortItemHeight;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.organized_app, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reset_default) {
            showResetAlertDialog();
            return true;
        } else if (item.getItemId() == R.id.toggle_debug) {
            // The debug toggle also flips logging in the grid and flip layout, then falls through
            // to the superclass.
            DEBUG = DEBUG ? false : true;
            mGridView.toggleDEBUG();
            mFlipLayout.toggleDEBUG();
            Toast.makeText(mContext, "debug = " + DEBUG, 300).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showResetAlertDialog() {
        if (mResetAlertDialog == null) {
            // The builder's show() displays the dialog when it is first created. The isShowing
            // check stops a second show on that same call and reopens the dialog on later calls.
            mResetAlertDialog = new com.htc.lib1.cc.widget.HtcAlertDialog.Builder(this)
                    .setTitle(getString(R.string.wardrobe_settings_reset_to_default))
                    .setMessage(getString(R.string.wardrobe_organize_reset_alert_description))
                    .setPositiveButton(getString(R.string.va_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reset order: rebuild defaults, make them the baseline so the footer
                            // stays hidden, reset scrolling and views, then persist and send.
                            resetHomerowShortcut2Default();
                            savePresentListsStatus();
                            mFlipScrollView.resetStatus();
                            refreshAll();
                            saveListsToPreference();
                            sendJsonToWatch();
                            setFooterVisibility(View.GONE);
                            mGridView.requestShowAllChild();
                            mNeedToUpdateGridViewCache = true;
                        }
                    }).setNegativeButton(getString(R.string.va_cancel), null).show();
        }

        if (!mResetAlertDialog.isShowing())
            mResetAlertDialog.show();
    }

    /**
     * Posts a flip one second later. The runnable moves the active item one slot, flips the layout
     * and reschedules itself, so holding at an edge flips once per second until ACTION_DRAG_ENDED
     * clears the direction, the flag and all handler callbacks.
     */
    private void scheduleMarginFlip() {
        if (DEBUG)
            Logger.d(TAG, "scheduleMarginFlip mAcceptScheduleMarginFlip = " + mAcceptScheduleMarginFlip);

        if (mHandler != null && mAcceptScheduleMarginFlip && mFlipDirection != null) {
            // The flag is cleared before posting so repeated location events cannot queue more
            // than one flip.
            mAcceptScheduleMarginFlip = false;
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    if (DEBUG)
                        Logger.d(TAG, "doMarginFlip");

                    doTranslateAnimation(mFlipDirection);
                    mFlipLayout.doMarginFlip(mFlipDirection);
                    mAcceptScheduleMarginFlip = true;
                    scheduleMarginFlip();
                }
            }, 1000);
        } else {
            if (DEBUG)
                Logger.d(TAG, "margin flip. handler is null");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void addItemToHomeList(int position, OrganizedAppsItem item) {
        if (DEBUG)
            Logger.d(TAG, "add item " + item.app_name + " to homelist at pos: " + position
                    + ", list = " + dumpListItemProperty(mHomeList, "app_name"));

        // The position must be between 0 and size inclusive, or ArrayList throws.
        mHomeList.add(position, item);
    }

    private void removeItemFromHomeList(OrganizedAppsItem item) {
        if (DEBUG)
            Logger.d(TAG, "remove item " + item.app_name + " from homelist, list = "
                    + dumpListItemProperty(mHomeList, "app_name"));
        // Removes by object, through the item's equals, so an item that is no longer in the list
        // is ignored.
        mHomeList.remove(item);
    }

    private void removeItemFromHomeList(int position) {
        // Looks up the item at the position and removes it by object, so with duplicates the first
        // equal entry goes.
        OrganizedAppsItem it = mHomeList.get(position);
        if (DEBUG)
            Logger.d(TAG, "remove item " + it.app_name + " from homelist, list = "
                    + dumpListItemProperty(mHomeList, "app_name"));
        mHomeList.remove(it);
    }

    private void addItemToShortcutList(OrganizedAppsItem item) {
        if (DEBUG)
            Logger.d(TAG, "add item " + item.app_name + " to shortcutlist");

        // The item is appended, the grid is told about the new last index, and the adapter gets
        // the updated list.
        mShortcutList.add(item);
        mGridView.requestInvisibleChildView(mShortcutList.size() - 1);
        mGridAdapter.set(mShortcutList);
    }

    private void removeItemFromShortcutList(OrganizedAppsItem item) {
        if (DEBUG)
            Logger.d(TAG, "remove item " + item.app_name + " from shortcutlist");

        // Removal by object; an absent item is ignored.
        mShortcutList.remove(item);
    }

    /**
     * Inserts the dragged tray item into the home list at the centre as a placeholder. For
     * example, Camera at centre 2 of [Home, Music, Shortcut] gives [Home, Music, Camera,
     * Shortcut], the rebuilt map makes mActiveId 2, and that view is hidden so only the shadow
     * shows.
     */
    private void reArrangeHomelistItem(OrganizedAppsItem floatingItem) {
        mActiveId = INVALID_ID;
        int centerPos = mFlipScrollView.centerItemPosition();
        Logger.d(TAG, "insert new hint item on " + centerPos);
        addItemToHomeList(centerPos, floatingItem);
        updateHomeRow();
        updateHomeRowIDMap();
        mActiveId = mHomeListIDmap.get(mHomeList.get(centerPos).app_name);
        View child = getViewForId(centerPos);
        ((WWOrganizeBaseView) child).onDraggingMode();
        child.setVisibility(View.INVISIBLE);
    }

    private void reArrangeHomelistItemReverse() {
        // Undoes the placeholder when a tray drag ends anywhere other than the home row. The item
        // found by the active id is removed and the row and map are rebuilt.
        if (mActiveId != INVALID_ID) {
            int position = getPositionForId(mActiveId);
            if (DEBUG)
                Logger.d(TAG, "remove hint item on " + position);
            removeItemFromHomeList(position);
            updateHomeRow();
            updateHomeRowIDMap();
        }
    }

    /**
     * Moves the active item one slot: Left moves it to index + 1, Right to index - 1. For example,
     * an active item at 3 with Left goes to 4 if the list has more than 4 items; a target outside
     * the list does nothing.
     */
    private void doTranslateAnimation(FlipLayout.FlipDirection flipDirection) {
        int originalPosition = getPositionForId(mActiveId);
        getViewForId(mActiveId);
        int targetPosition = INVALID_POSITION;

        if (flipDirection == FlipLayout.FlipDirection.Left)
            targetPosition = originalPosition + 1;
        else if (flipDirection == FlipLayout.FlipDirection.Right)
            targetPosition = originalPosition - 1;

        if (targetPosition < 0 || targetPosition >= mHomeList.size())
            targetPosition = INVALID_POSITION;
        if (DEBUG)
            Logger.d(TAG, "originalPosition = " + originalPosition + ", targetPosition = "
                    + targetPosition);

        OrganizedAppsItem targetFloatingItem = null;
        if (targetPosition != INVALID_POSITION)
            targetFloatingItem = (OrganizedAppsItem) mFlipLayout.getChildAt(targetPosition)
                    .getTag();

        if (originalPosition == targetPosition || originalPosition == INVALID_POSITION
                || targetPosition == INVALID_POSITION) {
            // Do nothing!

        } else {
            if (DEBUG)
                Logger.d(TAG, "reorder oldPosition: " + originalPosition + ", targetPosition: "
                        + targetPosition);

            OrganizedAppsItem floatingItem = mHomeList.get(originalPosition);
            removeItemFromHomeList(originalPosition);
            addItemToHomeList(targetPosition, floatingItem);

            // After the rebuild below, the id map equals positions, so the target index is also
            // the item's new id.
            mActiveId = targetPosition;
            updateHomeRow();
            updateHomeRowIDMap();
            // The rebuilt view starts hidden in dragging mode, because updateHomeRow created fresh
            // views.
            View childView = mFlipLayout.getChildAt(targetPosition);
            if (childView != null) {
                ((WWOrganizeBaseView) childView).onDraggingMode();
                childView.setVisibility(View.INVISIBLE);
            }

            ViewTreeObserver obServer = mFlipLayout.getViewTreeObserver();
            if (obServer != null) {
                try {
                    final int finalTargetPosition = targetPosition;
                    // The reorder animation waits for the next pre-draw so the rebuilt children
                    // have been laid out. The listener removes itself and so runs once.
                    obServer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        public boolean onPreDraw() {
                            mFlipLayout.showHomeReorderAnimate(originalPosition,
                                    finalTargetPosition);
                            obServer.removeOnPreDrawListener(this);
                            return true;
                        }
                    });
                } catch (IllegalStateException e) {
                    Logger.e(TAG, "reorder animation error!");
                    Logger.e(TAG, "", e);
                }
            }
        }
    }

    private void showHomeListInsertAnimation() {
        if (DEBUG)
            Logger.d(TAG, "showHomeListInsertAnimation mFlipScrollView.centerItemPosition = "
                    + mFlipScrollView.centerItemPosition());

        // The centre is read now, so the insert animation targets the slot where the placeholder
        // went.
        final int finalInsertPosition = mFlipScrollView.centerItemPosition();
        ViewTreeObserver obServer = mFlipLayout.getViewTreeObserver();
        if (obServer != null) {
            try {
                obServer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        mFlipLayout.showHomeInsertAnimate(finalInsertPosition);
                        ScaleAnimation mScaleAnimation = prepareScaleAnimation();
                        mScaleAnimation.setFillAfter(true);
                        mGreyContainer.startAnimation(mScaleAnimation);
                        obServer.removeOnPreDrawListener(this);
                        return true;
                    }
                });
            } catch (IllegalStateException e) {
                Logger.e(TAG, "insert animation error!");
                Logger.e(TAG, "", e);
            }
        }
    }

    /**
     * Despite the name, this builds a 400 ms alpha fade: in when true, out when false.
     */
    private AlphaAnimation prepareScaleAnimationForWarning(boolean isZoomIn) {
        AlphaAnimation mScaleAnimation = null;
        if (isZoomIn) {
            mScaleAnimation = new AlphaAnimation(0, 1);
            mScaleAnimation.setDuration(400);
        } else {
            mScaleAnimation = new AlphaAnimation(1, 0);
            mScaleAnimation.setDuration(400);
        }

        return mScaleAnimation;
    }

    private ScaleAnimation prepareScaleAnimation() {
        // Shrinks to 80% about the view's centre over 200 ms.
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setDuration(200);

        return mScaleAnimation;
    }

    private void updateShadowViewByShadowView(View v, DragEvent event) {
        if (DEBUG) {
            Logger.d(TAG, "[ShadowView] updateShadowViewByShadowView event[X,Y] = [" + event.getX()
                    + "," + event.getY() + "], view[l,t]=" + " [" + 0 + "," + 0 + "]");
        }

        // The layout-wide listener already reports coordinates in the shadow view's space, so no
        // offset is added.
        mX = event.getX();
        mY = event.getY();

        // Only the union of the old and new shadow rectangles is redrawn. For a 116x116 shadow
        // moving from (300, 400) to (310, 405), the old rect is 242,342,359,459, the new one
        // 252,347,368,463, and the union is 242,342,368,463.
        int prev_drawLeft = (int) (mPX - mShadowWidth / 2);
        int prev_drawTop = (int) (mPY - mShadowHeight / 2);
        int prev_drawRight = (int) (mPX + mShadowWidth / 2 + 1);
        int prev_drawBottom = (int) (mPY + mShadowHeight / 2 + 1);

        int cur_drawLeft = (int) (mX - mShadowWidth / 2);
        int cur_drawTop = (int) (mY - mShadowHeight / 2);
        int cur_drawRight = (int) (mX + mShadowWidth / 2);
        int cur_drawBottom = (int) (mY + mShadowHeight / 2);

        Rect redraw;

        // A zero coordinate marks "no previous point"; only the current rect is redrawn then.
        boolean valid_prev_xy = (mPX != 0.0f && mPY != 0.0f) ? true : false;
        boolean valid_cur_xy = (mX != 0.0f && mY != 0.0f) ? true : false;

        if (valid_prev_xy && valid_cur_xy) {
            redraw = new Rect(Math.min(prev_drawLeft, cur_drawLeft),
                    Math.min(prev_drawTop, cur_drawTop),
                    Math.max(prev_drawRight, cur_drawRight),
                    Math.max(prev_drawBottom, cur_drawBottom));
            mShadowView.invalidate(redraw);
        } else if (valid_cur_xy) {
            mShadowView.invalidate(cur_drawLeft, cur_drawTop, cur_drawRight, cur_drawBottom);
        }

        mPX = mX;
        mPY = mY;
    }

    /**
     * All three coordinate helpers write these; mPX/mPY keep the last drawn point for the union
     * invalidation.
     */
    float mX;// x, y, px, py are for drawing shadow
    float mY;

    float mPX, mPY;
    /**
     * Set when the active view's shrink animation ends. Location handlers then hide that view and
     * start drawing the shadow.
     */
    boolean mInsertionAnimationEnd;

    private void updateShadowViewByScrollView(View v, DragEvent event, boolean ifDragStarted) {
        if (DEBUG) {
            Logger.d(TAG, "[ShadowView] updateShadowViewByScrollView event[X,Y] = [" + event.getX()
                    + "," + event.getY() + "], view[l,t]=" + " [" + mScrollViewAbsX
                    + "," + mScrollViewAbsY + "]");
        }
        RelativeLayout diffLayout = (RelativeLayout) findViewById(R.id.organize_app_layout);
        // The scroll view's offset is computed once: the summed lefts and tops up to the root,
        // minus the shadow layout's top.
        if ((mScrollViewAbsX == 0) && (mScrollViewAbsY == 0)) {
            mScrollViewAbsX = getRelativeLeft(v);
            mScrollViewAbsY = getRelativeTop(v) - diffLayout.getTop();
        }

        // At drag start the event coordinates are only shifted up by the layout top. Later events
        // add the cached scroll view offset.
        if (ifDragStarted) {
            mX = event.getX();
            mY = event.getY() - diffLayout.getTop();
        } else {
            mX = event.getX() + mScrollViewAbsX;
            mY = event.getY() + mScrollViewAbsY;
        }

        int prev_drawLeft = (int) (mPX - mShadowWidth / 2);
        int prev_drawTop = (int) (mPY - mShadowHeight / 2);
        int prev_drawRight = (int) (mPX + mShadowWidth / 2 + 1);
        int prev_drawBottom = (int) (mPY + mShadowHeight / 2 + 1);

        int cur_drawLeft = (int) (mX - mShadowWidth / 2);
        int cur_drawTop = (int) (mY - mShadowHeight / 2);
        int cur_drawRight = (int) (mX + mShadowWidth / 2);
        int cur_drawBottom = (int) (mY + mShadowHeight / 2);

        Rect redraw;

        boolean valid_prev_xy = (mPX != 0.0f && mPY != 0.0f) ? true : false;
        boolean valid_cur_xy = (mX != 0.0f && mY != 0.0f) ? true : false;

        if (valid_prev_xy && valid_cur_xy) {
            redraw = new Rect(Math.min(prev_drawLeft, cur_drawLeft),
                    Math.min(prev_drawTop, cur_drawTop),
                    Math.max(prev_drawRight, cur_drawRight),
                    Math.max(prev_drawBottom, cur_drawBottom));
            mShadowView.invalidate(redraw);
        } else if (valid_cur_xy) {
            mShadowView.invalidate(cur_drawLeft, cur_drawTop, cur_drawRight, cur_drawBottom);
        }

        mPX = mX;
        mPY = mY;
    }

    private void updateShadowViewByGridView(View v, DragEvent event, boolean ifDragStarted) {
        if (DEBUG) {
            Logger.d(TAG, "[ShadowView] updateShadowViewByGridView event[X,Y] = [" + event.getX()
                    + "," + event.getY() + "], view[l,t]=" + " [" + mGridViewAbsX
                    + "," + mGridViewAbsY + "]");
        }
        RelativeLayout diffLayout = (RelativeLayout) findViewById(R.id.organize_app_layout);
        // Same conversion as for the scroll view, but with the grid's own cached offset.
        if ((mGridViewAbsX == 0) && (mGridViewAbsY == 0)) {
            mGridViewAbsX = getRelativeLeft(v);
            mGridViewAbsY = getRelativeTop(v) - diffLayout.getTop();
        }

        if (ifDragStarted) {
            mX = event.getX();
            mY = event.getY() - diffLayout.getTop();
        } else {
            mX = event.getX() + mGridViewAbsX;
            mY = event.getY() + mGridViewAbsY;
        }

        int prev_drawLeft = (int) (mPX - mShadowWidth / 2);
        int prev_drawTop = (int) (mPY - mShadowHeight / 2);
        int prev_drawRight = (int) (mPX + mShadowWidth / 2 + 1);
        int prev_drawBottom = (int) (mPY + mShadowHeight / 2 + 1);

        int cur_drawLeft = (int) (mX - mShadowWidth / 2);
        int cur_drawTop = (int) (mY - mShadowHeight / 2);
        int cur_drawRight = (int) (mX + mShadowWidth / 2);
        int cur_drawBottom = (int) (mY + mShadowHeight / 2);

        Rect redraw;

        boolean valid_prev_xy = (mPX != 0.0f && mPY != 0.0f) ? true : false;
        boolean valid_cur_xy = (mX != 0.0f && mY != 0.0f) ? true : false;

        if (valid_prev_xy && valid_cur_xy) {
            redraw = new Rect(Math.min(prev_drawLeft, cur_drawLeft),
                    Math.min(prev_drawTop, cur_drawTop),
                    Math.max(prev_drawRight, cur_drawRight),
                    Math.max(prev_drawBottom, cur_drawBottom));
            mShadowView.invalidate(redraw);
        } else if (valid_cur_xy) {
            mShadowView.invalidate(cur_drawLeft, cur_drawTop, cur_drawRight, cur_drawBottom);
        }

        mPX = mX;
        mPY = mY;
    }

    private void enableRedBorder() {
        // The red border is shown while the pointer is in the middle band of the home row. The
        // flag lets the layout-wide listener revert it later.
        mSmallGreyContainer.setBackgroundDrawable(mRes
                .getDrawable(R.drawable.wardrobe_organize_grey_container_with_border));
        mSmallGreyContainerNeedsUpdate = true;
    }

    private void disableRedBorder() {
        // Plain grey, with no border.
        mSmallGreyContainer.setBackgroundColor(Color.parseColor("#FFBBBBBB"));
        mSmallGreyContainerNeedsUpdate = false;
    }

    private void clearShadowView() {
        // Redraws the whole shadow view; onDraw then draws or skips based on mNeedDrawShadow and
        // the drawable.
        mShadowView.invalidate();
    }

    /**
     * Gates onDraw. Drag handlers turn it on once the real view is hidden and off at drop or end.
     */
    boolean mNeedDrawShadow = false;
    View mShadowView;
    /**
     * The home row view being dragged. It is set only for drags that begin in the home row.
     */
    private View mActiveView;
    Paint mPaint;

    Drawable mShadowDrawable;
    float mShadowWidth;
    float mShadowHeight;
    /**
     * 255 normally and 128 while the pointer is below the home row cutoff in the layout-wide
     * listener.
     */
    private int mAlpha;

    /**
     * Returns the shared drag state to idle. mShadowDrawable may be null here, so its alpha is
     * reset only when it is set.
     */
    private void resetFlags() {
        mIsHintShortcut = false;
        mAlpha = 255;
        if (mShadowDrawable != null)
            mShadowDrawable.setAlpha(mAlpha);
        mNeedDrawShadow = false;
        mIsDragging = false;
        mSmallGreyContainer.setVisibility(View.INVISIBLE);
        mSmallGreyContainerNeedsUpdate = true;
        mNeedShowDragEndDefaultAnim = false;
        mShortcutDraggingItemName = null;
        mPendingItemDropInShortcut = false;
    }

    private void showInvalidActionMessage() {
        if (DEBUG)
            Logger.d(TAG, "showInvalidActionMessage");

        // The popup is hidden so the warning takes its place. The fade-in fills after, and
        // mPendingRunnable makes the drag end run mInvalidDragging to remove it.
        mPopupLayout.setVisibility(View.INVISIBLE);
        mWarningAnimIsShowing = true;
        mWarningTextView.setVisibility(View.VISIBLE);
        AlphaAnimation mScaleAnimation = prepareScaleAnimationForWarning(true);
        mScaleAnimation.setFillAfter(true);
        mWarningTextView.startAnimation(mScaleAnimation);

        mPendingRunnable = true;
    }

    /**
     * mShadowItemName is the dragged item. mPrevIconName and mPrevIconIsBig are the cache key of
     * the current shadow drawable; a null name forces a reload.
     */
    String mShadowItemName;
    String mPrevIconName;
    boolean mPrevIconIsBig;

    private void updateShadowBitmap(String app_name, boolean toBigIcon) {
        if (DEBUG)
            Logger.d(TAG, "updateShadowBitmap app_name = " + app_name + ", toBigIcon = "
                    + toBigIcon);

        // Loads a drawable only when the name or size changes, so repeated enter and location
        // events reuse the current one.
        boolean isFirstRequest = (mPrevIconName == null) ? true : false;
        if (!isFirstRequest) {
            boolean sameIconName = mPrevIconName.equals(app_name) ? true : false;
            boolean sameIconSize = (toBigIcon == mPrevIconIsBig) ? true : false;
            boolean noNeedToChangeIcon = sameIconName && sameIconSize;
            if (DEBUG)
                Logger.d(TAG, "updateShadowBitmap sameIconSize = " + sameIconSize
                        + ", noNeedToChangeIcon = " + noNeedToChangeIcon);
            if (noNeedToChangeIcon) {
                if (DEBUG)
                    Logger.d(TAG, "updateShadowBitmap noNeedToChangeIcon == true, RETURN");

                return;
            }
        }

        mPrevIconName = app_name;
        mPrevIconIsBig = toBigIcon;

        // Home and Shortcut have no small icon: asking for a small one leaves no shadow at all.
        if (app_name.equals("Home") || app_name.equals("Shortcut")) {
            if (toBigIcon) {
                if (DEBUG)
                    Logger.d(TAG, "updateShadowBitmap Home/Shortcut get big icon");

                mShadowDrawable = getResources().getDrawable(sLargeIcon.get(app_name));
                mShadowWidth = mShadowDrawable.getIntrinsicWidth();
                mShadowHeight = mShadowDrawable.getIntrinsicHeight();
            } else {
                // Home and Shortcut have no small icon
                mShadowDrawable = null;
                mPrevIconIsBig = true;
            }
        } else {
            if (toBigIcon) {
                if (DEBUG)
                    Logger.d(TAG, "updateShadowBitmap get big icon, isFirstRequest = "
                            + isFirstRequest);
                mShadowDrawable = getResources().getDrawable(sLargeIcon.get(app_name));
                mShadowWidth = mShadowDrawable.getIntrinsicWidth();
                mShadowHeight = mShadowDrawable.getIntrinsicHeight();
            } else {
                if (DEBUG)
                    Logger.d(TAG, "updateShadowBitmap get small icon, isFirstRequest = "
                            + isFirstRequest);
                mShadowDrawable = getResources().getDrawable(sSmallIcon.get(app_name));
                mShadowWidth = mShadowDrawable.getIntrinsicWidth();
                mShadowHeight = mShadowDrawable.getIntrinsicHeight();
                mAlpha = 255;
                getResources().getDrawable(sLargeIcon.get(app_name)).setAlpha(mAlpha);
            }
        }

        if (DEBUG && mShadowDrawable != null)
            Logger.d(TAG, "mShadowBitmap getWidth = " + mShadowDrawable.getIntrinsicWidth()
                    + ", getHeight = " + mShadowDrawable.getIntrinsicHeight());

        // The whole shadow view is redrawn so the old drawable does not linger.
        clearShadowView();
    }

    // Slices the grid view into three row bitmaps for the popup animation
    private void updateGridViewAnim(View v) {
        // A view not yet laid out has size 0 and is skipped. For example, a 600 px tall grid gives
        // three 200 px strips; with 601 px the last pixel row falls outside all three.
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                    Bitmap.Config.ARGB_8888);
            int unit_height = bitmap.getHeight() / 3;

            Canvas canvas = new Canvas(bitmap);
            v.draw(canvas);

            Bitmap bitmap_col1 = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.getWidth(),
                    unit_height);

            Bitmap bitmap_col2 = Bitmap.createBitmap(
                    bitmap,
                    0,
                    unit_height,
                    bitmap.getWidth(),
                    unit_height);

            Bitmap bitmap_col3 = Bitmap.createBitmap(
                    bitmap,
                    0,
                    unit_height * 2,
                    bitmap.getWidth(),
                    unit_height);

            mGridViewCol1.setImageBitmap(bitmap_col1);
            mGridViewCol2.setImageBitmap(bitmap_col2);
            mGridViewCol3.setImageBitmap(bitmap_col3);

            // Strips stay hidden until a show or hide animation makes them visible.
            mGridViewCol1.setVisibility(View.INVISIBLE);
            mGridViewCol2.setVisibility(View.INVISIBLE);
            mGridViewCol3.setVisibility(View.INVISIBLE);
        }
    }

    private void showPopupWindowWithAnim() {
        // Shows the popup by sliding three grid strips in from the right over 170, 260 and 350 ms.
        // The live grid is swapped back in when the set ends or is cancelled.
        mPopupLayoutTitleBar.setVisibility(View.INVISIBLE);
        mPopupLayout.setVisibility(View.VISIBLE);

        mGridViewContainer.setVisibility(View.INVISIBLE);
        mGridViewCol1.setVisibility(View.VISIBLE);
        mGridViewCol2.setVisibility(View.VISIBLE);
        mGridViewCol3.setVisibility(View.VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mGridViewContainer.setVisibility(View.VISIBLE);
                mGridViewCol1.setVisibility(View.INVISIBLE);
                mGridViewCol2.setVisibility(View.INVISIBLE);
                mGridViewCol3.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mGridViewContainer.setVisibility(View.VISIBLE);
                mGridViewCol1.setVisibility(View.INVISIBLE);
                mGridViewCol2.setVisibility(View.INVISIBLE);
                mGridViewCol3.setVisibility(View.INVISIBLE);
            }
        });

        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mGridViewCol1, "translationX", mGridViewCol1
                .getWidth(), 0);

        oa1.setDuration(170);
        oa1.setInterpolator(new DecelerateInterpolator(0.9f));

        ObjectAnimator oa2 = ObjectAnimator.ofFloat(mGridViewCol2, "translationX", mGridViewCol2
                .getWidth(), 0);

        oa2.setDuration(260);
        oa2.setInterpolator(new DecelerateInterpolator(0.9f));

        ObjectAnimator oa3 = ObjectAnimator.ofFloat(mGridViewCol3, "translationX", mGridViewCol3
                .getWidth(), 0);

        oa3.setDuration(350);
        oa3.setInterpolator(new DecelerateInterpolator(0.9f));
        animatorSet.playTogether(oa1, oa2, oa3);
        animatorSet.start();
    }

    private void unShowPopupWindowWithAnim() {
        // Mirror of the slide-in: the strips leave to the right, then the popup is hidden and the
        // live grid is made visible for next time.
        mPopupLayoutTitleBar.setVisibility(View.INVISIBLE);
        mGridViewContainer.setVisibility(View.INVISIBLE);
        mPopupLayout.setVisibility(View.VISIBLE);

        mGridViewCol1.setVisibility(View.VISIBLE);
        mGridViewCol2.setVisibility(View.VISIBLE);
        mGridViewCol3.setVisibility(View.VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mPopupLayout.setVisibility(View.INVISIBLE);
                mGridViewContainer.setVisibility(View.VISIBLE);

                mGridViewCol1.setVisibility(View.INVISIBLE);
                mGridViewCol2.setVisibility(View.INVISIBLE);
                mGridViewCol3.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mPopupLayout.setVisibility(View.INVISIBLE);
                mGridViewContainer.setVisibility(View.VISIBLE);

                mGridViewCol1.setVisibility(View.INVISIBLE);
                mGridViewCol2.setVisibility(View.INVISIBLE);
                mGridViewCol3.setVisibility(View.INVISIBLE);
            }
        });

        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mGridViewCol1, "translationX", 0, mGridViewCol1
                .getWidth());
        oa1.setDuration(170);
        oa1.setInterpolator(new AccelerateInterpolator(0.9f));

        ObjectAnimator oa2 = ObjectAnimator.ofFloat(mGridViewCol2, "translationX", 0, mGridViewCol2
                .getWidth());
        oa2.setDuration(260);
        oa2.setInterpolator(new AccelerateInterpolator(0.9f));

        ObjectAnimator oa3 = ObjectAnimator.ofFloat(mGridViewCol3, "translationX", 0, mGridViewCol3
                .getWidth());
        oa3.setDuration(350);
        oa3.setInterpolator(new AccelerateInterpolator(0.9f));
        animatorSet.playTogether(oa1, oa2, oa3);
        animatorSet.start();
    }

    /**
     * While true, the centre callback opens the popup for any non-Home centre so the tray is
     * reachable.
     */
    private boolean mIsDragging = false;
    private boolean mIsHintShortcut = false;
    private boolean mNeedShowDragEndDefaultAnim = false;
    /**
     * Set to the name of a home item that was tentatively added to the tray at drag start;
     * resetFlags clears it.
     */
    private String mShortcutDraggingItemName = null;

    private class HomeListLayoutOnDragListener implements View.OnDragListener {
        /**
         * Handles every drag phase for the home row. Start sets up the shadow and the tentative
         * copy in the other list, location drives the red border and margin flips, drop admits a
         * tray item, and end settles list membership, the popup and the footer.
         */
        @Override
        public boolean onDrag(View v, DragEvent event) {
            OrganizedAppsItem floatingItem;
            OrganizedAppsItem targetFloatingItem = null;

            if (DEBUG) {
                Logger.d("FlipHorizontalScrollView", "DragEvent x = " + event.getX()
                        + ", y = " + event.getY());
            }
            mFlipLayoutCurX = event.getX() + mFlipScrollView.getScrollX();
            floatingItem = (OrganizedAppsItem) event.getLocalState();
            mShadowItemName = floatingItem.app_name;
            // The flag is read again on every event. ACTION_DROP onto the row sets it false, so
            // the following ACTION_DRAG_ENDED treats a tray item as a home item and keeps it in
            // the row.
            boolean isDragFromShortcutTray = floatingItem.isFromShortcutTray;

            // While set, the shadow stays drawn and the event is refused. Only ACTION_DRAG_ENDED
            // clears it and continues to the normal cleanup.
            if (mPreventHomeListExceedMax) {
                if (event.getAction() != DragEvent.ACTION_DRAG_ENDED) {
                    if (DEBUG) {
                        Logger.d(TAG, "home list item exceed max, ignore drag event");
                    }
                    mNeedDrawShadow = true;
                    mShadowView.invalidate();
                    return false;
                } else {
                    mPreventHomeListExceedMax = false;
                }
            }

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    if (DEBUG)
                        Logger.d("FlipHorizontalScrollView", "ACTION_DRAG_STARTED isDragFromShortcutTray = "
                                + isDragFromShortcutTray);
                    mPrevIconName = null;// home list must be big icon
                    updateShadowBitmap(mShadowItemName, true);
                    updateShadowViewByScrollView(v, event, true);
                    // The baseline is taken once per session, at the first drag.
                    if (!mStartEditingLists) {
                        savePresentListsStatus();
                        mStartEditingLists = true;
                    }

                    // The drop zone is shown and margin flips are allowed from here on.
                    mAcceptScheduleMarginFlip = true;
                    mSmallGreyContainer.setVisibility(View.VISIBLE);
                    mIsDragging = true;

                    int activePos = mFlipLayout.getPositionByEvent(mFlipLayoutCurX,
                            DragEvent.ACTION_DRAG_STARTED);

                    if (isDragFromShortcutTray) {
                        mPrevIconIsBig = false;// shortcut tray icon must be
                        // small icon
                        boolean homeListExceedsMax = (mHomeList.size() + 1 > MAX_SIZE_OF_HOMELIST) ? true
                                : false;
                        if (homeListExceedsMax == true) {
                            Toast.makeText(
                                    mContext,
                                    getString(R.string.wardrobe_description_organize_app_too_many_apps_in_homerow),
                                    300).show();
                            mPreventHomeListExceedMax = true;
                            if (mNeedDrawShadow == false) {
                                mNeedDrawShadow = true;
                            }
                            return true;
                        } else {
                            mPreventHomeListExceedMax = false;
                        }

                        // The placeholder goes in at the centre and the insert animation runs on
                        // the next draw.
                        reArrangeHomelistItem(floatingItem);
                        showHomeListInsertAnimation();

                        if (mNeedDrawShadow == false) {
                            mNeedDrawShadow = true;
                        }
                    } else {
                        mPrevIconIsBig = true;// home list icon must be big icon
                        // An item's id equals its position after the last map rebuild.
                        if (activePos != INVALID_POSITION) {
                            mActiveId = mHomeListIDmap.get(mHomeList.get(activePos).app_name);
                            if (DEBUG)
                                Logger.d(TAG, "active homerow item ID: " + mActiveId + " in position: " + activePos);
                        }
                        mActiveView = mFlipLayout.getChildAt(activePos);
                        if (mActiveView == null) {
                            Logger.e(TAG, "mActiveView is null when start dragging! activePos = " + activePos);
                            Logger.e(TAG, "mFlipLayoutCurX = " + mFlipLayoutCurX + ", mFlipLayout[l,t,r,b] = [" + mFlipLayout.getLeft() + ","
                                    + mFlipLayout.getTop() + "," + mFlipLayout.getRight() + "," + mFlipLayout.getBottom());
                            Logger.e(TAG, "mFlipLayout.width = " + mFlipLayout.getWidth() + ", mFlipLayout.height = " + mFlipLayout.getHeight());
                            for (int i = 0; i < mFlipLayout.getChildCount(); i++) {
                                View childview = mFlipLayout.getChildAt(i);
                                Logger.d(TAG, "mFlipLayout" + i + "th child [l,t,r,b] = [" + childview.getLeft() + "," + childview.getTop() + "," + childview.getRight() + ", " + childview.getBottom());
                            }
                            // Returning false from ACTION_DRAG_STARTED stops this listener
                            // receiving any further event of this drag, including
                            // ACTION_DRAG_ENDED.
                            return false;
                        }

                        mNeedShowDragEndDefaultAnim = true;

                        // Ordinary apps are added to the tray at drag start as a tentative entry.
                        // ACTION_DRAG_ENDED removes it again unless the drop landed in the grid.
                        if (!floatingItem.app_name.equals("Home")
                                && !floatingItem.app_name.equals("Shortcut")) {
                            mShortcutDraggingItemName = floatingItem.app_name;

                            addItemToShortcutList(floatingItem);
                            mGridAdapter.set(mShortcutList);
                        }

                        // The active view shrinks and stays small. When the shrink ends, location
                        // handlers hide it and draw the shadow.
                        ScaleAnimation mScaleAnimation = prepareScaleAnimation();
                        mScaleAnimation.setFillAfter(true);
                        mScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mInsertionAnimationEnd = true;
                            }
                        });
                        mActiveView.startAnimation(mScaleAnimation);
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // Re-entering the row restores full opacity and the large shadow.
                    mAlpha = 255;
                    updateShadowBitmap(mShadowItemName, true);
                    updateShadowViewByScrollView(v, event, false);
                    if (DEBUG)
                        Logger.d("FlipHorizontalScrollView", "ACTION_DRAG_ENTERED");

                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    if (DEBUG)
                        Logger.d(TAG, "DragEvent.ACTION_DRAG_LOCATION: mFlipDirection = "
                                + mFlipDirection + ", mAcceptScheduleMarginFlip = "
                                + mAcceptScheduleMarginFlip);

                    if (mNeedDrawShadow == false && mInsertionAnimationEnd) {
                        mActiveView.clearAnimation();
                        mActiveView.setVisibility(View.INVISIBLE);
                        ((WWOrganizeBaseView) mActiveView).onDraggingMode();
                        mNeedDrawShadow = true;
                    }

                    // The red border shows while the event x lies strictly between 250 and 830.
                    // For example, x = 500 shows it and x = 900 removes it.
                    float homeListInvalidX = 250;
                    if (event.getX() > homeListInvalidX
                            && event.getX() < 830) {
                        enableRedBorder();
                    } else {
                        disableRedBorder();
                    }

                    updateShadowViewByScrollView(v, event, false);
                    // Near an edge this yields a direction and a margin flip is scheduled;
                    // scheduleMarginFlip ignores the call when one is already pending.
                    mFlipDirection = mFlipScrollView.computeFlipDirectionByDrag(event);

                    if (mFlipDirection != null) {
                        scheduleMarginFlip();
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    if (DEBUG)
                        Logger.d("FlipHorizontalScrollView", "ACTION_DRAG_EXITED");

                    if (DEBUG)
                        Logger.d("FlipHorizontalScrollView", "ACTION_DRAG_EXITED mPY = " + mPY + ", mScrollViewAbsY = " + mScrollViewAbsY);

                    break;
                case DragEvent.ACTION_DROP:
                    if (DEBUG)
                        Logger.d("FlipHorizontalScrollView", "ACTION_DROP");

                    // Only a tray item dropped on an existing home child is admitted. The
                    // placeholder is already in the home list, so the item only leaves the tray
                    // and changes its flag.
                    int dropPos = mFlipLayout.getPositionByEvent(mFlipLayoutCurX, DragEvent.ACTION_DROP);
                    if (dropPos != INVALID_POSITION)
                        targetFloatingItem = (OrganizedAppsItem) mFlipLayout.getChildAt(dropPos).getTag();

                    if (DEBUG) {
                        Logger.d(TAG, "drop to position: " + dropPos);
                    }

                    if (targetFloatingItem != null && isDragFromShortcutTray) {
                        if (DEBUG)
                            Logger.d(TAG, "shortcut item drop to homelist");

                        floatingItem.isFromShortcutTray = false;
                        removeItemFromShortcutList(floatingItem);
                        refreshAll();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    if (DEBUG)
                        Logger.d("FlipHorizontalScrollView", "ACTION_DRAG_ENDED");

                    // Stops edge flipping: the direction is cleared, new schedules are refused,
                    // and every pending handler callback is removed below.
                    mFlipDirection = null;
                    mAcceptScheduleMarginFlip = false;

                    if (mPendingRunnable) {
                        mPendingRunnable = false;
                        mInvalidDragging.run();
                    }

                    mHandler.removeCallbacksAndMessages(null);

                    // A tray item dropped elsewhere still has its flag set, so its placeholder is
                    // removed and it stays in the tray.
                    if (isDragFromShortcutTray)
                        reArrangeHomelistItemReverse();

                    // A home item dropped in the grid leaves the home list and is marked as a tray
                    // item; its tray copy was added at drag start.
                    if (mPendingItemDropInShortcut) {
                        removeItemFromHomeList(floatingItem);
                        floatingItem.isFromShortcutTray = true;
                        if (DEBUG) {
                            Logger.d(TAG, "DRAG_ENDED floatingItem = " + floatingItem.app_name + ", drop to shortcut");
                        }
                    } else if (!isDragFromShortcutTray) {
                        removeItemFromShortcutList(floatingItem);
                        floatingItem.isFromShortcutTray = false;
                        if (DEBUG) {
                            Logger.d(TAG, "DRAG_ENDED floatingItem = " + floatingItem.app_name + ", drop to homelist");
                        }
                    }
                    refreshAll();

                    if (DEBUG)
                        Logger.d(TAG, "mActiveId = " + mActiveId);

                    // The popup stays open when Shortcut now sits where the dragged item was. For
                    // example, removing Music (id 1) from [Home, Music, Shortcut] leaves Shortcut
                    // at index 1; removing the last item of [Home, Shortcut, Music] makes
                    // mActiveId equal to the size, with Shortcut last.
                    if (mIsPopupShowing) {
                        boolean centerIsShortcutAfterRemovingMiddleItem = false;
                        boolean centerIsShortcutAfterRemovingLastItem = false;

                        if (mActiveId >= 0 && mActiveId <= mHomeList.size() - 1
                                && mHomeList.get(mActiveId).app_name.equals("Shortcut")) {
                            centerIsShortcutAfterRemovingMiddleItem = true;
                        }

                        if (mActiveId == mHomeList.size()
                                && mHomeList.get(mHomeList.size() - 1).app_name.equals("Shortcut")) {
                            centerIsShortcutAfterRemovingLastItem = true;
                        }

                        if (DEBUG) {
                            Logger.d(TAG, "DRAG_ENDED centerIsShortcutAfterRemovingMiddleItem = " + centerIsShortcutAfterRemovingMiddleItem);
                        }

                        if (DEBUG) {
                            Logger.d(TAG, "DRAG_ENDED centerIsShortcutAfterRemovingLastItem = " + centerIsShortcutAfterRemovingLastItem);
                        }

                        if (centerIsShortcutAfterRemovingMiddleItem == false
                                && centerIsShortcutAfterRemovingLastItem == false) {
                            togglePopupView();
                        }
                    }

                    // The map was rebuilt by refreshAll, so the id finds the view at that index.
                    // The id is cleared only when a view was found.
                    if (mActiveId != INVALID_ID) {
                        View childView = getViewForId(mActiveId);
                        if (childView != null) {
                            ((WWOrganizeBaseView) childView).onNormalMode();
                            mActiveId = INVALID_ID;
                        }
                    }

                    if (DEBUG)
                        Logger.d(TAG, "DragEnded, home list = " + dumpListItemProperty(mHomeList, "app_name"));
                    if (DEBUG)
                        Logger.d(TAG, "DragEnded, shortcut tray list = " + dumpListItemProperty(mShortcutList, "app_name"));


                    // The shadow is stopped and cleared before resetFlags resets the remaining
                    // drag state.
                    mNeedDrawShadow = false;
                    mInsertionAnimationEnd = false;
                    clearShadowView();

                    resetFlags();
                    // The footer is checked after the lists have settled.
                    checkAndSetFooterVisible();
                    break;
                default:
                    break;
            }

            return true;
        }
    }

    private void checkAndSetFooterVisible() {
        // The footer is shown when either list differs from its baseline; nothing here hides it.
        // Posting runs the change after the current drag callback returns.
        if ((isContentOrOrderChanged(mHomeList, mPreviousHomeRowList) || isContentOrOrderChanged(
                mShortcutList, mPreviousShortcutTrayList))
                && mFooter != null) {
            mFooter.post(new Runnable() {
                @Override
                public void run() {
                    setFooterVisibility(View.VISIBLE);
                }
            });
        }
    }

    private boolean isContentOrOrderChanged(ArrayList<OrganizedAppsItem> list1,
            ArrayList<OrganizedAppsItem> list2) {
        // A null list counts as unchanged. Different sizes count as changed; otherwise names are
        // compared pairwise, so [A, B] against [B, A] is changed, and a pair with a null name is
        // skipped.
        if (list1 == null || list2 == null)
            return false;

        if (list2.size() != list1.size())
            return true;

        int size = list2.size();
        OrganizedAppsItem item1 = null;
        OrganizedAppsItem item2 = null;
        for (int i = 0; i < size; i++) {
            item1 = list1.get(i);
            item2 = list2.get(i);
            String itemName1 = item1.app_name;
            String itemName2 = item2.app_name;
            if (itemName1 != null && itemName2 != null && !itemName1.equals(itemName2))
                return true;
        }

        return false;
    }

    private class ShadowViewOnDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    if (DEBUG)
                        Logger.d("ShadowViewOnDragListener", "DragEvent.ACTION_DRAG_STARTED:");

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    if (DEBUG)
                        Logger.d("ShadowViewOnDragListener", "DragEvent.ACTION_DRAG_ENTERED");

                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    // The cutoff is 262 px below the scroll view's offset. For example, with an
                    // offset of 300, any y over 562 draws the shadow at alpha 128.
                    float homeListDisablePosY = mScrollViewAbsY + 262;
                    if (homeListDisablePosY < event.getY()) {
                        mAlpha = 128;
                    } else {
                        mAlpha = 255;
                    }

                    if (mNeedDrawShadow == false && mInsertionAnimationEnd) {
                        mActiveView.clearAnimation();
                        mActiveView.setVisibility(View.INVISIBLE);
                        ((WWOrganizeBaseView) mActiveView).onDraggingMode();
                        mNeedDrawShadow = true;
                    }

                    updateShadowViewByShadowView(v, event);
                    if (DEBUG)
                        Logger.d("ShadowViewOnDragListener", "DragEvent.ACTION_DRAG_LOCATION mScrollViewAbsY = " + mScrollViewAbsY);
                    if (DEBUG)
                        Logger.d("ShadowViewOnDragListener", "DragEvent.ACTION_DRAG_LOCATION event.getY() = " + event.getY());

                    // The red border set by the home row listener is reverted on the first
                    // location event here.
                    if (mSmallGreyContainerNeedsUpdate) {
                        disableRedBorder();
                    }

                    // Flips are computed only while y is at or above the scroll view's offset;
                    // below it the direction is cleared.
                    if (event.getY() <= mScrollViewAbsY) {
                        mFlipDirection = mFlipScrollView.computeFlipDirectionByDrag(event);

                        if (mFlipDirection != null) {
                            scheduleMarginFlip();
                        }
                    } else {
                        mFlipDirection = null;
                    }

                    // Home cannot leave the row. Dragging it below the cutoff shows the warning
                    // once, guarded by mWarningAnimIsShowing.
                    if (mShadowItemName.equals("Home")
                            && event.getY() > (mScrollViewAbsY + 262)
                            && mWarningAnimIsShowing == false) {
                        showInvalidActionMessage();
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    if (DEBUG)
                        Logger.d("ShadowViewOnDragListener", "DragEvent.ACTION_DRAG_EXITED");

                    break;
                case DragEvent.ACTION_DROP:
                    if (DEBUG)
                        Logger.d("ShadowViewOnDragListener", "DragEvent.ACTION_DROP");

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    if (DEBUG)
                        Logger.d("ShadowViewOnDragListener", "DragEvent.ACTION_DRAG_ENDED");

                    break;
                default:
                    break;

            }
            return true;
        }

    }

    public int getPositionForId(int id) {
        // Walks the children and returns the first index whose mapped id matches, or
        // INVALID_POSITION. mHomeList must have at least as many items as the flip layout has
        // children.
        int childCount = mFlipLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (mHomeListIDmap.get(mHomeList.get(i).app_name) == id) {
                return i;
            }
        }
        return INVALID_POSITION;
    }

    public View getViewForId(int id) {
        // Same walk as getPositionForId, but returns the child view, or null when no id matches.
        int childCount = mFlipLayout.getChildCount();
        View child;
        for (int i = 0; i < childCount; i++) {
            child = mFlipLayout.getChildAt(i);
            if (mHomeListIDmap.get(mHomeList.get(i).app_name) == id) {
                return child;
            }
        }
        return null;
    }

    private int getRelativeLeft(View myView) {
        // Sums getLeft up the parent chain and stops at the child of the root view. For example,
        // 20 inside a parent at 40 directly under the root gives 60. Scroll offsets are not
        // included.
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    private int getRelativeTop(View myView) {
        // Same as getRelativeLeft, for getTop.
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    private void refreshAll() {
        if (DEBUG)
            Logger.d(TAG, "refreshAll, home list = " + dumpListItemProperty(mHomeList, "app_name"));
        if (DEBUG)
            Logger.d(TAG, "refreshAll, shortcut tray list = " + dumpListItemProperty(mShortcutList, "app_name"));

        // Rebuilds views and the id map, keeps the previous page highlight limited to the new
        // size, and gives the adapter the current tray list.
        updateHomeRow();
        updateHomeRowIDMap();
        updatePageIndicator(INVALID_POSITION);
        mGridAdapter.set(mShortcutList);
        // Clearing the animation undoes the fill-after shrink of the grey backdrop applied when a
        // drag started.
        mGreyContainer.clearAnimation();
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.wardrobe_organize_app);
    }
}
