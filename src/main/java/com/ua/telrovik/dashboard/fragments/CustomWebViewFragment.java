/*
 * WebView fragment that uses the shared base webview layout and loads the url field once its view
 * has been created; setUrl must be called before then for the value to be loaded.
 */
package com.ua.telrovik.dashboard.fragments;

import android.os.Bundle;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseWebViewFragment;

public class CustomWebViewFragment extends BaseWebViewFragment {

	@Override
	public int getLayoutId() {
		return R.layout.fragment_base_webview;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	@Override
	public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
		super.onViewCreatedSafe(view, savedInstanceState);
		loadUrl(url);
	}
}
