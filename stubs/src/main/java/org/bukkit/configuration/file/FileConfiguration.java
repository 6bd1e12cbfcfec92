// Stand-in for the Paper server API.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
    /**
     * No dotted paths or defaults, unlike Paper.
     */
    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    public String getString(String path) {
        return Objects.toString(values.get(path), null);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }
}
