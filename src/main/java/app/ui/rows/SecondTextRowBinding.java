/*
 * Connects the row_text_two layout to its view objects. Both inflate overloads run through bind,
 * which resolves the TextView with id second_text_row once and throws before any binding exists if
 * that child is absent.
 */
package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/**
 * A {@link ViewBinding} for the row_text_two.xml layout file.
 * We can consider SecondTextRowBinding as a wrapper for the row_text_two layout file.
 * It allows to access the TextView easily (instead of using the findViewById() method).
 */
public final class SecondTextRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  public SecondTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static @NonNull SecondTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching, so the row comes back detached and
    // its layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static @NonNull SecondTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout parameters here, since the inflater does not attach the root.
    // The addView call below does that, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_text_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull SecondTextRowBinding bind(@NonNull View rootView) {
    int id = R.id.second_text_row;
    TextView textView2 = ViewBindings.findChildViewById(rootView, id);
    // On a missing child, the NullPointerException carries the id's full resource name at the end
    // of its message.
    if (textView2 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
    // A root of any type other than LinearLayout fails this cast.
    return new SecondTextRowBinding((LinearLayout) rootView, textView2);
  }
}
