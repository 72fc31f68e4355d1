/*
 * Stand-in for the BlinkFeed plug-in SDK of HTC's launcher (a host program, not rebuilt), under the
 * obfuscated names that the app's files give. The launcher that loads plug-ins is not here, so
 * nothing loads the app's provider; these classes only hold what the provider builds.
 * This one is a timeline provider: a(account, tag, since) returns the stories, a() says whether
 * it has settings, a(int) opens the setting at that index.
 */
package com.htc.blinkfeed.d;

import android.accounts.Account;

import com.htc.blinkfeed.b.f;

public interface g<T> {

    f a(Account account, String tag, T since);

    boolean a();

    void a(int index);
}
