/*
 * An Android activity that lets the user write or edit one quick-reply text and hand it back to
 * the activity that started it. onCreate sets up the editor, then the footer buttons, then reads
 * the launch intent, which may prefill the text and carries an item index. Done returns the text
 * and that index with RESULT_OK. Cancel just finishes. A listener on the editor keeps a
 * "typed/160" counter in the action bar and enables Done only while text is present. A second
 * counter scheme built on mInputField shows remaining characters instead.
 */
package com.htc.watch.companion.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.htc.logging.Logger;
import com.htc.resources.AppResources;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.lib1.cc.widget.HtcEditText;
import com.htc.lib1.cc.widget.HtcFooter;
import com.htc.lib1.cc.widget.HtcFooterTextButton;
import com.htc.lib1.cc.widget.HtcOverlapLayout;
import com.htc.watch.companion.common.HtcSpecificInputField;
import com.htc.watch.companion.common.HtcSpecificInputFieldUtil;
import com.htc.watch.companion.ui.base.BaseActivity;

/**
 * Implements TextWatcher for the mInputField scheme; the main editor registers its own anonymous
 * watcher instead.
 */
public class AddQuickRepliesActivity extends BaseActivity implements TextWatcher {
	private static final String LOG_TAG = "AddQuickRepliesActivity";
	private HtcSpecificInputField mInputField = null;

	private static final int POST_BUTTON_INDEX = 0;
	/**
	 * Caps the editor through a LengthFilter and is the denominator in both counter formats.
	 */
	private static final int COMMENT_MAX_LENGTH = 160;

	private HtcEditText mEditField = null;
	/**
	 * Taken from the launch intent (default 0) and echoed back unchanged in the result, so the
	 * caller can tell which entry was edited.
	 */
	private int mItemIndex = 0;

	private HtcFooter mFooter = null;
	private HtcFooterTextButton mCancelBtn = null;
	private HtcFooterTextButton mDoneBtn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(AppResources.layout.main_wardrobe_add_quick_replies);

		HtcOverlapLayout overlapLayout = (HtcOverlapLayout) findViewById(AppResources.id.mainLayout);
		overlapLayout.isActionBarVisible(true);
		overlapLayout.setInsetStatusBar(true);

		// Order matters: the editor and the Done button must exist before initActionBar1 runs,
		// because it prefills mEditField and toggles mDoneBtn; run earlier, both would still be
		// null and the prefill would be skipped.
		initEditorLayout();
		initFooterButton();
		if (!initActionBar1()) {
			// Reached when there is no action bar or no window, so the screen closes instead of
			// showing a half-built editor.
			finish();
		}
	}

	private boolean initActionBar1() {
		Intent intent = getIntent();

		if (getActionBar() == null) {
			Logger.e(LOG_TAG, "ActionBar not exist.");
			return false;
		}

		Window window = getWindow();
		if (window == null) {
			Logger.e(LOG_TAG, "window is null.");
			return false;
		}

		if (intent != null) {
			intent.getStringExtra("quick_reply_title");
			String quick_reply_content = intent.getStringExtra("quick_reply_content");
			mItemIndex = intent.getIntExtra("quick_reply_item_index", 0);
			int max_counter = COMMENT_MAX_LENGTH;
			int cur_counter = 0;
			// Starts as "0/160"; a prefilled text then replaces this through the editor's watcher,
			// for example "12/160" for a 12-character reply.
			String counterMsg = "" + cur_counter + "/" + max_counter;

			setActionBarSecondaryText(counterMsg);

			// A null or empty content extra leaves Done disabled, so a new reply cannot be
			// submitted blank.
			if (!TextUtils.isEmpty(quick_reply_content)) {
				if (null != mEditField) {
					if (mDoneBtn != null) {
						mDoneBtn.setEnabled(true);
					}
					mEditField.setText(quick_reply_content);
					// Puts the caret after the prefilled text: a 12-character reply gives
					// selection 12, so typing appends.
					int index = mEditField.length();
					if (index >= 0) {
						mEditField.setSelection(index);
					} else {
						Logger.d(LOG_TAG, "editText setSelection index < 0 !");
					}
				}
			} else {
				if (mDoneBtn != null) {
					mDoneBtn.setEnabled(false);
				}
			}
		} else {
			setActionBarTitle(AppResources.string.wardrobe_add_quick_reply_dialog_title);
		}

		return true;
	}

	private void initEditorLayout() {
		mEditField = (HtcEditText) findViewById(AppResources.id.editor_panel);
		if (null != mEditField) {
			// ORs the flags onto the existing input type, keeping its class while adding sentence
			// caps, autocorrect and multi-line input.
			mEditField.setRawInputType(mEditField.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
					| InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			mEditField.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			mEditField.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
			mEditField.setMode(HtcEditText.MODE_BRIGHT_FULL_BACKGROUND);

			Rect padding = HtcSpecificInputFieldUtil.getEditorPadding(this);
			mEditField.setPadding(padding.left, padding.top, padding.right, padding.bottom);
			mEditField.setGravity(Gravity.TOP | Gravity.START);
			mEditField.setVisibility(View.VISIBLE);
			mEditField.setTextAppearance(this, AppResources.style.list_body_primary_m);

			TextStyleUtil.applyTextStyle(this, mEditField, 0);
			HtcSpecificInputFieldUtil.setEditorTopDividerHeight(mEditField.getBackground());

			// Input past 160 characters is cut off by the filter, so the watcher's counter tops
			// out at "160/160".
			InputFilter inputFilter = new InputFilter.LengthFilter(COMMENT_MAX_LENGTH);
			mEditField.setFilters(new InputFilter[] { inputFilter });

			mEditField.setTextColor(0xFFFFFFFF);
			// Cleared before the watcher is attached, so this does not touch the counter or the
			// Done button.
			mEditField.setText("");

			mEditField.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable paramEditable) {}

				@Override
				public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

				@Override
				public void onTextChanged(CharSequence text, int paramInt1, int paramInt2, int paramInt3) {
					// Counts characters currently in the field; deleting everything gives "0/160"
					// and disables Done again.
					int cur_counter = mEditField.length();
					int max_counter = COMMENT_MAX_LENGTH;
					String counterMsg = "" + cur_counter + "/" + max_counter;

					setActionBarSecondaryText(counterMsg);

					if (mDoneBtn != null) {
						if (cur_counter > 0) {
							mDoneBtn.setEnabled(true);
						} else {
							mDoneBtn.setEnabled(false);
						}
					}
				}
			});
		} else {
			Logger.w(TAG, "findViewById(editText) is NULL");
		}
	}

	private void initFooterButton() {
		mCancelBtn = (HtcFooterTextButton) findViewById(AppResources.id.cancel_button);
		if (mCancelBtn != null) {
			mCancelBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View paramView) {
					// No result is set here, so the caller receives Android's default
					// RESULT_CANCELED.
					finish();
				}
			});

		} else {
			Logger.w(TAG, "findViewById(cancelBtn) is NULL");
		}

		mDoneBtn = (HtcFooterTextButton) findViewById(AppResources.id.done_button);
		if (mDoneBtn != null) {
			mDoneBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View paramView) {
					// Uses the same extra keys the activity reads on launch, so the caller can
					// write the result straight back into the entry at mItemIndex.
					String message = mEditField.getText().toString();
					Intent intent = new Intent();
					intent.putExtra("quick_reply_content", message);
					intent.putExtra("quick_reply_item_index", mItemIndex);

					setResult(RESULT_OK, intent);
					finish();
				}
			});

		} else {
			Logger.w(TAG, "findViewById(doneBtn) is NULL");
		}

		mFooter = (HtcFooter) findViewById(AppResources.id.footerBar);
		if (mFooter != null) {
			mFooter.ReverseLandScapeSequence(true);
		} else {
			Logger.w(TAG, "findViewById(footerBar) is NULL");
		}
	}

	private void initLayout() {
		Window window = getWindow();
		if (window != null) {
			// Shows the keyboard on entry and resizes the window so the editor stays above it.
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
					| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		mInputField.setCounterShown(true);
		// Button 0 is the same slot as POST_BUTTON_INDEX, which receives the click listener below.
		mInputField.setButtonVisibility(0, View.VISIBLE);
		mInputField.setButtonIconResource(0, AppResources.drawable.wardrobe_icon_btn_send_message_light);
		mInputField.setButtonOnClickListener(POST_BUTTON_INDEX, new OnClickListener() {

			@Override
			public void onClick(View v) {
				String message = mInputField.getEditorText().toString();
				Intent intent = new Intent();
				intent.putExtra("quick_reply_content", message);
				intent.putExtra("quick_reply_item_index", mItemIndex);

				setResult(RESULT_OK, intent);
				finish();
			}
		});

		mInputField.addEditorTextChangedListener(this);
		mInputField.setEditorText("");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public String getActionBarTitle(){

		return getString(AppResources.string.wardrobe_add_quick_reply_dialog_title);
	}

	@Override
	public void afterTextChanged(Editable paramEditable) {

	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean bValid = true;

		final int maxNum = COMMENT_MAX_LENGTH;
		final int currentNum = countTextSize();
		int leftNum = maxNum - currentNum;

		// Valid only for 1 to 159 characters: an empty text gives leftNum 160, and exactly 160
		// characters gives 0, so both disable the button; 30 characters gives 130 and enables it.
		if (leftNum <= 0 || leftNum == maxNum) {
			bValid = false;
		}

		// The counter never shows less than -99
		if (leftNum < -99) {
			leftNum = -99;
		}

		mInputField.setCounterText(String.format("%d/%d", leftNum, maxNum));
		// Red is reserved for the too-long case; an empty editor is invalid but keeps the normal
		// separator colour.
		if (!bValid && leftNum != maxNum) {
			mInputField.setCounterColor(0xffff0000);
		} else {
			mInputField.setCounterColor(getResources().getColor(AppResources.color.light_separatorfont_color));
		}

		setupBtnStatus(bValid);

	}

	private void setupBtnStatus(boolean isBtnEnable) {
		mInputField.setButtonEnable(0, isBtnEnable);
	}

	/**
	 * Counts UTF-16 chars of the editor text, the same unit the 160 limit is measured in.
	 */
	private int countTextSize() {
		return mInputField.getEditorText().length();
	}
}
