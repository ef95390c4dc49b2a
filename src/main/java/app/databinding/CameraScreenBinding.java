/*
 * Binds the camera screen layout to a holder with typed, final references to its root
 * ConstraintLayout and six more views. The inflate overloads inflate the layout and pass its root
 * to bind, or bind can be called directly on an already inflated view. bind first casts the root,
 * then looks up five children by id in a fixed order. It either builds the holder or throws,
 * naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is the root view itself rather than a child, so it is always the same object as
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The view in this field is found under R.id.content_frame.
   */
  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final PreviewView previewView;

  /**
   * The view in this field is the one found under R.id.close_button.
   */
  @NonNull
  public final ImageButton takePhotoButton;

  public CameraScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout previewContainer,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RecyclerView itemList,
      @NonNull PreviewView previewView, @NonNull ImageButton takePhotoButton) {
    this.rootLayout = rootView;
    this.container = container;
    this.previewContainer = previewContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
    this.previewView = previewView;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is done by addView so that bind is
    // given the layout root, which it casts, and not the parent.
    View root = inflater.inflate(R.layout.camera_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing id. The throw
    // below then reports that id.
    missingId: {
      // Casting the root comes before any lookup. A root that is not a ConstraintLayout therefore
      // fails at once with ClassCastException, before any child is searched for.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content_frame;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.screen_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.item_list;
      // The RecyclerView is only located here. Its adapter and layout manager are left for the
      // caller to set.
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootLayout argument, so rootLayout and container
      // refer to one object.
      return new CameraScreenBinding((ConstraintLayout) rootView, container, previewContainer,
          titleText, subtitleText, itemList, previewView, takePhotoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the decoded prefix followed by the resource name of the missing
    // view.
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
