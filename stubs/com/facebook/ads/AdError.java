// Stand-in for Meta's Audience Network SDK, which no registry here serves: an ad error handed to
// the listener.
package com.facebook.ads;

public class AdError {
}
