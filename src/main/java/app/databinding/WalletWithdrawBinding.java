package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class WalletWithdrawBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView remainText;
    @NonNull
    public final ImageView withdrawButton;
    @NonNull
    public final ImageView badgeIcon;

    public WalletWithdrawBinding(@NonNull FrameLayout rootLayout, @NonNull TextView coinText,
            @NonNull TextView remainText, @NonNull ImageView withdrawButton, @NonNull ImageView badgeIcon) {
        this.rootLayout = rootLayout;
        this.coinText = coinText;
        this.remainText = remainText;
        this.withdrawButton = withdrawButton;
        this.badgeIcon = badgeIcon;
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
    public static WalletWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.wallet_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletWithdrawBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.coin_text;
            TextView coinText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.remain_text;
            TextView remainText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remainText == null) {
                break missingId;
            }

            id = R.id.withdraw_button;
            ImageView withdrawButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (withdrawButton == null) {
                break missingId;
            }

            id = R.id.badge_icon;
            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            return new WalletWithdrawBinding((FrameLayout) rootView, coinText, remainText, withdrawButton, badgeIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
