/*
 * Declares the top-level flag that turns the ad code paths on or off.
 */
package com.prinolor.heroeshere

const val usingAds = false
