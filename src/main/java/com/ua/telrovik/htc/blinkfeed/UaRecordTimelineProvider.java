/*
 * Builds a list of story objects from the signed-in user's activity stories. The entry method
 * a(Account, String, Long) first injects its dependencies from the application's object graph. It
 * then fetches the feed, limited to the seven days ending at the timestamp when that is positive,
 * and gives each item an ID, time, text media type and deep link. populateActor adds the author
 * details, and dispatchFeedItem picks a type-specific populate method by the item's exact class.
 * Each populate method writes body text or images and returns whether the story has content; only
 * stories returning true are added. userRef is shared between the entry method and fetchFeed.
 */
package com.ua.telrovik.htc.blinkfeed;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.htc.blinkfeed.a.d_2;
import com.htc.blinkfeed.a_2;
import com.htc.blinkfeed.b.e;
import com.htc.blinkfeed.b.f;
import com.htc.blinkfeed.b_2;
import com.htc.blinkfeed.d.g;
import com.htc.watch.companion.CompanionApplication;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.ObjectGraphApplication;
import com.ua.telrovik.dashboard.loaders.GetFeedLoader;
import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeEndedFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeInviteFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeNagFeedItem;
import com.ua.telrovik.dashboard.model.ChallengeUpdateFeedItem;
import com.ua.telrovik.dashboard.model.FriendingFeedItem;
import com.ua.telrovik.dashboard.model.MediaFeedItem;
import com.ua.telrovik.dashboard.model.RepostFeedItem;
import com.ua.telrovik.dashboard.model.StatusFeedItem;
import com.ua.telrovik.dashboard.model.WorkoutFeedItem;
import com.ua.telrovik.dashboard.model.WorkoutHighlightItem;
import com.ua.telrovik.dashboard.model.DeepLinkParser;
import com.ua.telrovik.dashboard.model.json.workout.BaseballGameStats;
import com.ua.telrovik.dashboard.model.json.workout.BasketballOfficialStats;
import com.ua.telrovik.dashboard.model.json.workout.BasketballPickupStats;
import com.ua.telrovik.dashboard.model.json.workout.GolfRoundStats;
import com.ua.telrovik.dashboard.model.json.workout.WorkoutBaseGameStats;
import com.ua.telrovik.dashboard.utils.NagTypeUtils;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.onboarding.util.OnboardingPreferences;
import com.ua.telrovik.time.DateFormatUtils;
import com.ua.telrovik.ui.widget.MentionTextView;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.GroupUtil;
import com.ua.telrovik.util.emoji.EmojiHelper;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryActor;
import com.ua.zenvenix.activitystory.ActivityStoryGroupObject;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryPageActor;
import com.ua.zenvenix.activitystory.ActivityStoryStatusObject;
import com.ua.zenvenix.activitystory.ActivityStoryType;
import com.ua.zenvenix.activitystory.ActivityStoryView;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.page.PageTypeEnum;
import com.ua.zenvenix.place.Place;
import com.ua.zenvenix.user.CurrentUserRef;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class UaRecordTimelineProvider implements g<Long> {

    /**
     * Square pixel sizes requested for the large, medium and small images of a photo item in
     * populateMediaImages; videos ignore them and reuse one thumbnail URL.
     */
    private static final int LARGE_IMAGE_WIDTH = 1024;
    private static final int LARGE_IMAGE_HEIGHT = 1024;
    private static final int MEDIUM_IMAGE_WIDTH = 640;
    private static final int MEDIUM_IMAGE_HEIGHT = 640;
    private static final int SMALL_IMAGE_WIDTH = 320;
    private static final int SMALL_IMAGE_HEIGHT = 320;
    /**
     * Width in days of the time window buildFeedListRef asks for, ending at the given timestamp.
     */
    private static final int FEED_SINCE_DAYS = 7;
    /**
     * Platform line separator placed between every line of story text; the trim() calls in the
     * populate methods strip it from both ends.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");
    @Inject ActivityStoryManager activityStoryManager;
    @Inject AuthenticationManager authenticationManager;
    @Inject OnboardingPreferences onboardingPreferences;
    @Inject PageManager pageManager;
    @Inject UserManager userManager;
    @Inject UserProfilePhotoManager userProfilePhotoManager;
    /**
     * Set at the start of each signed-in fetch to the current user ref; fetchFeed may replace it
     * with the fetched user's own ref, and that value then builds the feed query.
     */
    private EntityRef<User> userRef;
    /**
     * Read only by fetchFeed, which uses the page's own feed when userRef is null and this is set.
     */
    private EntityRef<Page> pageRef;
    @d_2(a = "context")
    public Context context;
    // Prefixes story text with the feed item type
    private boolean debug = false;
    static {
        b_2.a_2.a(false);
    }
    @Inject ActivityStoryUtils activityStoryUtil;
    @Inject ILogWorkoutParser workoutParser;

    @Override
    public f a(Account account, String timelineTag, Long timestamp) {
        ((ObjectGraphApplication) context.getApplicationContext()).getObjectGraph().inject(this);

        final f timeline = a_2.a();

        // An account signed in through SSO with an incomplete profile is treated like a signed-out
        // one: nothing is fetched and the object from a_2.a() is returned without added stories.
        boolean incompleteProfileFromSso = onboardingPreferences.isIncompleteProfileFromSso();

        if (authenticationManager.isAuthenticated() && !incompleteProfileFromSso) {
            userRef = userManager.getCurrentUserRef();

            List<BaseFeedItem> items = new ArrayList<>();
            try {
                // A failed fetch is only logged; items stays the empty list, so the loop adds
                // nothing.
                FeedResponse result = fetchFeed(timestamp, GetFeedLoader.FeedType.FEEDS);
                items = result.getItems();
            } catch (UaException e) {
                UaLog.debug("Unable to fetch feed items", e);
            }

            // Each feed item yields at most one story. The values set before the try apply to
            // every item, and some populate methods make the same calls again later; for example,
            // challenge ended and update items call story.a with a deep link built from the feed
            // item.
            for (BaseFeedItem item : items) {
                e story = new e();

                // Story ID
                story.a(item.getActivityStory().getId());
                story.a(false);

                // Story time
                story.a(item.getPublishedTime().longValue());

                // Media type
                story.a(e.a_2.TEXT);

                //Generate Deep Link
                story.a(new Intent(Intent.ACTION_VIEW, DeepLinkParser.buildUri(context, item.getActivityStory())));

                // The actor is filled before the type-specific body, so a challenge update's title
                // call on story.c() comes after the actor's. A UaException from either step drops
                // only this item, and the others still load; other exception types are not caught
                // here.
                try {
                    //populate actor and story object
                    populateActor(story, item);
                    boolean valid = dispatchFeedItem(story, item);
                    if(valid) {
                        // A null tag is simply not passed on.
                        if (timelineTag != null){
                            story.f(timelineTag);
                        }

                        timeline.a(story);
                    }
                } catch (UaException e) {
                    UaLog.debug("Unhandled Exception loading stories", e);
                }
            }
            UaLog.debug("Number of stories:" + timeline.a());
        }

        return timeline;
    }

    /**
     * Chooses the populate method by exact class equality, not instanceof, so a subclass of a
     * listed type does not match its parent's entry and reaches the exception; for the same reason
     * the order of the checks does not matter. The thrown UaException is caught and logged by the
     * entry method, which then drops the item.
     */
    private boolean dispatchFeedItem(e story, BaseFeedItem feedItem) throws UaException {
        Class<? extends BaseFeedItem> feedItemClass = feedItem.getClass();

        boolean populate;
        if (feedItemClass == StatusFeedItem.class) {
            populate = populateStatus(story, (StatusFeedItem) feedItem);
        } else if (feedItemClass == MediaFeedItem.class) {
            populate = populateMedia(story, (MediaFeedItem) feedItem);
        } else if (feedItemClass == WorkoutFeedItem.class) {
            populate = populateWorkout(story, (WorkoutFeedItem) feedItem);
        } else if (feedItemClass == FriendingFeedItem.class) {
            populate = populateFriending(story, (FriendingFeedItem) feedItem);
        } else if (feedItemClass == RepostFeedItem.class) {
            populate = populateRepost(story, (RepostFeedItem) feedItem);
        } else if (feedItemClass == ChallengeInviteFeedItem.class) {
            populate = populateChallengeInvite(story, (ChallengeInviteFeedItem) feedItem);
        } else if (feedItemClass == ChallengeUpdateFeedItem.class) {
            populate = populateChallengeUpdate(story, (ChallengeUpdateFeedItem) feedItem);
        } else if (feedItemClass == ChallengeEndedFeedItem.class) {
            populate = populateChallengeEnded(story, (ChallengeEndedFeedItem) feedItem);
        } else {
            throw new UaException("Unhandled feed type in post modal activity.");
        }
        return populate;
    }

    /**
     * Resolves whose feed to read. With userRef set, a CurrentUserRef is swapped for the fetched
     * user's ref so buildFeedListRef gets a concrete ID. With only pageRef set, the page's feed
     * ref is used and the timestamp and feed type play no part in the query. With neither,
     * getCurrentUserEntityRef supplies the user. The chosen ref is fetched and wrapped in a
     * FeedResponse with the feed type and the current user's ID.
     */
    private FeedResponse fetchFeed(long oldestItemTimestamp, GetFeedLoader.FeedType feedType) throws UaException {
        EntityListRef<ActivityStory> feedReference = null;
        if (userRef != null) {
            if (userRef instanceof CurrentUserRef) {
                userRef = userManager.getCurrentUser().getRef();
            }
            feedReference = buildFeedListRef(oldestItemTimestamp, userRef, feedType);
        } else if (pageRef != null) {
            // Page Stories
            Page page = pageManager.fetchPage(pageRef);
            feedReference = page.getActivityFeedRef();
        } else {
            userRef = getCurrentUserEntityRef();
            feedReference = buildFeedListRef(oldestItemTimestamp, userRef, feedType);
        }

        EntityList<ActivityStory> feedList = activityStoryManager.fetchActivityStoryList(feedReference);

        return new FeedResponse(feedList, feedType, feedReference == null, userManager.getCurrentUserRef().getId());
    }

    /**
     * All three branches apply the same optional time window and differ only in the query. PUBLIC
     * reads public stories without a user ID. MY_POSTS reads the user's stories with the USER_ME
     * view. Any other type, including FEEDS from the entry method, reads the user's stories with
     * no view set.
     */
    private EntityListRef<ActivityStory> buildFeedListRef(long oldestItemTimestamp, EntityRef<User> userRef, GetFeedLoader.FeedType feedType) {
        EntityListRef<ActivityStory> feedRef;
        if (feedType == GetFeedLoader.FeedType.PUBLIC) {
            final ActivityStoryListRef.Builder feedRefBuilder = ActivityStoryListRef.getBuilder()
                    .setActivityStoryType(ActivityStoryType.PUBLIC);

            // A timestamp of zero or below leaves the window unset. Otherwise, for a timestamp T,
            // since is T minus seven days and until is T; the variable named newest holds the
            // earlier bound. For example, T at noon on day 10 gives since at noon on day 3.
            if (oldestItemTimestamp > 0) {
                DateTime oldest = new DateTime(oldestItemTimestamp);
                DateTime newest = oldest.minusDays(FEED_SINCE_DAYS);

                feedRefBuilder
                        .setSince(newest.toDate())
                        .setUntil(new Date(oldestItemTimestamp));
            }

            feedRef = feedRefBuilder.build();
        } else if (feedType == GetFeedLoader.FeedType.MY_POSTS) {
            final ActivityStoryListRef.Builder feedRefBuilder = ActivityStoryListRef.getBuilder()
                    .setId(userRef.getId())
                    .setActivityStoryType(ActivityStoryType.USER)
                    .setActivityStoryView(ActivityStoryView.USER_ME);

            // Same seven-day window rule as the PUBLIC branch.
            if (oldestItemTimestamp > 0) {
                DateTime oldest = new DateTime(oldestItemTimestamp);
                DateTime newest = oldest.minusDays(FEED_SINCE_DAYS);

                feedRefBuilder
                        .setSince(newest.toDate())
                        .setUntil(new Date(oldestItemTimestamp));
            }

            feedRef = feedRefBuilder.build();
        } else {
            final ActivityStoryListRef.Builder feedRefBuilder = ActivityStoryListRef.getBuilder()
                    .setId(userRef.getId())
                    .setActivityStoryType(ActivityStoryType.USER);

            // Same seven-day window rule as the PUBLIC branch.
            if (oldestItemTimestamp > 0) {
                DateTime oldest = new DateTime(oldestItemTimestamp);
                DateTime newest = oldest.minusDays(FEED_SINCE_DAYS);

                feedRefBuilder
                        .setSince(newest.toDate())
                        .setUntil(new Date(oldestItemTimestamp));
            }

            feedRef = feedRefBuilder.build();
        }
        return feedRef;
    }

    /**
     * Returns a ref that carries the user's real ID: a CurrentUserRef is replaced by the ref of
     * the user fetched from UserManager, and any other ref is returned as is.
     */
    private EntityRef<User> getCurrentUserEntityRef() throws UaException {
        EntityRef<User> userRef = userManager.getCurrentUserRef();

        if (userRef instanceof CurrentUserRef) {
            User user = userManager.getCurrentUser();
            userRef = user.getRef();
        }

        return userRef;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(int index) {
        //stub - do nothing
    }

    /**
     * Fills the story's actor details from the story's actor. For a user actor, the user is
     * fetched through a link ref built from the actor ID, and a null user leaves the details
     * unset. For a page actor, a missing page ref or a page type other than the two public ones
     * leaves them unset. Any other actor type matches no case and sets nothing.
     */
    private void populateActor(e story, BaseFeedItem feedItem) throws UaException {
        ActivityStory activityStory = feedItem.getActivityStory();
        ActivityStoryActor actor = activityStory.getActor();

        switch (actor.getType()) {
            case USER:
                LinkEntityRef<User> userRef = new LinkEntityRef<User>(actor.getId(), String.format("/v7.1/user/%s/", actor.getId()));
                User user = userManager.fetchUser(userRef);
                if (user != null) {
                    story.c().a(user.getId());
                    story.c().b(ActivityStoryUtils.getActorTitle(activityStory));

                    // The user's medium photo is passed first, and the call is repeated with the
                    // URL from ActivityStoryUtils only when that URL is non-empty.
                    story.c().c(user.getUserProfilePhoto().getMedium());

                    String p = ActivityStoryUtils.getActorProfilePhotoUrl(activityStory, userProfilePhotoManager);
                    if (p != null && p.length() > 0) {
                        story.c().c(p);
                    }
                }
                break;
            case PAGE:
                //Get Page
                ActivityStoryPageActor pageActor = (ActivityStoryPageActor) actor;
                if (pageActor.getPageRef() != null) {
                    Page page = pageManager.fetchPage(pageActor.getPageRef());

                    // Both public page types receive the same alias, title and medium photo.
                    if (page.getPageType() == PageTypeEnum.PUBLIC_FIGURE) {
                        story.c().a(page.getAlias());
                        story.c().b(page.getTitle());
                        story.c().c(page.getProfilePhoto().getMedium());
                    } else if (page.getPageType() == PageTypeEnum.PUBLIC_ENTITY) {
                        story.c().a(page.getAlias());
                        story.c().b(page.getTitle());
                        story.c().c(page.getProfilePhoto().getMedium());
                    }
                }
                break;
        }
    }

    /**
     * Workouts with complete game stats are shown as a scoreboard, and only the scoreboard's
     * result decides validity. Otherwise the body is the uppercased activity type name on its own
     * line, followed by the allowed highlights. In that case the story is valid when the body is
     * non-empty or images were set.
     */
    private boolean populateWorkout(e story, WorkoutFeedItem feedItem) throws UaException {
        boolean valid = false;
        StringBuilder body = new StringBuilder();

        String actTypeStr = getActivityTypeName(feedItem.getActivityStory());
        if (debug) {
            body.append("WorkoutFeedItem:");
        }

        boolean includesStats = feedItem.getGameStats() != null && feedItem.getGameStats().isComplete();
        // Images are set from the item's media before the branch, so a workout shown as a
        // scoreboard keeps its images as well.
        boolean hasMedia = populateMediaImages(story, feedItem);

        if (includesStats) {
            valid = populateGameStats(story, feedItem.getGameStats());
        } else {
            if (actTypeStr != null) {
                body.append(actTypeStr.toUpperCase()).append(NEW_LINE);
            }

            List<WorkoutHighlightItem> highlights = feedItem.getHighlights();
            if (highlights != null && highlights.size() > 0) {
                // IMPORTANT: Remove all but these highlight types
                List<WorkoutHighlightItem> cleanHighlights = new ArrayList<>();
                for (WorkoutHighlightItem highlight : highlights) {
                    String type = highlight.getKey();
                    // Kept highlights stay in the feed's order; formatHighlight later appends a
                    // unit only for distance and avg_speed.
                    if (type.equals("distance") ||
                            type.equals("avg_pace") ||
                            type.equals("avg_speed") ||
                            type.equals("energy_burned") ||
                            type.equals("duration") ||
                            type.equals("steps")) {
                        cleanHighlights.add(highlight);
                    }
                }

                String formattedHighlights = formatHighlights(cleanHighlights);
                body.append(formattedHighlights);
            }
            story.b(body.toString());
            // With no type name and no kept highlights the body is empty, so validity falls back
            // to the image result; for example, a workout with no type, no highlights and no media
            // is dropped.
            valid = !TextUtils.isEmpty(body.toString()) || hasMedia;
        }

        return valid;
    }

    /**
     * Builds a three-line scoreboard: top label and score, the vs string, then bottom label and
     * score. Each sport fills the labels and scores only when its stats are complete. The winner
     * marker goes on the side with the higher number; equal numbers or a missing one add no
     * marker. The result is true whenever reached, since the body always contains the separators
     * and the vs line.
     */
    private boolean populateGameStats(e story, WorkoutBaseGameStats gameStats) {
        String topTeamStr = null;
        String bottomTeamStr = null;
        String topScoreStr = null;
        String bottomScoreStr = null;

        if (gameStats instanceof BasketballOfficialStats) {

            // Basketball
            BasketballOfficialStats basketballGameStats = (BasketballOfficialStats) gameStats;
            if (basketballGameStats.isComplete()) {
                // A null or empty team name falls back to the generic my-team string, and the
                // opponent name falls back to the opponent string in the same way.
                topTeamStr = (TextUtils.isEmpty(basketballGameStats.getTeamName())) ?
                        context.getResources().getString(R.string.scoreboard_my_team) : basketballGameStats.getTeamName();

                bottomTeamStr = (TextUtils.isEmpty(basketballGameStats.getOpponentTeamName())) ?
                        context.getResources().getString(R.string.scoreboard_opponent) : basketballGameStats.getOpponentTeamName();

                topScoreStr = formatOptionalLong(basketballGameStats.getTeamPoints());
                bottomScoreStr = formatOptionalLong(basketballGameStats.getOpponentPoints());

                // Check to see who won
                if (basketballGameStats.getTeamPoints() != null && basketballGameStats.getOpponentPoints() != null) {
                    if (basketballGameStats.getTeamPoints() > basketballGameStats.getOpponentPoints()) {
                        topTeamStr += context.getString(R.string.blinkfeed_w);
                    } else if (basketballGameStats.getTeamPoints() < basketballGameStats.getOpponentPoints()) {
                        bottomTeamStr += context.getString(R.string.blinkfeed_w);
                    }
                }
            }
        } else if (gameStats instanceof BasketballPickupStats) {

            // Pickup Basketball
            BasketballPickupStats basketballPickupStats = (BasketballPickupStats) gameStats;
            if (basketballPickupStats.isComplete()) {
                // Pickup games compare wins with losses instead of two teams; for example, 5 wins
                // and 3 losses put the marker on the wins line.
                topTeamStr = CompanionApplication.getContext().getString(R.string.basketball_stat_title_wins);
                topScoreStr = formatOptionalLong(basketballPickupStats.getWins());

                bottomTeamStr = CompanionApplication.getContext().getString(R.string.basketball_stat_title_losses);
                bottomScoreStr = formatOptionalLong(basketballPickupStats.getLosses());

                // Check to see which stat is winning
                if (basketballPickupStats.getWins() != null && basketballPickupStats.getLosses() != null) {
                    if (basketballPickupStats.getWins() > basketballPickupStats.getLosses()) {
                        topTeamStr += context.getString(R.string.blinkfeed_w);
                    } else if (basketballPickupStats.getWins() < basketballPickupStats.getLosses()) {
                        bottomTeamStr += context.getString(R.string.blinkfeed_w);
                    }
                }
            }
        } else if (gameStats instanceof BaseballGameStats) {

            // Baseball
            BaseballGameStats baseballGameStats = (BaseballGameStats) gameStats;
            if (baseballGameStats.isComplete()) {
                topTeamStr = (TextUtils.isEmpty(baseballGameStats.getTeamName())) ?
                        context.getResources().getString(R.string.scoreboard_my_team) : baseballGameStats.getTeamName();

                bottomTeamStr = (TextUtils.isEmpty(baseballGameStats.getOpponentTeamName())) ?
                        context.getResources().getString(R.string.scoreboard_opponent) : baseballGameStats.getOpponentTeamName();

                topScoreStr = formatOptionalLong(baseballGameStats.getTeamRuns());
                bottomScoreStr = formatOptionalLong(baseballGameStats.getOpponentRuns());

                // See if we have a winner
                if (baseballGameStats.getTeamRuns() != null && baseballGameStats.getOpponentRuns() != null) {
                    if (baseballGameStats.getTeamRuns() > baseballGameStats.getOpponentRuns()) {
                        topTeamStr += context.getString(R.string.blinkfeed_w);
                    } else if (baseballGameStats.getTeamRuns() < baseballGameStats.getOpponentRuns()) {
                        bottomTeamStr += context.getString(R.string.blinkfeed_w);
                    }
                }
            }
        } else if (gameStats instanceof GolfRoundStats) {

            // Golf
            GolfRoundStats golfGameStats = (GolfRoundStats) gameStats;
            if (golfGameStats.isComplete()) {
                topTeamStr = CompanionApplication.getContext().getString(R.string.golf_stat_hero_score_title);
                bottomTeamStr = CompanionApplication.getContext().getString(R.string.golf_stat_hero_par_title);

                topScoreStr = formatOptionalLong(golfGameStats.getStrokes());

                if (golfGameStats.getStrokes() != null && golfGameStats.getPar() != null) {
                    // Strokes minus par: 74 and 72 give +2, 70 and 72 give -2, and equal values
                    // give the even-par string with no sign. When either value is missing, the
                    // dash string is shown instead.
                    int parDelta = golfGameStats.getStrokes().intValue() - golfGameStats.getPar().intValue();
                    // Negative values already carry their minus sign
                    String sign = "";
                    if (parDelta > 0) {
                        sign = "+";
                    }
                    bottomScoreStr = sign + ((parDelta == 0) ? context.getResources().getString(R.string.golf_stat_hero_par_even) : Integer.toString(parDelta));
                } else {
                    bottomScoreStr = context.getResources().getString(R.string.dash);
                }
            }
        }

        // Build up final body text
        StringBuilder body = new StringBuilder();
        body.append(topTeamStr).append(" ").append(topScoreStr).append(NEW_LINE);
        body.append(context.getString(R.string.blinkfeed_vs)).append(NEW_LINE);
        body.append(bottomTeamStr).append(" ").append(bottomScoreStr);

        story.b(body.toString());

        return !TextUtils.isEmpty(body.toString());
    }

    /**
     * The story object must be an ActivityStoryStatusObject, or the cast throws
     * ClassCastException. Null text becomes empty and is passed through EmojiHelper.render before
     * being appended. The result of populateMediaImages is passed to story.a and also decides
     * validity. A media item with no usable image therefore still counts when its trimmed text is
     * non-empty.
     */
    private boolean populateMedia(e story, MediaFeedItem feedItem) throws UaException {
        StringBuilder body = new StringBuilder();
        ActivityStory activityStory = feedItem.getActivityStory();
        if (debug) {
            body.append("MediaFeedItem:");
        }

        ActivityStoryStatusObject statusObject = (ActivityStoryStatusObject) activityStory.getObject();
        String text = statusObject.getText() != null ? statusObject.getText() : "";
        text = EmojiHelper.render(text);
        body.append(text);

        boolean valid = populateMediaImages(story, feedItem);
        story.a(valid);

        text = body.toString();
        text = text.trim();
        story.b(text);

        return !TextUtils.isEmpty(text) || valid;
    }

    /**
     * Status text goes through NagTypeUtils.formatWithPlace and then a MentionTextView, whose
     * displayed text becomes the body, so context must be able to create a view. The body is the
     * uppercased type name, two line separators and that text, then trimmed. For example, type RUN
     * and text Hi give RUN, a blank line, then Hi. With no type the leading separators are trimmed
     * away, and with neither type nor text the item is invalid.
     */
    private boolean populateStatus(e story, StatusFeedItem feedItem) throws UaException {
        StringBuilder body = new StringBuilder();

        String text = feedItem.getText();
        Place place = feedItem.getActivityStory().getPlace();
        String htmlText = "";
        if (!TextUtils.isEmpty(text)) {
            MentionTextView textView = new MentionTextView(context);
            textView.setTextWithMentions(NagTypeUtils.formatWithPlace(context, text, place), feedItem.getMentions());
            htmlText = textView.getText().toString();
        }

        //Build the activity type text.
        String actTypeStr = getActivityTypeName(feedItem.getActivityStory());
        if (debug) {
            body.append("StatusFeedItem:");
        }
        actTypeStr = actTypeStr == null ? "" : actTypeStr.toUpperCase();
        body.append(actTypeStr).append(NEW_LINE).append(NEW_LINE).append(htmlText);

        text = body.toString();
        text = text.trim();

        story.b(text);

        return !TextUtils.isEmpty(text);
    }

    /**
     * The body is the actor name, the challenge-ended string in parentheses, and the rank line,
     * which is the GroupUtil rank string, a space and the place string. story.a is called again
     * with a deep link built from the feed item, after the entry method's call with one built from
     * the activity story.
     */
    private boolean populateChallengeEnded(e story, ChallengeEndedFeedItem feedItem) throws UaException {
        StringBuilder body = new StringBuilder();

        // Rank description
        final String rankStr = GroupUtil.getRankStringFromRank(feedItem.getRank());
        final String rankDescription = rankStr + " " + context.getString(R.string.blinkfeed_place);

        // Grab the stat name
        String statName = feedItem.getValueText();

        if (debug) {
            body.append("ChallengeEndedFeedItem:");
        }
        body.append(feedItem.getActorName())
                .append(NEW_LINE)
                .append("(")
                .append(context.getString(R.string.challenge_ended))
                .append(")")
                .append(NEW_LINE)
                .append(rankDescription)
                .append(NEW_LINE);

        String text = body.toString();
        text = text.trim();

        story.b(text);
        story.a(new Intent(Intent.ACTION_VIEW, DeepLinkParser.buildUri(context, feedItem)));

        return !TextUtils.isEmpty(text);
    }

    /**
     * The days part is included only when GroupUtil returns a non-empty string for it, so the line
     * reads the ends-in string, then D, comma, H in parentheses with days, or only H without them.
     * The uppercased challenge-update string goes to story.c().b after populateActor's call with
     * the actor title. The deep link is rebuilt from the feed item, as for ended challenges.
     */
    private boolean populateChallengeUpdate(e story, ChallengeUpdateFeedItem feedItem) throws UaException {
        StringBuilder body = new StringBuilder();

        final int rankInt = feedItem.getRank();
        final String rankStr = GroupUtil.getRankStringFromRank(rankInt);
        final String rankDescription = rankStr + " " + context.getString(R.string.blinkfeed_place);

        String daysStr = GroupUtil.getStringForUpdateComponent(feedItem.getEndTime(), true);
        String hoursStr = GroupUtil.getStringForUpdateComponent(feedItem.getEndTime(), false);

        if (debug) {
            body.append("ChallengeUpdateFeedItem:");
        }
        body.append(feedItem.getActorName())
                .append(NEW_LINE)
                .append("(")
                .append(context.getString(R.string.blinkfeed_ends_in))
                .append(" ");

        if (!TextUtils.isEmpty(daysStr)) {
            body.append(daysStr).append(", ");
        }
        body.append(hoursStr)
                .append(")")
                .append(NEW_LINE)
                .append(rankDescription);

        String text = body.toString();
        text = text.trim();
        String title = context.getString(R.string.challenge_update).toUpperCase();

        story.b(text);
        story.c().b(title);
        story.a(new Intent(Intent.ACTION_VIEW, DeepLinkParser.buildUri(context, feedItem)));

        return !TextUtils.isEmpty(text);
    }

    /**
     * The body is the uppercased suggested-challenge header, three line separators, then the
     * description, subtitle and action text on separate lines; trim removes the trailing
     * separator. A deep link built from the feed item is also set.
     */
    private boolean populateChallengeNag(e story, ChallengeNagFeedItem feedItem) throws UaException {
        StringBuilder body = new StringBuilder();

        String dataTypeDescription = feedItem.getDescription();
        String dataTypeName = feedItem.getSubtitle();
        String dataTypeDuration = feedItem.getActionText();
        if (debug) {
            body.append("ChallengeNagFeedItem:");
        }
        body.append(context.getString(R.string.nag_suggested_challenge).toUpperCase())
                .append(NEW_LINE).append(NEW_LINE)
                .append(NEW_LINE)
                .append(dataTypeDescription)
                .append(NEW_LINE)
                .append(dataTypeName)
                .append(NEW_LINE)
                .append(dataTypeDuration)
                .append(NEW_LINE);

        String text = body.toString();
        text = text.trim();

        story.b(text);
        story.a(new Intent(Intent.ACTION_VIEW, DeepLinkParser.buildUri(context, feedItem)));

        return !TextUtils.isEmpty(text);
    }

    /**
     * The end shown is the end time formatted with the date_format_ee_mmm_d pattern, or the
     * no-end-date string when the end time is null. No deep link call is made here, so the one
     * from the entry method is the only one. Like challenge updates, the uppercased
     * challenge-update string is passed as the title.
     */
    private boolean populateChallengeInvite(e story, ChallengeInviteFeedItem feedItem) throws UaException {
        StringBuilder body = new StringBuilder();
        SimpleDateFormat dateFormat = DateFormatUtils.getDateFormat(CompanionApplication.getContext(), R.string.date_format_ee_mmm_d);

        // Create the description
        String description = GroupUtil.getChallengeDescriptionFromDataTypeString(feedItem.getDataFieldId(), feedItem.getPeriod(),
                                                         feedItem.getStartTime(), feedItem.getEndTime(),
                                                         ((ActivityStoryGroupObject) feedItem.getActivityStory().getObject()).getCriteria());

        String from = dateFormat.format(feedItem.getStartTime());
        String to = BaseApplication.getAppString(R.string.challenge_no_end_date);
        if (feedItem.getEndTime() != null) {
            to = dateFormat.format(feedItem.getEndTime());
        }

        if (debug) {
            body.append("ChallengeInviteFeedItem:");
        }
        body.append(feedItem.getName())
                .append(NEW_LINE)
                .append("(")
                .append(context.getString(R.string.blinkfeed_ends_in))
                .append(" ");

        body.append(to).append(")");
        body.append(NEW_LINE).append(description);

        String text = body.toString();
        text = text.trim();
        story.b(text);

        String title = context.getString(R.string.challenge_update).toUpperCase();
        story.c().b(title);

        return !TextUtils.isEmpty(text);
    }

    /**
     * A repost is shown as its original item and adds nothing of its own.
     */
    private boolean populateRepost(e story, RepostFeedItem feedItem) throws UaException {
        // The actor details were already filled from the repost itself before this call, so only
        // the body and images come from the original. A repost of a repost recurses again through
        // dispatchFeedItem.
        boolean valid = dispatchFeedItem(story, feedItem.getOriginalItem());
        return valid;
    }

    /**
     * Returning false keeps every friending item out of the result.
     */
    private boolean populateFriending(e story, FriendingFeedItem feedItem) {
        //NO-OP
        return false;
    }

    /**
     * Returns a display name only when the story object carries an activity_type link; otherwise
     * it returns null, which both callers treat as having no type line.
     */
    private String getActivityTypeName(ActivityStory story) {
        if (story.getObject() != null &&
                story.getObject() instanceof ApiTransferObject &&
                ((ApiTransferObject) story.getObject()).getLink("activity_type") != null) {
            return ActivityStoryUtils.determineActivityTypeDisplayName(CompanionApplication.getContext(), story, workoutParser);
        } else {
            return null;
        }
    }

    /**
     * Joins the formatted highlights with NEW_LINE between them and none after; for example, A and
     * B give A, a separator, then B. An empty list gives an empty string.
     */
    private String formatHighlights(List<WorkoutHighlightItem> highlights) {
        StringBuilder builder = new StringBuilder();
        String n = "";
        for (WorkoutHighlightItem item : highlights) {
            builder.append(n);
            n = NEW_LINE;
            builder.append(formatHighlight(item));
        }
        return builder.toString();
    }

    private String formatHighlight(WorkoutHighlightItem item) {
        StringBuilder builder = new StringBuilder();
        String type = item.getKey();
        // matches takes a regex, but these keys contain no special characters, so it behaves like
        // equals here. Only distance and avg_speed get the unit string, appended right after the
        // value with no space; the result is the label, a space, the value and then any unit.
        String unit = (type.matches("distance") || type.matches("avg_speed")) ? context.getResources().getString(item.getUnitResId()) : "";
        return builder
                .append(context.getString(item.getLabelResId())).append(" ")
                .append(item.getFormattedValue()).append(unit)
                .toString();
    }

    /**
     * Very simple method to protect against formatting null numbers.
     *
     * @param number Number to format.
     * @return String representation of the number, or a dash if 'number' was null.
     */
    private String formatOptionalLong(Long number) {
        // intValue keeps only the low 32 bits, so values beyond the int range wrap; for example,
        // 2147483648 is shown as -2147483648.
        return (number != null)
                ? String.valueOf(number.intValue())
                : context.getResources().getString(R.string.dash);
    }

    /**
     * Sets the story's images from the feed item's photo, or from the video
     * thumbnail if the item is a video.
     *
     * @param story    The story to fill in.
     * @param feedItem The feed item holding the media.
     * @return true if images were set.
     */
    private boolean populateMediaImages(e story, MediaFeedItem feedItem) {
        // Starts as true and turns false when the item has no media, or when it is a video whose
        // first video URL is empty; in that video case the media type has already been set to
        // VIDEO.
        boolean valid = true;
        if (feedItem.hasMedia()) {
            if (feedItem.isVideo()) {
                story.a(e.a_2.VIDEO);
                if (!TextUtils.isEmpty(feedItem.getVideoUrl(0))) {
                    // Videos use one thumbnail URL for all three image sizes.
                    String thumb = ActivityStoryUtils.getVideoThumbnailUrl(feedItem.getActivityStory());
                    story.d().a(thumb);
                    story.d().b(thumb);
                    story.d().c(thumb);
                } else {
                    valid = false;
                }
            } else {
                story.a(e.a_2.PHOTO);
                // Photos request the first image at 1024, 640 and 320 pixels square.
                story.d().a(feedItem.getImageUrl(0, LARGE_IMAGE_WIDTH, LARGE_IMAGE_HEIGHT));
                story.d().b(feedItem.getImageUrl(0, MEDIUM_IMAGE_WIDTH, MEDIUM_IMAGE_HEIGHT));
                story.d().c(feedItem.getImageUrl(0, SMALL_IMAGE_WIDTH, SMALL_IMAGE_HEIGHT));
            }
        } else {
            valid = false;
        }
        return valid;
    }

}
