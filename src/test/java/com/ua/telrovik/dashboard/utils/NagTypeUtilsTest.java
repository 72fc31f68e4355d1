package com.ua.telrovik.dashboard.utils;

import static org.junit.Assert.assertEquals;

import com.ua.telrovik.dashboard.loaders.responses.NagDataResponse;
import com.ua.telrovik.dashboard.model.NagFeedItem.NagType;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Which nag card the feed offers: the ones the user's data calls for, one picked at random.
 */
public class NagTypeUtilsTest {

    @Test
    public void aNewUserIsOfferedEveryNagAndAnEstablishedUserNone() throws Exception {
        NagDataResponse newUser = new NagDataResponse();
        newUser.suggestedPagesCount = 3;
        assertEquals(Arrays.asList(NagType.NAG_FRIENDS, NagType.NAG_PROFILE, NagType.NAG_FOLLOWS, NagType.NAG_CHALLENGE),
                NagTypeUtils.getNagTypes(newUser));

        NagDataResponse established = new NagDataResponse();
        established.followersCount = 12;
        established.profilePhotoUrl = new URL("https://localhost/photo.jpg");
        established.inProgressGroupsCount = 1;
        assertEquals(Collections.<NagType>emptyList(), NagTypeUtils.getNagTypes(established));
    }

    @Test
    public void theRandomNumberPicksEachNagInTurnAndNoNagWhenNoneIsCalledFor() {
        List<NagType> nags = Arrays.asList(NagType.NAG_FRIENDS, NagType.NAG_PROFILE, NagType.NAG_FOLLOWS);
        assertEquals(NagType.NAG_FRIENDS, NagTypeUtils.pickNagType(nags, 0.0));
        assertEquals(NagType.NAG_PROFILE, NagTypeUtils.pickNagType(nags, 0.5));
        assertEquals(NagType.NAG_FOLLOWS, NagTypeUtils.pickNagType(nags, 0.999));
        assertEquals(NagType.NAG_NONE, NagTypeUtils.pickNagType(Collections.<NagType>emptyList(), 0.5));
    }
}
