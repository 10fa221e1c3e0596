package com.qualeren.gcmimplementation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.peldevo.birds.migratory.fungame.R;

public class BlueGenieOffers extends PushScreen {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toastblue_genie);
		findViewById(R.id.blue_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent offer = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("link")));
				try {
					startActivity(offer);
				} catch (ActivityNotFoundException ex) {
				}
			}
		});
	}

}
