// Stand-in for the ad SDK's AdRequest: a request that carries nothing, since no ad server is asked.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
