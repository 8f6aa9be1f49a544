// Stand-in for the Qiniu SDK's UploadOptions (com.qiniu.android.storage): the app passes null.
package com.qiniu.android.storage;

public final class UploadOptions {
}
