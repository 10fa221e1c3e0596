/*
 * Holds the constants for push registration: sender id, server base address, registration script
 * and app type.
 */
package com.qualeren.gcmimplementation;

public class  GCM_Config {
	
	 public static final String SENDER_ID = "YOUR_SENDER_ID";
	 public static final String BASE_URL = "http://push-server.example/push/";
	public static final String REGISTRATION_URL = "registerGCM.php";
	public static final String APP_TYPE = "Flying_birds";

}
