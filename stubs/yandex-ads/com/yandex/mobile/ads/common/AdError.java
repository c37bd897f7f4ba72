/* Stand-in for Yandex Mobile Ads, which is not served: only the members the app calls. */
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) { this.description = description; }

    public String getDescription() { return description; }
}
