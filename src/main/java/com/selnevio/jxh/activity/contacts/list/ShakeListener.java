/*
 * Sensor callback that passes each detected shake to FindLostPeopleActivity.startShake for this
 * activity.
 */
package com.selnevio.jxh.activity.contacts.list;

import com.selnevio.lib.utils.sensor.ShakeSensor;

final class ShakeListener implements ShakeSensor.OnShakeListener {
	final FindLostPeopleActivity activity;

	ShakeListener(FindLostPeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShake() {
		FindLostPeopleActivity.startShake(activity);
	}
}
