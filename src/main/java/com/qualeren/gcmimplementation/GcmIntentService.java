/*
 * Turns each incoming Google Cloud Messaging intent into a user-visible action: a notification, a
 * toast, a stored news entry or an immediately opened screen. onHandleIntent runs on the
 * IntentService worker thread, hands non-empty extras of the send-error, deleted or message type
 * to sendNotification, and calls completeWakefulIntent on every path. sendNotification raises the
 * static NOTIFICATION_ID, fills in missing fields, then chooses the target screen from the numeric
 * "type" extra. That id serves as both the PendingIntent request code and the notification id, so
 * each push gets its own entry. Toasts go through mHandler, which onCreate builds on the main
 * thread, because the worker thread has no looper.
 */
package com.qualeren.gcmimplementation;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.widget.Toast;

import com.peldevo.birds.migratory.fungame.NotifyActivity;
import com.peldevo.birds.migratory.fungame.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Random;

public class GcmIntentService extends IntentService {
	 /**
	  * Raised once per push before use, so the first push in a process gets id 2; it restarts at 1
	  * when the process restarts, and screens read it as their fallback id.
	  */
	 public static int NOTIFICATION_ID = 1;
	    private NotificationManager mNotificationManager;
	    NotificationCompat.Builder builder;
	   public static final String TAG = "GCM Demo";
	   SharedPreferences pref;
       Editor edit;
	   TaskStackBuilder stackBuilder;
	   /**
	    * Reset for each push and set only for type 4, the toast, which shows no notification.
	    */
	   boolean is_noty=false;

	    public GcmIntentService() {
	        super("GcmIntentService");
	    }

	    Handler mHandler;
	    
	    @Override
	    public void onCreate() {
	        super.onCreate();
	        // Created in onCreate, which runs on the main thread, so posted runnables execute
	        // there.
	        mHandler = new Handler();
	    }
	    @Override
	    protected void onHandleIntent(Intent intent) {
	        Bundle extras = intent.getExtras();
	        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
	        String messageType = gcm.getMessageType(intent);

	        // Empty extras produce nothing visible, but the intent is still completed below.
	        if (!extras.isEmpty()) {  
	            // All three recognised message types are handled the same way; any other type is
	            // ignored.
	            if (GoogleCloudMessaging.
	                    MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
	                sendNotification(extras);
	            } else if (GoogleCloudMessaging.
	                    MESSAGE_TYPE_DELETED.equals(messageType)) {
	                sendNotification(extras);
	            } else if (GoogleCloudMessaging.
	                    MESSAGE_TYPE_MESSAGE.equals(messageType)) {
	                sendNotification(extras);
	                Log.i(TAG, "Received: " + extras.toString());

	            }
	        }
	        // Called after every branch, including the empty-extras case.
	        GcmBroadcastReceiver.completeWakefulIntent(intent);
	    }

	     private void sendNotification(Bundle msg) {
	    	 // Incremented before anything else so this push's PendingIntent and notification
	    	 // share a fresh id.
	    	 NOTIFICATION_ID++;  
	    	 int type=0;
	    	 is_noty=false;
	    	 Log.e("BUNDLE", msg.toString());
	    	 // Missing text fields default to "-" and a missing type to "1", so the later
	    	 // getString calls and parseInt see non-null values.
	    	 if(msg.getString("title") == null)
	         {
	         msg.putString("title", "-");
	         }
	         if(msg.getString("message") == null)
	         {
	         msg.putString("message", "-");
	         }
	         if(msg.getString("link") == null)
	         {
	         msg.putString("link", "-");
	         }
	         if(msg.getString("emotion") == null)
	         {
	         msg.putString("emotion", "-");
	         }
	         if(msg.getString("type") == null)
	         {
	         msg.putString("type", "1");
	         }
	         // the screen of the push cancels the notification of its own id
	         msg.putInt("notification_id", NOTIFICATION_ID);
	        
	        
	         pref = getSharedPreferences("UPDATE_INSTANCE", MODE_PRIVATE);
	         edit=pref.edit();
	         
	         
	        PendingIntent pendingIntent = null;
	        Intent notificationIntent = new Intent(getApplicationContext(),NotifyActivity.class);
	        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        // A non-numeric type throws NumberFormatException out of this method before anything
	        // is shown.
	        type =Integer.parseInt(msg.getString("type"));
			// Builds the tap action for types that open a screen; type 1, type 4 and unknown types
			// leave pendingIntent null.
			switch (type) {
			case 1:
				// normal push
				
				break;
			case 2:
				// Dialog
				Intent backIntent = new Intent(getApplicationContext(),DailogeNotice.class);
			       backIntent.putExtras(msg);
		          stackBuilder = TaskStackBuilder.create(this);
		          stackBuilder.addNextIntent(backIntent);
		          // Using the per-push id as request code keeps FLAG_UPDATE_CURRENT from replacing
		          // the extras of an earlier push's pending intent.
		          pendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID,
			                     PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 3:
				// Web view
				Intent backIntent3 = new Intent(getApplicationContext(),CustomeWebView.class);
				 backIntent3.putExtras(msg);
		          stackBuilder = TaskStackBuilder.create(this);
		          stackBuilder.addNextIntent(backIntent3);
		          pendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID,
			                     PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 4:
				// Toast
				is_noty=true;
				String t = msg.getString("title");
                // The toast is posted to the main-thread handler, since this method runs on the
                // worker thread.
                mHandler.post(new DisplayToast(t));
				
				break;
			case 5:
				// Add in app list
				Intent backIntent5 = new Intent(getApplicationContext(),NotifyActivity.class);
		          stackBuilder = TaskStackBuilder.create(this);
		          stackBuilder.addNextIntent(backIntent5);
		          pendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID,
			                     PendingIntent.FLAG_UPDATE_CURRENT);
		          
		          
		          DatabaseHandler db = new DatabaseHandler(getApplicationContext());
					db.addNews(new News(msg.getString("title"),msg.getString("message"),msg.getString("link"),msg.getString("emotion")), "News");
				break;
			case 6:
				// Voice
				Intent backIntent6 = new Intent(getApplicationContext(),CustomeWebViewVoice.class);
		          backIntent6.putExtras(msg);
		          // CustomeWebViewVoice reads the title with getStringExtra("title"), so it is set
		          // on the intent explicitly.
		          backIntent6.putExtra("title",msg.getString("title")); 
		          stackBuilder = TaskStackBuilder.create(this);
		          stackBuilder.addNextIntent(backIntent6);
		          pendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID,
			                     PendingIntent.FLAG_UPDATE_CURRENT);
			
				 break;
			case 7:
				// Image
				Intent backIntent7 = new Intent(getApplicationContext(),CustomeWebViewImage.class);
		          backIntent7.putExtras(msg); 
		          stackBuilder = TaskStackBuilder.create(this);
		          stackBuilder.addNextIntent(backIntent7);
		          pendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID,
				                     PendingIntent.FLAG_UPDATE_CURRENT);
				 break;
			case 8:
				// Video
				Intent backIntent8 = new Intent(getApplicationContext(),CustomeWebViewVideo.class);
		          backIntent8.putExtras(msg); 
		          stackBuilder = TaskStackBuilder.create(this);
		          stackBuilder.addNextIntent(backIntent8);
		          pendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID,
				                     PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 9:
				// Flash
				Intent backIntent9 = new Intent(getApplicationContext(),CustomeToastLikeFlash.class);
		          backIntent9.putExtras(msg); 
		         stackBuilder = TaskStackBuilder.create(this);
		          stackBuilder.addNextIntent(backIntent9);
		          pendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID,
		                     PendingIntent.FLAG_UPDATE_CURRENT);
			   break;
			case 10:
				// offers
				Intent backIntent10 = new Intent(getApplicationContext(),BlueGenieOffers.class);
		          backIntent10.putExtras(msg); 
		         stackBuilder = TaskStackBuilder.create(this);
		          stackBuilder.addNextIntent(backIntent10);
		          pendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID,
		                     PendingIntent.FLAG_UPDATE_CURRENT);
			   break;
			 
			default:
				
				break;
			}
			
			if(!is_noty){
			 mNotificationManager = (NotificationManager) this
		                .getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder mBuilder = new 
		            NotificationCompat.Builder(this);
		    	  mBuilder.setSmallIcon(R.drawable.push_iconcon01).setContentTitle(msg.getString("title"))
		    	 .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.getString("message")))
	                .setAutoCancel(true)
	                .setContentText(msg.getString("message"));
			
			// Any type but 1 gets the pending intent as its tap action; types 2, 3 and 6 to 10
			// also open their screen at once, while type 5 and unknown types only post the
			// notification.
			if(type!=1){
				mBuilder.setContentIntent(pendingIntent);
				 switch (type) {
			 case 1:
					break;
				case 2:
					// Dialog
					Intent backIntent = new Intent(getApplicationContext(),DailogeNotice.class);
				       backIntent.putExtras(msg);
			          backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			          // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
			          // context rather than from an activity.
			          getApplication().startActivity(backIntent);
					break;
				case 3:
					// Web view
					Intent backIntent3 = new Intent(getApplicationContext(),CustomeWebView.class);
					 backIntent3.putExtras(msg);
			          backIntent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			          getApplication().startActivity(backIntent3);
					break;
				
				case 6:
					// Voice
					Intent backIntent6 = new Intent(getApplicationContext(),CustomeWebViewVoice.class);
			          backIntent6.putExtras(msg);
			          backIntent6.putExtra("title",msg.getString("title"));
			          backIntent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				      getApplication().startActivity(backIntent6);
					 break;
				case 7:
					// Image
					Intent backIntent7 = new Intent(getApplicationContext(),CustomeWebViewImage.class);
			          backIntent7.putExtras(msg); 
			          backIntent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				      getApplication().startActivity(backIntent7);
					 break;
				case 8:
					// Video
					Intent backIntent8 = new Intent(getApplicationContext(),CustomeWebViewVideo.class);
			          backIntent8.putExtras(msg); 
			          backIntent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				      getApplication().startActivity(backIntent8);
					break;
				case 9:
					// Flash
					Intent backIntent9 = new Intent(getApplicationContext(),CustomeToastLikeFlash.class);
			          backIntent9.putExtras(msg); 
			          backIntent9.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				      getApplication().startActivity(backIntent9);
				   break;
				case 10:
					// offers
					Intent backIntent10 = new Intent(getApplicationContext(),BlueGenieOffers.class);
			          backIntent10.putExtras(msg); 
			          backIntent10.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				      getApplication().startActivity(backIntent10);
				   break;
				 
				 
				default:
					
					break;
				}
			}
			  mBuilder.setDefaults(Notification.FLAG_AUTO_CANCEL|Notification.DEFAULT_ALL);  
	        // Posting under this push's own id leaves notifications from earlier pushes in place.
	        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
			}
			
			
	        

	    }
	    
	    /**
	     * Returns one element picked uniformly at random, e.g. {4, 7, 9} gives each value a
	     * one-in-three chance; an empty array makes nextInt throw IllegalArgumentException.
	     */
	    public static int getRandom(final int[] array) {
	    	    int rnd2 = new Random().nextInt(array.length);
	    	    return array[rnd2];
	    }
	 
	   
	    @Override
	    public void onDestroy() {
	    	super.onDestroy();
	    	stopForeground(true);
	    }
	    /**
	     * Holds the toast text and shows it as a long toast when run on the main thread.
	     */
	    private class DisplayToast implements Runnable {
            String mText;
            public DisplayToast(String text){
                mText = text;
            }
           
            public void run(){
                Toast.makeText(GcmIntentService.this, mText, Toast.LENGTH_LONG).show();
            }
        }
}
