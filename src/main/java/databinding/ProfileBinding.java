package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView settingsButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView coinsText;
    @NonNull
    public final TextView cashText;
    @NonNull
    public final TextView cashButton;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TextView bindLinkText;
    @NonNull
    public final TextView agreementText;

    public ProfileBinding(@NonNull NestedScrollView scrollView, @NonNull ImageView avatarView, @NonNull ImageView settingsButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView levelText, @NonNull TextView coinsText, @NonNull TextView cashText, @NonNull TextView cashButton, @NonNull TextView loginButton, @NonNull TextView bindLinkText, @NonNull TextView agreementText) {
        this.scrollView = scrollView;
        this.avatarView = avatarView;
        this.settingsButton = settingsButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.levelText = levelText;
        this.coinsText = coinsText;
        this.cashText = cashText;
        this.cashButton = cashButton;
        this.loginButton = loginButton;
        this.bindLinkText = bindLinkText;
        this.agreementText = agreementText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }

    @NonNull
    public NestedScrollView getScrollView() {
        return scrollView;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.avatar_view;
            ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.settings_button;
            ImageView settingsButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.level_text;
            TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.coins_text;
            TextView coinsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) {
                break missingId;
            }

            id = R.id.cash_text;
            TextView cashText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cashText == null) {
                break missingId;
            }

            id = R.id.cash_button;
            TextView cashButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cashButton == null) {
                break missingId;
            }

            id = R.id.login_button;
            TextView loginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.bind_link_text;
            TextView bindLinkText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bindLinkText == null) {
                break missingId;
            }

            id = R.id.agreement_text;
            TextView agreementText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            return new ProfileBinding((NestedScrollView) rootView, avatarView, settingsButton, titleText, subtitleText, levelText, coinsText, cashText, cashButton, loginButton, bindLinkText, agreementText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
