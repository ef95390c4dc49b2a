/*
 * Wraps a row layout made of a LinearLayout root and one TextView. Both inflate overloads end in
 * bind, so callers get either a binding whose views are both non-null or an exception naming the
 * missing view. getRoot and getRootLayout return the same rootLayout field; only the declared type
 * differs.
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

import app.util2.StringDecoder;

public final class ItemTextBinding62 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvText;

  public ItemTextBinding62(@NonNull LinearLayout rootLayout, @NonNull TextView tvText) {
    this.rootLayout = rootLayout;
    this.tvText = tvText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates and binds views for the layout.
   */
  @NonNull
  public static ItemTextBinding62 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds views for the layout.
   */
  @NonNull
  public static ItemTextBinding62 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
    // The parent is passed for layout params while attaching is left to addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131493554, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds pre-existing views of the layout.
   */
  @NonNull
  public static ItemTextBinding62 bind(@NonNull View rootView) {
    int id;
    // Both locals are declared before the labelled block so id stays readable after the block
    // ends.
    TextView tvText;

    missingId: {
      id = 2131298640;
      tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }
      // The cast requires the inflated or passed root to be a LinearLayout.
      return new ItemTextBinding62((LinearLayout) rootView, tvText);
    }
    // Reached only via the break, when the lookup found no TextView; the thrown message ends with
    // the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
