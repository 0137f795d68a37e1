/*
 * Runs a drinking-glass physics game on AndEngine with Box2D. Ice, lemon slices and animated
 * roaches are dropped one at a time into a walled glass. Each item gets a sprite, a dynamic body
 * and a RoachPhysicsConnector, and m_ConnectorsByBody maps the body back to its connector so Box2D
 * contacts can reach it. After every item has been spawned, tilting the device steers gravity.
 * mFoodCount counts live items, rising on each spawn and falling on each out-of-bounds report.
 * When it reaches zero a burp plays and the activity finishes. The options menu can save a
 * screenshot and share it.
 */
package obg1.IEatCockroaches;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.entity.util.ScreenCapture;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.FileUtils;

/**
 * This is the main Activity of the application. This activity manages all the game
 * making use of the AndEngine2d Engine (http://www.andengine.org/). The life cycle
 * of the game is controlled by AndEngine2d.
 * 
 * There are several interfaces imlemented:
 * IAccelerometerListener, Scene.IOnSceneTouchListener, RoachPhysicsConnector.RoachOutOfBoundsListener,
 * ContactListener.
 */
public class EatRoachesActivity extends BaseGameActivity implements IAccelerometerListener, 
	Scene.IOnSceneTouchListener, RoachPhysicsConnector.RoachOutOfBoundsListener, ContactListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int MENU_SHARE = 0;
	/**
	 * Menu item ids passed to Menu.add and matched again in onOptionsItemSelected.
	 */
	private static final int MENU_QUIT = MENU_SHARE + 1;

	
	// ===========================================================
	// Fields
	// ===========================================================

	private int m_CameraWidth = 480;
	/**
	 * Design camera size in pixels; onLoadEngine stretches one of the two sides so the camera
	 * matches the screen's aspect ratio.
	 */
	private int m_CameraHeight = 800;

	private Texture m_TextureRoaches1;
	private TiledTextureRegion m_RoachTextureRegion1;
	
	private Texture m_TextureLemon1;
	private TextureRegion m_LemonTextureRegion1;

	private Texture m_TextureLemon2;
	private TextureRegion m_LemonTextureRegion2;
	
	private Texture m_TextureIce1;
	private TextureRegion m_IceTextureRegion1;
	
	private Texture m_TextureIce2;
	private TextureRegion m_IceTextureRegion2;

	
	private PhysicsWorld m_PhysicsWorld;

	/**
	 * Overwritten in onCreate with the real display size before the engine is built.
	 */
	private int m_ScreenWidth = 480;
	private int m_ScreenHeight = 800;
	/**
	 * Pixels per Box2D meter, passed to every body factory call so sprite sizes convert to meters.
	 */
	private float m_PixelToMeterRatio = 32.0F;

	private Texture m_BackgroundTexture;
	private TextureRegion m_BackgroundTextureRegion;
	
	private Texture m_OverlayTexture;
	private TextureRegion m_OverlayTextureRegion;
	
	/**
	 * Added to the scene's top layer in onLoadScene, since it captures frames while the scene is
	 * drawn.
	 */
	private ScreenCapture m_ScreenCapture = new ScreenCapture();

	/**
	 * Three burp clips; roachGotOutOfBounds picks one with nextInt(3) and waits a matching time
	 * before finishing.
	 */
	private Sound[]	m_Burp_Sound = new Sound[3];
	private Sound m_RoachSound;

	
	private Sound m_IceSound;
	private Sound m_LemonFallSound;
	private Sound m_RoachFallSound;
	
	private Rectangle m_Bounds;

	/**
	 * Built in onCreate and shown for any menu item id the switch does not handle.
	 */
	private AlertDialog m_AlertNotImplemented = null;


	
	/**
	 * Created while the activity is constructed, so posted Runnables run on the UI thread. Toasts
	 * and dialog removal go through it from engine callbacks.
	 */
	private Handler m_Handler = new Handler();
	Random m_Random = new Random();
	/**
	 * Live item count: incremented in addBoxFood and addRoach, decremented in roachGotOutOfBounds;
	 * reaching zero ends the game.
	 */
	private int mFoodCount = 0;

	
	float m_Density = 1.0F;
	
	/**
	 * Set from the launching Intent's extras; when false, the spawn timer treats that item type as
	 * already full.
	 */
	boolean m_WithIce = false;
	boolean m_WithLemon = false;
	
	/**
	 * Chooses the roach count limit in the spawn timer and the scale range in addRoach.
	 */
	MenuActivity.RoachesTypes m_RoachesTypes = MenuActivity.RoachesTypes.AllKinds;
	

	
	
	/**
	 * Dialog id shared by showDialog, removeDialog and onCreateDialog.
	 */
	public final int DIALOG_LOAD = 0;
	private String m_LoadMessage = "";
	ProgressDialog 		m_ProgressDialog = null;
	/**
	 * Cleared while a screenshot is being taken so the progress dialog's focus change is not
	 * passed to the base class.
	 */
	boolean 			m_ListenToFocusChange = true;
	
	// Maps each physics body to its connector
	Map<Body, RoachPhysicsConnector> m_ConnectorsByBody = new HashMap<Body, RoachPhysicsConnector>(); 
	

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle pSavedInstanceState) {
		// The display size must be read before super.onCreate, because the AndEngine base activity
		// builds the engine (onLoadEngine) during that call, and the ratio math there uses these
		// values.
		m_ScreenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		m_ScreenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
	      // Get the screen's density scale
	      DisplayMetrics metrics = new DisplayMetrics();
	      this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	      m_Density = metrics.density;
	      
		// Without extras, the defaults (no ice, no lemon, AllKinds) stay in place.
		super.onCreate(pSavedInstanceState);
		
	    Bundle extras = getIntent().getExtras();
	    if (extras != null) {
	    	m_WithIce = extras.getBoolean("WithIce", false);
	    	m_WithLemon = extras.getBoolean("WithLemon", false);
	    	// The string must be the exact name of a RoachesTypes constant for valueOf to accept
	    	// it.
	    	m_RoachesTypes = MenuActivity.RoachesTypes.valueOf(extras.getString("RoachTypes"));
	    }		
	    	

		
		// Dialog with a single OK button that does nothing beyond closing it; it is not cancelable
		// by the back key.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.game_not_implemented))
		       .setCancelable(false)
		       .setTitle("game_not_implemented")
		       .setPositiveButton(getString(R.string.game_ok), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		           }
		       });
		m_AlertNotImplemented = builder.create();		
		
		
		final TextView message = new TextView(this);
		// Make the links in the about text clickable
		final SpannableString s = new SpannableString(this.getText(R.string.game_about));
		Linkify.addLinks(s, Linkify.WEB_URLS);
		message.setText(s);
		message.setMovementMethod(LinkMovementMethod.getInstance());
		message.setPadding(8, 8, 8, 8);		
	}
	
    /**
     * Builds, but does not show, the help dialog for any Context; the caller creates and shows it.
     * The OK button only dismisses.
     */
    public static AlertDialog.Builder createHelpDialogBuilder(Context context)
    {   	
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(context);
		helpBuilder.setMessage(context.getString(R.string.game_help))
		       .setCancelable(false)
		       .setTitle(context.getString(R.string.game_help_title))
		       .setPositiveButton(context.getString(R.string.game_ok), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		           }
		       });
		
		return helpBuilder;
    }
         
    
    /**
     * Adds Share and Quit; returning true makes the menu appear.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu) {
            super.onCreateOptionsMenu(pMenu);                

            pMenu.add(Menu.NONE, MENU_SHARE, Menu.NONE, getString(R.string.game_menu_share))
            	.setIcon(android.R.drawable.ic_menu_share);
            pMenu.add(Menu.NONE, MENU_QUIT, Menu.NONE, getString(R.string.game_menu_quit))
            	.setIcon(android.R.drawable.ic_menu_revert);

            return true;
    }	
    
    
    /**
     * Stores the message first because onCreateDialog reads m_LoadMessage when Android asks for
     * the dialog.
     */
    public synchronized void createLoadDialog(String pMsg)
	{
		m_LoadMessage = pMsg;
		super.showDialog( DIALOG_LOAD );
	}

	/**
	 * Does nothing until onCreateDialog has built the progress dialog.
	 */
	public synchronized void setLoadDialogProgress(int progress)
	{
		if ( m_ProgressDialog != null )
			m_ProgressDialog.setProgress(progress);
	}
	
	/**
	 * removeDialog, unlike dismissDialog, drops Android's cached instance, so the next
	 * createLoadDialog call builds a fresh dialog with its new message.
	 */
	public synchronized void hideLoadDialog()
	{
		super.removeDialog(DIALOG_LOAD);
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		switch ( id )
		{
		// Spinner style, so setLoadDialogProgress has no visible bar to move.
		case DIALOG_LOAD:
			m_ProgressDialog = new ProgressDialog(this);
			m_ProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			m_ProgressDialog.setMessage(m_LoadMessage);
			m_ProgressDialog.setCancelable(false);
			m_ProgressDialog.show();
			return m_ProgressDialog;
		default:
			return super.onCreateDialog(id);
		}
	}
        
    
	/**
	 * While m_ListenToFocusChange is false, focus events are swallowed and the base class keeps
	 * its previous focus state.
	 */
	@Override
	public void onWindowFocusChanged(final boolean pHasWindowFocus) {
		if ( m_ListenToFocusChange)
		{
			super.onWindowFocusChanged(pHasWindowFocus);
		}
	}	    
    
    
    
      
    @Override
    public boolean onOptionsItemSelected(final MenuItem pItem) {

            switch (pItem.getItemId()) {
            	case MENU_QUIT:
            		finish();
            		break;
                case MENU_SHARE:
                	// Share flow: show the progress dialog, keep the engine running despite the
                	// lost focus, capture the camera area to a PNG on external storage, then hand
                	// it to an ACTION_SEND chooser.
                	if ( FileUtils.isExternalStorageWriteable())
                	{
		                // Each share writes to the same Roach.png path, replacing the previous
		                // screenshot.
		                final String filePath = Environment.getExternalStorageDirectory().getPath() + "/" + "Roach" + ".png";
		                
		                createLoadDialog("Saving Screenshot for sharing...");
		                // The progress dialog takes window focus. Stopping the forwarding, marking
		                // the window focused and calling onResume keeps the game running so frames
		                // can still be captured.
		                m_ListenToFocusChange = false;
		                this.mHasWindowFocused = true;
		                this.onResume();
		                
		                                // The capture size is the stretched camera size from
		                                // onLoadEngine.
		                                EatRoachesActivity.this.m_ScreenCapture.capture(m_CameraWidth, m_CameraHeight, filePath, new ScreenCapture.IScreenCaptureCallback() {
		                                        @Override
		                                        public void onScreenCaptured(final String pFilePath)
		                                        {
		                                        	// Focus forwarding is restored as soon as the file
		                                        	// exists; the dialog removal is posted to the UI
		                                        	// thread through m_Handler.
		                                        	m_ListenToFocusChange = true;
		                                			EatRoachesActivity.this.m_Handler.post(new Runnable() {
		                                				public void run() {
		                                							hideLoadDialog();
		                                				}
		                                			});
		                                			
		                                        	try
		                                        	{
		                                        	 	// A failure while starting the chooser is only
		                                        	 	// printed; the screenshot file stays on the card.
		                                        	 	Intent picMessageIntent = new Intent(android.content.Intent.ACTION_SEND);  
		                                        	 	picMessageIntent.setType("image/png");  
		                                        	 	picMessageIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pFilePath)));  
		                                        	 	picMessageIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"I just ate Cockroaches!");  
		                                        	 	picMessageIntent.putExtra(android.content.Intent.EXTRA_TEXT,"That was tasty!");  
		                                        	 	startActivity(Intent.createChooser(picMessageIntent, "Send your picture using:"));  		                                        
		                                        	}
		                                        	catch ( Exception ex)
		                                        	{
		                                        		ex.printStackTrace();
		                                        	}
		                                        	
		                                        }
		                                });
                	}
                	else
                	{
                		// Shown when external storage cannot be written; nothing is captured.
                		Toast.makeText(this, "Error saving file, SD Card not available", Toast.LENGTH_LONG).show();
                	}
                        break;
                default:
                        // Reached only for ids not added in onCreateOptionsMenu.
                        m_AlertNotImplemented.show();                	
            }
            return true;
    } 
	

	/**
	 * Worked example: a 480x854 screen gives ratioEngine of about 0.562, below the camera ratio of
	 * 0.6, so multH is about 1.0675 and the camera becomes about 480x854. A 600x800 screen gives
	 * 0.75, so multW is 1.25 and the camera becomes 600x800.
	 */
	@Override
	public Engine onLoadEngine() {
		
		// The float cast comes before the division so the ratios are not truncated to zero by
		// integer division.
		float ratioEngine = (float) m_ScreenWidth/m_ScreenHeight;
		float ratioCamera = (float) m_CameraWidth/m_CameraHeight;
		
		float multW = 1.0f;
		float multH = 1.0f;
		
		// Only one side is stretched, so the other keeps its design size of 480 or 800 pixels.
		if( ratioEngine > ratioCamera ) {
			// Screen is horizontally bigger than camera, adjust width to keep the ratio
			multW = ratioEngine/ratioCamera;
		} else {
			// Screen is vertically bigger than camera, adjust height to keep the ratio
			multH = ratioCamera/ratioEngine;
		}
		
		// Later code sizes the background, walls, bounds and screenshot from these stretched
		// values, so they must be set before the Camera is built.
		m_CameraWidth = (int) (m_CameraWidth * multW);
		m_CameraHeight = (int) (m_CameraHeight * multH);
		
		final Camera camera = new Camera(0, 0, m_CameraWidth, m_CameraHeight);

		// The RatioResolutionPolicy uses the same ratio as the screen, so the view fills it
		// without letterboxing.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(m_CameraWidth, m_CameraHeight), camera);
		engineOptions.setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.FULL);
		
		return new Engine(engineOptions);
	}    

	@Override
	public void onLoadResources() {
		// Asset paths below are relative to gfx/ in assets.
		TextureRegionFactory.setAssetBasePath("gfx/");

		m_TextureRoaches1 = new Texture(1024, 512, TextureOptions.DEFAULT);
		// The roach sheet is cut into 4 columns and 2 rows of tiles, giving the AnimatedSprite
		// frames used in addRoach.
		this.m_RoachTextureRegion1 = TextureRegionFactory.createTiledFromAsset(this.m_TextureRoaches1, this, "roach.png", 0, 0, 4, 2);
		mEngine.getTextureManager().loadTexture(this.m_TextureRoaches1);    		

		
		m_TextureIce1 = new Texture(256, 256, TextureOptions.DEFAULT);
		this.m_IceTextureRegion1 = TextureRegionFactory.createFromAsset(this.m_TextureIce1, this, "ice1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.m_TextureIce1);    		
		
		m_TextureIce2 = new Texture(256, 256, TextureOptions.DEFAULT);
		this.m_IceTextureRegion2 = TextureRegionFactory.createFromAsset(this.m_TextureIce2, this, "ice2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.m_TextureIce2);    		

		
		
		
		m_TextureLemon1 = new Texture(256, 256, TextureOptions.DEFAULT);
		this.m_LemonTextureRegion1 = TextureRegionFactory.createFromAsset(this.m_TextureLemon1, this, "lemon1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.m_TextureLemon1);    		
		
		m_TextureLemon2 = new Texture(256, 256, TextureOptions.DEFAULT);
		this.m_LemonTextureRegion2 = TextureRegionFactory.createFromAsset(this.m_TextureLemon2, this, "lemon2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.m_TextureLemon2);    		
		
		
		m_BackgroundTexture = new Texture(512, 1024, TextureOptions.DEFAULT);
		this.m_BackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.m_BackgroundTexture, this, "glass_bg.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.m_BackgroundTexture);    		

		
		m_OverlayTexture = new Texture(512, 1024, TextureOptions.DEFAULT);
		this.m_OverlayTextureRegion = TextureRegionFactory.createFromAsset(this.m_OverlayTexture, this, "glass_top.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.m_OverlayTexture);    		

		

		
		// Sound assets are read from mfx/.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			m_RoachSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "roach.ogg");
			this.m_Burp_Sound[0] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "burp_1.ogg");
			this.m_Burp_Sound[1] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "burp_2.ogg");
			this.m_Burp_Sound[2] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "burp_3.ogg");
			
			m_IceSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "ice.ogg");
			m_RoachFallSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "jok.ogg");
			m_LemonFallSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "lemon.ogg");
			

			// The roach loop starts silent; addRoach raises the volume as more roaches are added.
			m_RoachSound.setVolume(0.0f);
		} catch (final IOException e) {
			// On failure the error is only logged; any sound not yet created stays null.
			Debug.e("Error", e);
		}
	}
	

	/**
	 * Builds the scene: background and glass overlay sprites, a Box2D world with three static
	 * walls, and a repeating timer that drops items until every quota is met.
	 */
	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Two layers: bodies go on the bottom layer with the background, so the glass overlay on
		// the top layer is drawn in front of them.
		final Scene scene = new Scene(2);
		scene.setBackground(new ColorBackground(1.0f, 1.0f, 1.0f));
	
        // back ground		
    	Sprite backgroundSprite = new Sprite(0, 0, m_CameraWidth, m_CameraHeight, this.m_BackgroundTextureRegion);    	
    	scene.getBottomLayer().addEntity(backgroundSprite);
		
        // front of the glass
    	Sprite overlaySprite = new Sprite(0, 0, m_CameraWidth, m_CameraHeight, this.m_OverlayTextureRegion);    	
    	scene.getTopLayer().addEntity(overlaySprite);
    	
    	
    	// The ScreenCapture entity has to be in the scene for capture() to be carried out during
    	// drawing.
    	scene.getTopLayer().addEntity(m_ScreenCapture);

    	// set on touch
    	scene.setOnSceneTouchListener(this);

        // Create World Physics
		this.m_PhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
    	this.m_PhysicsWorld.setContactListener(this);
        
    	// Wall insets as fractions of the camera size. With a 480x800 camera, the left wall sits
    	// at x 62.4, the right at x 416.6, and the ground spans y 639 to 800.
    	float leftOffPerc = 0.13f;
    	float bottomOffPerc = 0.2f;
    	
    	// The bounds rectangle a few lines below extends 300 pixels past every camera edge and is
    	// handed to each connector as its out-of-bounds limit.
    	float leftOff = leftOffPerc*m_CameraWidth;
    	float bottomOff = bottomOffPerc*m_CameraHeight;
    	
        // inside boundries
    	m_Bounds = new Rectangle(-300 , -300 , m_CameraWidth+600, m_CameraHeight+600);
        
    	// Bottom
        final Shape ground = new Rectangle(0, m_CameraHeight - 1 - bottomOff, m_CameraWidth, 1 + bottomOff);
        // left
        final Shape left = new Rectangle(leftOff, 0, 1, m_CameraHeight);
        // Right
        final Shape right = new Rectangle(m_CameraWidth - 1 - leftOff, 0, 1, m_CameraHeight);
        
        
        // Walls get zero density, 0.5 elasticity and no friction, and are static so they never
        // move.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.0f);
        PhysicsFactory.createBoxBody(this.m_PhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.m_PhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.m_PhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
        
		// Posted through m_Handler because showing a Toast needs the UI thread's Looper.
		m_Handler.post(new Runnable() {

			@Override
			public void run() {
	        	Toast t = Toast.makeText(EatRoachesActivity.this, "Prepering you drink!", Toast.LENGTH_LONG);
	        	
	        	LayoutInflater inf = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        	t.setGravity(Gravity.CENTER, 0, 0);
	        	t.setView(inf.inflate(R.layout.prepare_drink_toast, null));
	        	t.show();
			}
   			
		});

    	        
    	// Registering the world as an update handler is what advances the simulation every frame.
    	scene.registerUpdateHandler(this.m_PhysicsWorld);

		// ADD MORE BOX
		scene.registerUpdateHandler(new TimerHandler(1, true,  new ITimerCallback(){
			// Spawn counters live inside the callback, so they persist across ticks of this
			// repeating timer.
			int iceCount = 0;
			int lemonCount = 0;
			int roachCount = 0;
			int maxIce = 2;
			int maxLemon = 2;
			int maxRoach = 10;
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
				// Big lowers the roach quota to 6 and Small raises it to 17; AllKinds keeps 10.
				if( m_RoachesTypes == MenuActivity.RoachesTypes.Big)
				{
					maxRoach = 6;
				}
				else if(m_RoachesTypes == MenuActivity.RoachesTypes.Small)
				{
					maxRoach = 17;				
				}
				
				
				// A disabled item type is marked full on every tick, so it is never spawned and
				// never blocks the end condition.
				if( ! m_WithIce )
					iceCount = maxIce;
				
				if( ! m_WithLemon )
					lemonCount = maxLemon;
				
				// A 0 tries ice and a 1 tries lemon. Any other roll, or a full quota, falls
				// through to the roach-first order: roach, then ice, then lemon.
				int added = m_Random.nextInt(4);

				if(added==0 && iceCount<maxIce)
				{
					addIce();
				}
				else if(added==1 && lemonCount<maxLemon)
				{
					addLemon();					
				}
				else
				{
					// Fallback order: roaches fill first, then the remaining ice, then lemons.
					if( roachCount < maxRoach )
						addRoach();
					else if( iceCount < maxIce )
						addIce();				
					else if( lemonCount < maxLemon )
						addLemon();
					else
						addRoach();
				}
				
				// All quotas are met: announce the drinking phase, stop this timer, and only now
				// let the accelerometer steer gravity.
				if( iceCount >= maxIce && lemonCount >= maxLemon && roachCount >= maxRoach )
				{
					m_Handler.post(new Runnable() {

						@Override
						public void run() {
				        	Toast t = Toast.makeText(EatRoachesActivity.this, "Start Drinking them!", Toast.LENGTH_SHORT);
				        	
				        	LayoutInflater inf = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				        	t.setGravity(Gravity.CENTER, 0, 0);
				        	t.setView(inf.inflate(R.layout.start_drink_toast, null));
				        	t.show();
						}
			   			
					});
					
					// Unregistering from inside the callback stops further spawning.
					scene.unregisterUpdateHandler(pTimerHandler);
					enableAccelerometerSensor(EatRoachesActivity.this);
				}
				else
				{
					// The next drop comes 0.5 to 0.8 seconds later.
					float newTime = m_Random.nextFloat() * 0.3f + 0.5f;
					pTimerHandler.setTime(newTime);
				}
			}
			
			private void addRoach()
			{
				// Volume grows with the square root of the roach count. With maxRoach 10 and 8
				// roaches, sqrt(4) = 2 and 2/60 gives about 0.033; the first roach sets it to 0.
				m_RoachSound.setVolume((float) Math.sqrt(roachCount/2.0f)/(maxRoach*6.0f));
				if ( roachCount == 0)
				{
					m_RoachSound.setLooping(true);
					m_RoachSound.play();								
				}
				
				// Drop x is a random integer offset in [0, 0.2 * width) added to 0.3 * width,
				// which is 144 to 239 on a 480-pixel camera. The drop starts 150 pixels above the
				// top edge.
				float entityX = EatRoachesActivity.this.m_CameraWidth * 0.3f + EatRoachesActivity.this.m_Random.nextInt((int)(EatRoachesActivity.this.m_CameraWidth * 0.2f));
				float entityY = -150.0f;				
				EatRoachesActivity.this.addRoach(entityX, entityY);
				
				roachCount++;
			}
			
			private void addLemon()
			{
				float entityX = EatRoachesActivity.this.m_CameraWidth * 0.3f + EatRoachesActivity.this.m_Random.nextInt((int)(EatRoachesActivity.this.m_CameraWidth * 0.2f));
				float entityY = -150.0f;				
				
				// The first lemon uses texture 1 and every later one uses texture 2, each with its
				// own scale range; addIce below does the same for ice.
				if( lemonCount == 0)
					EatRoachesActivity.this.addBoxFood(entityX, entityY, 0.65F, 0.80F, m_LemonTextureRegion1, m_LemonFallSound);
				else
					EatRoachesActivity.this.addBoxFood(entityX, entityY, 0.655F, 0.75F, m_LemonTextureRegion2, m_LemonFallSound);
				
				lemonCount++;				
			}
			
			private void addIce()
			{
				float entityX = EatRoachesActivity.this.m_CameraWidth * 0.3f + EatRoachesActivity.this.m_Random.nextInt((int)(EatRoachesActivity.this.m_CameraWidth * 0.2f));
				float entityY = -150.0f;
				
				if( iceCount == 0)
					EatRoachesActivity.this.addBoxFood(entityX, entityY, 0.55F, 0.65f, m_IceTextureRegion1, m_IceSound);
				else
					EatRoachesActivity.this.addBoxFood(entityX, entityY, 0.5F, 0.70f, m_IceTextureRegion2, m_IceSound);
				
				iceCount++;
			}
		}));

		return scene;
	}


	
    /**
     * The roach loop follows the game's pause and resume.
     */
    @Override
    public void onGameResumed() {
            super.onGameResumed();

        	m_RoachSound.play();        	
    }
    
    @Override
    public void onGamePaused() {
            super.onGamePaused();

        	m_RoachSound.stop(); 
    }
    
	@Override
	public void onLoadComplete() {

	}	


	/**
	 * Consumes each ACTION_DOWN once the physics world exists; the queued update-thread Runnable
	 * is empty, so a touch changes nothing in the game.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		if(this.m_PhysicsWorld != null) {
			if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
				this.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
			
					}
				});
				return true;
			}
		}
		return false;
	}


	/**
	 * Tilting the device sets gravity to three times the accelerometer reading, with X negated.
	 * This runs only after the spawn timer enables the sensor.
	 */
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		this.m_PhysicsWorld.setGravity(new Vector2(-pAccelerometerData.getX() * 3, pAccelerometerData.getY() * 3));	
	}

	
	/**
	 * Spawns one ice or lemon item: a random-scale sprite, a dynamic box body with density 1,
	 * elasticity 0.5 and friction 0.1, and a connector that plays fallSound and reports leaving
	 * m_Bounds.
	 */
	private void addBoxFood(final float pX, final float pY, final float pSizeMin, final float pSizeMax, TextureRegion m_TextureRegion, Sound fallSound) { 
        this.mFoodCount++;
        
        final Scene scene = this.mEngine.getScene();
        final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.1f);
        final Sprite sprite = new Sprite(pX, pY, m_TextureRegion);
        // Uniform scale in [pSizeMin, pSizeMax). For 0.55 to 0.65 and nextFloat 0.5, the scale is
        // 0.60.
        final float spriteScale = pSizeMin + (pSizeMax-pSizeMin)*m_Random.nextFloat();
        sprite.setScale(spriteScale, spriteScale);
        final Body body = PhysicsFactory.createBoxBody(this.m_PhysicsWorld, sprite, BodyDef.BodyType.DynamicBody, objectFixtureDef, m_PixelToMeterRatio);
        
        // Box2D reads the angle in radians, so the random integer only gives an arbitrary starting
        // rotation.
        final float  angle = m_Random.nextInt(360);
        
        body.setTransform(body.getPosition(), angle);
        // Positive y points down the screen here, since gravity is +GRAVITY_EARTH, so the item is
        // thrown downward at 10 to 20 m/s.
        body.setLinearVelocity(new Vector2(0, 10* (1+m_Random.nextFloat()) ));

        // The connector moves the sprite from the body, so the sprite's own velocity update is
        // turned off.
        sprite.setUpdatePhysics(false);
        scene.getBottomLayer().addEntity(sprite);
    	
    	// The connector goes into the map before it is registered with the world, so contact
    	// callbacks can already find it by body.
    	RoachPhysicsConnector roachPhysicsConnector = new RoachPhysicsConnector(sprite, body, m_Bounds, fallSound);
    	roachPhysicsConnector.setRoachOutOfBoundsListener(this);
    	
    	// This map is how beginContact finds a connector from a Box2D body.
    	m_ConnectorsByBody.put(body, roachPhysicsConnector);

        this.m_PhysicsWorld.registerPhysicsConnector(roachPhysicsConnector);        
	}    
    
    /**
     * Spawns one roach: an animated sprite with a random start tile and frame speed, a hexagon
     * body with density 2, elasticity 0.1 and no friction, and a connector like addBoxFood's.
     */
    private void addRoach(final float pX, final float pY) {
            final Scene scene = this.mEngine.getScene();

            this.mFoodCount++;
            Debug.d("Faces: " + this.mFoodCount);
            
            // The scale range is 0.8 to 1.3 by default, 1.2 to 1.45 for Big, and 0.65 to 0.80 for
            // Small.
            final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(2, 0.1f, 0.0f);

        	float roachScaleMin = 0.8F;
        	float roachScaleMax = 1.3F;

            if( m_RoachesTypes == MenuActivity.RoachesTypes.Big )
            {
            	roachScaleMin = 1.2F;
            	roachScaleMax = 1.45F;
            }
            else if( m_RoachesTypes == MenuActivity.RoachesTypes.Small )
            {    
            	roachScaleMin = 0.65F;
            	roachScaleMax = 0.80F;
            }
            
            
            final AnimatedSprite roachSprite = new AnimatedSprite(pX, pY, this.m_RoachTextureRegion1);
            final float roachScale = roachScaleMin + (roachScaleMax-roachScaleMin)*m_Random.nextFloat();
        	// Each of the seven frames (tiles 0 to 6, looping) lasts the same 50 to 79 ms, chosen
        	// once per roach.
        	long speed = m_Random.nextInt(30)+50;
           	long[] pFrameDurations = new long[7];
        	Arrays.fill(pFrameDurations, speed);
        	roachSprite.animate(pFrameDurations, 0, 6, true);        	
        	// A random start tile keeps roaches spawned close together out of step.
        	roachSprite.setCurrentTileIndex(m_Random.nextInt(roachSprite.getTextureRegion().getTileCount()));
        	
            // The body is built before setScale, so the hexagon takes its scale from the explicit
            // arguments rather than from the sprite.
            final Body roachBody = createHexagonBody(roachScale, roachScale, this.m_PhysicsWorld, roachSprite, BodyDef.BodyType.DynamicBody, objectFixtureDef);
            
            roachSprite.setScale(roachScale, roachScale);
            
            final float  angle = m_Random.nextInt(360);
            
            roachBody.setTransform(roachBody.getPosition(), angle);
            roachBody.setLinearVelocity(new Vector2(0, 15* (1+m_Random.nextFloat()) ));

            roachSprite.setUpdatePhysics(false);
            
            // add the roach
            scene.getBottomLayer().addEntity(roachSprite);
        	
        	RoachPhysicsConnector roachPhysicsConnector = new RoachPhysicsConnector(roachSprite, roachBody, m_Bounds, this.m_RoachFallSound);
        	roachPhysicsConnector.setRoachOutOfBoundsListener(this);
        	
        	m_ConnectorsByBody.put(roachBody, roachPhysicsConnector);

            this.m_PhysicsWorld.registerPhysicsConnector(roachPhysicsConnector);
    }
    
    /**
     * Builds a six-point polygon body centered on the shape, with vertices in meters, passed
     * through PhysicsFactory's polygon factory.
     */
    private Body createHexagonBody(float _scaleX, float _scaleY, final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
            // Half extents in meters. A 256-pixel tile at 32 pixels per meter gives 4 m.
            final float halfWidth = pShape.getWidthScaled() * 0.5f / m_PixelToMeterRatio;
            final float halfHeight = pShape.getHeightScaled() * 0.5f / m_PixelToMeterRatio;
            
            // With a 4 m half extent and scale 1, the hexagon spans 1 m to each side and 2 m up
            // and down, so the body is narrower than the sprite.
            final float hexagonWidth = halfWidth * 0.25f * _scaleX;
            final float hexagonHeight = halfHeight * 0.5f * _scaleY;

            final float bot = -hexagonHeight;
            final float top = hexagonHeight;
            
            final float left = -hexagonWidth + 5.0f/64.0f;
            final float right = hexagonWidth - 5.0f/64.0f;
            
            final float upLeft = bot+(33.0f*0.5f)/64.0f;
            final float botLeft = top-(33.0f*0.5f)/64.0f;
            
            final float upRight = bot+(33.0f*0.5f)/64.0f;
            final float botRight = top-(33.0f*0.5f)/64.0f;
            
            // Vertices go around in order: bottom point, right edge, top point, left edge. With
            // scale 1 they are (0,-2), (0.922,-1.742), (0.922,1.742), (0,2), (-0.922,1.742) and
            // (-0.922,-1.742).
            final Vector2[] hexagonVertices = {
                            new Vector2(0, bot),
                            new Vector2(right, upRight),
                            new Vector2(right, botRight),
                            new Vector2(0, top),                            
                            new Vector2(left, botLeft),
                            new Vector2(left, upLeft)};
            	
            return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, hexagonVertices, pBodyType, pFixtureDef, m_PixelToMeterRatio);
    }

 

	/**
	 * Callback from a connector whose body left m_Bounds; it removes that item completely and ends
	 * the game when none are left.
	 */
	@Override
	public void roachGotOutOfBounds(RoachPhysicsConnector sender) {
		Debug.d("Roach died :(");
		
        this.mFoodCount--;
        
        final Scene scene = this.mEngine.getScene();  
        
    	// The connector is unregistered before its body is destroyed, so it is no longer updated
    	// from a body that no longer exists.
    	this.m_PhysicsWorld.unregisterPhysicsConnector(sender);
    	this.m_PhysicsWorld.destroyBody(sender.getBody());
    	scene.unregisterTouchArea(sender.getShape());
    	scene.getBottomLayer().removeEntity(sender.getShape());
        
    	m_ConnectorsByBody.remove(sender.getBody());
    	
        // Zero means every spawned item has left the bounds.
        if ( this.mFoodCount == 0 )
        {
        	m_RoachSound.stop();
        	
        	// Burp index 0, 1 or 2 waits 2.5, 3.5 or 6 seconds before finish().
        	final int burpSoundNum = m_Random.nextInt(3);
    		float time = 2.5f;
    		   		
    		m_Handler.post(new Runnable() {
    			
    						@Override
    						public void run() {
    				        	Toast t = Toast.makeText(EatRoachesActivity.this, "Burrp!", Toast.LENGTH_SHORT );
    				        	
    				        	LayoutInflater inf = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    				        	t.setGravity(Gravity.CENTER, 0, 0);
    				        	t.setView(inf.inflate(R.layout.burp_toast, null));
    				        	t.show();
    				        	
    						}
    						
    					}
    		);
    		   		
    		// The default of 2.5 in time is replaced on every path, since nextInt(3) only returns
    		// 0 to 2.
    		switch ( burpSoundNum )
    		{
    		case 0:
    			time = 2.50F;
    			break;
    		case 1:
    			time = 3.50F;
    			break;
    		case 2:
    			time = 6.00F;
    			break;
    		}
    					
    		this.m_Burp_Sound[burpSoundNum].play();
    		// Finishing is delayed by a one-shot scene timer so the burp clip can play first.
    		this.mEngine.getScene().registerUpdateHandler(new TimerHandler(time, new ITimerCallback() {
        		public void onTimePassed(final TimerHandler pTimerHandler) {
		
        				EatRoachesActivity.this.finish();
        		}
        	})); 
        }

	}

	/**
	 * Looks up fixture B's body first and then A's, so when both bodies are tracked, only B's
	 * connector is notified. Contacts with walls reach the tracked item's connector.
	 */
	@Override
	public void beginContact(Contact contact) {
		
		if( m_ConnectorsByBody.containsKey(contact.getFixtureB().getBody()))
			m_ConnectorsByBody.get(contact.getFixtureB().getBody()).onTouchTheGround();
		else if( m_ConnectorsByBody.containsKey(contact.getFixtureA().getBody()))
			m_ConnectorsByBody.get(contact.getFixtureA().getBody()).onTouchTheGround();	
			
	}

	/**
	 * The remaining ContactListener callbacks are left empty.
	 */
	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}
  
	

}
