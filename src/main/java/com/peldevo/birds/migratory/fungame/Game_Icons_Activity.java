/*
 * Runs a shop screen where the player spends points, stored under "Total_Glolds" in the
 * "flying_birds" preferences, to unlock puzzle icons, backgrounds and swap sounds, and to choose
 * which unlocked item is active. onCreate reads the saved unlock flags once to decide whether each
 * button shows its artwork or its price label, then routes every button to onClick. onClick
 * rereads the flag and balance from preferences on each press, so it always decides from stored
 * values and not from the fields read at startup. The first item in each group is free and is
 * selected directly. A paid item is selected if already unlocked, bought if the balance covers its
 * price, and otherwise a dialog offers to go back or leave for MainActivity_Middle.
 */
package com.peldevo.birds.migratory.fungame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.Ads.Admob_ads;
import com.Ads.AdsIDs;

/**
 * Acts as the click listener for all 23 shop buttons it wires up, so a single onClick dispatches
 * on the view id instead of using one listener per button.
 */
public class Game_Icons_Activity extends Activity  implements android.view.View.OnClickListener
{
	/**
	 * Swap-sound buttons: soundButton0 is the free default sound, while soundButton1 to
	 * soundButton3 cost 3, 5 and 10 points and are unlocked through the flags unlock_sound1 to
	 * unlock_sound3.
	 */
	Button soundButton0,soundButton1,soundButton2,soundButton3;
	Boolean unusedFlag1,unusedFlag2,unusedFlag3;
	
	/**
	 * Puzzle icon buttons 1 to 15 and background buttons 1 to 4; puzzle1_button and backButton1
	 * are free, and every other button here has a matching unlock flag in preferences.
	 */
	Button puzzle1_button,puzzle2_button,puzzle3_button,puzzle4_button,puzzle5_button,puzzle6_button,puzzle7_button,puzzle8_button,puzzle9_button,puzzle10_button,puzzle11_button,puzzle12_button,puzzle13_button,puzzle14_button,puzzle15_button
	,backButton1,backButton2,backButton3,backButton4;
	/**
	 * Snapshot of the unlock flags taken once in onCreate and used only to choose each button's
	 * initial look; onClick never reads these fields and instead queries preferences again, so
	 * they can go stale after a purchase without affecting any decision.
	 */
	Boolean unlock_puzzle2,unlock_puzzle3,unlock_puzzle4,unlock_puzzle5,unlock_puzzle6,unlock_puzzle7,unlock_puzzle8,unlock_puzzle9,unlock_puzzle10,unlock_puzzle11,unlock_puzzle12,unlock_puzzle13,unlock_puzzle14,unlock_puzzle15
	,unlock_back2,unlock_back3,unlock_back4,unlock_sound1,unlock_sound2,unlock_sound3;
	/**
	 * Static, so it is shared by every instance of this activity; each onClick case reassigns it
	 * from getSharedPreferences before use, and it holds whatever instance was fetched last.
	 */
	public static SharedPreferences settings;
	final 	Activity activity = this;
	/**
	 * Name of the preferences file holding the balance, every unlock flag and the selected icon,
	 * background and sound; all reads and writes in this class go through this one name.
	 */
	public static final String PREFS_NAME = "flying_birds";
	/**
	 * Static editor reused by each write; every write obtains a fresh editor through
	 * settings.edit() before putting values, so no edits are carried over from an earlier click.
	 */
	public static SharedPreferences.Editor editor;
	/**
	 * Player for the short preview sound of a swap sound; at most one is kept, and onClick
	 * releases the previous one before a case may create the next.
	 */
	MediaPlayer tap_sound;
	/**
	 * Working copy of the point balance, reloaded from "Total_Glolds" at the start of each paid
	 * case and then written back after the price is subtracted.
	 */
	int golds;
	
	/**
	 * Builds the shop view: binds buttons, shows a banner ad, gives each locked item a price label
	 * and each unlocked item its artwork, then attaches this activity as listener to all buttons.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up below; a missing id would leave the field
		// null and fail at the first setText or setOnClickListener call on it.
		setContentView(R.layout.activity_birds);
		
		// Hands the adLayout3 container and the home banner id to the Admob_ads helper, which
		// places the banner into that view group.
		Admob_ads admob =new Admob_ads(this);
		admob.admob_bannerAds(this, (ViewGroup) findViewById(R.id.adLayout3),AdsIDs.banner_home);
		
		soundButton0=(Button)findViewById(R.id.sound0);
		soundButton1=(Button)findViewById(R.id.sound1);
		soundButton2=(Button)findViewById(R.id.sound2);
		soundButton3=(Button)findViewById(R.id.sound3);
		
		puzzle1_button=(Button)findViewById(R.id.puzzle1_icons);
		puzzle2_button=(Button)findViewById(R.id.puzzle2_icons);
		puzzle3_button=(Button)findViewById(R.id.puzzle3_icons);
		puzzle4_button=(Button)findViewById(R.id.puzzle4_icons);
		puzzle5_button=(Button)findViewById(R.id.puzzle5_icons);
		puzzle6_button=(Button)findViewById(R.id.puzzle6_icons);
		puzzle7_button=(Button)findViewById(R.id.puzzle7_icons);
		puzzle8_button=(Button)findViewById(R.id.puzzle8_icons);
		puzzle9_button=(Button)findViewById(R.id.puzzle9_icons);
		puzzle10_button=(Button)findViewById(R.id.puzzle10_icons);
		puzzle11_button=(Button)findViewById(R.id.puzzle11_icons);
		puzzle12_button=(Button)findViewById(R.id.puzzle12_icons);
		puzzle13_button=(Button)findViewById(R.id.puzzle13_icons);
		puzzle14_button=(Button)findViewById(R.id.puzzle14_icons);
		puzzle15_button=(Button)findViewById(R.id.puzzle15_icons);
		
		backButton1=(Button)findViewById(R.id.back1);
		backButton2=(Button)findViewById(R.id.back2);
		backButton3=(Button)findViewById(R.id.back3);
		backButton4=(Button)findViewById(R.id.back4);
		
		// Mode 0 is MODE_PRIVATE, so the file is readable only by this app; every flag defaults to
		// false, so on a fresh install all paid items start locked.
		settings = getSharedPreferences(PREFS_NAME, 0);
		unlock_puzzle2=settings.getBoolean("unlock_puzzle2", false);
		unlock_puzzle3=settings.getBoolean("unlock_puzzle3", false);
		unlock_puzzle4=settings.getBoolean("unlock_puzzle4", false);
		unlock_puzzle5=settings.getBoolean("unlock_puzzle5", false);
		unlock_puzzle6=settings.getBoolean("unlock_puzzle6", false);
		unlock_puzzle7=settings.getBoolean("unlock_puzzle7", false);
		unlock_puzzle8=settings.getBoolean("unlock_puzzle8", false);
		unlock_puzzle9=settings.getBoolean("unlock_puzzle9", false);
		unlock_puzzle10=settings.getBoolean("unlock_puzzle10", false);
		unlock_puzzle11=settings.getBoolean("unlock_puzzle11", false);
		unlock_puzzle12=settings.getBoolean("unlock_puzzle12", false);
		unlock_puzzle13=settings.getBoolean("unlock_puzzle13", false);
		unlock_puzzle14=settings.getBoolean("unlock_puzzle14", false);
		unlock_puzzle15=settings.getBoolean("unlock_puzzle15", false);
		unlock_back2 =settings.getBoolean("unlock_back2", false);
		unlock_back3 =settings.getBoolean("unlock_back3", false);
		unlock_back4 =settings.getBoolean("unlock_back4", false);
		unlock_sound1=settings.getBoolean("unlock_sound1", false);
		unlock_sound2=settings.getBoolean("unlock_sound2", false);
		unlock_sound3=settings.getBoolean("unlock_sound3", false);
		
		// Background buttons 2 to 4 each cost 50 points; an unlocked button shows the preview
		// drawable of its background, while a locked one keeps its layout look and shows its price
		// as text.
		if(unlock_back2){
			backButton2.setBackgroundResource(R.drawable.background);
		}else{
			// These price labels are only text; the actual price is the threshold checked in the
			// matching onClick case, so changing a price means changing both places.
			backButton2.setText("50 Points");
		}
		if(unlock_back3){
			backButton3.setBackgroundResource(R.drawable.backgroundday_bg);
		}else{
			backButton3.setText("50 Points");
		}
		if(unlock_back4){
			backButton4.setBackgroundResource(R.drawable.backgroundnight_bg);
		}else{
			backButton4.setText("50 Points");
		}
		
		// Sound prices rise as 3, 5 and 10 points, matching the golds thresholds in the sound1,
		// sound2 and sound3 cases of onClick.
		if(unlock_sound1){
			soundButton1.setBackgroundResource(R.drawable.swap_sound2_icon);
		}else{
			soundButton1.setText("3 Points");
		}
		if(unlock_sound2){
			soundButton2.setBackgroundResource(R.drawable.swap_sound3_icon);
		}else{
			soundButton2.setText("5 Points");
		}
		if(unlock_sound3){
			// Unlocked soundButton3 takes the swap_sound0 drawable, the same one its purchase
			// branch in onClick sets, so the startup look and the look after buying agree.
			soundButton3.setBackgroundResource(R.drawable.swap_sound0);
		}else{
			soundButton3.setText("10 Points");
		}

	
		// Puzzle icon prices step by 10 from puzzle 2 (10 points) to puzzle 8 (70 points); each
		// unlocked button gets a selector drawable so it gives pressed-state feedback.
		if(unlock_puzzle2){
			puzzle2_button.setBackgroundResource(R.drawable.game_rocket_selector);
		}else{
			puzzle2_button.setText("10 Points");
		}
		if(unlock_puzzle3){
			puzzle3_button.setBackgroundResource(R.drawable.game_car_selector);
		}else{
			puzzle3_button.setText("20 Points");
		}
		if(unlock_puzzle4){
			puzzle4_button.setBackgroundResource(R.drawable.game_hand_selector);
		}else{
			puzzle4_button.setText("30 Points");
		}
		if(unlock_puzzle5){
			puzzle5_button.setBackgroundResource(R.drawable.game_thick_selector);
		}else{
			puzzle5_button.setText("40 Points");
		}
		if(unlock_puzzle6){
			puzzle6_button.setBackgroundResource(R.drawable.game_double_selector);
		}else{
			puzzle6_button.setText("50 Points");
		}
		if(unlock_puzzle7){
			puzzle7_button.setBackgroundResource(R.drawable.game_planesolid_selector);
		}else{
			puzzle7_button.setText("60 Points");
		}
		if(unlock_puzzle8){
			puzzle8_button.setBackgroundResource(R.drawable.game_curved_selector);
		}else{
			puzzle8_button.setText("70 Points");
		}
		if(unlock_puzzle9){
			puzzle9_button.setBackgroundResource(R.drawable.game_thn_selector);
		}else{
			// From puzzle 9 through puzzle 15 the price stays flat at 80 points, matching the
			// golds>=80 checks in those onClick cases.
			puzzle9_button.setText("80 Points");
		}
		if(unlock_puzzle10){
			puzzle10_button.setBackgroundResource(R.drawable.game_bird_selector);
		}else{
			puzzle10_button.setText("80 Points");
		}
		if(unlock_puzzle11){
			puzzle11_button.setBackgroundResource(R.drawable.game_bull_selector);
		}else{
			puzzle11_button.setText("80 Points");
		}
		if(unlock_puzzle12){
			puzzle12_button.setBackgroundResource(R.drawable.game_cat_selector);
		}else{
			puzzle12_button.setText("80 Points");
		}
		if(unlock_puzzle13){
			puzzle13_button.setBackgroundResource(R.drawable.game_crow_selector);
		}else{
			puzzle13_button.setText("80 Points");
		}
		if(unlock_puzzle14){
			puzzle14_button.setBackgroundResource(R.drawable.game_rock_selector);
		}else{
			puzzle14_button.setText("80 Points");
		}
		if(unlock_puzzle15){
			puzzle15_button.setBackgroundResource(R.drawable.game_rat_selector);
		}else{
			puzzle15_button.setText("80 Points");
		}
		
		// Listeners are attached last, after the labels are set, so no press can reach onClick
		// before the buttons reflect the saved state.
		puzzle1_button.setOnClickListener(this);
		puzzle2_button.setOnClickListener(this);
		puzzle3_button.setOnClickListener(this);
		puzzle4_button.setOnClickListener(this);
		puzzle5_button.setOnClickListener(this);
		puzzle6_button.setOnClickListener(this);
		puzzle7_button.setOnClickListener(this);
		puzzle8_button.setOnClickListener(this);
		puzzle9_button.setOnClickListener(this);
		puzzle10_button.setOnClickListener(this);
		puzzle11_button.setOnClickListener(this);
		puzzle12_button.setOnClickListener(this);
		puzzle13_button.setOnClickListener(this);
		puzzle14_button.setOnClickListener(this);
		puzzle15_button.setOnClickListener(this);
		
		backButton1.setOnClickListener(this);
		backButton2.setOnClickListener(this);
		backButton3.setOnClickListener(this);
		backButton4.setOnClickListener(this);
		
		// soundButton0 is registered last but, like the others, is dispatched by id in onClick, so
		// the order of these calls has no effect.
		soundButton1.setOnClickListener(this);
		soundButton2.setOnClickListener(this);
		soundButton3.setOnClickListener(this);
		soundButton0.setOnClickListener(this);
		
	}
	/**
	 * Only defers to the default behaviour, which finishes this activity and returns to whatever
	 * screen started it.
	 */
	public void onBackPressed() {
		super.onBackPressed();

	}// onBackPressed ends
	/**
	 * Besides the standard pause handling, asks the runtime for a garbage collection whenever the
	 * shop goes to the background; the request is a hint, and the runtime may ignore it.
	 */
	protected void onPause() {
		super.onPause();

		System.gc();
	}
	/**
	 * Dispatches on the clicked button's id. Free items write their selection key straight away.
	 * Paid items follow one pattern: read the unlock flag and balance, then (a) if unlocked, write
	 * the selection; (b) else if the balance is at least the price, write the selection and the
	 * unlock flag in one commit, subtract the price, commit the new balance and swap the button to
	 * its artwork; (c) else show the not-enough-points dialog. Case (b) can never take the balance
	 * below zero, because it runs only when golds is at least the price.
	 */
	@Override
	public void onClick(View v) {
		// Frees the previous preview player before any case can replace tap_sound, so presses that
		// play sounds never pile up live players; cases that play nothing leave the released
		// player in the field.
		if (tap_sound != null) {
			tap_sound.release();
		}
		switch (v.getId()) {
		// The default sound is free, so it plays its preview and stores "sound1" as the chosen
		// swap_sound with no balance check.
		case R.id.sound0:
			tap_sound = MediaPlayer.create(this,R.raw.swap1);
			tap_sound.start();
			settings = getSharedPreferences(PREFS_NAME, 0);
			editor = settings.edit();
			editor.putString("swap_sound", "sound1");
			editor.commit();
			
			break;
		// Costs 3 points. Example: with a balance of 4 and the flag false, 4>=3 holds, so the
		// sound is unlocked and selected and the balance is saved as 1; a second press then finds
		// the flag true and only reselects it at no cost.
		case R.id.sound1:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 // Read from preferences, not from the unlock_sound1 field, so a purchase made earlier
			 // in this same visit is seen at once.
			 Boolean soundflag1 = settings.getBoolean("unlock_sound1", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(soundflag1){
				// Already owned: plays the preview and stores "sound2" as the selection, leaving
				// the balance untouched.
				tap_sound = MediaPlayer.create(this,R.raw.swap2);
				tap_sound.start();
				settings = getSharedPreferences(PREFS_NAME, 0);
				editor = settings.edit();
				editor.putString("swap_sound", "sound2");
				editor.commit();
			}else{
				// Exactly 3 points is enough because the test is >=; the balance then becomes 0.
				if(golds>=3){
					tap_sound = MediaPlayer.create(this,R.raw.swap2);
					tap_sound.start();
					settings = getSharedPreferences(PREFS_NAME, 0);
					editor = settings.edit();
					editor.putString("swap_sound", "sound2");
					// The unlock flag goes into the same commit as the selection, so both are
					// stored together before the balance is changed.
					editor.putBoolean("unlock_sound1", true);
					editor.commit();
					// Subtracts the price from the balance read at the top of this case, then
					// stores the result as the new "Total_Glolds" in a separate commit.
					golds = golds - 3;
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Updates the button in place so it looks unlocked without reloading the
					 // activity; clearing the text removes the "3 Points" label set in onCreate.
					 soundButton1.setBackgroundResource(R.drawable.swap_sound2_icon);
					 soundButton1.setText("");
				}else{
					 // Shown only when the item is locked and the balance is below the price;
					 // nothing is written to preferences on this path.
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forsound));
						// Cancelable, so the back key or a touch outside closes it just as the
						// positive button does.
						builder1.setCancelable(true);
						// The positive button only cancels the dialog, leaving the user on this
						// screen with nothing changed.
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						// The negative button opens MainActivity_Middle and finishes this
						// activity, so going back from there does not return to the shop.
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			break;
		// Costs 5 points and selects "sound3". Example: a balance of 12 unlocks it and leaves 7,
		// while a balance of 4 fails the >=5 test and opens the dialog.
		case R.id.sound2:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean soundflag2 = settings.getBoolean("unlock_sound2", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(soundflag2){
				tap_sound = MediaPlayer.create(this,R.raw.swap3);
				tap_sound.start();
				settings = getSharedPreferences(PREFS_NAME, 0);
				editor = settings.edit();
				editor.putString("swap_sound", "sound3");
				editor.commit();
			}else{
				// Same purchase steps as sound1 with price 5: selection and unlock flag in one
				// commit, then the reduced balance in a second commit.
				if(golds>=5){
					tap_sound = MediaPlayer.create(this,R.raw.swap3);
					tap_sound.start();
					settings = getSharedPreferences(PREFS_NAME, 0);
					editor = settings.edit();
					editor.putString("swap_sound", "sound3");
					editor.putBoolean("unlock_sound2", true);
					editor.commit();
					golds= golds - 5;
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Gives the button its swap_sound3_icon artwork and clears the "5 Points"
					 // label, matching what onCreate shows for an unlocked sound2.
					 soundButton2.setBackgroundResource(R.drawable.swap_sound3_icon);
					 soundButton2.setText("");
				}else{
					 // Uses the same no_enouph_points_forsound message as the other sound cases;
					 // only the price that led here differs.
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forsound));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			
			break;
		// Costs 10 points, the dearest sound, and stores "sound0" as the selection while playing
		// the sec clip as its preview.
		case R.id.sound3:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean soundflag3 = settings.getBoolean("unlock_sound3", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(soundflag3){
				tap_sound = MediaPlayer.create(this,R.raw.sec);
				tap_sound.start();
				settings = getSharedPreferences(PREFS_NAME, 0);
				editor = settings.edit();
				editor.putString("swap_sound", "sound0");
				editor.commit();
			}else{
				// Example: a balance of 10 passes the >=10 test and ends at 0; a balance of 9
				// fails it and shows the dialog, and no points are taken.
				if(golds>=10){
					tap_sound = MediaPlayer.create(this,R.raw.sec);
					tap_sound.start();
					settings = getSharedPreferences(PREFS_NAME, 0);
					editor = settings.edit();
					editor.putString("swap_sound", "sound0");
					editor.putBoolean("unlock_sound3", true);
					editor.commit();
					golds = golds - 10;
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Sets the same drawable onCreate uses for an unlocked soundButton3, so the
					 // look stays the same after the activity is recreated.
					 soundButton3.setBackgroundResource(R.drawable.swap_sound0);
					 soundButton3.setText("");
				}else{
					 // The dialog offers the same two choices as every other shortage dialog: stay
					 // on this screen, or leave for MainActivity_Middle.
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forsound));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			
			break;
		// The first puzzle icon is free, so the press only stores "puzzle1_icons" as the selected
		// icon; no sound is played and no balance is read.
		case R.id.puzzle1_icons:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 editor = settings.edit();
			 editor.putString("puzzle_icon","puzzle1_icons");
			 editor.commit();
			break;
		// Costs 10 points. Example: with 15 points and the flag false, the icon is bought and
		// selected and 5 points remain; with 9 points the shape shortage dialog appears instead.
		case R.id.puzzle2_icons:
			 settings = getSharedPreferences(PREFS_NAME, 0);
			 // Read fresh from preferences so the decision uses the stored state, not the onCreate
			 // snapshot in unlock_puzzle2.
			 Boolean flag2 = settings.getBoolean("unlock_puzzle2", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag2){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle2_icons");
				 editor.commit();
			}else{
				// Purchase path: puzzle_icon and the unlock flag are stored together, then the
				// balance drops by 10 and is stored on its own.
				if(golds>=10){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle2_icons");
					 editor.putBoolean("unlock_puzzle2", true);
					 editor.commit();
					 golds = golds - 10;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Swaps in the rocket selector and clears the "10 Points" text so the button
					 // matches what onCreate shows once the flag is set.
					 puzzle2_button.setBackgroundResource(R.drawable.game_rocket_selector);
					 puzzle2_button.setText("");
				}else{
					 // Puzzle shortages use the no_enouph_points_forshape message, unlike the
					 // sound and background groups, which each have their own message.
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			break;
		// Costs 20 points. Example: 25 points buys it and leaves 5; pressing puzzle 4 next with 5
		// points fails the >=30 test and shows the dialog.
		case R.id.puzzle3_icons:
			 settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag3 = settings.getBoolean("unlock_puzzle3", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag3){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle3_icons");
				 editor.commit();
			}else{
				// The threshold must match the "20 Points" label written in onCreate, or the shown
				// price and the charged price would differ.
				if(golds>=20){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle3_icons");
					 editor.putBoolean("unlock_puzzle3", true);
					 editor.commit();
					 golds = golds - 20;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Applies the car selector and clears the label, so a second press takes the
					 // owned branch and charges nothing.
					 puzzle3_button.setBackgroundResource(R.drawable.game_car_selector);
					 puzzle3_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			
			break;
		// Costs 30 points. Example: 30 points is exactly enough and leaves 0, after which every
		// locked paid item opens the shortage dialog when pressed.
		case R.id.puzzle4_icons:
			 settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag4 = settings.getBoolean("unlock_puzzle4", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag4){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle4_icons");
				 editor.commit();
			}else{
				// On success the selection and flag commit first, then the reduced balance
				// commits; once the flag is true this branch is not reached again.
				if(golds>=30){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle4_icons");
					 editor.putBoolean("unlock_puzzle4", true);
					 editor.commit();
					 golds = golds - 30;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the hand selector and clears the "30 Points" label.
					 puzzle4_button.setBackgroundResource(R.drawable.game_hand_selector);
					 puzzle4_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			break;
		// Costs 40 points. Example: 55 points buys it and leaves 15, which is still enough for
		// sound2 at 5 or sound3 at 10 but not for any locked puzzle from puzzle 3 up.
		case R.id.puzzle5_icons:
			 settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag5 = settings.getBoolean("unlock_puzzle5", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag5){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle5_icons");
				 editor.commit();
			}else{
				// Same purchase steps as the other puzzles with price 40; the chosen icon is saved
				// together with the unlock flag.
				if(golds>=40){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle5_icons");
					 editor.putBoolean("unlock_puzzle5", true);
					 editor.commit();
					 golds = golds - 40;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the thick selector and clears the "40 Points" label.
					 puzzle5_button.setBackgroundResource(R.drawable.game_thick_selector);
					 puzzle5_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			break;
		// Costs 50 points, the same price as each background. Example: 120 points buys it and
		// leaves 70, enough for puzzle 7 at 60 next.
		case R.id.puzzle6_icons:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag6 = settings.getBoolean("unlock_puzzle6", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag6){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle6_icons");
				 editor.commit();
			}else{
				// Once bought, the puzzle6 flag stays true in preferences, so later presses only
				// reselect it through the owned branch.
				if(golds>=50){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle6_icons");
					 editor.putBoolean("unlock_puzzle6", true);
					 editor.commit();
					 golds = golds - 50;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the double selector and clears the "50 Points" label.
					 puzzle6_button.setBackgroundResource(R.drawable.game_double_selector);
					 puzzle6_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			break;
		// Costs 60 points. Example: 70 points buys it and leaves 10; 59 points fails the >=60 test
		// and shows the dialog without changing anything.
		case R.id.puzzle7_icons:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag7 = settings.getBoolean("unlock_puzzle7", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag7){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle7_icons");
				 editor.commit();
			}else{
				// The balance was read at the top of this case, so the comparison and the
				// subtraction use the same value.
				if(golds>=60){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle7_icons");
					 editor.putBoolean("unlock_puzzle7", true);
					 editor.commit();
					 golds = golds - 60;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the planesolid selector and clears the "60 Points" label.
					 puzzle7_button.setBackgroundResource(R.drawable.game_planesolid_selector);
					 puzzle7_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			
			
			break;
		// Costs 70 points, the last step in the rising puzzle prices before they level off at 80.
		case R.id.puzzle8_icons:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag8 = settings.getBoolean("unlock_puzzle8", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag8){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle8_icons");
				 editor.commit();
			}else{
				// Example: 100 points passes the check and 30 remain; the purchase stores puzzle8
				// as the chosen icon straight away.
				if(golds>=70){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle8_icons");
					 editor.putBoolean("unlock_puzzle8", true);
					 editor.commit();
					 golds = golds - 70;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the curved selector and clears the "70 Points" label.
					 puzzle8_button.setBackgroundResource(R.drawable.game_curved_selector);
					 puzzle8_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			break;
		// Costs 80 points, the flat price used by puzzles 9 to 15. Example: 160 points is enough
		// for two of them in a row, ending at 0.
		case R.id.puzzle9_icons:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag9 = settings.getBoolean("unlock_puzzle9", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag9){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle9_icons");
				 editor.commit();
			}else{
				// Purchase path with price 80: selection and unlock flag in one commit, then the
				// new balance in another.
				if(golds>=80){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle9_icons");
					 editor.putBoolean("unlock_puzzle9", true);
					 editor.commit();
					 golds = golds - 80;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the thn selector and clears the "80 Points" label.
					 puzzle9_button.setBackgroundResource(R.drawable.game_thn_selector);
					 puzzle9_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			break;
		// Costs 80 points, like puzzles 9 and 11 to 15; apart from the keys and the drawable, its
		// code matches theirs.
		case R.id.puzzle10_icons:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag10 = settings.getBoolean("unlock_puzzle10", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag10){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle10_icons");
				 editor.commit();
			}else{
				// Example: with 79 points the check fails and the dialog opens; with 80 it passes
				// and the balance becomes 0.
				if(golds>=80){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle10_icons");
					 editor.putBoolean("unlock_puzzle10", true);
					 editor.commit();
					 golds = golds - 80;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the bird selector and clears the "80 Points" label.
					 puzzle10_button.setBackgroundResource(R.drawable.game_bird_selector);
					 puzzle10_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			break;
		// Costs 80 points; on success it stores "puzzle11_icons" as the selected icon and sets
		// unlock_puzzle11.
		case R.id.puzzle11_icons:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag11 = settings.getBoolean("unlock_puzzle11", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag11){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle11_icons");
				 editor.commit();
			}else{
				// Balance and flag are read from preferences at the top of this case, so points
				// spent in earlier clicks are already reflected here.
				if(golds>=80){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle11_icons");
					 editor.putBoolean("unlock_puzzle11", true);
					 editor.commit();
					 golds = golds - 80;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the bull selector and clears the label set in onCreate.
					 puzzle11_button.setBackgroundResource(R.drawable.game_bull_selector);
					 puzzle11_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			break;
		// Costs 80 points; the owned branch only rewrites puzzle_icon and never reads or writes
		// the balance.
		case R.id.puzzle12_icons:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag12 = settings.getBoolean("unlock_puzzle12", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag12){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle12_icons");
				 editor.commit();
			}else{
				// Example: 200 points buys it and leaves 120, enough for one more 80-point icon.
				if(golds>=80){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle12_icons");
					 editor.putBoolean("unlock_puzzle12", true);
					 editor.commit();
					 golds = golds - 80;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the cat selector and clears the "80 Points" label.
					 puzzle12_button.setBackgroundResource(R.drawable.game_cat_selector);
					 puzzle12_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			break;
		// Costs 80 points and follows the same owned, purchase or dialog order as the other paid
		// puzzles.
		case R.id.puzzle13_icons:
			 settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag13 = settings.getBoolean("unlock_puzzle13", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag13){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle13_icons");
				 editor.commit();
			}else{
				// The dialog path is taken for any balance from 0 to 79, and the stored balance
				// stays unchanged on that path.
				if(golds>=80){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle13_icons");
					 editor.putBoolean("unlock_puzzle13", true);
					 editor.commit();
					 golds = golds - 80;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the crow selector and clears the label.
					 puzzle13_button.setBackgroundResource(R.drawable.game_crow_selector);
					 puzzle13_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			break;
		// Costs 80 points; the key names "unlock_puzzle14" and "puzzle14_icons" must match the
		// ones read in onCreate and by whatever reads puzzle_icon.
		case R.id.puzzle14_icons:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag14 = settings.getBoolean("unlock_puzzle14", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag14){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle14_icons");
				 editor.commit();
			}else{
				// Example: 85 points buys it and leaves 5, which still covers sound2 but nothing
				// priced higher.
				if(golds>=80){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle14_icons");
					 editor.putBoolean("unlock_puzzle14", true);
					 editor.commit();
					 golds = golds - 80;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the rock selector and clears the "80 Points" label.
					 puzzle14_button.setBackgroundResource(R.drawable.game_rock_selector);
					 puzzle14_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			break;
		// Costs 80 points, the last puzzle icon; its purchase writes the same three kinds of
		// values as every other paid puzzle.
		case R.id.puzzle15_icons:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flag15 = settings.getBoolean("unlock_puzzle15", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flag15){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_icon","puzzle15_icons");
				 editor.commit();
			}else{
				// On success, puzzle_icon becomes "puzzle15_icons" in the same commit that sets
				// unlock_puzzle15.
				if(golds>=80){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_icon","puzzle15_icons");
					 editor.putBoolean("unlock_puzzle15", true);
					 editor.commit();
					 golds = golds - 80;
					 settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the rat selector and clears the label.
					 puzzle15_button.setBackgroundResource(R.drawable.game_rat_selector);
					 puzzle15_button.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forshape));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			
			break;
			
		// The first background is free, so the press only stores "back1" as puzzle_back with no
		// balance check.
		case R.id.back1:
			settings = getSharedPreferences(PREFS_NAME, 0);
			editor = settings.edit();
			editor.putString("puzzle_back", "back1");
			editor.commit();

			break;
		// Costs 50 points. Example: 60 points buys it, selects "back2" and leaves 10.
		case R.id.back2:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flagback2 = settings.getBoolean("unlock_back2", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flagback2){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_back","back2");
				 editor.commit();
			}else{
				// Here the balance commit reuses the settings instance fetched just above instead
				// of calling getSharedPreferences again; both refer to the same "flying_birds"
				// file.
				if(golds>=50){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_back", "back2");
					 editor.putBoolean("unlock_back2", true);
					 editor.commit();
					 golds = golds - 50;
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the background drawable as the button's preview and clears the "50
					 // Points" label, matching onCreate's look for an unlocked back2.
					 backButton2.setBackgroundResource(R.drawable.background);
					 backButton2.setText("");
				}else{
					 // Background shortages use their own no_enouph_points_forback message; the
					 // two buttons behave as in the other shortage dialogs.
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forback));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			break;
		// Costs 50 points and selects "back3". Example: after buying back2 with 100 points, 50
		// remain, which is exactly enough for this one and leaves 0.
		case R.id.back3:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flagback3 = settings.getBoolean("unlock_back3", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flagback3){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_back","back3");
				 editor.commit();
			}else{
				// Same two-commit purchase as back2: selection and unlock flag first, then the
				// balance reduced by 50.
				if(golds>=50){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_back", "back3");
					 editor.putBoolean("unlock_back3", true);
					 editor.commit();
					 golds = golds - 50;
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the backgroundday_bg preview and clears the label.
					 backButton3.setBackgroundResource(R.drawable.backgroundday_bg);
					 backButton3.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forback));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			break;
		// Costs 50 points and selects "back4"; buying all three paid backgrounds costs 150 points
		// in total.
		case R.id.back4:
			settings = getSharedPreferences(PREFS_NAME, 0);
			 Boolean flagback4 = settings.getBoolean("unlock_back4", false);
			 golds=settings.getInt("Total_Glolds", 0);
			if(flagback4){
				settings = getSharedPreferences(PREFS_NAME, 0);
				 editor = settings.edit();
				 editor.putString("puzzle_back","back4");
				 editor.commit();
			}else{
				// Example: with 49 points the check fails and the dialog appears, while 50 passes
				// and leaves 0.
				if(golds>=50){
					settings = getSharedPreferences(PREFS_NAME, 0);
					 editor = settings.edit();
					 editor.putString("puzzle_back", "back4");
					 editor.putBoolean("unlock_back4", true);
					 editor.commit();
					 golds = golds - 50;
					 editor = settings.edit();
					 editor.putInt("Total_Glolds", golds);
					 editor.commit();
					 // Shows the backgroundnight_bg preview and clears the "50 Points" label.
					 backButton4.setBackgroundResource(R.drawable.backgroundnight_bg);
					 backButton4.setText("");
				}else{
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(Game_Icons_Activity.this);
						builder1.setMessage(getResources().getString(R.string.no_enouph_points_forback));
						builder1.setCancelable(true);
						builder1.setPositiveButton(getResources().getString(R.string.back),
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                    }
				                });
						builder1.setNegativeButton(getResources().getString(R.string.play_again),
				                new DialogInterface.OnClickListener() {
				                // Like every negative button in this class, it opens
				                // MainActivity_Middle and ends the shop, so the player can earn
				                // more points and come back.
				                public void onClick(DialogInterface dialog, int id) {
				                	Intent intent = new Intent(Game_Icons_Activity.this, MainActivity_Middle.class);
									startActivity(intent);
									finish();
				                }
				            });

						 AlertDialog alert11 = builder1.create();
						 alert11.show();
				}
			}
			break;
			
		}
	}

}
