// Stand-in for the Pushwoosh SDK (not served): a push payload, kept as the JSON it came as.
package com.pushwoosh.notification;

import org.json.JSONObject;

public class PushMessage {
    private final JSONObject json;

    public PushMessage(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }
}
