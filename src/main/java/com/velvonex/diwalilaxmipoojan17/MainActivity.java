/*
 * Shows one story's text in a bundled typeface, with banner and interstitial ads, font-size
 * buttons and, for some stories, audio from the bound PlayAudio service. The intent extras
 * "storynumber", "chapter" and "longString" give the track id, the action-bar title and the text.
 * playPauseImage either starts the track for that id or hides the player controls. The audio field
 * is filled only when the service connection arrives, so it can be null until then. Back, the home
 * button and onDestroy all go through stopService, which cancels the handler tasks, unbinds and
 * stops the service.
 */
package com.velvonex.diwalilaxmipoojan17;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import diwali.pooja.app.InterstitialListener;
import diwali.pooja.app.adapter.ZoomAdapter;

@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
public class MainActivity extends AppCompatActivity implements
		 OnValueChangeListener,
		OnSeekBarChangeListener {


	/**
	 * Made invisible in onCreate and again by playPauseImage; its touch listener swallows every
	 * touch, so it never pages by swipe.
	 */
	public ViewPager viewPager;
	public Button increaseFontButton;
	public Button decreaseFontButton;
	public TextView titleTextView,timesTextView;
	public TextView contentTextView;
	public ProgressBar progressBar;
	public ScrollView scrollView;
	/**
	 * Set by audioConnection when the bound service connects and cleared on disconnect; null
	 * before that.
	 */
	public PlayAudio audio;
	/**
	 * True from the moment bindService is called, not from the connection, so audio can still be
	 * null while this is true.
	 */
	public boolean serviceBound = false;
	public Button pausePlayButton;
	 /**
	  * Taken from the "storynumber" extra, 0 when absent; it picks both the layout in
	  * playPauseImage and the id passed on in stopService.
	  */
	 public int storyNumber;
	 public SeekBar seekBar;
    /**
     * Runs startPlaybackTask and stopPlaybackTask; stopAudio clears every callback on it at once.
     */
    public Handler handler = new Handler();
    /**
     * Milliseconds read from the service by startPlaybackTask; 0 while the service has no player.
     */
    public double position = 0;
    public double duration = 0;
    public int delayMillis=4000;
    /**
     * The user's pause state; the call listener reads it so a finished call does not resume audio
     * the user paused.
     */
    public boolean paused=false;

    public InterstitialAd interstitial;
    public Typeface typeface;
 /**
  * Kept apart from handler, so removeCallbacksAndMessages in stopAudio leaves the delayed text
  * fill alone.
  */
 public final Handler uiHandler = new Handler();
    /**
     * Fourteen drawable ids handed to ZoomAdapter; some images repeat.
     */
    public int[] images = { R.drawable.ramji, R.drawable.ic_launcher, R.drawable.ganesh,
            R.drawable.laxmi, R.drawable.laxmi, R.drawable.ramji, R.drawable.laxmi, R.drawable.sarasvati,
    		R.drawable.ganesh4, R.drawable.kuberjee
            , R.drawable.om, R.drawable.vishnu, R.drawable.laxmi, R.drawable.ramji };

    /**
     * The text size is set from R.dimen.textsize in onCreate, not from this field. Both are 20sp,
     * so the buttons step on from the size shown.
     */
    public int fontSize=20;
    /**
     * Stops and unbinds the audio before finishing, so playback ends together with this screen.
     */
    @Override
	public void onBackPressed() {
		stopService();
finish();
	}


	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		progressBar=(ProgressBar) findViewById(R.id.progressBar2);
		SharedPreferences prefs = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);

        // serviceBound is still false on every new activity, so the service is bound here before
        // any track is started.
        if (!serviceBound) {
         bindAudioService();
        }

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        // Drags and programmatic updates both reach onProgressChanged below.
        seekBar.setOnSeekBarChangeListener(this);



        viewPager = (ViewPager) findViewById(R.id.view_pager);

// hide swipe view pager
        viewPager.setVisibility(View.INVISIBLE);
// consume touches on the pager
    viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks every touch as handled, so the pager never scrolls.
                return true;
            }
        });
         ZoomAdapter adapter = new ZoomAdapter(MainActivity.this, images,getApplicationContext());
         viewPager.setAdapter(adapter);

        // ViewPager raises any limit below 1 to 1, so one neighbouring page on each side is still
        // kept.
        viewPager.setOffscreenPageLimit(0);
          viewPager.setOnPageChangeListener(adapter);
        scrollView= (ScrollView) findViewById(R.id.scrollView1);
titleTextView=(TextView) findViewById(R.id.textView2);
timesTextView=(TextView) findViewById(R.id.textView3);



AdView mAdView = (AdView) findViewById(R.id.adView1);
AdRequest adRequest = new AdRequest.Builder().build();
mAdView.loadAd(adRequest);

// The interstitial is built and a load requested once here; the pause/play button and
// stopPlaybackTask show it only if isLoaded reports true.
interstitial = new InterstitialAd(MainActivity.this);
		interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));

		requestNewInterstitial();

		interstitial.setAdListener(new InterstitialListener(this));


        decreaseFontButton= (Button) findViewById(R.id.fntminus);
        decreaseFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 8, so the text never shrinks out of sight.
                if (fontSize > 8) fontSize-=3;
                contentTextView.setTextSize(fontSize);
            }
        });

        increaseFontButton= (Button) findViewById(R.id.fntplus);
        increaseFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound: each click adds 3, e.g. 20 to 23 to 26.
                fontSize+=3;
                contentTextView.setTextSize(fontSize);
            }
        });

        pausePlayButton = (Button) findViewById(R.id.pausePlay);
        pausePlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips paused and the button icon and calls the service, then shows
                // the interstitial if one has loaded, so the ad can appear on both pause and
                // resume.
                if (paused == true)
                {

                    paused = false;
                    pausePlayButton.setBackgroundResource(android.R.drawable.ic_media_pause);
                    audio.resumePlayback();

                    if(interstitial.isLoaded()) {
                        Log.i("textservices","@@@@@@@@@@@@@");
                        interstitial.show();}

                }
                else
                {
                    paused = true;
                    pausePlayButton.setBackgroundResource(android.R.drawable.ic_media_play);
                    audio.pausePlayback();

                    if(interstitial.isLoaded()) {
                        Log.i("textservices","@@@@@@@@@@@@@");
                        interstitial.show();}


                }
            }
        });

        Intent intent = getIntent();


     // With no extra the id is 0, which only hides the player controls.
     storyNumber = intent.getIntExtra("storynumber",0);
        String storytitle = intent.getStringExtra("chapter");

//content textview
        String storyContent= intent.getStringExtra("longString");
		contentTextView = (TextView) findViewById(R.id.textView1);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf");

        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textsize));
        contentTextView.setTypeface(typeface);
        progressBar.setVisibility(View.VISIBLE);

        getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Must follow every findViewById above, since it changes the pager, the button, the seek
        // bar and the three text views.
        playPauseImage();
        // The spinner shows for 500 ms, then the text is filled; storyContent is captured as an
        // effectively final local.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                progressBar.setVisibility(View.INVISIBLE);
//content textview
                contentTextView.setText(storyContent);
            }
        }, 500);

        // Runs straight after the post above, not when it fires, so the window is touchable again
        // before the text appears.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textsize));

        // Must run here so phoneStateListener is set before onDestroy unregisters it.
        phoneCall();

        getSupportActionBar().setTitle(storytitle);

	}

	/**
	 * Requests a fresh interstitial into the existing object; interstitial must already be
	 * created, as in onCreate.
	 */
	public final void requestNewInterstitial() {
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("YOUR_DEVICE_HASH");
		AdRequest adRequest = builder.build();

		interstitial.loadAd(adRequest);
	}







	@Override
	public void onPause() {
		super.onPause();
   }

	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
	}
	
	@Override
	public void onStop() {
		super.onStop();

	}
	
	/**
	 * Stops audio a second time after a back press; unbindAudioService checks serviceBound, so it
	 * does not unbind twice. Then removes the call listener from phoneCall.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopService();
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
	}
	
	/**
	 * Each id from 0 to 18 calls stopAudio with the same id; any other id does nothing, leaving
	 * the service bound and running. Context.stopService matches the service by component, so the
	 * id extra does not affect which service stops.
	 */
	public void stopService() {
		switch (storyNumber) {
        case 0:
            stopAudio(0);
			break;
		case 1:
            stopAudio(1);
			break;
		case 2:
            stopAudio(2);
			break;
		case 3:
            stopAudio(3);
			break;
		case 4:
            stopAudio(4);
			break;
		case 5:
            stopAudio(5);
			break;
		case 6:
            stopAudio(6);
			break;
		case 7:
            stopAudio(7);
			break;
		case 8:
            stopAudio(8);
			break;
		case 9:
            stopAudio(9);
			break;
            case 10:
                stopAudio(10);
                break;
		case 11:
            stopAudio(11);
			break;
		case 12:
            stopAudio(12);
			break;
		case 13:
            stopAudio(13);
			break;
		case 14:
            stopAudio(14);
			break;
            case 15:
                stopAudio(15);
                break;
		case 16:
            stopAudio(16);
			break;
		case 17:
            stopAudio(17);
			break;
		case 18:
            stopAudio(18);
			break;
		default:
			break;
		}
	}
    /**
     * Set inside phoneCall and kept so onDestroy can unregister it with LISTEN_NONE.
     */
    public PhoneStateListener phoneStateListener;
    /**
     * audio is checked for null because call-state callbacks can arrive before the service
     * connects. Going idle resumes playback unless the user paused. onDestroy unregisters the
     * listener.
     */
    public void phoneCall() {
        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            mgr.listen(phoneStateListener = new PhoneStateListener(){
                           @Override
                            public void onCallStateChanged(int state, String incomingNumber) {
                             // Ringing pauses through the service, which saves the position, but
                             // leaves paused unchanged, so returning to idle resumes.
                             if(state== TelephonyManager.CALL_STATE_RINGING){
                                if (audio != null) {
                                    audio.pausePlayback();
                                }
                            }
                                 if(state== TelephonyManager.CALL_STATE_IDLE) {
                                     if (audio != null && !paused) {
                                        audio.resumePlayback();
                                     }
                                 }
                            }
                    },
                    PhoneStateListener.LISTEN_CALL_STATE);
    }
	/**
	 * Ids 4, 6, 7, 8, 11 and 12 start their track, matching the ids PlayAudio has a file for; 0 to
	 * 3, 5, 9, 10 and 13 hide the player controls; any other id changes nothing here.
	 */
	public void playPauseImage()

	{
		
		switch (storyNumber) {
        case 0:
			viewPager.setVisibility(View.INVISIBLE);
			hidePlayerControls();
			viewPager.setVisibility(View.INVISIBLE);
			break;
		case 1:
			viewPager.setVisibility(View.INVISIBLE);
			hidePlayerControls();
			break;
		case 2:
			viewPager.setVisibility(View.INVISIBLE);
			hidePlayerControls();
			break;
		case 3:
			viewPager.setVisibility(View.INVISIBLE);
			hidePlayerControls();
			break;
		case 4:
			viewPager.setVisibility(View.INVISIBLE);
         startAudio(4);
			break;
		case 5:
			hidePlayerControls();
			break;
		case 6:
			viewPager.setVisibility(View.INVISIBLE);
			startAudio(6);
			break;
		case 7:
			viewPager.setVisibility(View.INVISIBLE);
			startAudio(7);
			break;
		case 8:
			viewPager.setVisibility(View.INVISIBLE);
			startAudio(8);
			break;
		case 9:
			viewPager.setVisibility(View.INVISIBLE);
			hidePlayerControls();
			break;
        case 10:
            contentTextView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
            hidePlayerControls();
            break;
		case 11:
			viewPager.setVisibility(View.INVISIBLE);
			startAudio(11);
			break;
		case 12:
			viewPager.setVisibility(View.INVISIBLE);
			startAudio(12);
			break;
		case 13:
			viewPager.setVisibility(View.INVISIBLE);
			hidePlayerControls();
			break;
		default:
			break;
		}

	}

	// hides the pager and the audio controls for stories without audio
	public void hidePlayerControls() {
		viewPager.setVisibility(View.INVISIBLE);
		pausePlayButton.setVisibility(View.INVISIBLE);
		seekBar.setVisibility(View.INVISIBLE);
		titleTextView.setVisibility(View.INVISIBLE);
		timesTextView.setVisibility(View.INVISIBLE);
	}

    /**
     * Binds, then starts the service with the id as "mediaint", which PlayAudio reads to choose
     * the track. The seek-bar loop starts after 100 ms and a one-time pause fires after 3000 ms,
     * so a track plays about three seconds, then waits for the play button.
     */
    public void startAudio(int id)
    {
     Intent intent = new Intent(this, PlayAudio.class);
     intent.putExtra("mediaint", id);
     bindAudioService();
     startService(intent);
     handler.postDelayed(startPlaybackTask, 100);
     handler.postDelayed(stopPlaybackTask, 3000);
    }

    /**
     * Reposts itself every 100 ms, even while audio is null, until stopAudio clears the handler.
     */
    public Runnable startPlaybackTask = new Runnable(){

        @Override
        public void run() {
            // keep the seek bar in step with playback
            if (audio != null) {
                position = audio.getCurrentPosition();
                duration = audio.getDuration();
                // Max is set before progress because setProgress clamps to the current max.
                seekBar.setMax((int) duration);
                seekBar.setProgress((int) position);
            }
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Runs once, 3000 ms after startAudio; setting paused and the play icon makes the next button
     * click resume.
     */
    public Runnable stopPlaybackTask = new Runnable(){

        @Override
        public void run() {
            // stop playback
            audio.pausePlayback();
            pausePlayButton.setBackgroundResource(android.R.drawable.ic_media_play);
            paused = true;
            if(interstitial.isLoaded()) {
                Log.i("textservices","@@@@@@@@@@@@@");
                interstitial.show();}

        }
    };
/**
 * Clears pending handler tasks first, so neither the seek-bar loop nor the timed pause runs after
 * unbinding; then unbinds and stops the service.
 */
public void stopAudio(int id)
{
    handler.removeCallbacksAndMessages(null);
    Intent intent = new Intent(this, PlayAudio.class);
    intent.putExtra("mediaint", id);
    unbindAudioService();
    stopService(intent);
}

    /**
     * Hands the service instance to audio through the LocalBinder; a disconnect sets it back to
     * null.
     */
    public ServiceConnection audioConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // get service
            audio = ((PlayAudio.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            audio = null;
        }
    };

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.NumberPicker.OnValueChangeListener#onValueChange(
	 * android.widget.NumberPicker, int, int)
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		Log.i("value is", "" + newVal);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			
			// Same path as the back button: stop audio, then finish.
			stopService();
			finish();
			return true;
			case R.id.rate:
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri
                      .parse("https://play.google.com/store/apps/details?id=com.velvonex.diwalilaxmipoojan17")));

			return true;
            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "दीपावली: लक्ष्मी पूजन: AUDIO");
//for sharing playstore link
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "h"
                        + "ttps://play.google.com/store/apps/details?id=com.velvonex.diwalilaxmipoojan17");
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                return true;
		case R.id.more:

			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:Sample Publisher")));

			return true;
			default:
			    return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * BIND_AUTO_CREATE creates the service if it is not running; audio arrives later through
	 * audioConnection.
	 */
	public void bindAudioService() {
		Intent intent = new Intent(this, PlayAudio.class);
		bindService(intent, audioConnection, Context.BIND_AUTO_CREATE);
		serviceBound = true;

	}

	/**
	 * The flag keeps a second call, such as from onDestroy after back, from unbinding twice.
	 */
	public void unbindAudioService() {
		if (serviceBound) {
			unbindService(audioConnection);
			serviceBound = false;
		}
	}

    /**
     * b is true only for user drags, so the updates from startPlaybackTask never seek. With no
     * service yet, a change shows a toast and resets the bar to 0. Any exception while seeking
     * disables the bar for the rest of the activity.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        Log.d("DEBUG", "Progress is: " + i);
        try {
            if (audio != null) {
                if (b){
                    audio.seekTo(i);
                }
            }
            else if (audio == null) {
                Toast.makeText(getApplicationContext(), "Media is not running",
                        Toast.LENGTH_SHORT).show();
                seekBar.setProgress(0);
            }
        } catch (Exception e) {
            Log.e("seek bar", "" + e);
            seekBar.setEnabled(false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
