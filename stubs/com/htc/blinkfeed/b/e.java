/*
 * Stand-in for the BlinkFeed plug-in SDK of HTC's launcher (a host program, not rebuilt), under the
 * obfuscated names that the app's files give. The launcher that loads plug-ins is not here, so
 * nothing loads the app's provider; these classes only hold what the provider builds.
 * This one is a story: id, time, kind, text, the link it opens, its actor and its images.
 */
package com.htc.blinkfeed.b;

import android.content.Intent;

public class e {

    public enum a_2 {
        TEXT,
        PHOTO,
        VIDEO
    }

    public String id;

    public boolean enabled;

    public long timestamp;

    public a_2 kind;

    public Intent link;

    public String text;

    public String tag;

    private final Actor mActor = new Actor();

    private final Images mImages = new Images();

    public void a(String id) {
        this.id = id;
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    public void a(a_2 kind) {
        this.kind = kind;
    }

    public void a(Intent link) {
        this.link = link;
    }

    public void b(String text) {
        this.text = text;
    }

    public Actor c() {
        return mActor;
    }

    public Images d() {
        return mImages;
    }

    public void f(String tag) {
        this.tag = tag;
    }

    /** Who the story is about: a its id, b its name, c its photo. */
    public static class Actor {

        public String id;

        public String name;

        public String photo;

        public void a(String id) {
            this.id = id;
        }

        public void b(String name) {
            this.name = name;
        }

        public void c(String photo) {
            this.photo = photo;
        }
    }

    /** The story's image in three sizes: a large, b medium, c small. */
    public static class Images {

        public String large;

        public String medium;

        public String small;

        public void a(String url) {
            large = url;
        }

        public void b(String url) {
            medium = url;
        }

        public void c(String url) {
            small = url;
        }
    }
}
