/*
 * Binds a ConstraintLayout-rooted trip layout made of a ParallaxImage and four included sections,
 * each section wrapped in its own nested binding. bind walks the ids in a fixed order and builds
 * each nested binding as soon as its view is found. A labeled block lets every missing view share
 * one error path. The root is cast to ConstraintLayout only after all the parts have been found.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.mivazo.frequentflyer.scenes.exploretrip.ParallaxImage;

public final class ExploreTripBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SummarySectionBinding headerBinding;

  @NonNull
  public final ParallaxImage image;

  @NonNull
  public final ImageRowBinding cardBinding;

  @NonNull
  public final ProgressSummaryBinding footerBinding;

  @NonNull
  public final ButtonBinding buttonBinding;

  private ExploreTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull SummarySectionBinding headerBinding, @NonNull ParallaxImage image,
      @NonNull ImageRowBinding cardBinding, @NonNull ProgressSummaryBinding footerBinding,
      @NonNull ButtonBinding buttonBinding) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.image = image;
    this.cardBinding = cardBinding;
    this.footerBinding = footerBinding;
    this.buttonBinding = buttonBinding;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreTripBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break the shared error path below names
    // exactly the view that was missing.
    int id;
    // Any null lookup breaks out of this block to the throw that follows it; the success path
    // returns from inside the block.
    missingId: {
      id = ResourceIds.exploreTripHeader;
      View headerBinding = com.raltevo.android.vhbuildertools.views.ViewFinder.findView(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Nested bindings are built as the walk proceeds, so a missing later view throws after the
      // earlier nested binds have already run.
      SummarySectionBinding _headerBinding = SummarySectionBinding.bind(headerBinding);

      id = ResourceIds.exploreTripImage;
      // A view of another type under this id throws ClassCastException here rather than the
      // missing-view error.
      ParallaxImage image = (ParallaxImage) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.exploreTripCard;
      View cardBinding = com.raltevo.android.vhbuildertools.views.ViewFinder.findView(rootView, id);
      if (cardBinding == null) {
        break missingId;
      }
      ImageRowBinding _cardBinding = ImageRowBinding.bind(cardBinding);

      id = ResourceIds.exploreTripFooter;
      View footerBinding = com.raltevo.android.vhbuildertools.views.ViewFinder.findView(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ProgressSummaryBinding _footerBinding = ProgressSummaryBinding.bind(footerBinding);

      id = ResourceIds.exploreTripButton;
      View buttonBinding = com.raltevo.android.vhbuildertools.views.ViewFinder.findView(rootView, id);
      if (buttonBinding == null) {
        break missingId;
      }
      ButtonBinding _buttonBinding = ButtonBinding.bind(buttonBinding);

      return new ExploreTripBinding((ConstraintLayout) rootView, _headerBinding, image,
          _cardBinding, _footerBinding, _buttonBinding);
    }
    // Reached only through a break, with id naming the first view in lookup order that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
