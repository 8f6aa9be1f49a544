package com.norretia.fanyi.ui.entity;

/**
 * One chat bubble: type 0 the original text, 1 a translation; language is the source code, source
 * the service that produced (or is asked for) it.
 */
public class HistoryEntity {
    private int type;
    private String content;
    private String language;
    private String source;

    public HistoryEntity(int type, String content, String language, String source) {
        this.type = type;
        this.content = content;
        this.language = language;
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getLanguage() {
        return language;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
