package com.raltevo.android.vhbuildertools.digitalcard

import android.app.Activity

class DigitalCardMapper {

	fun asView(activity: Activity): CardView2 {
		// Unchecked cast that throws ClassCastException unless the activity implements CardView2.
		return activity as CardView2
	}

	fun asPresenter(presenter: DigitalCardPresenter): CardPresenter {
		return presenter
	}
}
