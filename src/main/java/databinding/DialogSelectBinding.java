package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class DialogSelectBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView pointer;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final LinearLayout fadeView;
    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView maxText;
    @NonNull
    public final TextView countText;

    public DialogSelectBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView pointer, @NonNull TextView confirmButton, @NonNull LinearLayout fadeView, @NonNull ImageView cancelButton, @NonNull ProgressBar progressBar, @NonNull TextView maxText, @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.pointer = pointer;
        this.confirmButton = confirmButton;
        this.fadeView = fadeView;
        this.cancelButton = cancelButton;
        this.progressBar = progressBar;
        this.maxText = maxText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.pointer;
            ImageView pointer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pointer == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.fade_view;
            LinearLayout fadeView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fadeView == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            ImageView cancelButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.max_text;
            TextView maxText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (maxText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            return new DialogSelectBinding((RelativeLayout) rootView, pointer, confirmButton, fadeView, cancelButton, progressBar, maxText, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
