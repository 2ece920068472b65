/*
 * Stand-in for Audience Network's Ad: an ad object named by its placement id.
 */
package com.facebook.ads;

public interface Ad {

    String getPlacementId();
}
