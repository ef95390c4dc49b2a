/*
 * Binds the row_text_nine layout, keeping its LinearLayout root and the TextView with id
 * nine_text_row as final fields. Each inflate overload routes through bind, so the lookup and the
 * check for a missing child happen in a single place.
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

public final class NinthTextRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    public NinthTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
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

    public static @NonNull NinthTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // The short overload passes no parent and false, which leaves the root detached and
        // without parent-based layout parameters.
        return inflate(inflater, null, false);
    }

    public static @NonNull NinthTextRowBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the inflater only borrows parent for layout parameters,
        // and the optional addView attaches the root afterwards.
        View root = inflater.inflate(R.layout.row_text_nine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NinthTextRowBinding bind(@NonNull View rootView) {

        int id = R.id.nine_text_row;
        TextView textView9 = ViewBindings.findChildViewById(rootView, id);
        // The exception message ends with the resource name of nine_text_row.
        if (textView9 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        // The cast throws if the root is not a LinearLayout.
        return new NinthTextRowBinding((LinearLayout) rootView, textView9);
    }
}
