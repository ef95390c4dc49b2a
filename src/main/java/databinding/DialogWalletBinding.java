package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class DialogWalletBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView rulesButton;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView withdrawHint;
    @NonNull
    public final TextView withdrawButton;
    @NonNull
    public final FrameLayout adContainer;

    public DialogWalletBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView closeButton, @NonNull TextView rulesButton, @NonNull TextView coinText, @NonNull RecyclerView recyclerView, @NonNull TextView withdrawHint, @NonNull TextView withdrawButton, @NonNull FrameLayout adContainer) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.rulesButton = rulesButton;
        this.coinText = coinText;
        this.recyclerView = recyclerView;
        this.withdrawHint = withdrawHint;
        this.withdrawButton = withdrawButton;
        this.adContainer = adContainer;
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
    public static DialogWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWalletBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.rules_button;
            TextView rulesButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rulesButton == null) {
                break missingId;
            }

            id = R.id.coin_text;
            TextView coinText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.withdraw_hint;
            TextView withdrawHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (withdrawHint == null) {
                break missingId;
            }

            id = R.id.withdraw_button;
            TextView withdrawButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (withdrawButton == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            return new DialogWalletBinding((FrameLayout) rootView, closeButton, rulesButton, coinText, recyclerView, withdrawHint, withdrawButton, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
