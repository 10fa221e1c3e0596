package com.qualeren.gcmimplementation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class Utils {

	public static String sortedToString(Set<String> values) {
		List<String> sorted = new ArrayList<String>(values);
		Collections.sort(sorted);
		return TextUtils.join(",", sorted);
	}

}
