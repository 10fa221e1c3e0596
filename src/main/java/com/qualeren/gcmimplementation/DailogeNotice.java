package com.qualeren.gcmimplementation;

import android.os.Bundle;

import com.peldevo.birds.migratory.fungame.R;

public class DailogeNotice extends PushScreen {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gcm_dialog);
	}

}
