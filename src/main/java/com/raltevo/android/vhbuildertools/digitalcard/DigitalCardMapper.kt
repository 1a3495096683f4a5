package com.raltevo.android.vhbuildertools.digitalcard

import android.app.Activity

class DigitalCardMapper {

	fun asView(activity: Activity): DigitalCardView {
		// Unchecked cast that throws ClassCastException unless the activity implements DigitalCardView.
		return activity as DigitalCardView
	}

	fun asPresenter(presenter: DigitalCardPresenter): CardPresenter {
		return presenter
	}
}
