/* Stand-in for the AppLovin MAX SDK, which is not served: only the members the app calls. */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
    String getCountryCode();
}
