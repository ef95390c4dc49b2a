/*
 * Binds the camera overlay layout to a holder with typed, final references to its root
 * ConstraintLayout, sixteen child views and one nested panel binding. Callers can go through
 * either inflate overload, which inflates the layout and passes its root to bind, or they can call
 * bind directly on a view already inflated from that layout. bind looks up each child by id in a
 * fixed order. If every lookup succeeds it builds the holder through the constructor; otherwise it
 * throws on the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/**
 * Implementing ViewBinding lets generic code reach the inflated root through getRoot without
 * knowing this concrete type.
 */
public final class CameraOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * This field holds a binding object for the included panel, not the panel's view. It is built by
   * passing the included_panel child to IncludedPanelBinding.bind.
   */
  @NonNull
  public final IncludedPanelBinding includedPanel;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView statusIcon;

  /**
   * The view in this field is the one found under R.id.close_button.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final TextView startButton;

  /**
   * The constructor stores each reference as given and checks none of them. bind is the path that
   * ensures every argument was actually found before this runs.
   */
  public CameraOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull FrameLayout contentFrame, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull IncludedPanelBinding includedPanel,
      @NonNull TextView infoText, @NonNull ImageView badgeImage, @NonNull PreviewView previewView,
      @NonNull ImageView statusIcon, @NonNull ImageButton backButton, @NonNull TextView hintText,
      @NonNull View divider, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull View footerDivider, @NonNull ImageView historyButton,
      @NonNull TextView startButton) {
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.includedPanel = includedPanel;
    this.infoText = infoText;
    this.badgeImage = badgeImage;
    this.previewView = previewView;
    this.statusIcon = statusIcon;
    this.backButton = backButton;
    this.hintText = hintText;
    this.divider = divider;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerDivider = footerDivider;
    this.historyButton = historyButton;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the same object getRootLayout returns, typed as View to satisfy the ViewBinding
    // interface.
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout params generated for that
    // parent. Attaching happens separately through addView, because inflating with attach set to
    // true would return the parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.camera_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraOverlayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. For example, if icon_image is found but content_frame is not, id equals
    // R.id.content_frame at the throw. Only reaching the return inside the block means every
    // lookup succeeded.
    missingId: {
      id = R.id.icon_image;
      // findChildViewById searches the children of rootView and their descendants, so rootView
      // itself never counts as a match.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.overlay_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.overlay_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.included_panel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The panel view is turned into its own binding right after it is found, before any of the
      // later ids are checked.
      IncludedPanelBinding binding_includedPanel = IncludedPanelBinding.bind(includedPanel);

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.history_button;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all lookups have already succeeded.
      return new CameraOverlayBinding((ConstraintLayout) rootView, iconImage, contentFrame,
          titleText, subtitleText, binding_includedPanel, infoText, badgeImage, previewView,
          statusIcon, backButton, hintText, divider, labelText, valueText, footerDivider,
          historyButton, startButton);
    }
    // The numeric id is turned into its resource name so the exception reports which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix with the missing resource name appended.
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
