package com.norretia.fanyi.ui.entity;

import java.util.List;

/**
 * Baidu OCR reply: one entry per recognised line.
 */
public class NormalEntity {
    private List<WordsResultBean> words_result;

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
