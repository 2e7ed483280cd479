// Stand-in for the code that the Kotlin Android Extensions compiler plugin generates from
// activity_step4.xml (that plugin can't run under Maven): only the view that Step4 uses.
package kotlinx.android.synthetic.main.activity_step4

import android.app.Activity

import com.google.android.gms.ads.NativeExpressAdView
import com.prinolor.heroeshere.R

/**
 * Looks the view up on every read, while the plugin caches it.
 */
val Activity.adView: NativeExpressAdView
    get() = findViewById(R.id.adView)
