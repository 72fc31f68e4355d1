package com.htc.lib1.cc.widget.setupwizard;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.htc.lib1.cc.R;
import com.htc.lib1.cc.util.FontScaleUtil;

/**
 * This type of activity provides an information view of a special step of setup wizard. Set the information view by calling the description and the picture on the top of this activity. It is a "Customized View" for a setup activity. You can put whatever view to the activity.
 * <br><br>
 * <b>Sample code in java:</b>
 * <pre class="prettyprint">
 *     public void onCreate(Bundle bundle) {
 *          super.onCreate(bundle);
 *          setDescription(message);
 *     }
 * </pre>
 * <br>
 */
public class HtcSpecialWizardActivity extends HtcWizardActivity {
	
	private LinearLayout contentLayout;
	private View imageLayout;
	private View divider;
	private ImageView image;
	private TextView descriptionView;
	
	private View customView;
	
	private int imageResId;
	private Drawable imageDrawable;
	
	private CharSequence descriptionText;
	private int descriptionResId;
	
	/**
	 * Orientation snapshot. It is replaced only when the orientation changes, and the image
	 * setters read it to decide the divider.
	 */
	private Configuration configuration;
	
	
	/**
	 * @hide
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Copied so it stays fixed until the next orientation change.
		configuration = new Configuration(getResources().getConfiguration());
	}
	
	/** @hide */
	@Override
	public void onDelayUIUpdate() {			
		updateLayout();
	}
	
	/**
	 * @hide
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfiguration) {
		super.onConfigurationChanged(newConfiguration);
		
        FontScaleUtil.applyHtcFontScale(this);


		boolean isOrientationChange = this.isOrientationChanged(newConfiguration, this.configuration);
		if (isOrientationChange) {

            // Must be updated before updateLayout, because the image setters it replays pick the
            // divider visibility from this orientation.
            configuration = new Configuration(newConfiguration);

	        this.updateLayout();
		}
		
		
	}
	
	private void updateLayout() {
		// Re-inflates the page and replays the stored image, description and custom view onto the
		// new views.
		this.setSubContentView(R.layout.wizard_button_activity);

		// Detaches the custom view from the old content layout so it can be added to the new one;
		// a view can have only one parent.
		if (contentLayout != null && customView != null) {
			contentLayout.removeView(customView);
		}
		
		contentLayout = (LinearLayout) this.findViewById(R.id.content_layout);
		
		imageLayout = this.findViewById(R.id.image_layout);
		image = (ImageView) this.findViewById(R.id.image);
		divider = this.findViewById(R.id.divider);
		descriptionView = (TextView) this.findViewById(R.id.desc);
		
		if (imageResId != 0) {
			this.setImageResource(imageResId);
		} else if (imageDrawable != null) {
			this.setImageDrawable(imageDrawable);
		}
		
		if (descriptionResId != 0) {
			this.setDescriptionResource(descriptionResId);
		} else if (descriptionText != null) {
			this.setDescription(descriptionText);
		} else if (descriptionView != null){
			descriptionView.setVisibility(View.GONE);
		}
		
		if (customView != null) {
			this.setCustomView(customView);
		}
	}

	/**
	 * Sets the image at the top position of the view.
	 * @param resId The resource id of image.
	 */
	protected void setImageResource(int resId) {
		// One image source at a time, stored so updateLayout can reapply it after the views are
		// rebuilt.
		imageDrawable = null;
		imageResId = resId;
		
		if (imageLayout != null && image != null) {
			boolean hasImage = (resId != 0);
			imageLayout.setVisibility(hasImage ? View.VISIBLE : View.GONE);
			if (divider != null) {
				// Divider visibility follows orientation only: shown in landscape and hidden
				// otherwise, whether or not an image is set.
				divider.setVisibility(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
			}
			image.setImageResource(resId);
		}
	}
	
	/**
	 * Sets the image at the top position of the view.
	 * @param drawable The image.
	 */
	protected void setImageDrawable(Drawable drawable) {
		imageResId = 0;
		imageDrawable = drawable;
		
		if (imageLayout != null && image != null) {
			
			boolean hasImage = (drawable != null);
			imageLayout.setVisibility(hasImage ? View.VISIBLE : View.GONE);
			if (divider != null) {				
				divider.setVisibility(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
			}
			image.setImageDrawable(drawable);
		}
	}
	
	/**
	 * Sets the description text at the top position of the view.
	 * @param resId The resource id of description text.
	 */
	protected void setDescriptionResource(int resId) {
		descriptionText = null;
		descriptionResId = resId;
		
		if (descriptionView != null) {
			boolean hasText = (resId != 0);			
			descriptionView.setVisibility(hasText ? View.VISIBLE : View.GONE);
			descriptionView.setText(hasText ? this.getText(resId) : null);
		}
	}
	
	/**
	 * Sets the description text at the top position of the view.
	 * @param text The description text.
	 */
	protected void setDescription(CharSequence text) {
		descriptionResId = 0;
		descriptionText = text;
		
		if (descriptionView != null) {
			boolean hasText = (text != null);			
			descriptionView.setVisibility(hasText ? View.VISIBLE : View.GONE);
			descriptionView.setText(text);
		}
	}
	
	/**
	 * Set custom view layout.
	 * @param view The customized view. The view is added to the content layout.
	 */
	protected void setCustomView(View view) {
		if (this.customView != null && this.customView.getParent() != null) {
			((ViewGroup) this.customView.getParent()).removeView(this.customView);
		}
		
		customView = view;
		
		// Before the layout exists the view is only stored; updateLayout adds it later.
		if (contentLayout != null) {
			contentLayout.addView(view);
		}
	}
	
}
