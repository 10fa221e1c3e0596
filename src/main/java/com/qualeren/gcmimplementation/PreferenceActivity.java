/*
 * Lets the user choose notification categories from a list fetched from a server, and sends the
 * chosen set back. onCreate loads the preference screen and, when the use_cat string resource is
 * "true", requests categories for the registration email and fills the multi-select list with
 * names and ids. On first run, when the is_cat_init flag in the "Flying_birds" preferences is
 * unset, every category is preselected and saved, and the category screen is opened. Later
 * selections go through the change listener to updatePreference, which reuses the request
 * parameters built in onCreate. The progress dialog is shown before each request and cancelled in
 * the callbacks.
 */
package com.qualeren.gcmimplementation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.widget.Adapter;

import com.peldevo.birds.migratory.fungame.NotifyActivity;
import com.peldevo.birds.migratory.fungame.R;
import com.h6ah4i.android.compat.preference.MultiSelectListPreferenceCompat;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreferenceActivity extends android.preference.PreferenceActivity {

	String mypref;	
	
	SharedPreferences sp;
	SharedPreferences.Editor edit;
	
	RequestParams param;
	
	ProgressDialog mProgressDialog;
		
	/**
	 * key holds display names and value the matching ids, paired by index.
	 */
	CharSequence[] key,value;
	
	MultiSelectListPreferenceCompat cat;
	
	/**
	 * Set to true after the first successful save, which changes what a later successful save
	 * does.
	 */
	String IS_CAT_INIT="is_cat_init";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.preferences_push);
		
		sp = getSharedPreferences("Flying_birds",0);
		edit = sp.edit();

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setCancelable(false);
		
	
		
		 cat=(MultiSelectListPreferenceCompat) findPreference("cat");
		 
		 
			// Any letter case of "true" enables the list; any other value disables it with a fixed
			// summary.
			if(getResources().getString(R.string.use_cat).equalsIgnoreCase("true")){
				
				 
					// Not cancelable, so the list can't be used before its entries arrive.
					mProgressDialog.show();

				 
				 param = new RequestParams();
				 param.put("email", NotifyActivity.getRegistrationEmail(getApplicationContext()));
					
					Api_web.get("getCategories.php", param, new AsyncHttpResponseHandler(){
						
						
						
						
		 
							@Override
							public void onSuccess(final String response) {	
							
								
								// Collects every id so that a first run can preselect all
								// categories.
								Set<String> mValues=new HashSet<String>();
								try{
								
								JSONArray jsonArray=new JSONArray(response);
								
								key=new CharSequence[jsonArray.length()];
								value=new CharSequence[jsonArray.length()];
								
								
								for(int i=0;i<jsonArray.length();i++){
									// For [{"cat_name":"News","id":"3"}] this gives key[0]="News",
									// value[0]="3", and mValues {"3"}.
									key[i]=jsonArray.getJSONObject(i).getString("cat_name");
									value[i]=jsonArray.getJSONObject(i).getString("id");
									mValues.add(jsonArray.getJSONObject(i).getString("id"));

								}
								
								}catch(Exception e){
									// Parse errors go to the failure path, which empties the
									// entries; the return stops the partly filled arrays from
									// being applied.
									onFailure(e, response);
									return;
								}
								

								
								cat.setEntries(key);
								cat.setEntryValues(value);
									
								
																
								mProgressDialog.cancel();
								mOrigSummaryText=cat.getSummary().toString();
								
								
								// First run: select all, send them to the server, then open the
								// screen so the user can adjust.
								if(!sp.getBoolean(IS_CAT_INIT, false)){
									
									
									updatePreference(makeSummaryText("", mValues));
									cat.setValues(mValues);
									
									openPreference("cat");
										
								}
								
								
								
							}


							@Override
							public void onFailure(Throwable error,
									String content) {
								super.onFailure(error, content);
								
								// Empty arrays leave the list with no choices instead of stale
								// ones.
								key=new CharSequence[0];
								value=new CharSequence[0];
								
								cat.setEntries(key);
								cat.setEntryValues(value);
								mProgressDialog.cancel();
								
							}
					
					});
					
					cat.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
				      {
				        @Override
				        public boolean onPreferenceChange(Preference preference, Object newValue)
				        {
				          mProgressDialog.show();
				          mypref="";
				          
				          // newValue is the set of selected ids; the text sent is built from the
				          // ids alone.
				          mypref=makeSummaryText("", (Set<String>) newValue);
				          
				          
				          updatePreference(mypref);
				          
				          // Returning true stores the new selection at once, before the server
				          // replies.
				          return true;
				        }
				      });
					
			}else{
				
				cat.setEnabled(false);
				cat.setSummary("Categories selection is disabled by Admin!");
			}

		    
	
	}

	
	  /**
	   * Depth-first search of the root adapter, recursing into items whose class is exactly
	   * PreferenceScreen; returns the screen holding the key, or null. A null parent starts at the
	   * activity's root screen.
	   */
	  private PreferenceScreen findPreferenceScreenForPreference(String key, PreferenceScreen parent) {
		    PreferenceScreen ps = parent;
		    if (parent == null) {
		      ps = getPreferenceScreen();
		    }
		    Adapter adapter = ps.getRootAdapter();
		    for (int i = 0; i < adapter.getCount(); i++) {
		      String prefKey = ((Preference)adapter.getItem(i)).getKey();
		      if ((prefKey != null) && (prefKey.equals(key))) {
		        return ps;
		      }
		      if (adapter.getItem(i).getClass().equals(PreferenceScreen.class)) {
		        PreferenceScreen returnedPs = findPreferenceScreenForPreference(key, (PreferenceScreen)adapter.getItem(i));
		        if (returnedPs != null) {
		          return returnedPs;
		        }
		      }
		    }  
		    return null;
		  } 
	
	
	private void updatePreference(String data){
		
		
		// Overwrites the email and adds the category string on the same params object built in
		// onCreate.
		param.put("email", NotifyActivity.getRegistrationEmail(getApplicationContext()));
        param.put("cat", data);
        
	     Api_web.get("setCategories.php", param, new AsyncHttpResponseHandler(){

	    	 
		 		 @Override
		         public void onSuccess(final String response) {

		        	 try{
		        		 
		        	 	Log.d("SET CATEGORIES", response);
		        	 	
		        	 	mProgressDialog.cancel();
		        		 // success
		        		
		        		 JSONObject jsonObject=new JSONObject(response);
		        	        // On a "SUCCESS" status, the first save only sets the flag and keeps
		        	        // the screen open; any later save closes the activity.
		        	        if(jsonObject.getString("status").equalsIgnoreCase("SUCCESS")){
		        	        	
		        	        	
		        	        	if(!sp.getBoolean(IS_CAT_INIT, false)){
		        	        	
		        	        		edit.putBoolean(IS_CAT_INIT,true);
		        	        		edit.commit();
		        	        		
		        	        		
		        	        	}else{
		        	        		finish();
		        	        	}
		        	        }
		        	 
		        	 }catch(Exception e){
		        		 // Bad JSON or a missing status field ends in the failure alert.
		        		 onFailure(e, response);
		        	 }
		         }


		 		@Override
				public void onFailure(Throwable error, String content) {
		 			
					super.onFailure(error, content);
					
					// The success path may already have cancelled the dialog before an exception
					// sent control here.
					if(mProgressDialog.isShowing())mProgressDialog.cancel();
		 			showAlert("Fail", "There is some problem. please try again later!");
		 			
				}

	       });           
	}
	
	  
	
	private void openPreference(String key)
	  {
		
		  PreferenceScreen preferenceScreen = findPreferenceScreenForPreference(key, null);
		  
		  if (preferenceScreen != null){

			  // Simulates a click on the containing screen at the preference's order, which opens
			  // that entry.
			  preferenceScreen.onItemClick(null, null, findPreference(key).getOrder(), 0L);
		  }
	  }
	
	
	
	private String mOrigSummaryText;
	  public static String makeSummaryText(String baseText, Set<String> values)
	  {

	     // baseText is not used; the result depends only on values.
	     return Utils.sortedToString(values);
	   }
	  

	  
		/**
		 * Shows a dialog whose single OK button just dismisses it.
		 */
		public void showAlert(String title, String msg) {

		    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

		    alertBuilder.setTitle(title).setMessage(msg)
		            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                    dialog.dismiss();
		                }
		            });

		    final AlertDialog alert = alertBuilder.create();
		    alert.show();
		    }
	
}
