// Stand-in for the Facebook Audience Network Ad; not the SDK's code.
package com.facebook.ads;

public interface Ad {
}
