/*
 * Holds typed references to six child views of the panel layout plus its FrameLayout root. Both
 * inflate overloads end in bind, which looks the children up by id in a fixed order and builds the
 * holder only when all of them are found. The first absent id stops the search and goes into the
 * exception message. The constructor is public, so callers may also assemble a holder from views
 * they already have.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

public final class IncludedPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout hintLayer;

  @NonNull
  public final LinearLayout hintPreviewLayer;

  @NonNull
  public final TextView previewButton;

  @NonNull
  public final LinearLayout previewPanel;

  @NonNull
  public final TextView hintToggleButton;

  @NonNull
  public final TextView hintText;

  public IncludedPanelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout hintLayer,
      @NonNull LinearLayout hintPreviewLayer, @NonNull TextView previewButton,
      @NonNull LinearLayout previewPanel, @NonNull TextView hintToggleButton,
      @NonNull TextView hintText) {
    this.rootLayout = rootView;
    this.hintLayer = hintLayer;
    this.hintPreviewLayer = hintPreviewLayer;
    this.previewButton = previewButton;
    this.previewPanel = previewPanel;
    this.hintToggleButton = hintToggleButton;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater generate the parent's LayoutParams
    // for the root while leaving attachment to the explicit addView call. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.included_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedPanelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view being searched, so after a
      // break it names exactly the one that was missing. For example, if preview_button is absent,
      // hint_layer and hint_preview_layer were found and the message ends with preview_button's
      // resource name.
      id = R.id.hint_layer;
      FrameLayout hintLayer = ViewBindings.findChildViewById(rootView, id);
      if (hintLayer == null) {
        break missingId;
      }

      id = R.id.hint_preview_layer;
      LinearLayout hintPreviewLayer = ViewBindings.findChildViewById(rootView, id);
      if (hintPreviewLayer == null) {
        break missingId;
      }

      id = R.id.preview_button;
      TextView previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.preview_panel;
      LinearLayout previewPanel = ViewBindings.findChildViewById(rootView, id);
      if (previewPanel == null) {
        break missingId;
      }

      id = R.id.hint_toggle_button;
      TextView hintToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (hintToggleButton == null) {
        break missingId;
      }

      // The hintText field is bound from the id panel_hint_text, whose name differs from the
      // field's name.
      id = R.id.panel_hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new IncludedPanelBinding((FrameLayout) rootView, hintLayer, hintPreviewLayer,
          previewButton, previewPanel, hintToggleButton, hintText);
    }
    // getResourceName is called only on this failure path, to turn the numeric id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
