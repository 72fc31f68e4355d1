/*
 * Converts a device provision to and from JSON with a streaming Gson adapter. Writing sends only
 * device identity: the uuid and, when present, the advertised name. Reading walks the response
 * object key by key. Client credentials and the client token expiry go onto a ProvisionImpl. User
 * fields go onto a UserLinkImpl, which is attached once the object ends. Every read is guarded by
 * isExpectedResult, so a value of the wrong JSON type is skipped instead of failing the whole
 * parse.
 */
package com.ua.zenvenix.internal.provision;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ua.zenvenix.internal.userlink.UserLinkImpl;
import com.ua.zenvenix.user.Gender;

import java.io.IOException;

public class ProvisionAdapter extends TypeAdapter<Provision> {

    @Override
    public void write(JsonWriter writer, Provision value) throws IOException {
        // Client credentials and user link fields are never written. The advertised name is
        // omitted when it is null or empty, so an empty string never reaches the JSON.
        writer.beginObject();

        writer.name("device_uuid");
        writer.value(value.getDevUuid());
        String advertisedName = value.getAdvertisedName();
        if (advertisedName != null && advertisedName.isEmpty() == false) {
            writer.name("advertised_name");
            writer.value(advertisedName);
        }
        writer.endObject();
    }

    @Override
    public Provision read(JsonReader in) throws IOException {
        ProvisionImpl provision = new ProvisionImpl();
        // The user link is always created and attached, so a provision read here has a non-null
        // user link even when the response holds no user fields.
        UserLinkImpl userLink = new UserLinkImpl();

        in.beginObject();
        while (in.hasNext()) {
            JsonToken token = in.peek();
            if (token == JsonToken.NAME) {
                // Unknown names are consumed here; their values are skipped on the next pass
                String nextName = in.nextName();
                if (nextName.equals("client_id")) {
                    // Each known key reads its value only after the helper confirms its type. A
                    // mismatched value is consumed by the helper, and the field keeps its previous
                    // value, which is null on this new object.
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        provision.setClientId(in.nextString());
                    }

                } else if (nextName.equals("client_access_token")) {
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        provision.setClientAccessToken(in.nextString());
                    }

                } else if (nextName.equals("client_secret")) {
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        provision.setClientSecret(in.nextString());
                    }

                } else if (nextName.equals("user_id")) {
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        userLink.setUserId(in.nextString());
                    }

                } else if (nextName.equals("user_name")) {
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        userLink.setUserName(in.nextString());
                    }

                } else if (nextName.equals("user_height")) {
                    // Height, unlike the string fields, is cleared explicitly on a non-number. For
                    // example, "user_height": "tall" is a STRING, so the helper skips it and the
                    // height is set to null. A JSON null is likewise skipped and set to null.
                    if (isExpectedResult(in, JsonToken.NUMBER)) {
                        userLink.setUserHeight(in.nextDouble());
                    } else {
                        userLink.setUserHeight(null);
                    }

                } else if (nextName.equals("user_access_token")) {
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        userLink.setUserAccessToken(in.nextString());
                    }

                } else if (nextName.equals("user_refresh_token")) {
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        userLink.setUserRefreshToken(in.nextString());
                    }

                } else if (nextName.equals("data_path_id")) {
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        userLink.setDataPathId(in.nextString());
                    }

                } else if (nextName.equals("user_weight")) {
                    if (isExpectedResult(in, JsonToken.NUMBER)) {
                        userLink.setUserWeight(in.nextDouble());
                    } else {
                        userLink.setUserWeight(null);
                    }

                } else if (nextName.equals("user_birthdate")) {
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        userLink.setUserBirthDate(in.nextString());
                    }

                } else if (nextName.equals("user_gender")) {
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        String value = in.nextString();
                        if (value != null) {
                            // Only the exact strings M and F map to a gender. Any other string,
                            // such as "m" or "X", leaves the gender unset.
                            if ( value.equals("M") ) {
                                userLink.setUserGender( Gender.MALE );
                            } else if ( value.equals("F") ) {
                                userLink.setUserGender( Gender.FEMALE );
                            }
                        }
                    }

                } else if (nextName.equals("user_first_name")) {
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        userLink.setUserFirstName(in.nextString());
                    }

                } else if (nextName.equals("user_last_name")) {
                    if (isExpectedResult(in, JsonToken.STRING)) {
                        userLink.setUserLastName(in.nextString());
                    }

                } else if (nextName.equals("user_token_expires_in")) {
                    if (isExpectedResult(in, JsonToken.NUMBER)) {
                        try {
                            // The user token value is stored as received, while the client one
                            // below is turned into an absolute time. JsonReader.nextLong throws
                            // NumberFormatException for a number that is not an exact long, such
                            // as 3600.5. That case clears the expiry instead of failing the parse.
                            userLink.setUserAccessTokenExpiration(in.nextLong());
                        } catch (NumberFormatException e) {
                            userLink.setUserAccessTokenExpiration(null);
                        }
                    }

                } else if (nextName.equals("client_token_expires_in")) {
                    if (isExpectedResult(in, JsonToken.NUMBER)) {
                        // The lifetime in seconds is kept as the epoch second at which it ends.
                        try {
                            // Example: read at epoch second 1,000,000 with a value of 3600, the
                            // stored expiry is 1,003,600.
                            provision.setClientAccessTokenExpiration(System.currentTimeMillis() / 1000 + in.nextLong());
                        } catch (NumberFormatException e) {
                            provision.setClientAccessTokenExpiration(null);
                        }
                    }
                }
            } else {
                in.skipValue();
            }
        }
        // The loop only ends once hasNext reports the close of the object, so endObject finds it
        // next. The user link is attached only after the whole object has been read.
        in.endObject();
        provision.setUserLink(userLink);
        return provision;
    }

    /**
     * @param in The JsonReader to read.
     * @param expectedToken The token expected to be in the reader.
     * @return True if the reader's next token is the expected token. False if it's the end of the Object or next key name.
     * @throws IOException For Gson
     */
    private boolean isExpectedResult(JsonReader in, JsonToken expectedToken) throws IOException {
        // On a match nothing is consumed, so the caller reads the value itself. On a mismatch the
        // value is skipped, except when the next token is a name or the object end, which have no
        // value to skip. For example, if a STRING is expected but NULL is found, the null is
        // skipped and false is returned.
        JsonToken token = in.peek();
        boolean isExpected = false;
        if (token == expectedToken) {
            isExpected = true;
        } else if (token != JsonToken.NAME && token != JsonToken.END_OBJECT) {
            in.skipValue();
        }
        return isExpected;
    }



}
