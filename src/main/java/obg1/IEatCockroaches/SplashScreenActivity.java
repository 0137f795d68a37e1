package obg1.IEatCockroaches;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.util.Debug;

/**
 * Shows the splash for m_SplashTime ms, then opens the menu. Back, a touch, or the activity
 * stopping ends it earlier.
 */
public class SplashScreenActivity extends Activity {
    // Duration of wait
    protected int m_SplashTime = 3000;

    // Used to schedule the splash screen exit
    protected Handler m_ExitHandler = null;
 
    // Used to execute the splash screen exit
    protected Runnable m_ExitRunnable = null;
    
    private Music m_IntroSound;
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);
        
		try
		{
			// The music base path is static. intro.ogg is read from mfx/ in the assets.
			MusicFactory.setAssetBasePath("mfx/");
			m_IntroSound = MusicFactory.createMusicFromAsset(
				new MusicManager(), 
				this, 
				"intro.ogg");
		}
		catch (final IOException e)
		{
			Debug.e("Error", e);
		}
		
		if (m_IntroSound != null)
		{
			m_IntroSound.play();
		}
	
		// Code to execute to exit the splash screen.
		m_ExitRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				exitSplash();
			}
		};
	
		// Schedule the splash screen exit to occur after delay
		m_ExitHandler = new Handler();
		// The delay is in milliseconds, so 3000 is 3 seconds.
		m_ExitHandler.postDelayed(m_ExitRunnable, m_SplashTime);

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
	    switch (keyCode) {
	    	case KeyEvent.KEYCODE_BACK:
	    	    // Removing the pending exit keeps the menu from opening after the user backs out.
	    	    m_ExitHandler.removeCallbacks(m_ExitRunnable);
	    	    finish();
	    	    break;
	    }
	    return super.onKeyDown(keyCode, msg);
    }
    
    /**
     * Cancel the scheduled exit and close the splash screen.
     */
    @Override
    protected void onStop() {
	    super.onStop();
	    // onStop also runs after exitSplash starts the menu. Finishing here means returning never
	    // shows the splash again.
	    m_ExitHandler.removeCallbacks(m_ExitRunnable);
	    finish();
    }
    
    /**
     * Release the intro music's player with the splash screen.
     */
    @Override
    protected void onDestroy() {
	    super.onDestroy();
	    if (m_IntroSound != null) {
	        m_IntroSound.release();
	    }
    }
    
    /**
     * A touch on the screen skips the splash screen.
     */
    @Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the press starts the exit. Returning true consumes every touch event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		    m_ExitHandler.removeCallbacks(m_ExitRunnable);
		    exitSplash();
		}
		return true;
    }
    
    /**
     * Exit the splash screen and start the main activity.
     */
    private void exitSplash()
    {
    	// finish() does not stop this method, so the menu is still started below.
    	finish();
    	Intent intent = new Intent(this, MenuActivity.class);
		try
		{
		    startActivity(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }
}
