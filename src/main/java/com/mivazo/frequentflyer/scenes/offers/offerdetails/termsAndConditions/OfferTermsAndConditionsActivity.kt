/*
 * launch() passes a title and an HTML terms string as extras; onCreate() reads both, sets the
 * title and builds the view in code, and the up arrow finishes the activity.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails.termsAndConditions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.raltevo.android.vhbuildertools.datetime.dpToPx
import com.raltevo.android.vhbuildertools.datetime.setHtmlText

/**
 * An offer's terms and conditions: the title that launch() gives in the action bar, and the terms
 * text, scrollable, with its links live.
 */
class OfferTermsAndConditionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty title instead of null.
        title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val termsView = TextView(this).apply {
            // 16 dp is converted to pixels for the current screen density and used on all four
            // sides.
            val padding = dpToPx(16)
            setPadding(padding, padding, padding, padding)
            setHtmlText(intent.getStringExtra(EXTRA_TERMS).orEmpty())
        }
        // The ScrollView wraps the text so terms longer than the screen can scroll.
        setContentView(ScrollView(this).apply { addView(termsView) })
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing returns to the launching screen; returning true marks the up navigation as
        // handled.
        finish()
        return true
    }

    companion object {
        private const val EXTRA_TITLE = "termsTitle"
        private const val EXTRA_TERMS = "termsDescription"

        fun launch(activity: Activity, termsTitle: String, termsDescription: String) {
            val intent = Intent(activity, OfferTermsAndConditionsActivity::class.java)
            intent.putExtra(EXTRA_TITLE, termsTitle)
            intent.putExtra(EXTRA_TERMS, termsDescription)
            activity.startActivity(intent)
        }
    }
}
