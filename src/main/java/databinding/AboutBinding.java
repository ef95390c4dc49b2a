package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import app.util2.StringDecoder;
import app.webview2.TitleBar;

/** View Binding */
public final class AboutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleBar toolbar;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView copyrightText;

    @NonNull
    public final TextView privacyButton;

    @NonNull
    public final TextView termsButton;

    private AboutBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar toolbar, @NonNull ImageView logo, @NonNull TextView appName, @NonNull TextView versionText, @NonNull TextView copyrightText, @NonNull TextView privacyButton, @NonNull TextView termsButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logo = logo;
        this.appName = appName;
        this.versionText = versionText;
        this.copyrightText = copyrightText;
        this.privacyButton = privacyButton;
        this.termsButton = termsButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.toolbar;
            TitleBar toolbar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.app_name;
            TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.version_text;
            TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.copyright_text;
            TextView copyrightText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (copyrightText == null) {
                break missingId;
            }

            id = R.id.privacy_button;
            TextView privacyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyButton == null) {
                break missingId;
            }

            id = R.id.terms_button;
            TextView termsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }

            return new AboutBinding((ConstraintLayout) rootView, toolbar, logo, appName, versionText, copyrightText, privacyButton, termsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
