/*
 * Binds the camera preview layout to a holder with typed, final references to its root
 * FrameLayout, an ImageView, a PreviewView and an OverlayView. The inflate overloads inflate the
 * layout and pass its root to bind, or bind can be called directly on an already inflated view.
 * bind looks up the three children by id in order and either builds the holder or throws, naming
 * the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;
import widget.OverlayView;

public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final OverlayView overlayView;

  public CameraPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull PreviewView previewView,
      @NonNull OverlayView overlayView) {
    this.rootLayout = rootView;
    this.imageView = imageView;
    this.previewView = previewView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView so that bind receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    // When a lookup fails, it breaks out with id naming that view. For example, if image_view is
    // found but preview_surface is not, the exception reports preview_surface and the overlay
    // lookup never runs.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.preview_surface;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.overlay;
      // The OverlayView type comes from the widget package. The lookup returns null here only if
      // no descendant carries R.id.overlay.
      OverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout and throws ClassCastException
      // if it is not.
      return new CameraPreviewBinding((FrameLayout) rootView, imageView, previewView,
          overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name of the id that failed.
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
