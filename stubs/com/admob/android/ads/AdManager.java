/* Stand-in for the old AdMob SDK's AdManager. The ad service is not rebuilt: it only keeps the list. */
package com.admob.android.ads;

public class AdManager {
	private static String[] sTestDevices = new String[0];

	public static void setTestDevices(final String[] pTestDevices) {
		sTestDevices = pTestDevices;
	}
}
