// Stand-in for the Qiniu SDK's UpCompletionHandler (com.qiniu.android.storage), written from its
// caller ImgUploadUtil.
package com.qiniu.android.storage;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /** Called on the main thread; res is the server's JSON reply, or null when there is none. */
    void complete(String key, ResponseInfo info, JSONObject res);
}
