/*
 * Supplies the URLs that AbstractResourceService uses to create, fetch and delete challenge
 * participants, each built by UrlBuilder. Saving, patching and fetching a page of participants are
 * not supported. Those URL hooks throw UnsupportedOperationException, so any base class path that
 * needs them fails at the moment the URL is requested.
 */
package com.ua.zenvenix.internal.challengeparticipant;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.net.URL;

public class ChallengeParticipantService extends AbstractResourceService<ChallengeParticipant> {

    public ChallengeParticipantService(
            ConnectionFactory connectionFactory,
            AuthenticationManager authenticationManager, UrlBuilder urlBuilder,
            JsonParser<ChallengeParticipant> entityJsonParser,
            JsonWriter<ChallengeParticipant> entityJsonWriter,
            JsonParser<? extends EntityList<ChallengeParticipant>> entityListJsonParser) {

        super(connectionFactory, authenticationManager, urlBuilder,
                entityJsonParser, entityJsonWriter, entityListJsonParser);
    }

    @Override
    protected URL getCreateUrl() {
        return urlBuilder.buildCreateChallengeParticipantUrl();
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        return urlBuilder.buildGetChallengeParticipantUrl(ref);
    }

    @Override
    protected URL getSaveUrl(ChallengeParticipant entity) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getDeleteUrl(Reference ref) {
        // Delete is addressed by a Reference just as fetch is, so the reference given when leaving
        // a challenge reaches UrlBuilder here.
        return urlBuilder.buildDeleteChallengeParticipantUrl(ref);
    }

    @Override
    protected URL getPatchUrl(Reference ref) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getFetchPageUrl(EntityListRef<ChallengeParticipant> ref) {
        throw new UnsupportedOperationException();
    }


}
