/*
 * Stand-in for the compat library's MultiSelectListPreference, which is not served here:
 * it hands on to the framework's MultiSelectListPreference.
 */
package com.h6ah4i.android.compat.preference;

import android.content.Context;
import android.preference.MultiSelectListPreference;
import android.util.AttributeSet;

public class MultiSelectListPreferenceCompat extends MultiSelectListPreference {

	public MultiSelectListPreferenceCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
