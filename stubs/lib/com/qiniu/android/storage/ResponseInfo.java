// Stand-in for the Qiniu SDK's ResponseInfo (com.qiniu.android.storage), written from its caller
// ImgUploadUtil: the outcome of one upload.
package com.qiniu.android.storage;

public final class ResponseInfo {

    /** HTTP status of the reply, or -1 when no reply came. */
    public final int statusCode;
    /** What went wrong, or null on success. */
    public final String error;

    ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
