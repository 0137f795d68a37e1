/*
 * Shows the game menu: it loads the saved options into fields, sets up the three option buttons
 * and the start button, and plays a short sound when an option is switched on or changed. Every
 * option change writes all three fields back through EatRoachSettings, so the saved state always
 * mirrors the fields. The start button passes the current fields to EatRoachesActivity as intent
 * extras. The sounds come from one SoundManager that lives as long as the activity and is released
 * in onDestroy.
 */
package obg1.IEatCockroaches;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.admob.android.ads.AdManager;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.util.Debug;

public class MenuActivity extends Activity
{
	public enum RoachesTypes
	{
		AllKinds, 
		Small, 
		Big
	}

	// TODO: Put strings in the resources.
	boolean		m_WithIce		= true;
	/**
	 * Field defaults only last until onCreate replaces them with the saved values.
	 */
	boolean		m_WithLemon		= false;
	RoachesTypes 			m_RoachesTypes = RoachesTypes.AllKinds;
	EatRoachSettings 		m_Settings		= null;
	Button		m_RoachButton;
	/**
	 * The three sounds are loaded from the mfx/ assets folder in onCreate.
	 */
	private Sound 			m_RoachFallSound;
	private Sound 			m_LemonFallSound;
	private Sound 			m_IceSound;
	private SoundManager	m_SoundManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		AdManager.setTestDevices(new String[]
		{
			"emulator",
			"06857BD7CA815E1EC00D7DAB8FAF32AF",
		});
		
		// Settings must be read before the buttons are set up, because setChecked and
		// updateRoachButton use these fields.
		m_Settings = new EatRoachSettings(this);
		
		m_WithIce = m_Settings.getWithIce();
		m_WithLemon = m_Settings.getWithLemon();
		m_RoachesTypes = m_Settings.getRoachesTypes();
		
		setContentView(R.layout.main);
		try
		{
			SoundFactory.setAssetBasePath("mfx/");
			m_SoundManager = new SoundManager();
			m_RoachFallSound = SoundFactory.createSoundFromAsset(
				m_SoundManager, 
				this, 
				"jok.ogg");
			m_LemonFallSound = SoundFactory.createSoundFromAsset(
				m_SoundManager, 
				this, 
				"lemon.ogg");
			m_IceSound = SoundFactory.createSoundFromAsset(
				m_SoundManager, 
				this, 
				"ice.ogg");
		}
		catch (final IOException e)
		{
			Debug.e("Error", e);
		}

		// Go button
		final Button button = (Button) this.findViewById(R.id.ButtonStart);
		button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(
					MenuActivity.this,
					EatRoachesActivity.class);
				intent.putExtra(
					"WithIce", 
					m_WithIce);
				intent.putExtra(
					"WithLemon", 
					m_WithLemon);
				// The roach type is sent as its enum name and can be turned back with
				// RoachesTypes.valueOf.
				intent.putExtra(
					"RoachTypes", 
					m_RoachesTypes.toString());
				MenuActivity.this.startActivity(intent);
			}
		});

		// With Ice button
		final ToggleButton iceButton = (ToggleButton) findViewById(R.id.ButtonIce);
		// The state is set before the listener is attached, so the initial value neither rewrites
		// the settings nor plays the sound.
		iceButton.setChecked(m_WithIce);
		iceButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				m_WithIce = isChecked;
				updateSettings();
				// The sound plays only when the option is turned on, not when it is turned off.
				if (isChecked)
				{
					m_IceSound.play();
				}
			}
		});

		// With lemon button
		final ToggleButton lemonButton = (ToggleButton) findViewById(R.id.ButtonLemon);
		lemonButton.setChecked(m_WithLemon);
		lemonButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				m_WithLemon = isChecked;
				updateSettings();
				if (isChecked)
				{
					m_LemonFallSound.play();
				}
			}
		});

		// Roaches button
		this.m_RoachButton = (Button) this.findViewById(R.id.ButtonRoach);
		this.updateRoachButton();
		
		this.m_RoachButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each click moves the selection around a loop, AllKinds to Big to Small and back
				// to AllKinds, so three clicks return to the starting type.
				switch(m_RoachesTypes)
				{
					case AllKinds:
						m_RoachesTypes = RoachesTypes.Big;
					break;
					case Small:
						m_RoachesTypes = RoachesTypes.AllKinds;
					break;
					case Big:
						m_RoachesTypes = RoachesTypes.Small;
					break;
				}
				
				updateSettings();
				m_RoachFallSound.play();
				
				// Update the UI;
				updateRoachButton();
			}			
		});
		
		// The check runs after the UI is built so the dialog appears over the finished menu;
		// because isFirstRun saves the version, the dialog shows once per version.
		if(this.m_Settings.isFirstRun())
		{
			final AlertDialog.Builder aboutBuilder = createFirstRunDialogBuilder(this);
			aboutBuilder.show();
		}
	}
	
	/**
	 * Release the menu's sounds with it.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		m_SoundManager.releaseAll();
	}

	/**
	 * Returns a builder that the caller must show; since it cannot be cancelled, only the OK
	 * button closes the dialog, and that button's empty listener leaves the default dismissal as
	 * its only effect.
	 */
	public static AlertDialog.Builder createFirstRunDialogBuilder(Context context)
	{
		   AlertDialog.Builder helpBuilder = new AlertDialog.Builder(context);
		   helpBuilder.setMessage(context.getString(R.string.game_first_run))
		          .setCancelable(false)
		          .setTitle(context.getString(R.string.game_first_run_title))
		          .setPositiveButton(context.getString(R.string.game_ok), new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		               }
		          });
		   return helpBuilder;
	}
	
	/**
	 * Picks the button image that matches the current roach type; it must be called after each
	 * change to m_RoachesTypes.
	 */
	private void updateRoachButton()
	{
		switch(this.m_RoachesTypes)
		{
			case AllKinds:
				this.m_RoachButton.setBackgroundResource(R.drawable.button_roach_all);	
			break;
			case Small:
				this.m_RoachButton.setBackgroundResource(R.drawable.button_roach_small);	
			break;
			case Big:
				this.m_RoachButton.setBackgroundResource(R.drawable.button_roach_large);	
			break;
		}
	}

	/**
	 * All three values are written on every change, with one commit per setter.
	 */
	private void updateSettings()
	{
		this.m_Settings.setWithIce(m_WithIce);
		this.m_Settings.setWithLemon(m_WithLemon);
		this.m_Settings.setRoachesTypes(m_RoachesTypes);
	}
}
