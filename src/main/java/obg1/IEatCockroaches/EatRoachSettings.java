/*
 * Stores the game options and the installed version code in the app's default shared preferences.
 * One editor is created up front and shared by every setter; each setter stages its value and then
 * commits at once, so every change is written immediately. The version code is read once in the
 * constructor, and isFirstRun compares it with the last stored one.
 */
package obg1.IEatCockroaches;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class EatRoachSettings
{
	private SharedPreferences	m_Settings							= null;
	private SharedPreferences.Editor	m_SettingsEditor					= null;
	/**
	 * Stays 0 when the package lookup in the constructor fails, which equals the default used by
	 * isFirstRun.
	 */
	private int			m_VersionCode				= 0;

	public EatRoachSettings(Activity context)
	{
		m_Settings = PreferenceManager.getDefaultSharedPreferences(context.getBaseContext());
		m_SettingsEditor = m_Settings.edit();

		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try
		{
			// Looks up this class's Java package name as the app's package name.
			pi = pm.getPackageInfo(getClass().getPackage().getName(), 0);
			this.m_VersionCode = pi.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves the current version code as a side effect, so only the first call after an install or
	 * upgrade returns true and any later call returns false.
	 */
	public boolean isFirstRun()
	{
		int savedVersionCode = m_Settings.getInt(
			"versionCode", 
			0);
		m_SettingsEditor.putInt("versionCode", this.m_VersionCode);
		this.saveSettings();
		
		return savedVersionCode != this.m_VersionCode;
	}

	public void setPlayBurpSound(boolean playBurpSound)
	{
		m_SettingsEditor.putBoolean("playBurpSound", playBurpSound);
		this.saveSettings();
	}

	public boolean getPlayBurpSound()
	{
		return m_Settings.getBoolean("playBurpSound", true);
	}

	public void setWithIce(boolean withIce)
	{
		m_SettingsEditor.putBoolean("withIce", withIce);
		this.saveSettings();
	}

	public boolean getWithIce()
	{
		return m_Settings.getBoolean("withIce", true);
	}

	public void setWithLemon(boolean withLemon)
	{
		m_SettingsEditor.putBoolean("withLemon", withLemon);
		this.saveSettings();
	}

	public boolean getWithLemon()
	{
		return m_Settings.getBoolean("withLemon", true);
	}

	public void setRoachesTypes(MenuActivity.RoachesTypes roachesTypes)
	{
		m_SettingsEditor.putString("roachesTypes", roachesTypes.toString());
		this.saveSettings();
	}

	/**
	 * Stores the enum's name, so valueOf maps it back; a stored string that is not an enum
	 * constant name makes valueOf throw IllegalArgumentException.
	 */
	public MenuActivity.RoachesTypes getRoachesTypes()
	{
		return MenuActivity.RoachesTypes.valueOf(m_Settings.getString(
			"roachesTypes", 
			MenuActivity.RoachesTypes.AllKinds.toString()));
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void saveSettings()
	{
		m_SettingsEditor.commit();
	}

}
