// Stand-in for the Pushwoosh SDK (not served): a set of named tag values.
package com.pushwoosh.tags;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class TagsBundle {
    private final Map<String, Object> map;

    TagsBundle(Map<String, Object> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public int getInt(String key, int defaultValue) {
        Object v = map.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    @Override
    public String toString() {
        return map.toString();
    }

    public static class Builder {
        private final Map<String, Object> map = new LinkedHashMap<>();

        public Builder putInt(String key, int value) {
            map.put(key, value);
            return this;
        }

        public Builder putAll(Map<String, Object> values) {
            map.putAll(values);
            return this;
        }

        public TagsBundle build() {
            return new TagsBundle(map);
        }
    }
}
