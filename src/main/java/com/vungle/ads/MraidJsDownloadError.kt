package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk.SDKError.Reason

/** Error will tell you the MRAID js download error */
public class MraidJsDownloadError(msg: String? = null) :
    SdkError(code = 130, Reason.MRAID_DOWNLOAD_JS_ERROR, msg)
