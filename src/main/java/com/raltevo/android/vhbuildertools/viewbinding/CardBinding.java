package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.viewutils.ViewFinder;

/**
 * Views of the card layout: a CardView root with two images, a button, and title and subtitle
 * texts.
 */
public final class CardBinding {
    public final Button button;
    public final ImageView firstImage;
    private final CardView rootView;
    public final ImageView secondImage;
    public final TextView subtitleText;
    public final TextView titleText;

    private CardBinding(CardView cardView, ImageView imageView, ImageView imageView2, Button button, TextView textView, TextView textView2) {
        this.rootView = cardView;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.button = button;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Checks five children in order: first image, second image, button, title, subtitle. id tracks
     * the one being checked, so the exception names the first absent view. The root itself must be
     * a CardView.
     */
    public static CardBinding bind(View view) {
        int id = ResourceIds.cardFirstImage;
        ImageView imageView = (ImageView) ViewFinder.findView(view, id);
        if (imageView != null) {
            id = ResourceIds.cardSecondImage;
            ImageView imageView2 = (ImageView) ViewFinder.findView(view, id);
            if (imageView2 != null) {
                id = ResourceIds.cardButton;
                Button button = (Button) ViewFinder.findView(view, id);
                if (button != null) {
                    id = ResourceIds.cardTitle;
                    TextView textView = (TextView) ViewFinder.findView(view, id);
                    if (textView != null) {
                        id = ResourceIds.cardSubtitle;
                        TextView textView2 = (TextView) ViewFinder.findView(view, id);
                        if (textView2 != null) {
                            return new CardBinding((CardView) view, imageView, imageView2, button, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params. Adding to viewGroup is left to z, which then
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CardView getRootView() {
        return this.rootView;
    }
}
