/*
 * Wraps the accelerometer. Setting a listener registers for readings at game rate and clearing it
 * unregisters. Each reading whose magnitude passes the threshold calls the listener, so one long
 * shake can fire several times.
 */
package com.selnevio.lib.utils.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Tells its listener when the accelerometer reads a shake (about twice gravity). */
public class ShakeSensor implements SensorEventListener {
	static final float THRESHOLD = 2 * SensorManager.GRAVITY_EARTH;

	public interface OnShakeListener {
		void onShake();
	}

	private final SensorManager sensorManager;
	private OnShakeListener listener;

	public ShakeSensor(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	/** Starts listening for the listener; null stops. */
	public void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
		if (listener == null) {
			sensorManager.unregisterListener(this);
		} else {
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Read once into a local so the check and the call use the same listener.
		OnShakeListener current = listener;
		// Gravity is part of the magnitude, so at rest it reads about 9.8; 12, 12, 9.8 gives about
		// 19.60 and stays below the 19.61 threshold.
		if (current != null && Math.sqrt(x * x + y * y + z * z) > THRESHOLD) {
			current.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
