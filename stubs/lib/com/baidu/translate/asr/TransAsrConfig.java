// Stand-in for the Baidu speech translation SDK's TransAsrConfig (com.baidu.translate.asr),
// written from its caller MainActivity: the translation app id and key, and the recognition
// settings MainActivity sets before each start.
package com.baidu.translate.asr;

public class TransAsrConfig {

    final String appId;
    final String appKey;
    boolean partialCallbackEnabled;
    boolean autoPlayTts;
    int ttsEnglishType;
    int recognizeStartAudioRes;

    public TransAsrConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** When on, partial text comes as result type 1 about every second while recording. */
    public void setPartialCallbackEnabled(boolean enabled) {
        partialCallbackEnabled = enabled;
    }

    /** Kept only: this stand-in has no speech output to read the translation aloud. */
    public void setAutoPlayTts(boolean autoPlay) {
        autoPlayTts = autoPlay;
    }

    /** Kept only, like setAutoPlayTts (the accent of the spoken English). */
    public void setTtsEnglishType(int type) {
        ttsEnglishType = type;
    }

    /** Raw sound resource played when recording starts (0 = none). */
    public void setRecognizeStartAudioRes(int resId) {
        recognizeStartAudioRes = resId;
    }
}
