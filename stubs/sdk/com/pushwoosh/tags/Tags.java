// Stand-in for the Pushwoosh SDK (not served).
package com.pushwoosh.tags;

public class Tags {
    public static TagsBundle intTag(String key, int value) {
        return new TagsBundle.Builder().putInt(key, value).build();
    }
}
