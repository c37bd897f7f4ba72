/* Stand-in for the AppLovin MAX SDK, which is not served: only the members the app calls. */
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
