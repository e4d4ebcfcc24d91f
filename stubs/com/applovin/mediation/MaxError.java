// Stand-in for the AppLovin SDK, which no registry here serves: an ad error handed to the listener.
package com.applovin.mediation;

public interface MaxError {
}
