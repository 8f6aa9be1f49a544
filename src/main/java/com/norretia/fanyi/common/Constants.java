package com.norretia.fanyi.common;

import com.norretia.fanyi.ui.entity.LanguageEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Language lists (Baidu codes; ShortUtil maps them for the other services) and ad placement ids.
 */
public class Constants {
    /**
     * Text: index 0 is auto-detect, which the target sheet skips.
     */
    public static final List<LanguageEntity> mData = Collections.unmodifiableList(Arrays.asList(
            new LanguageEntity("自动检测", "auto"),
            new LanguageEntity("中文", "zh"),
            new LanguageEntity("英语", "en"),
            new LanguageEntity("日语", "jp"),
            new LanguageEntity("韩语", "kor"),
            new LanguageEntity("法语", "fra"),
            new LanguageEntity("西班牙语", "spa"),
            new LanguageEntity("俄语", "ru"),
            new LanguageEntity("德语", "de"),
            new LanguageEntity("葡萄牙语", "pt"),
            new LanguageEntity("意大利语", "it"),
            new LanguageEntity("繁体中文", "cht"),
            new LanguageEntity("越南语", "vie"),
            new LanguageEntity("泰语", "th"),
            new LanguageEntity("阿拉伯语", "ara"),
            new LanguageEntity("保加利亚语", "bul"),
            new LanguageEntity("爱沙尼亚语", "est"),
            new LanguageEntity("丹麦语", "dan"),
            new LanguageEntity("芬兰语", "fin"),
            new LanguageEntity("罗马尼亚语", "rom"),
            new LanguageEntity("斯洛文尼亚语", "slo"),
            new LanguageEntity("瑞典语", "swe")));

    /**
     * Voice source languages.
     */
    public static final List<LanguageEntity> mDataVoice = Collections.unmodifiableList(Arrays.asList(
            new LanguageEntity("中文", "zh"),
            new LanguageEntity("英语", "en")));

    /**
     * Picture languages: every pair has exactly one side at index 0 (英语).
     */
    public static final List<LanguageEntity> mDataPhotoTengXun = Collections.unmodifiableList(Arrays.asList(
            new LanguageEntity("英语", "en"),
            new LanguageEntity("中文", "zh"),
            new LanguageEntity("日语", "jp"),
            new LanguageEntity("韩语", "kor"),
            new LanguageEntity("法语", "fra"),
            new LanguageEntity("西班牙语", "spa"),
            new LanguageEntity("德语", "de"),
            new LanguageEntity("俄语", "ru")));

    /**
     * Ad placements: [0] for every channel, [1] for the huawei channel on EMUI.
     */
    public static final String[] SPLASH_ID = {"10001", "10002"};
    public static final String[] INFO_ID_1 = {"10003", "10004"};
    public static final String[] INFO_ID_2 = {"10005", "10006"};
    public static final String[] INSERT_ID_1 = {"10007", "10008"};
    public static final String[] INSERT_ID_2 = {"10009", "10010"};
}
