/*
 * Dialog fragment showing a titled list of string options. newInstance packs the title and options
 * into the arguments, which onViewCreatedSafe requires, throwing if absent, to set the toolbar
 * title and fill the list through an OptionsAdapter; item clicks go to an OptionClickListener.
 */
package com.ua.telrovik.ui.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseDialogFragment;

import java.util.ArrayList;

public class GenericPickerDialog extends BaseDialogFragment{
	PickerListener pickerListener;
	OptionsAdapter optionsAdapter;
	
	/**
	 * Arguments survive fragment recreation, unlike constructor parameters, so the values go in
	 * the bundle.
	 */
	public static GenericPickerDialog newInstance(String title, ArrayList<String> options){
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putStringArrayList("options", options);
		GenericPickerDialog dialog = new GenericPickerDialog();
		dialog.setArguments(args);
		return dialog;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.dialog_generic_picker;
	}

	@Override
	public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
		super.onViewCreatedSafe(view, savedInstanceState);
		
		if( getArguments() == null ){
			throw new RuntimeException("no values passed in as arguments");
		}
		
		getToolbar().setTitle( getArguments().getString("title") );
		optionsAdapter = new OptionsAdapter(this, getArguments().getStringArrayList("options"));
		
		ListView listView = (ListView)getView().findViewById(android.R.id.list);
		// If the layout has no view with android.R.id.list, the adapter and click listener are not
		// attached.
		if ( listView!=null ){
			listView.setAdapter(optionsAdapter);
			listView.setOnItemClickListener(new OptionClickListener(this));
		}
	}
	
	public void setPickerListener( PickerListener listener ){
		this.pickerListener = listener;
	}
	
}
