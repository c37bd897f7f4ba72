/*
 * Wraps a caller-supplied message as an SdkError with reason UNKNOWN_ERROR.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk.SDKError.Reason

/**
 * Code 10048 is fixed; only the message varies.
 */
public class UnknownError(errorMessage: String) : SdkError(code = 10048, Reason.UNKNOWN_ERROR, errorMessage)
