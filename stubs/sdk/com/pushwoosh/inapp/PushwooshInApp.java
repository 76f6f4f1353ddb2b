// Stand-in for the Pushwoosh SDK (not served): in-app events are only recorded (standin.Push.events()).
package com.pushwoosh.inapp;

import com.pushwoosh.tags.TagsBundle;

public class PushwooshInApp {
    private static final PushwooshInApp instance = new PushwooshInApp();

    public static PushwooshInApp getInstance() {
        return instance;
    }

    public void postEvent(String event, TagsBundle attributes) {
        standin.Push.addEvent(event, attributes);
    }
}
