/*
 * Stand-in for an obfuscated Google People API service client (not served), under the names the
 * code gives it: new a_2.a_3(transport, jsonFactory, credential).build().b().b("people/me")
 * .x(fields).execute(). It does the request for real through the served google-http-client:
 * GET https://people.googleapis.com/v1/{resourceName}?personFields={fields}, parsed into the
 * person model of com.google.api.a.a.a.a.
 */
package com.google.api.a.a.a;

import com.google.api.a.a.a.a.ag;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonObjectParser;

import java.io.IOException;

public class a_2 {

    static final String ROOT_URL = "https://people.googleapis.com/v1/";

    private final HttpTransport transport;
    private final JsonFactory jsonFactory;
    private final HttpRequestInitializer initializer;

    a_2(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
        this.transport = transport;
        this.jsonFactory = jsonFactory;
        this.initializer = initializer;
    }

    /** The people collection. */
    public People b() {
        return new People();
    }

    /** The service's builder. */
    public static class a_3 {
        private final HttpTransport transport;
        private final JsonFactory jsonFactory;
        private final HttpRequestInitializer initializer;

        public a_3(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
            this.transport = transport;
            this.jsonFactory = jsonFactory;
            this.initializer = initializer;
        }

        public a_2 build() {
            return new a_2(transport, jsonFactory, initializer);
        }
    }

    public class People {
        /** A get of one person by resource name. */
        public Get b(String resourceName) {
            return new Get(resourceName);
        }
    }

    public class Get {
        private final String resourceName;
        private String personFields;

        Get(String resourceName) {
            this.resourceName = resourceName;
        }

        /** Sets the person fields to return. */
        public Get x(String personFields) {
            this.personFields = personFields;
            return this;
        }

        public ag execute() throws IOException {
            GenericUrl url = new GenericUrl(ROOT_URL + resourceName);
            if (personFields != null) {
                url.put("personFields", personFields);
            }
            HttpRequest request = transport.createRequestFactory(initializer).buildGetRequest(url);
            request.setParser(new JsonObjectParser(jsonFactory));
            return request.execute().parseAs(ag.class);
        }
    }
}
