/*
 * Empty class that only carries an annotation tying its name, app resources and
 * UaRecordTimelineProvider together.
 */
package com.ua.telrovik.htc.blinkfeed;

import com.htc.blinkfeed.a.a_2;
import com.ua.telrovik.R;

@a_2(a = "UaRecordBlinkFeedPlugin", b = R.string.app_name, c = R.mipmap.ic_launcher, e = 1, h = UaRecordTimelineProvider.class)
public class UaRecordBlinkFeedPlugin {}
