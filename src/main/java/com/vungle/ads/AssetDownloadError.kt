package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk.SDKError.Reason

/** Error will tell you the failure reason of asset download, failure status code is returned */
public class AssetDownloadError(url: String, statusCode: Int? = null, msg: String? = null) :
    SdkError(code = 117, Reason.ASSET_FAILED_STATUS_CODE, "Asset fail to download: $url, Error code:$statusCode", msg)
