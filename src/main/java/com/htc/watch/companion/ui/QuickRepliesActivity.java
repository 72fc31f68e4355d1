/*
 * Manages the user's quick-reply texts for the last connected watch: a drag-to-reorder list backed
 * by mRepliesList, loaded from and saved to AppSettings under the last device address. Tapping a
 * row opens an Edit/Delete dialog; edits and additions go through AddQuickRepliesActivity and come
 * back in onActivityResult, using request code 1074 for add and 1075 for edit. Every change
 * rewrites the stored list through saveReplies and sets mNeedSendMsg. When the activity pauses,
 * the list is serialized with Gson and sent over _conn, only if something changed.
 */
package com.htc.watch.companion.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.htc.logging.Logger;
import com.htc.resources.AppResources;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.HtcImageButton;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcReorderListView;
import com.htc.watch.appmessages.setting.QuickRepliesJsonItem;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;

import java.util.ArrayList;

public class QuickRepliesActivity extends BaseActivity implements AbsListView.OnScrollListener, DividerController 
{
    /**
     * Caches the row's text view so recycled rows skip building their child views again.
     */
    class ViewHolder 
    {
        HtcListItem listItem;
        HtcListItem2LineText lineText;
        HtcImageButton imgButton1;
    }
    private Context mContext;
    private ListAdapter mAdapter;
    private HtcAlertDialog _alertDialog;
    private LayoutInflater mInflater;
    private HtcReorderListView mListView;
    private ArrayList<String> mRepliesList = new ArrayList<String>();
    private Context _ctx = this;
    /**
     * Set by every add, edit, delete or reorder, and cleared once the list has been sent in
     * sendJsonToWatch.
     */
    private boolean mNeedSendMsg = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	TAG = "QuickRepliesActivity";
        super.onCreate(savedInstanceState);
        mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = this;
        super.setContentView(AppResources.layout.main_wardrobe_quick_replies);
        mListView = (HtcReorderListView) findViewById(AppResources.id.listview);
        mListView.setSelectorMode(1);
        
        // Copied into mRepliesList, the list the adapter shows and every edit mutates; saveReplies
        // writes it back under the same device address.
        ArrayList<String> easy_reply_list = AppSettings.GetInstance().getRepliesList(AppSettings.GetInstance().getLastDeviceAddress());
        for(String s : easy_reply_list) {
        	mRepliesList.add(s);
        }
        mAdapter = new ListAdapter();
        mListView.setChoiceMode(HtcReorderListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(mAdapter);
        // Matches the id given to the ImageView built in ListAdapter.getView, making that view the
        // drag handle.
        mListView.setDraggerId(AppResources.id.my_dragger);
        mListView.setDividerController((DividerController)this);
        mListView.setDropListener(new HtcReorderListView.DropListener() {
			@Override
			public void drop(int from, int to) {

				// Moves an item by inserting a copy at the target and then removing the original,
				// so indices are shifted to account for the extra element.
				String replay_str = mRepliesList.get(from);
				// Example with [A,B,C,D], from 0 to 2: to becomes 3, insert gives [A,B,C,A,D],
				// removing index 0 gives [B,C,A,D].
				if (to > from) {
					++to;
				}
				// Example from 3 to 1: the insert at 1 pushes the original D to index 4, so from
				// becomes 4 and the result is [A,D,B,C]. When from equals to, the inserted copy
				// itself is removed and the list is unchanged.
				if (from > to) {
					++from;
				}
				mRepliesList.add(to, replay_str);
				mRepliesList.remove(from);
				mAdapter.notifyDataSetChanged();
				saveReplies();
				mNeedSendMsg = true;
			}
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            	// Opens a two-row options dialog for the tapped reply; position is final so the
            	// nested listeners can use it.
            	HtcAlertDialog.Builder aDialog = new HtcAlertDialog.Builder(_ctx);
            	aDialog.setAdapter((android.widget.ListAdapter) new OptionsAdapter(), null);
                CharSequence msg = getResources().getString(AppResources.string.wardrobe_quick_reply_options_title);
                aDialog.setTitle(msg);
                try {
                    // A new dialog is shown only if none is currently showing.
                    if ((_alertDialog == null) || (!_alertDialog.isShowing())) {
                        _alertDialog = aDialog.show();
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "", e);
                }
                
                (_alertDialog.getListView()).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> list, View view, final int opt, long id) {
                        try {
                            _alertDialog.dismiss();
                        }
                        catch (Exception e) {
                            Logger.e(TAG, "", e);
                        }
                        // Row 0 of OptionsAdapter is Edit: the current text and its index go to
                        // AddQuickRepliesActivity, and the result arrives under code 1075.
                        if (opt == 0) {
                            try {
                                String title = getResources().getString(AppResources.string.wardrobe_edit_quick_reply_dialog_title);
                                String message = mRepliesList.get(position);
                                Intent xintent = new Intent(QuickRepliesActivity.this, AddQuickRepliesActivity.class);
                                xintent.putExtra("quick_reply_title", title);
                                xintent.putExtra("quick_reply_content", message);
                                xintent.putExtra("quick_reply_item_index", position);
                                startActivityForResult(xintent, 1075);
                            } catch (ActivityNotFoundException e) {
                                Logger.e(TAG, "", e);
                            }
                        } else if (opt == 1) {
                            HtcAlertDialog.Builder items = new HtcAlertDialog.Builder(mContext);
                            items.setTitle(getText(AppResources.string.wardrobe_delete_quick_reply_dialog_title))
                                 .setMessage(getText(AppResources.string.wardrobe_delete_quick_reply_dialog_msg))
                                 .setPositiveButton(getText(AppResources.string.wardrobe_va_delete), new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                    	 // Removes the reply, refreshes the list, persists it and
                                    	 // marks it for sending to the watch.
                                    	 mRepliesList.remove(position);
                                    	 mAdapter.notifyDataSetChanged();
                                    	 saveReplies();
                                         try {
                                             dialog.dismiss();
                                         }
                                         catch (Exception e) {
                                             Logger.e(TAG, "", e);
                                         }
                                         mNeedSendMsg = true;
                                     }
                                 }).setNegativeButton(getText(AppResources.string.va_cancel), new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                         try {
                                             dialog.dismiss();
                                         }
                                         catch (Exception e) {
                                             Logger.e(TAG, "", e);
                                         }
                                     }
                                 }).create();
                            try {
                                items.show();
                            } catch (Exception e) {
                                Logger.e(TAG, "", e);
                            }
                        }
                    }
                });
				
			}
        });

        
        
    }
    
    @Override
    protected void onResume() 
    {
        super.onResume();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result of the add screen started from the menu, code 1074.
		if (requestCode == 1074) {
			if (resultCode == RESULT_OK) {
				String replyContent = data.getStringExtra("quick_reply_content");
				// Empty text adds nothing, but the list is still saved and flagged for sending.
				if (!replyContent.isEmpty()) {
					mRepliesList.add(replyContent);
					mAdapter.notifyDataSetChanged();
				}
				saveReplies();
				mNeedSendMsg = true;
			}
		} else if (requestCode == 1075) {
			if (resultCode == RESULT_OK) {
				String replyContent = data.getStringExtra("quick_reply_content");
				// The edit screen returns the index it was given; 0 is used if the extra is
				// absent.
				int index = data.getIntExtra("quick_reply_item_index", 0);
				if (!replyContent.isEmpty()) {
					mRepliesList.set(index, replyContent);
					mAdapter.notifyDataSetChanged();
				}
				saveReplies();
				mNeedSendMsg = true;
			}
		}
	}

    private void saveReplies() 
    {
        // Overwrites the stored list for the last device address with the current order and
        // contents.
        AppSettings.GetInstance().setRepliesList(AppSettings.GetInstance().getLastDeviceAddress(), mRepliesList);
    }
    
    private class ListAdapter extends BaseAdapter 
    {
            @Override
        public int getCount() 
            {
                return mRepliesList.size();
            }

            @Override
        public Object getItem(int position) 
            {
                return mRepliesList.get(position);
            }

            @Override
        public long getItemId(int position) 
            {
                // Every row reports id 0.
                return 0;
            }

            @Override
        public View getView(int position, View convertView, ViewGroup parent) 
            {
                ViewHolder holder;
                // Rows are built in code: a list item holding a one-line text view and an image
                // view used as the drag handle.
                if (convertView == null) 
                {
                    holder = new ViewHolder();
                    HtcListItem listview = new HtcListItem(mContext);
                    convertView = listview;
                    listview.setVerticalDividerEnabled(true);
                    holder.lineText = new HtcListItem2LineText(mContext, 0);
                    ImageView draggerView = new ImageView(mContext);
                    draggerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    // This id must equal the one passed to setDraggerId or dragging will not find
                    // its handle.
                    draggerView.setId(AppResources.id.my_dragger);
                    listview.addView(holder.lineText);
                    listview.addView(draggerView);
                    convertView.setTag(holder);
                } 
                else 
                {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.lineText.setPrimaryText(mRepliesList.get(position));
                // 8 is View.GONE, hiding the second line so each row shows only the reply text.
                holder.lineText.setSecondaryTextVisibility(8);
                return convertView;
            }
    }
    
    /**
     * Supplies the fixed Edit and Delete rows; their positions 0 and 1 are the opt values handled
     * in the dialog's click listener.
     */
    private class OptionsAdapter extends BaseAdapter 
    {    
    	@Override
        public int getCount() 
    	{
    		return 2;
        }

    	@Override
        public Object getItem(int position) 
    	{
            return null;
        }

    	@Override
        public long getItemId(int position) 
    	{
            return 0;
        }

    	@Override
        public View getView(int position, View convertView, ViewGroup parent) 
    	{
    		// Each call inflates a fresh view rather than reusing convertView.
    		convertView = mInflater.inflate(AppResources.layout.specific_wardrobe_quick_replies_listitem, (ViewGroup)null);
    		HtcListItem2LineText lineText = (HtcListItem2LineText) convertView.findViewById(AppResources.id.lineText);
    		lineText.setPrimaryTextStyle(AppResources.style.list_primary_m);
    		if (position == 0) 
    		{
    			lineText.setPrimaryText(AppResources.string.wardrobe_va_edit);
    			lineText.setSecondaryTextVisibility(8);    			
    		} 
    		else if (position == 1) 
    		{
    			lineText.setPrimaryText(AppResources.string.wardrobe_va_delete);
    			lineText.setSecondaryTextVisibility(8);
    		}
    		return convertView;
    	}
    }        
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(AppResources.menu.menu_with_add_icon, menu);

        // Finds the add button among the inflated items and gives it the quick-reply add label.
        final int size = menu.size();
        if(size>0){
            for(int cId = 0;cId<size;cId++){
                if(menu.getItem(cId).getItemId()==AppResources.id.add_btn){
                    menu.getItem(cId).setTitle(AppResources.string.wardrobe_quick_replies_content_add_button);
                    break;
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the add screen with no content; its result is handled under code 1074.
        if(item.getItemId()== AppResources.id.add_btn){
        	try{
        		Intent xintent = new Intent(this, AddQuickRepliesActivity.class);
        		String title = getResources().getString(AppResources.string.wardrobe_add_quick_reply_dialog_title);
        		xintent.putExtra("quick_reply_title", title);
        		startActivityForResult(xintent, 1074);
        	}catch(ActivityNotFoundException e){
        		Logger.e(TAG, "", e);
        	}
        }
        return super.onOptionsItemSelected(item);
        

    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Sending on pause pushes any changes to the watch whenever the user leaves this screen.
		sendJsonToWatch();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
    private void sendJsonToWatch() {
        // Sends only after a change, then clears the flag so an unchanged list is not resent.
        if (mNeedSendMsg) {
        	QuickRepliesJsonItem data = new QuickRepliesJsonItem(mRepliesList);
			Gson gson = new Gson();
			String json = gson.toJson(data);
			// With no connection the send is skipped, yet the flag below is still cleared.
			if (_conn != null) {
				_conn.sendJSONString(json);
			}
			mNeedSendMsg = false;
		}
	}

	@Override
	public int getDividerType(int position) {
		// Every row gets the same divider type.
		return 1;
	}
	
	@Override
	public String getActionBarTitle(){
		return getString(AppResources.string.wardrobe_quick_replies_title);		
	}
}
