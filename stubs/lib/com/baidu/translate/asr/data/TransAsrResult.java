// Stand-in for the Baidu speech translation SDK's recognition result (com.baidu.translate.asr),
// written from its caller MainActivity's listener.
package com.baidu.translate.asr.data;

public class TransAsrResult {

    private final String asrResult;
    private final String transResult;
    private final int error;
    private final String errorMsg;

    public TransAsrResult(String asrResult, String transResult, int error, String errorMsg) {
        this.asrResult = asrResult;
        this.transResult = transResult;
        this.error = error;
        this.errorMsg = errorMsg;
    }

    /** The recognized text. */
    public String getAsrResult() {
        return asrResult;
    }

    /** Its translation (final results only). */
    public String getTransResult() {
        return transResult;
    }

    /** 0 on success, else an error code (see getErrorMsg). */
    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
