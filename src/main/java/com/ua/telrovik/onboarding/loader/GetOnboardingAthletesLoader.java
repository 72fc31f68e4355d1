/*
 * Fetches one batch of athlete Pages for onboarding. The interest parser supplies the ordered page
 * ids, and each load fetches up to ten of them starting at the constructor's offset. It returns
 * those pages with the next offset and whether any ids remain, and a caller pages on by passing
 * that offset to a new loader.
 */
package com.ua.telrovik.onboarding.loader;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.onboarding.loader.result.AthleteLoadResult;
import com.ua.telrovik.onboarding.parser.IOnboardingInterestParser;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageRef;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This loader is used for onboarding to fetch a list of Page objects of athletes to follow. These athletes are pre-determined based on the interest parser.
 */
public class GetOnboardingAthletesLoader extends BaseLoader {

    @Inject IOnboardingInterestParser mOnboardingInterestParser;

    @Inject Ua mUaSdk;

    private static int pageSize = 10;

    private int offset;

    public GetOnboardingAthletesLoader(Context context, int offset) {
        super(context);
        // Sets both @Inject fields through the object graph before loadData needs them.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.offset = offset;
    }

    @Override
    protected Object loadData() {
        return fetchAthletePages();
    }

    //fetch the athletes
    protected AthleteLoadResult fetchAthletePages() {

        List<String> pageIds = mOnboardingInterestParser.getAthletePageIds();

        List<Page> pages = new ArrayList<>();
        // With 25 ids and offset 20 this is min(10, 5) = 5, so ids 20 to 24 are fetched, the next
        // offset is 25 and nothing remains; offset 0 gives 10 and more remain.
        int itemsToLoadCount = Math.min(pageSize, pageIds.size() - offset);

        int sizeOfList = pageIds.size();

        for(int i = 0; i < itemsToLoadCount; i++) {
            if((i+offset) < sizeOfList) {
                String pageId = pageIds.get(i+offset);
                PageRef ref = PageRef.getBuilder()
                        .setId(pageId)
                        .build();
                try {
                    pages.add(mUaSdk.getPageManager().fetchPage(ref));
                } catch (UaException e) {
                    UaLog.error("An error occurred while fetching Athlete Page for Onboarding for id " + pageId + e.getMessage());
                }
            }
        }

        int currentOffset = offset + itemsToLoadCount;

        boolean areThereMoreAthletes = currentOffset < pageIds.size();

        return new AthleteLoadResult(pages, currentOffset , areThereMoreAthletes);

    }
}
