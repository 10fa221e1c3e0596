package com.qualeren.gcmimplementation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// hand the push to GcmIntentService, keeping the device awake while it works
		ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
		// The explicit component sends the push only to this app's service. The service ends the
		// wake lock by calling completeWakefulIntent with this intent.
		startWakefulService(context, intent.setComponent(comp));
	}

}
