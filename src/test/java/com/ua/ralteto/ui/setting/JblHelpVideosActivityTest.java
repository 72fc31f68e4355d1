package com.ua.ralteto.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ua.dalnelia.ui.SelectionListBundleBuilder;
import com.ua.dalnelia.ui.SelectionListItemBuilder;
import com.ua.ralteto.ui.AppResources;
import com.ua.ralteto.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The headphones' help list, as their settings screen opens it; the FAQs row opens the in-app web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JblHelpVideosActivityTest {

    @Test
    public void faqsRowOpensTheFaqPageInTheWebView() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, JblHelpVideosActivity.class).putExtras(new SelectionListBundleBuilder()
                .addSelectionItem(new SelectionListItemBuilder().setIdentifier(JblHelpVideosActivity.hrmManualId)
                        .setTitleStringId(AppResources.StringResources.faqs_list_item).build())
                .addSelectionItem(new SelectionListItemBuilder().setIdentifier(JblHelpVideosActivity.faqsId)
                        .setTitleStringId(AppResources.StringResources.faqs_list_item).build())
                .build());
        JblHelpVideosActivity activity = Robolectric.buildActivity(JblHelpVideosActivity.class, intent).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(AppResources.IdResources.selection_list_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.getString(AppResources.StringResources.faqs_list_item), started.getStringExtra("title"));
        assertEquals(true, started.getStringExtra("url").contains("Frequently-Asked-Questions"));
    }

    @Test
    public void videosRowListsTheVideosAndOpensTheOnePicked() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, JblHelpVideosActivity.class).putExtras(new SelectionListBundleBuilder()
                .addSelectionItem(new SelectionListItemBuilder().setIdentifier(JblHelpVideosActivity.videosId)
                        .setTitleStringId(AppResources.StringResources.videos_list_item).build())
                .build());
        JblHelpVideosActivity help = Robolectric.buildActivity(JblHelpVideosActivity.class, intent).setup().get();
        clickRow(help, 0);
        Intent videos = shadowOf(help).getNextStartedActivity();
        assertEquals(JblVideosActivity.class.getName(), videos.getComponent().getClassName());

        JblVideosActivity list = Robolectric.buildActivity(JblVideosActivity.class, videos).setup().get();
        clickRow(list, 1);
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(true, video.getDataString().endsWith("/videos/" + JblVideosActivity.wearingVideoId));
    }

    private static void clickRow(android.app.Activity screen, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(AppResources.IdResources.selection_list_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
