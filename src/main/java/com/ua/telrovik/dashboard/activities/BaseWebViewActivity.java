/*
 * Shows a URL in a web view fragment. start puts the URL in the intent under "url_key", creation
 * passes it to the fragment, and back steps through the page history before closing the screen.
 */
package com.ua.telrovik.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.fragments.CustomWebViewFragment;

public class BaseWebViewActivity extends BaseActivity {

  CustomWebViewFragment webViewFragment;

  public BaseWebViewActivity() {

  }

  public static void start(Context context, String url_as_string) {
    Intent intent = new Intent(context, BaseWebViewActivity.class);
    intent.putExtra("url_key", url_as_string);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_base_simple;
  }

  @Override protected void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Without the extra, the fragment gets no URL. The field is reassigned to whatever
    // addFragmentIfAbsent returns, so onBackPressed acts on that instance.
    webViewFragment = new CustomWebViewFragment();
    if (this.getIntent().hasExtra("url_key")) {
      String urlAsString = this.getIntent().getStringExtra("url_key");
      webViewFragment.setUrl(urlAsString);
    }
    webViewFragment = addFragmentIfAbsent(webViewFragment, R.id.fragment_container);
  }

  @Override
  public void onBackPressed() {
    // Back goes to the previous web page while there is one; only after that does it leave the
    // activity.
    if (webViewFragment.canGoBack()) {
      webViewFragment.goBack();
    } else {
      super.onBackPressed();
    }
  }

}
