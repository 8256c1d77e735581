// Stand-in for the AppLovin MAX SDK (not served): plain, no network.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
