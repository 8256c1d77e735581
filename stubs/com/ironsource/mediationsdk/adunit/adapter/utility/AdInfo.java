// Stand-in for the ironSource LevelPlay SDK (not served): plain, no network.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Carries no ad data. */
public class AdInfo {
}
