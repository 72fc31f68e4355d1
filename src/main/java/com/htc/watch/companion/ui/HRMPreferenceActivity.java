/*
 * Shows the settings screen for one paired heart-rate monitor, identified by the "identifier" and
 * "visual_name" intent extras, and runs its unpair ("forget") flow. Tapping the forget row while
 * connected shows a wait dialog and sends an "unpaired" request through the "active" companion on
 * a worker thread. The same step arms a 30-second timeout on the UI handler. The reply comes back
 * through the interact listener registered in onCreate: success removes the monitor from the
 * stored paired list and finishes with RESULT_OK, and failure or timeout closes the dialog with a
 * toast. onDestroy cancels the timeout and unregisters the listener, and onPause closes any open
 * dialog.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.htc.logging.Logger;
import com.htc.resources.AppResources;
import com.htc.lib1.cc.app.HtcProgressDialog;
import com.htc.lib1.cc.widget.HtcEditText;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.watch.appmessages.active.HRMInteractionMessage;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.data.HeartRateMonitor;
import com.htc.watch.companion.data.IHRMListener;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.UARUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HRMPreferenceActivity
    extends BaseActivity
    implements Handler.Callback,
    AdapterView.OnItemClickListener, DividerController {
    private static final String TAG = "HRMPreferenceActivity";

    /**
     * Milliseconds: 30000 gives the watch 30 seconds to answer before handleMessage reports
     * failure.
     */
    private static final int REMOVE_TIMEOUT = 30000;
    // posted when the watch does not answer the unpair request in time
    private static final int MSG_REMOVE_HRM = 256;
    private HtcListView mListview;

    /**
     * Bound to the main looper with this activity as callback, so MSG_REMOVE_HRM sent from the
     * worker thread in showRemoveDialog is handled in handleMessage on the UI thread.
     */
    protected Handler mUIHandler;
    private Context mContext;
    private CommonAdapter mAdapter;
    private ActiveCompanion mActiveCompanion;
    /**
     * Key of this monitor in the paired HRM map; stays null when the intent lacks the extra.
     */
    private String mIdentifier = null;
    /**
     * Title of the first row and the name sent in the unpair message; replaced when the rename
     * dialog is confirmed.
     */
    private String mName = null;

    private ArrayList<CommonAdapter.SettingInfo> mItemList = new ArrayList<CommonAdapter.SettingInfo>();

    private HtcAlertDialog mAlertDialog = null;
    private HtcAlertDialog mDisconnectDlg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.layout.common_wardrobe_listview_style1);

        this.mContext = this;
        this.mUIHandler = new Handler(getMainLooper(), this);

        // Both extras are optional; a missing one leaves its field null.
        Intent intent = getIntent();
        if(intent != null)
        {
            if(intent.hasExtra("identifier"))
            {
                mIdentifier = intent.getStringExtra("identifier");
            }
            if(intent.hasExtra("visual_name"))
            {
                mName = intent.getStringExtra("visual_name");
            }
        }

        // Built only after mName is read, because the first row's title is mName.
        mItemList = initList();
        mAdapter = new PreferenceAdapter(mContext, mItemList);
        mListview = (HtcListView) findViewById(AppResources.id.listview);
        mListview.setAdapter(mAdapter);
        mListview.setDividerController(this);

        mListview.setOnItemClickListener(this);

        // Receives interaction replies from the companion; only the "unpaired" action is acted on,
        // and any other action is ignored.
        mInteractListener = new IHRMListener.OnGetInteractListener(){
            @Override
            public void interactComplete(HRMInteractionMessage.HRMInteractionBody body)
            {
                Logger.debug(TAG, "interactComplete");
                String identifier = body.identifier;
                String action = body.action;
                String result = body.result;

                if("unpaired".equals(action))
                {
                    if("ok".equals(result))
                    {
                        Logger.debug(TAG, "disconnect success!!");
                        // Cancelling the timeout stops handleMessage from showing a failure toast
                        // after the unpair has already succeeded.
                        mUIHandler.removeMessages(MSG_REMOVE_HRM);
                        actionRemoveDlg(false);
                        Intent intent = new Intent();
                        // Tells the caller which identifier was dropped.
                        intent.putExtra("extra_drop", mIdentifier);
                        // update setting
                        String owner = AppSettings.GetInstance().getLastDeviceAddress();
                        LinkedHashMap<String, HeartRateMonitor> hrms =
                            AppSettings.GetInstance().getPairedHRMList(owner);
                        // A reply for this screen's identifier removes just that entry; any other
                        // case (empty mIdentifier or a different identifier) clears the whole
                        // list. Example: mIdentifier "A" with a reply for "B" clears every
                        // monitor.
                        if(!TextUtils.isEmpty(mIdentifier) && mIdentifier.equals(identifier))
                        {
                            if(hrms != null && !hrms.isEmpty() &&
                                hrms.containsKey(mIdentifier))
                            {
                                hrms.remove(mIdentifier);
                            }
                        }
                        else
                        {
                            if(hrms != null) hrms.clear();
                        }
                        // The edited map is written back under the same owner address it was read
                        // from.
                        AppSettings.GetInstance().setPairedHRMList(owner, hrms);
                        // The result is set before finish so the calling activity receives
                        // RESULT_OK and extra_drop.
                        HRMPreferenceActivity.this.setResult(RESULT_OK, intent);
                        HRMPreferenceActivity.this.finish();
                    }
                    else
                    {
                        // On failure the pending timeout is cancelled and the wait dialog is
                        // closed.
                        mUIHandler.removeMessages(MSG_REMOVE_HRM);
                        actionRemoveDlg(false);
                        Logger.warn(TAG, identifier + "failed");
                        Logger.debug(TAG, "failed:" + body.result_msg);
                        Toast.makeText(mContext, mContext.getString(AppResources.string.wardrobe_option_hrm_forget_failed),
                            Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // The listener is registered under TAG; onDestroy clears it with the same key.
        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        if(null != dispatcher)
        {
            mActiveCompanion = (ActiveCompanion)dispatcher.getCompanion("active");
            if(null != mActiveCompanion)
            {
                mActiveCompanion.setOnGetInteractListener(TAG, mInteractListener);
            }
        }
    }

    /**
     * Builds three rows in order: the name row (rename key), an options separator with no key, and
     * the forget row.
     */
    private ArrayList<CommonAdapter.SettingInfo> initList()
    {
        ArrayList<CommonAdapter.SettingInfo> list = new ArrayList<CommonAdapter.SettingInfo>();

        //name goes first
        list.add(new CommonAdapter.SettingInfo(CommonAdapter.LISTITEM_TYPE, mName,
                getString(AppResources.string.wardrobe_description_hrm_paired), null,
                "option_key_hrm_rename"));

        list.add(new CommonAdapter.SettingInfo(CommonAdapter.LISTITEM_TYPE_SEPARATOR,
                getString(AppResources.string.wardrobe_petra_options), null, null, null));

        list.add(new CommonAdapter.SettingInfo(CommonAdapter.LISTITEM_TYPE,
                getString(AppResources.string.wardrobe_option_hrm_forget),
                getString(AppResources.string.wardrobe_option_sub_hrm_forget), null,
                "option_key_hrm_forget"));
        return list;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Returning false lets the Handler's own handleMessage run as well.
        switch(msg.what)
        {
            // Reached only when no reply cancelled the message within REMOVE_TIMEOUT.
            case MSG_REMOVE_HRM:
                actionRemoveDlg(false);
                Toast.makeText(this, getString(AppResources.string.wardrobe_option_hrm_forget_failed),
                    Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Does nothing until showRemoveDialog has created the dialog; the isShowing checks make
     * repeated show or dismiss calls harmless, and exceptions from a closing window are only
     * logged.
     */
    private void actionRemoveDlg(boolean show)
    {
        if(mRemoveDlg != null)
        {
            if(show)
            {
                try
                {
                    if(!mRemoveDlg.isShowing())
                    {
                        mRemoveDlg.show();
                    }
                }
                catch(Exception e)
                {
                    Logger.debug(TAG, "show remove dlg failed:"+e.getMessage());
                }
            }
            else
            {
                try
                {
                    if(mRemoveDlg.isShowing())
                    {
                        mRemoveDlg.dismiss();
                    }
                }
                catch(Exception e)
                {
                    Logger.debug(TAG, "dismiss remove dlg failed:"+e.getMessage());
                }
            }
        }
    }

    /**
     * Returns the row view built by CommonAdapter for every position.
     */
    private class PreferenceAdapter extends CommonAdapter
    {
        public PreferenceAdapter(Context context, ArrayList<CommonAdapter.SettingInfo> list)
        {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = super.getView(position, convertView, parent);
            SettingInfo info = getItem(position);
            if(info != null && !TextUtils.isEmpty(info.optionKey)
                    && info.optionKey.equals("option_key_hrm_rename"))
            {
                ListItemCViewHolder holder = (ListItemCViewHolder)view.getTag();
            }
            return view;
        }
    }

    @Override
    public int getDividerType(int position)
    {
        // Divider type 1 where the adapter reports a divider for that row, otherwise 0.
        return mAdapter != null && mAdapter.showListItemDivider(position) ? 1 : 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Rows are told apart by optionKey rather than position; the separator has a null key, so
        // clicks on it do nothing.
        if(mAdapter != null)
        {
            CommonAdapter.SettingInfo info = mAdapter.getItem(position);
            if(!TextUtils.isEmpty(info.optionKey))
            {
                if(info.optionKey.equals("option_key_hrm_rename"))
                {
                    // no action for the rename item
                }
                else if(info.optionKey.equals("option_key_hrm_forget"))
                {
                    // Connected: start the unpair request. Otherwise show a dialog telling the
                    // user no device was found.
                    if(_conn != null && _conn.isConnected())
                    {
                        showRemoveDialog();
                    }
                    else
                    {
                        showDisconnectDialog();
                    }
                }
            }
        }
    }

    /**
     * The guard prevents stacking a second rename dialog while one is showing.
     */
    private void showRenameDialog()
    {
        if(mAlertDialog == null || !mAlertDialog.isShowing())
        {
            View renameView = getLayoutInflater().inflate(AppResources.layout.common_wardrobe_rename_layout, null);
            final HtcEditText textView = (HtcEditText)renameView.findViewById(AppResources.id.alias_name);
            textView.setText(mName);

            mAlertDialog = new HtcAlertDialog.Builder(this)
                .setView(renameView)
                .setTitle(getString(AppResources.string.wardrobe_option_hrm_rename))
                .setPositiveButton(getString(AppResources.string.va_ok), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // mName is set before saveRename because the save reads mName.
                        mName = textView.getText().toString();
                        saveRename();
                        setActionBarTitle(mName);
                        if(mAdapter != null)
                        {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }).setNegativeButton(getString(AppResources.string.va_cancel), null).show();
        }
    }

    /**
     * Looks up the paired map for the last device address and sets the alias of the entry keyed by
     * mIdentifier; nothing is stored when that key is absent. Since run() is called rather than
     * start(), this executes on the calling thread before the title is updated.
     */
    private void saveRename()
    {
        new Thread(new Runnable(){
            @Override
            public void run()
            {
                String owner = AppSettings.GetInstance().getLastDeviceAddress();
                LinkedHashMap<String, HeartRateMonitor> hrms =
                    AppSettings.GetInstance().getPairedHRMList(owner);
                if(hrms.containsKey(mIdentifier))
                {
                    hrms.get(mIdentifier).alias = mName;
                    Logger.debug(TAG, "set alias " + hrms.get(mIdentifier).alias);
                    AppSettings.GetInstance().setPairedHRMList(owner, hrms);
                }
            }
        }, "[HRMPreference] SaveName").run();
    }

    /**
     * Created lazily on the first forget request and reused afterwards.
     */
    private HtcProgressDialog mRemoveDlg;

    private IHRMListener.OnGetInteractListener mInteractListener = null;

    /**
     * Shows the wait dialog first, then sends the request off the UI thread; posting to mUIHandler
     * from the worker is allowed.
     */
    private void showRemoveDialog()
    {
        if(mRemoveDlg == null)
        {
            mRemoveDlg = new HtcProgressDialog(this);
            mRemoveDlg.setMessage((CharSequence)getString(AppResources.string.wardrobe_progress_wait));
            mRemoveDlg.setIndeterminate(true);
        }
        actionRemoveDlg(true);
        new Thread(new Runnable(){
            @Override
            public void run()
            {
                if(null != mActiveCompanion)
                {
                    // Clear any earlier timeout before arming a new one. Repeated taps then leave
                    // a single pending MSG_REMOVE_HRM, counted from the latest request. It is armed
                    // before sending, so a quick reply can still cancel it.
                    mUIHandler.removeMessages(MSG_REMOVE_HRM);
                    mUIHandler.sendEmptyMessageDelayed(MSG_REMOVE_HRM, REMOVE_TIMEOUT);
                    // The action string "unpaired" is the one the interact listener matches in the
                    // reply.
                    mActiveCompanion.sendAppMessage(UARUtils.getHRMInteractMessage(
                        mName, "unpaired", mIdentifier));
                }
            }
        }, "[HRMPref] SendInteract").start();
    }

    /**
     * The dialog is built once and reused; its OK button only closes it.
     */
    private void showDisconnectDialog()
    {
        if(mDisconnectDlg == null)
        {
            HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
            builder.setTitle(getString(AppResources.string.wardrobe_title_no_device_found));
            builder.setMessage(AppResources.string.wardrobe_option_hrm_forget_no_connect);
            builder.setPositiveButton(getString(AppResources.string.wardrobe_va_ok),
                    new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // do nothing
                        }
                    });
            mDisconnectDlg = builder.create();
        }
        // Showing is skipped if already visible, and a failure to show is ignored.
        if(!mDisconnectDlg.isShowing())
        {
            try
            {
                mDisconnectDlg.show();
            }
            catch (Exception ex)
            {
                // do nothing
            }
        }
    }

    /**
     * Removing the timeout prevents a toast after the activity is gone, and clearing the listener
     * stops replies from reaching this instance.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mUIHandler.removeMessages(MSG_REMOVE_HRM);
        mInteractListener = null;
        if(null != mActiveCompanion)
        {
            mActiveCompanion.setOnGetInteractListener(TAG, null);
        }
    }

    /**
     * Fixed title for the screen; confirming a rename replaces it with mName through
     * setActionBarTitle.
     */
    @Override
    public String getActionBarTitle()
    {
        return getString(AppResources.string.wardrobe_separator_paired_hrm);
    }

    /**
     * All three dialogs are closed so none stays attached to a window that is going away. The
     * pending timeout and the listener stay active, so a reply that arrives while paused is still
     * handled.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        actionRemoveDlg(false);

        if(mAlertDialog != null && mAlertDialog.isShowing())
        {
            try
            {
                mAlertDialog.dismiss();
            }
            catch(Exception ex)
            {
                Logger.warn(TAG, "dismiss rename dlg failed." + ex.getMessage());
            }
        }
        if(mDisconnectDlg != null && mDisconnectDlg.isShowing())
        {
            try
            {
                mDisconnectDlg.dismiss();
            }
            catch(Exception ex)
            {
                Logger.warn(TAG, "dismiss disconnect dlg failed." + ex.getMessage());
            }
        }
    }
}
