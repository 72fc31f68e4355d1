/*
 * Converts user links to and from JSON for Gson. write sends only the application's client id,
 * client access token and optional advertised name. read fills a fresh UserLinkImpl from a
 * response object, walking it field by field and matching each known name to a setter. The private
 * isExpectedResult check decides whether the next value has the expected JSON type before it is
 * consumed. Values of the wrong type are skipped, so their field keeps its default or is set to
 * null, and unknown names are passed over.
 */
package com.ua.zenvenix.internal.userlink;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ua.zenvenix.user.Gender;

import java.io.IOException;

public class UserLinkAdapter extends TypeAdapter<UserLink> {

    /**
     * User demographics and tokens are never written, so the output holds just the client fields,
     * e.g. {"client_id":"abc","client_access_token":"xyz"}.
     */
    @Override
    public void write(JsonWriter out, UserLink entity) throws IOException {
        out.beginObject();
        out.name("client_id");
        out.value(entity.getClientId());
        out.name("client_access_token");
        out.value(entity.getClientAccessToken());
        String advertisedName = entity.getAdvertisedName();
        // A null or empty advertised name leaves the key out entirely, rather than writing null or
        // "".
        if(advertisedName != null && !advertisedName.isEmpty()) {
            out.name("advertised_name");
            out.value(advertisedName);
        }
        out.endObject();
    }

    /**
     * Expects the reader to be at the start of an object, and any field absent from the input
     * leaves its UserLinkImpl field null.
     */
    @Override
    public UserLink read(JsonReader in) throws IOException {
        UserLinkImpl result = new UserLinkImpl();

        in.beginObject();
        String fieldName;
        while (in.hasNext()) {
            JsonToken token = in.peek();
            if (token == JsonToken.NAME) {
                fieldName = in.nextName();
            } else {
                in.skipValue();
                continue;
            }

            if (fieldName.equals("user_id")) {
                // A null or non-string value is skipped by isExpectedResult and leaves the user id
                // unset.
                if (isExpectedResult(in, JsonToken.STRING)) {
                    result.setUserId(in.nextString());
                }
                continue;
            }

            if (fieldName.equals("user_name")) {
                if (isExpectedResult(in, JsonToken.STRING)) {
                    result.setUserName(in.nextString());
                }
                continue;
            }

            if (fieldName.equals("user_height")) {
                // A JSON null or a string height resets the field to null explicitly, unlike the
                // string fields, which are simply left untouched.
                if (isExpectedResult(in, JsonToken.NUMBER)) {
                    result.setUserHeight(in.nextDouble());
                } else {
                    result.setUserHeight(null);
                }
                continue;
            }

            if (fieldName.equals("user_access_token")) {
                if (isExpectedResult(in, JsonToken.STRING)) {
                    result.setUserAccessToken(in.nextString());
                }
                continue;
            }

            if (fieldName.equals("user_refresh_token")) {
                if (isExpectedResult(in, JsonToken.STRING)) {
                    result.setUserRefreshToken(in.nextString());
                }
                continue;
            }

            if (fieldName.equals("data_path_id")) {
                if (isExpectedResult(in, JsonToken.STRING)) {
                    result.setDataPathId(in.nextString());
                }
                continue;
            }

            // On a number the loop continues at once. Otherwise the field is set to null and
            // control falls through the remaining name checks, none of which match "user_weight",
            // before the loop goes on.
            if (fieldName.equals("user_weight")) {
                if (isExpectedResult(in, JsonToken.NUMBER)) {
                    result.setUserWeight(in.nextDouble());
                    continue;
                } else {
                    result.setUserWeight(null);
                }
            }

            if (fieldName.equals("user_birthdate")) {
                if (isExpectedResult(in, JsonToken.STRING)) {
                    result.setUserBirthDate(in.nextString());
                }
                continue;
            }

            // Only "M" and "F" map to a gender; any other string, such as "U", is consumed and
            // leaves the gender null.
            if (fieldName.equals("user_gender")) {
                if (isExpectedResult(in, JsonToken.STRING)) {
                    String gender = in.nextString();

                    if (gender != null) {
                        if (gender.equals("M")) {
                            result.setUserGender(Gender.MALE);
                            continue;
                        } else if (gender.equals("F")) {
                            result.setUserGender(Gender.FEMALE);
                        }
                    }
                }
                continue;
            }

            if (fieldName.equals("user_first_name")) {
                if (isExpectedResult(in, JsonToken.STRING)) {
                    result.setUserFirstName(in.nextString());
                }
                continue;
            }

            if (fieldName.equals("user_last_name")) {
                if (isExpectedResult(in, JsonToken.STRING)) {
                    result.setUserLastName(in.nextString());
                }
                continue;
            }

            // nextLong throws NumberFormatException for a number that doesn't fit a long, such as
            // 3600.5, and the expiration is then stored as null.
            if (fieldName.equals("user_token_expires_in")) {
                if (isExpectedResult(in, JsonToken.NUMBER)) {
                    try {
                        result.setUserAccessTokenExpiration(in.nextLong());
                    } catch (NumberFormatException nfe) {
                        result.setUserAccessTokenExpiration(null);
                    }
                }
                continue;
            }
        }
        // Consumes the closing brace once hasNext reports no more members.
        in.endObject();

        return result;
    }

    /**
     * Returns true with the value still unread, so the caller can consume it with the matching
     * next method. On false, the value has been skipped or there was none, leaving the reader at
     * the next name or at the object's end.
     */
    private boolean isExpectedResult(JsonReader in, JsonToken expectedToken) throws IOException {
        boolean result = false;
        JsonToken nextToken = in.peek();

        if (nextToken == expectedToken) {
            result = true;
        } else if (nextToken == JsonToken.NAME || nextToken == JsonToken.END_OBJECT) {
            // unexpected token, but it is the name of the next field or the end of the object,
            // so there is no value to skip
            result = false;
        } else {
            // Skips a wrong-typed value whole, for example null or a nested object, so the next
            // peek lands on a name or the end.
            in.skipValue();
            result = false;
        }

        return result;
    }
}
