package com.torrator.blendmephotocollage.AdaptiveVideoTrackSelection;

/**
 * Holds a single constant; the class has no other members.
 */
public class AdaptiveVideoTrackSelection {

  /** The default bandwidth fraction. */
  public static final float DEFAULT_BANDWIDTH_FRACTION = 0.75f;
}
