/* Stand-in for Google's User Messaging Platform (consent) SDK, which is not served: only the members the app calls. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
