// Stand-in for the AdMob SDK's adapter class, the key of its network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
