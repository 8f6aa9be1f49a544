package com.norretia.fanyi.ui.entity;

/**
 * A language as shown (name) and as sent (shortName, Baidu code).
 */
public class LanguageEntity {
    private String name;
    private String shortName;

    public LanguageEntity(String name, String shortName) {
        this.name = name;
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }
}
