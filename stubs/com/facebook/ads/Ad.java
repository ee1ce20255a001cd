// Stand-in for the Audience Network ad SDK, which no registry here serves: no network, no ad
// content. An ad handed to the listener's callbacks.
package com.facebook.ads;

public interface Ad {
}
