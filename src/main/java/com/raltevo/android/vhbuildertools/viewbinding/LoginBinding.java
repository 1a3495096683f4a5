/*
 * Creates or wraps the login layout and exposes twenty of its views as public final fields,
 * including form fields, buttons, a progress bar and images. inflate turns R.layout.login into a
 * view tree, optionally adds it to a parent and passes it to bind. bind resolves nineteen IDs in
 * turn, stops with a NullPointerException at the first one missing, and calls the private
 * constructor. The root view must be a ConstraintLayout: bind casts it once for formLayout and
 * again as the root.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.raltevo.android.vhbuildertools.res.R;
import com.google.android.material.textfield.TextInputLayout;
import com.mivazo.frequentflyer.scenes.base.ValidatorText;
import com.mivazo.frequentflyer.scenes.login.LoginMembershipText;

public final class LoginBinding {
    private final ConstraintLayout root;

    public final Button signInButton;
    public final RecyclerView itemList;
    /**
     * Filled from the view under R.id.membership_text, which must be a LoginMembershipText.
     */
    public final LoginMembershipText etMembershipId;
    /**
     * Filled from the view under R.id.validator_text, cast to ValidatorText.
     */
    public final ValidatorText etMembershipPassword;
    public final LinearLayout formContainer;
    public final FrameLayout frame;
    public final TextInputLayout usernameLayout;
    public final TextInputLayout passwordLayout;
    /**
     * Never looked up by ID. bind sets it to the root view itself, so formLayout and getRoot()
     * return the same object.
     */
    public final ConstraintLayout formLayout;
    public final ProgressBar loginProgressBar;
    public final ScrollView scrollView;
    public final ConstraintLayout bottomLayout;
    public final Button registerButton;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView hintText;
    public final TextView footerText;
    public final TextView linkText;
    public final ImageView logoImage;
    public final ImageView iconImage;

    /**
     * Arguments are bound by position. bind passes the root view in the first slot and again in
     * the tenth, for formLayout.
     */
    private LoginBinding(ConstraintLayout root,
                         Button signInButton,
                         RecyclerView itemList,
                         LoginMembershipText membershipText,
                         ValidatorText validatorText,
                         LinearLayout formContainer,
                         FrameLayout frame,
                         TextInputLayout usernameLayout,
                         TextInputLayout passwordLayout,
                         ConstraintLayout formLayout,
                         ProgressBar progressBar,
                         ScrollView scrollView,
                         ConstraintLayout bottomLayout,
                         Button registerButton,
                         TextView titleText,
                         TextView messageText,
                         TextView hintText,
                         TextView footerText,
                         TextView linkText,
                         ImageView logoImage,
                         ImageView iconImage) {
        this.root = root;
        this.signInButton = signInButton;
        this.itemList = itemList;
        this.etMembershipId = membershipText;
        this.etMembershipPassword = validatorText;
        this.formContainer = formContainer;
        this.frame = frame;
        this.usernameLayout = usernameLayout;
        this.passwordLayout = passwordLayout;
        this.formLayout = formLayout;
        this.loginProgressBar = progressBar;
        this.scrollView = scrollView;
        this.bottomLayout = bottomLayout;
        this.registerButton = registerButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.linkText = linkText;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
    }

    /**
     * Returns the root ConstraintLayout, the same instance held in formLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                       boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params suited to
        // parent without attaching it. Attachment, if requested, is the separate addView call,
        // which needs a non-null parent.
        View view = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a missing ID throws while the view is already in parent.
        return bind(view);
    }

    /**
     * Precondition: the tree holds all nineteen IDs below and its root is a ConstraintLayout. Each
     * lookup casts before checking for null, so a view of the wrong class under an ID throws
     * ClassCastException rather than the NullPointerException.
     */
    public static LoginBinding bind(View view) {
        int id;

        // id is reassigned before every lookup so the failure message names the ID just searched.
        // For example, a missing button gives a message ending in ":id/sign_in_button".
        id = R.id.sign_in_button;
        Button signInButton = (Button) ViewFinder.findChildViewById(view, id);
        if (signInButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.item_list;
        RecyclerView itemList = (RecyclerView) ViewFinder.findChildViewById(view, id);
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.membership_text;
        LoginMembershipText membershipText = (LoginMembershipText) ViewFinder.findChildViewById(view, id);
        if (membershipText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.validator_text;
        ValidatorText validatorText = (ValidatorText) ViewFinder.findChildViewById(view, id);
        if (validatorText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.form_container;
        LinearLayout formContainer = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (formContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.frame;
        FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(view, id);
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.username_layout;
        TextInputLayout usernameLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
        if (usernameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.password_layout;
        TextInputLayout passwordLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
        if (passwordLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root view itself doubles as the form layout.
        ConstraintLayout formLayout = (ConstraintLayout) view;

        // The root cast for formLayout has already run, so a root of another class fails before
        // this lookup and before any later ID is checked.
        id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.scroll_view;
        ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(view, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Found by ID like the other children, unlike formLayout, which is the root itself.
        id = R.id.bottom_layout;
        ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.register_button;
        Button registerButton = (Button) ViewFinder.findChildViewById(view, id);
        if (registerButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The title and footer use login_-prefixed IDs (login_title_text, login_footer_text). A
        // layout that declares plain title_text or footer_text fails at these lookups.
        id = R.id.login_title_text;
        TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.message_text;
        TextView messageText = (TextView) ViewFinder.findChildViewById(view, id);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.hint_text;
        TextView hintText = (TextView) ViewFinder.findChildViewById(view, id);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.login_footer_text;
        TextView footerText = (TextView) ViewFinder.findChildViewById(view, id);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.link_text;
        TextView linkText = (TextView) ViewFinder.findChildViewById(view, id);
        if (linkText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.logo_image;
        ImageView logoImage = (ImageView) ViewFinder.findChildViewById(view, id);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.icon_image;
        ImageView iconImage = (ImageView) ViewFinder.findChildViewById(view, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // The root is cast again here for the root field. The same object is also passed as
        // formLayout, so both slots hold one instance.
        return new LoginBinding((ConstraintLayout) view, signInButton, itemList, membershipText, validatorText, formContainer, frame, usernameLayout, passwordLayout, formLayout, progressBar, scrollView, bottomLayout, registerButton, titleText, messageText, hintText, footerText, linkText, logoImage, iconImage);
    }
}
