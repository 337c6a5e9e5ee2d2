// Stand-in for the Vuforia engine's trackable: something a tracker can find in the camera frame.
package com.qualcomm.vuforia;

public abstract class Trackable {
}
