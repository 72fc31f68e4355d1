package com.htc.lib1.cc.widget.setupwizard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.htc.lib1.cc.R;
import com.htc.lib1.cc.util.FontScaleUtil;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcRadioButton;

import java.util.Locale;

/**
 * You can use this type of activity to let user select the only one from listed choices.
 */
public class HtcRadioListWizardActivity extends HtcWizardActivity {
	
	/**
	 * The first item.
	 */
	public static final int ITEM_FIRST = 0;
	
	/**
	 * The second item.
	 */
	public static final int ITEM_SECOND = 1;

	/**
	 * These keys are used only by setItemText. They pick one of the four row texts and are
	 * separate from ITEM_FIRST and ITEM_SECOND.
	 */
	static final int TEXT_FIRST_TITLE = 0;
	static final int TEXT_SECOND_TITLE = 1;
	static final int TEXT_FIRST_DESCRIPTION = 2;
	static final int TEXT_SECOND_DESCRIPTION = 3;
	
	/**
	 * getSelectedIndex reports this value until selectItem or a row click sets a selection.
	 */
	private static final int NO_SELECTION = -1;

	private LinearLayout contentLayout;
	private View imageLayout;
	private View divider;
	private ImageView imageView;
	private TextView descriptionView;
	private HtcItemContainerListView listView;
	private BaseAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	
	private View customView;
	
	private boolean firstEnabled = true;
	private boolean secondEnabled = true;
	
	private CharSequence firstTitle;
	private CharSequence secondTitle;
	private CharSequence firstDescription;
	private CharSequence secondDescription;
	
	private int imageResId;
	private Drawable imageDrawable;
	
	private CharSequence descriptionText;
	private int descriptionResId;
	private boolean descriptionShown = false;

    /**
     * Snapshot of the last configuration seen. Each change is compared against it, and the image
     * setters read it for the portrait check.
     */
    private Configuration lastConfiguration;
	
	private int selectedIndex = NO_SELECTION;
	
	/** @hide */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // Copied so it stays a fixed snapshot for the next orientation comparison.
	    lastConfiguration = new Configuration(getResources().getConfiguration());
	}

	/** @hide */
    @Override
    public void onDelayUIUpdate() {
        updateLayout();
    }

	/** @hide */
    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {

        super.onConfigurationChanged(newConfiguration);
        FontScaleUtil.applyHtcFontScale(this);

		// Views are rebuilt only when the orientation changes; other configuration changes keep
		// the current views.
		boolean isOrientationChange = this.isOrientationChanged(newConfiguration, this.lastConfiguration);
	    // The snapshot is refreshed after every change, so the next comparison is against the
	    // latest configuration. It is refreshed before updateLayout, as the image setters it
	    // replays read the orientation from it.
	    lastConfiguration = new Configuration(newConfiguration);
		if (isOrientationChange) {
	        this.updateLayout();
		}
    }
	
	/**
	 * Re-inflates the page and replays every stored setting onto the new views, so settings made
	 * before the views existed, or before an orientation change, are kept.
	 */
	private void updateLayout() {
		this.setSubContentView(R.layout.wizard_radio_list_activity);

		// The custom view still belongs to the old content layout. It must leave it before it can
		// be added to the new one, as a view can have only one parent.
		if (contentLayout != null && customView != null) {
			contentLayout.removeView(customView);
		}
		
		contentLayout = (LinearLayout) this.findViewById(R.id.content_layout);
		
		imageLayout = this.findViewById(R.id.image_layout);
		imageView = (ImageView) this.findViewById(R.id.image);
		divider = this.findViewById(R.id.divider);
		descriptionView = (TextView) this.findViewById(R.id.desc);
		
		// Only one image source is kept at a time, since each setter clears the other; a resource
		// id is checked first.
		if (imageResId != 0) {
			this.setImageResource(imageResId);
		} else if (imageDrawable != null) {
			this.setImageDrawable(imageDrawable);
		}
		
		if (descriptionResId != 0) {
			this.setDescriptionResource(descriptionResId);
		} else if (descriptionText != null) {
			this.setDescription(descriptionText);
		}
		
		if (customView != null) {
			this.setCustomView(customView);
		}
		// Applied after the description, so the visibility it forces overrides the GONE that a
		// missing description would leave.
		if (descriptionShown) {
			this.setDescriptionShown(descriptionShown);
		}
		this.setupListView();
	}
	
	private void setupListView() {
		listView = (HtcItemContainerListView) this.findViewById(android.R.id.list);
		// remove animation
		listView.enableAnimation(1, false );
		listView.setFocusable(true);
		
		// The built-in adapter is created once and reused across rebuilds; an adapter given
		// through setAdapter is kept instead.
		if (adapter == null) {
			adapter = new RadioListAdapter(this);
		}
		
		listView.setAdapter(adapter);
		// The built-in adapter records the selection before the caller's listener runs, so the
		// listener already sees the new getSelectedIndex. A custom adapter gets no automatic
		// selection.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (adapter instanceof RadioListAdapter) {
					((RadioListAdapter) adapter).selectRow(position);
				}
				
				if (itemClickListener != null) {
					itemClickListener.onItemClick(parent, view, position, id);
				}
			}
		});
	}
	
	/**
	 * Selects an item to perform checked.
	 * @param item The API don't check if item is not in item range.
	 * @see #ITEM_FIRST
	 * @see #ITEM_SECOND
	 */
	protected void selectItem(int item) {
		// Values other than ITEM_FIRST and ITEM_SECOND are ignored and leave the selection
		// unchanged. Before the adapter exists the value is only stored, and it shows once the
		// list is built.
		switch(item) {
		case ITEM_FIRST:
			selectedIndex = 0;
            if ( adapter != null) {
        		adapter.notifyDataSetChanged();
            }
			break;
		case ITEM_SECOND:
			selectedIndex = 1;
            if ( adapter != null) {
        		adapter.notifyDataSetChanged();
            }
			break;
		default:
			break;
		}
	}
	
	/**
	 * @return ITEM_FIRST if the first item is performed checked. ITEM_SECOND if the second item is performed checked.
	 * Or return -1 if none.
	 */
	protected int getSelectedIndex() {
		// NO_SELECTION (-1) until an item is selected; nothing sets it back to -1 afterwards.
		return selectedIndex;
	}
	
	/**
	 * Sets the first item enabled or not.
	 * @param enable
	 */
	protected void setFirstEnabled(boolean enable) {
		firstEnabled = enable;
		if ( adapter != null) {
    		adapter.notifyDataSetChanged();
        }
	}
	
	/**
	 * Sets the second item enabled or not.
	 * @param enable
	 */
	protected void setSecondEnabled(boolean enable) {
		secondEnabled = enable;
		if ( adapter != null) {
    		adapter.notifyDataSetChanged();
        }
	}
	
	/**
	 * Stores the text even before the list exists, so it shows when the adapter is built; unknown
	 * keys are ignored.
	 */
	private void setItemText(int item, CharSequence text) {
		switch(item) {
		case TEXT_FIRST_TITLE:
			firstTitle = text;
			if ( adapter != null) {
	    		adapter.notifyDataSetChanged();
	        }
			break;
		case TEXT_SECOND_TITLE:
			secondTitle = text;
			if ( adapter != null) {
	    		adapter.notifyDataSetChanged();
	        }
			break;
		case TEXT_FIRST_DESCRIPTION:
			firstDescription = text;
			if ( adapter != null) {
	    		adapter.notifyDataSetChanged();
	        }
			break;
		case TEXT_SECOND_DESCRIPTION:
			secondDescription = text;
			if ( adapter != null) {
	    		adapter.notifyDataSetChanged();
	        }
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets first title.
	 * @param resId Resource Id of first title.
	 */
	protected void setFirstTitle(int resId) {
		// A resource id of 0 clears the title to null instead of looking up a string.
		this.setItemText(TEXT_FIRST_TITLE, (resId==0) ? null : this.getString(resId));
	}
	
	/**
	 * Sets second title.
	 * @param resId Resource Id of second title.
	 */
	protected void setSecondTitle(int resId) {
		this.setItemText(TEXT_SECOND_TITLE, (resId==0) ? null : this.getString(resId));
	}
	
	/**
	 * Sets first title.
	 * @param title Title of first item.
	 */
	protected void setFirstTitle(CharSequence title) {
		this.setItemText(TEXT_FIRST_TITLE, title);
	}
	
	/**
	 * Sets second title.
	 * @param title Title of second item.
	 */
	protected void setSecondTitle(CharSequence title) {
		this.setItemText(TEXT_SECOND_TITLE, title);
	}
	
	/**
	 * Sets first description.
	 * @param resId Resource Id of first description.
	 */
	protected void setFirstDescription(int resId) {
		this.setItemText(TEXT_FIRST_DESCRIPTION, (resId==0) ? null : this.getString(resId));
	}
	
	/**
	 * Sets second description.
	 * @param resId Resource Id of second description.
	 */
	protected void setSecondDescription(int resId) {
		this.setItemText(TEXT_SECOND_DESCRIPTION, (resId==0) ? null : this.getString(resId));
	}
	
	/**
	 * Sets first description.
	 * @param description Description of first item.
	 */
	protected void setFirstDescription(CharSequence description) {
		this.setItemText(TEXT_FIRST_DESCRIPTION, description);
	}
	
	/**
	 * Sets second description.
	 * @param description Description of second item.
	 */
	protected void setSecondDescription(CharSequence description) {
		this.setItemText(TEXT_SECOND_DESCRIPTION, description);
	}
	
    private float computeScaleForResource(int resourceId) {
        Drawable drawable = this.getResources().getDrawable(resourceId);
        return computeScale(drawable);
    }
    
    /**
     * Scale that stretches the drawable to the display width, e.g. a 1080 px wide display and a
     * 360 px wide drawable give 3.0.
     */
    private float computeScale(Drawable drawable) {
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);

        return (float)p.x / (float)drawable.getIntrinsicWidth();
    }


	/**
	 * Sets the image of top.
	 * @param resId Resource Id of image.
	 */
	protected void setImageResource(int resId) {
		// Kept even while the views are missing so updateLayout can apply it later. Clearing the
		// drawable leaves the resource as the only image source.
		imageDrawable = null;
		imageResId = resId;
		
		if (imageLayout != null && imageView != null) {
			boolean hasImage = (resId != 0);
			imageLayout.setVisibility(hasImage ? View.VISIBLE : View.GONE);
			if (divider != null) {
				divider.setVisibility(hasImage ? View.VISIBLE : View.GONE);
			}


            // In portrait the height follows the drawable's aspect ratio at full display width: a
            // 360x120 drawable on a 1080 px display gets 120 * 3.0 = 360 px. In landscape the
            // height is not touched.
            if(hasImage && Configuration.ORIENTATION_PORTRAIT == lastConfiguration.orientation){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)imageView.getLayoutParams();
                float scale = this.computeScaleForResource(resId);
                Drawable drawable = this.getResources().getDrawable(resId);
                // The cast truncates, so fractional pixels are dropped.
                int destHeight = (int)(drawable.getIntrinsicHeight() * scale);
                lp.height = destHeight;
                imageView.setLayoutParams(lp);
            }

			imageView.setImageResource(resId);
		}
	}
	
	/**
	 * Sets the image of top.
	 * @param drawable Drawable of image.
	 */
	protected void setImageDrawable(Drawable drawable) {
		// Same rules as setImageResource; a null drawable hides the image area and the divider.
		imageResId = 0;
		imageDrawable = drawable;
		
		if (imageLayout != null && imageView != null) {
			
			boolean hasImage = (drawable != null);
			imageLayout.setVisibility(hasImage ? View.VISIBLE : View.GONE);
			if (divider != null) {				
				divider.setVisibility(hasImage ? View.VISIBLE : View.GONE);
			}


            if(hasImage && Configuration.ORIENTATION_PORTRAIT == lastConfiguration.orientation){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)imageView.getLayoutParams();
                float scale = this.computeScale(drawable);
                int destHeight = (int)(drawable.getIntrinsicHeight() * scale);
                lp.height = destHeight;
                imageView.setLayoutParams(lp);
            }

			imageView.setImageDrawable(drawable);
		}
	}
	
	/**
	 * Sets the information of description of top.
	 * @param resId Resource Id of the information of description
	 */
	protected void setDescriptionResource(int resId) {
		// Only one description source is kept; the text is cleared so updateLayout replays this
		// resource.
		descriptionText = null;
		descriptionResId = resId;
		
		if (descriptionView != null) {
			boolean hasText = (resId != 0);			
			descriptionView.setVisibility(hasText ? View.VISIBLE : View.GONE);
			descriptionView.setText(hasText ? this.getText(resId) : null);
		}
	}
	
	/**
	 * Sets the information of description of top.
	 * @param text information of description
	 */
	protected void setDescription(CharSequence text) {
		// A null text hides the description view.
		descriptionResId = 0;
		descriptionText = text;
		
		if (descriptionView != null) {
			boolean hasText = (text != null);			
			descriptionView.setVisibility(hasText ? View.VISIBLE : View.GONE);
			descriptionView.setText(text);
		}
	}
	
	/**
	 * Shows the description view with the list body text appearance.
	 * @param shown Remembered so the style is applied again after a layout update.
	 */
	public void setDescriptionShown(boolean shown) {
		// The flag is remembered for updateLayout; the view itself is made visible here.
		descriptionShown = shown;
		if (descriptionView != null) {			
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setTextAppearance(this, R.style.list_body_primary_xs);
		}
	}
	
	/**
	 * Sets adapter for list view. Please set the adapter after ALL items are added.
	 * @param adapter
	 */
	protected void setAdapter(BaseAdapter adapter) {
		// Kept for later rebuilds. With a custom adapter, row clicks no longer change
		// getSelectedIndex.
		this.adapter = adapter;
		if (listView != null) {
			listView.removeAllViews();
			listView.setAdapter(adapter);
		}
	}
	
	/**
	 * Sets listener to handle item click event.
	 * @param listener OnItemClickListener
	 */
	protected void setItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}
	
	/**
	 * Set custom view layout.<br>
	 * The view is added to the content layout.
	 * @param view Customized view
	 */
	protected void setCustomView(View view) {
		// Detaches the previous custom view from its parent, which also covers re-adding the same
		// view after a rebuild.
		if (this.customView != null && this.customView.getParent() != null) {
			((ViewGroup) this.customView.getParent()).removeView(this.customView);
		}
		
		customView = view;
		
		if (contentLayout != null) {
			// Before updateLayout has run, the view is only stored, and it is added when the
			// layout is built.
			contentLayout.addView(view);
		}
	}
	
	/**
	 * Fixed two-row adapter that reads titles, enabled flags and selection straight from the
	 * activity fields. Every change calls notifyDataSetChanged to redraw.
	 */
	private class RadioListAdapter extends BaseAdapter {
		private static final int ROW_FIRST = 0;
		private static final int ROW_SECOND = 1;
		private static final int ROW_THIRD = 2; // reserved
		private LayoutInflater inflater;
		
		private class ViewHolder {
			public HtcListItem item;
			public HtcListItem2LineText text;
			public HtcRadioButton radio;
			
			public ViewHolder(HtcListItem item, HtcListItem2LineText text, HtcRadioButton radio) {
				this.item = item;
				this.text = text;
				this.radio = radio;
			}
		}
			
		RadioListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			// Always two rows, even when no titles are set.
			return 2;
		}

		@Override
		public Object getItem(int position) {
			// No item objects exist; getView fills rows from the activity fields.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			
			// The holder is cached in the view tag so recycled rows skip findViewById.
			if (convertView == null) {
				view = inflater.inflate(R.layout.wizard_radio_listitem, null);
				HtcListItem2LineText text = (HtcListItem2LineText) view.findViewById(R.id.title);
				if ( text!= null) {
					// Lets descriptions wrap over several lines.
					text.setSecondaryTextSingleLine(false);
				}
				HtcRadioButton radio = (HtcRadioButton) view.findViewById(R.id.radio);
				holder = new ViewHolder((HtcListItem) view, text, radio);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			
			if (position == ROW_FIRST) {
				// A row layout missing any of the three views is returned unfilled.
				if (holder.item != null && holder.text != null && holder.radio != null) {
					holder.item.setEnabled(firstEnabled);
					holder.text.setPrimaryText(firstTitle);
					holder.text.setSecondaryText(firstDescription);
					holder.radio.setChecked(selectedIndex == ITEM_FIRST);
					// Last component alignment is only set for left-to-right locales.
					if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) !=android.view.View.LAYOUT_DIRECTION_RTL){
					       holder.item.setLastComponentAlign(true);
					}
				}
			} else if (position == ROW_SECOND) {
				if (holder.item != null && holder.text != null && holder.radio != null) {
					holder.item.setEnabled(secondEnabled);
					holder.text.setPrimaryText(secondTitle);
					holder.text.setSecondaryText(secondDescription);
					holder.radio.setChecked(selectedIndex == ITEM_SECOND);
					if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) !=android.view.View.LAYOUT_DIRECTION_RTL){
					       holder.item.setLastComponentAlign(true);
					}
				}
			}
			return view;
		}
		
		@Override
		public boolean isEnabled(int position) {
			// A disabled row is not clickable, so selectRow never runs for it, but selectItem can
			// still select it. Any position other than ROW_FIRST reports the second row's flag.
			if (position == ROW_FIRST) {
				return firstEnabled;
			}
			return secondEnabled;
		}

		public void selectRow(int position) {
			// Any position other than 0 selects the second item.
			selectedIndex = (position==0) ? 0 : 1;
			notifyDataSetChanged();
		}

	}
}
