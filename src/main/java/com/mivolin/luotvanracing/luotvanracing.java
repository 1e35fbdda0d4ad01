/*
 * Android activity that runs a Cocos2d-x game, loads the native "game" library and lays an AdMob
 * banner over the game view. onCreate builds the UI-thread handler, sizes and adds the banner,
 * stores the instance in _appActivity, then shows the banner. The static methods depend on that
 * state: showAd posts to the handler, and openMarketPlay launches through _appActivity, so both
 * need onCreate to have run. Other static helpers return the device's Android ID and a short user
 * name taken from the first Google account whose name looks like an email.
 */
package com.mivolin.luotvanracing;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;

public class luotvanracing extends Cocos2dxActivity {

	//Ads	
	public LinearLayout.LayoutParams adParams;
	private AdView adView;
    /**
     * Set only when banner sizing in onCreate finishes without an exception; setShowAd does
     * nothing while it is false.
     */
    public static boolean selectAdmob = false;
    private static final String AD_UNIT_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    
    
    protected static final int HANDLER_SHOW_AD = 0;
    protected static final int HANDLER_HIDE_AD = 1;
    /**
     * Static so showAd can reach it without an instance; it stays null until onCreate runs.
     */
    private static Handler handler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //Keep Screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Show or hide the banner on the UI thread
        handler = new Handler(){
			 
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
					case HANDLER_SHOW_AD:
						luotvanracing.this.setShowAd(true);
						break;
					case HANDLER_HIDE_AD:
						luotvanracing.this.setShowAd(false);
						break;
				}
			}
			
		};
        
        //
        //  Add Ad Mob
        //----------//
        try
        {
        	
            DisplayMetrics d = getResources().getDisplayMetrics();
            Log.d("ads size: ", "DisplayMetrics= "+d.density);

            AdSize size = AdSize.BANNER;
            if(getWindowManager().getDefaultDisplay().getWidth() < 728*d.density )
            {
                getWindowManager().getDefaultDisplay().getWidth();
            }
             
            // Banner position scaled from a 1600px-high reference layout
            int posY = (int)(getWindowManager().getDefaultDisplay().getHeight()/1600f*150 - size.getHeight()*d.density/2);
            
            // Continuing that example, 1600 - 100 = 1500, so the layout height below becomes 3000.
            int ad_height = getWindowManager().getDefaultDisplay().getHeight() - posY;
            
            adParams =  new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ad_height * 2);
            
            
            Log.d("ads size: ", "size= "+size);
            Log.d("ads posY: ", "posY= "+posY);
            Log.d("layout size: ", "Width= "+LinearLayout.LayoutParams.MATCH_PARENT);
            Log.d("layout size: ", "Height= "+ad_height * 2);

            
            selectAdmob = true;

        }
        catch(Exception exc)
        {
            Log.d("ADMOB", "ERROR: "+ exc);
        }


        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        //
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("HASH_DEVICE_ID")                               
        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        
                
		adView.setBackgroundColor(Color.BLACK);
		adView.setBackgroundColor(Color.TRANSPARENT);
		
 
        
		addContentView(adView, adParams);
        
        
        // Must be set before openMarketPlay can start an activity through it.
        _appActivity = this;

        //show ad
        setShowAd(true);
        //-----------//
        
    }
    
    @Override
    protected void onDestroy() {
        // Releases the banner, so that it stops and no longer holds this activity.
        adView.destroy();
        super.onDestroy();
    }
 
    //
    // Admob
    //-----------//
    
    public void setShowAd(boolean flag)
    {
    	Log.d("My JNI: setShowAd= ", ""+flag);
        // Showing also brings the banner above the game view; hiding uses INVISIBLE, so the banner
        // keeps its layout space.
        if(flag)
        {
            if(selectAdmob)
            {
            	adView.setVisibility(View.VISIBLE);
                adView.bringToFront();
            }
        }
        else
        {
            if(selectAdmob)
            {
            	adView.setVisibility(View.INVISIBLE);
            }
        }
    }
   
    //---------//
   
    static
    {
    	// Runs once when the class is first loaded, before any instance exists.
    	System.loadLibrary("game");
    }
    
	 public static void showAd(boolean flag)
		{
			// what selects the branch in the handler's handleMessage; no other fields are used.
			Message msg = new Message();
		     
			
			if(flag)
				msg.what = HANDLER_SHOW_AD;
			else
				msg.what = HANDLER_HIDE_AD;
			handler.sendMessage(msg);
			
		}
	 
	 
	 public static String getUsername() 
	 {
	        String userName = "";
	        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
	        // Requires account access; only accounts of type "com.google" are read.
	        Account[] accounts = AccountManager.get(getContext()).getAccountsByType("com.google");
	        for (Account account : accounts) 
	        {
	            // Only the first account whose name matches the email pattern is used, because of
	            // the break below.
	            if (emailPattern.matcher(account.name).matches())
	            {
	                String[] part = account.name.split("@");
	                if (part.length>0 && part[0] != null)
	                {
	                    userName = part[0];
	                    // A 17-character local part keeps its first 13 characters plus "...",
	                    // giving exactly 16 characters.
	                    int maxLengthOfUserName = 16;
	                    if(userName.length()>maxLengthOfUserName)
	                    {
	                        userName = userName.substring(0, maxLengthOfUserName-3);
	                        userName += "...";
	                    }
	                    Log.d("My JNI: userName= ", userName);
	                }
	                break;
	            }
	        }
	        // Empty when no account matches.
	        return userName;
	    }
	 
	 

	 
	 public static void openMarketPlay(final String packageName) 
	 {
		 Log.d("My JNI: openMaketPlay= ", packageName);
		 final String marketPlayUrl = "https://play.google.com/store/apps/details?id="+packageName;
		 // Failures such as no activity able to open the URL are logged and swallowed, so the
		 // caller gets no signal.
		 try
		 {
			    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPlayUrl));
			        _appActivity.startActivity(intent);
		 }
		 catch (Exception e)
		 {
			 Log.d("My JNI: openMaketPlay= ", "ERROR: "+ e);
		 }
	 }
	 
	 public static String getID()
	 {
		 // Returns the ANDROID_ID string from the system's secure settings.
		 String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		 Log.d("My JNI: AndroidID= ", androidId);
		 return androidId;
	 }
	 
	 static private luotvanracing _appActivity;

}
