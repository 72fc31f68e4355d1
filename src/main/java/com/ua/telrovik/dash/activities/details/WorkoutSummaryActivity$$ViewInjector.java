/*
 * Binds the activity's four layout views into its fields and later clears them. Both inject and
 * reset first hand the target to the base activity's injector, so inherited views are bound and
 * cleared in the same pass. findRequiredView fails when an id is absent, and each cast fails if
 * the view has a different type.
 */
package com.ua.telrovik.dash.activities.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity$$ViewInjector;
import com.ua.telrovik.dashboard.views.CommentBarView;
import com.ua.telrovik.dashboard.views.FeedFooterView;
import com.ua.telrovik.logworkout.views.WorkoutSummaryModule;

@SuppressWarnings("unchecked")
public class WorkoutSummaryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ua.telrovik.dash.activities.details.WorkoutSummaryActivity target, Object source) {
    BaseAppCompatActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // The quoted field name is only used in the failure message when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.workout_summary__module, "field 'workoutSummaryModule'");
    target.workoutSummaryModule = (WorkoutSummaryModule) view;
    view = finder.findRequiredView(source, R.id.workout_summary_feed_item_footer, "field 'footerView'");
    target.footerView = (FeedFooterView) view;
    view = finder.findRequiredView(source, R.id.workout_summary_comment_bar_view, "field 'commentBarView'");
    target.commentBarView = (CommentBarView) view;
    view = finder.findRequiredView(source, R.id.workout_summary_comments_view, "field 'commentsListView'");
    target.commentsListView = (RecyclerView) view;
  }

  public static void reset(com.ua.telrovik.dash.activities.details.WorkoutSummaryActivity target) {
    // Clearing every bound field drops the activity's references to the view hierarchy.
    BaseAppCompatActivity$$ViewInjector.reset(target);

    target.workoutSummaryModule = null;
    target.footerView = null;
    target.commentBarView = null;
    target.commentsListView = null;
  }
}
