// Stand-in for AndEngine's IAccelerationListener: written from the game's callers.
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
	void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);
	void onAccelerationChanged(AccelerationData pAccelerationData);
}
