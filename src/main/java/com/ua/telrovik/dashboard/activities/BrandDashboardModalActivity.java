/*
 * Opens a brand page's dashboard as a modal screen. The page travels in the intent under
 * "key_page" and becomes the page field before the parent's setup reads it. A brand fragment built
 * from the page's reference then fills the modal container. On back, if the fragment needs a
 * refresh, the screen finishes with result code 99999 and its original intent, which a caller that
 * used startForResult (request code 2) receives.
 */
package com.ua.telrovik.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.fragments.BrandDashboardFragment;
import com.ua.telrovik.dashboard.fragments.FeedScrollListener;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.page.Page;

import javax.inject.Inject;

public class BrandDashboardModalActivity extends PageDashboardModalActivity {

  BrandDashboardFragment brandFragment;

  @Inject
  EventBus mEventBus;
  /**
   * Created with the instance, so registration and unregistration use the same object.
   */
  private BrandSubscriber brandSubscriber = new BrandSubscriber(this);

  @Override
  protected void onStartChecks() {
    super.onStartChecks();
    mEventBus.register(brandSubscriber);
  }

  @Override
  protected void onStopCleanup() {
    super.onStopCleanup();
    mEventBus.unregister(this.brandSubscriber);
  }

  public static void start(Context context, Page brand) {
    Intent intent = new Intent(context, BrandDashboardModalActivity.class);
    intent.putExtra("key_page", brand);
    context.startActivity(intent);
  }

  public static void startForResult(FragmentActivity activity, Page brand) {
    Intent intent = new Intent(activity, BrandDashboardModalActivity.class);
    intent.putExtra("key_page", brand);
    activity.startActivityForResult(intent, 2);
  }

  @Override
  protected void onActivityCreated(Bundle savedInstanceState) {
    // This must come before super, because PageDashboardModalActivity.onActivityCreated reads the
    // page's profile photo.
    page = (Page) getIntent().getParcelableExtra("key_page");

    super.onActivityCreated(savedInstanceState);

    brandFragment = BrandDashboardFragment.newInstance(page.getRef());
    brandFragment = addFragmentIfAbsent(brandFragment, R.id.dashboard_modal_container);
    // A new listener object is created on each getFeedScrollListener call.
    brandFragment.setOnFeedScrollListener(getFeedScrollListener());
  }

  public FeedScrollListener getFeedScrollListener() {
    return new FeedScrollListenerImpl(this);
  }

  @Override
  public void onBackPressed() {
    // Without a pending refresh, back behaves normally and no result is set here.
    if (brandFragment.needsRefresh()) {
      setResult(99999, getIntent());
      finish();
    } else {
      super.onBackPressed();
    }
  }
}
