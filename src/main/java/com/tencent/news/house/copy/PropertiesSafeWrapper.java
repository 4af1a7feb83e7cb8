/*
 * Skips an entry with a null key or value instead of letting Hashtable throw; setProperty goes
 * through put, and a skipped put returns null as a new key would.
 */
package com.tencent.news.house.copy;

import java.util.Properties;

/**
 * Tracking properties that take null keys or values without throwing: such an entry is skipped.
 */
public class PropertiesSafeWrapper extends Properties {

    @Override
    public synchronized Object put(Object key, Object value) {
        if (key == null || value == null) {
            return null;
        }
        return super.put(key, value);
    }
}
