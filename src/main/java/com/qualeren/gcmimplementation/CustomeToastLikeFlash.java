package com.qualeren.gcmimplementation;

import android.os.Bundle;
import android.os.Handler;

import com.peldevo.birds.migratory.fungame.R;

public class CustomeToastLikeFlash extends PushScreen {

	static final int SHOW_TIME = 4000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toast_dialoge);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				close();
			}
		}, SHOW_TIME);
	}

}
