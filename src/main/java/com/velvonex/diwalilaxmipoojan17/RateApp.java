/*
 * Start screen with a banner ad, buttons to open the story list, share the store link or rate the
 * app, and two images that open store pages. Rating through the button or the dialog stores
 * "DataSaved" under "key_name" in the "MyPref" preferences. Back reads that key: once it is saved,
 * back just finishes; with no key, a rating dialog appears instead.
 */
package com.velvonex.diwalilaxmipoojan17;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class RateApp extends Activity {
	public ImageView rangoliImage,diwaliImage;
	public Button 	shareButton,rateButton,startButton;
	public String savedState;
/**
 * Opens the "MyPref" file, not the "MyPrefs" one MainActivity opens, so the two screens share no
 * values.
 */
public SharedPreferences prefs;
/**
 * One editor serves both rating paths below.
 */
public SharedPreferences.Editor prefsEditor;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rateapp);
	prefs =getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		 prefsEditor = prefs.edit();
        AdView mAdView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest=new AdRequest.Builder().build();
       mAdView.loadAd(adRequest);
        Log.d("ADDVERTISEMENT","***********::::::::::::::::::::::::::::::::::::::::::::::"+ adRequest);

		startButton = (Button) findViewById(R.id.startbutton);

		// Start

		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
// Opens the list of pages, from which each story is chosen.
startActivity(new Intent(RateApp.this, RecyclerView_Activity.class));
// Finishing drops this screen from the back stack, so backing out of the list does not return
// here.
finish();
			}

		});
		shareButton = (Button) findViewById(R.id.sharebutton);

		// Share This App

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

								Intent sharingIntent = new Intent(Intent.ACTION_SEND);
								sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "दीपावली: लक्ष्मी पूजन");
//for sharing playstore link
								sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("h"
										+ "ttps://play.google.com/store/apps/details?id=com.velvonex.diwalilaxmipoojan17"));
								startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}

		});

		rateButton = (Button) findViewById(R.id.ratebutton);
		// Rate This App
		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=com.velvonex.diwalilaxmipoojan17")));
				// commit writes at once, so the next back press finds the key and finishes without
				// the dialog.
				prefsEditor.putString("key_name", "DataSaved");
				prefsEditor.commit();

			}
		});

		rangoliImage = (ImageView) findViewById(R.id.rangoli);
		rangoliImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=com.velvonex.diwalilaxmipoojan17")));

			}
		});

			diwaliImage = (ImageView) findViewById(R.id.diwali);
			diwaliImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://search?q=pub:Sample Publisher")));

				}
			});
		}



	@Override
	public void onBackPressed() {
		// Only the exact value "DataSaved" finishes; a key holding any other value makes back do
		// nothing, and a missing key shows the dialog.
		if (prefs.contains("key_name")) { // this checks if a value is stored under given key
			savedState = prefs.getString("key_name", null);
			if(savedState.equals("DataSaved")){
				finish();
			}
		}else{
			showRatingDialog();
		}		}

	public void showRatingDialog() {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("कृपया रेटिंग दें");
		builder.setMessage("If you liked the app, Please take a moment to rate it.\nThanks for your support.");

		// Cancelable, so dismissing the dialog with back or an outside tap keeps this screen open,
		// unlike both buttons.
		builder.setCancelable(true).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
										final int id) {

						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://play.google.com/store/apps/details?id=com.velvonex.diwalilaxmipoojan17")));
						// Saving the flag here means later back presses skip the dialog, even
						// after the app restarts.
						prefsEditor.putString("key_name", "DataSaved");
						prefsEditor.commit();
						finish();



					}
				});

		// Finishes without saving the flag, so the dialog returns on the next back press from a
		// new launch of this screen.
		builder.setNegativeButton("Remind Me Later",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface arg0, int arg1) {
//remind me later for the confirm dialog
						finish();

					}
				});

		AlertDialog dialog = builder.create();
		// display dialog
		dialog.show();

	}

}
