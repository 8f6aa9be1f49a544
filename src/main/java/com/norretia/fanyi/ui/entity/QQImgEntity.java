/*
 * Picture translation reply, nested as data, then image_records, then one source/target text pair
 * per block. ret and msg have no getters, so callers only reach the records.
 */
package com.norretia.fanyi.ui.entity;

import java.util.List;

/**
 * QQ AI picture translation reply: one record per recognised block.
 */
public class QQImgEntity {
    private int ret;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ImageRecordsBean> image_records;

        public List<ImageRecordsBean> getImage_records() {
            return image_records;
        }

        /**
         * Each record pairs a recognised block with its translation, so both texts can be shown
         * side by side.
         */
        public static class ImageRecordsBean {
            private String source_text;
            private String target_text;

            public String getSource_text() {
                return source_text;
            }

            public String getTarget_text() {
                return target_text;
            }
        }
    }
}
