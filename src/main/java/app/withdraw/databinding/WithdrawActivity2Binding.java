package app.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;
import app.webview2.TitleBar;

/** View Binding */
public final class WithdrawActivity2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView helpButton;
    @NonNull
    public final TextView noticeButton;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final AdapterViewFlipper marquee;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView refreshButton;
    @NonNull
    public final ImageView withdrawGlow;
    @NonNull
    public final ImageView withdrawIcon;
    @NonNull
    public final ImageView guideHand;
    @NonNull
    public final FrameLayout adContainer;

    public WithdrawActivity2Binding(@NonNull ConstraintLayout layout, @NonNull TitleBar titleBar, @NonNull TextView helpButton, @NonNull TextView noticeButton, @NonNull TextView coinText, @NonNull TextView balanceText, @NonNull AdapterViewFlipper marquee, @NonNull RecyclerView recyclerView, @NonNull ImageView refreshButton, @NonNull ImageView withdrawGlow, @NonNull ImageView withdrawIcon, @NonNull ImageView guideHand, @NonNull FrameLayout adContainer) {
        this.layout = layout;
        this.titleBar = titleBar;
        this.helpButton = helpButton;
        this.noticeButton = noticeButton;
        this.coinText = coinText;
        this.balanceText = balanceText;
        this.marquee = marquee;
        this.recyclerView = recyclerView;
        this.refreshButton = refreshButton;
        this.withdrawGlow = withdrawGlow;
        this.withdrawIcon = withdrawIcon;
        this.guideHand = guideHand;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return layout;
    }

    @NonNull
    public ConstraintLayout getLayout() {
        return layout;
    }

    @NonNull
    public static WithdrawActivity2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WithdrawActivity2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.withdraw_activity2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WithdrawActivity2Binding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.help_button;
            TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.notice_button;
            TextView noticeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeButton == null) {
                break missingId;
            }

            id = R.id.coin_text;
            TextView coinText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.balance_text;
            TextView balanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.marquee;
            AdapterViewFlipper marquee = (AdapterViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (marquee == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_button;
            ImageView refreshButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.withdraw_glow;
            ImageView withdrawGlow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (withdrawGlow == null) {
                break missingId;
            }

            id = R.id.withdraw_icon;
            ImageView withdrawIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (withdrawIcon == null) {
                break missingId;
            }

            id = R.id.guide_hand;
            ImageView guideHand = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (guideHand == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            return new WithdrawActivity2Binding((ConstraintLayout) rootView, titleBar, helpButton, noticeButton, coinText, balanceText, marquee, recyclerView, refreshButton, withdrawGlow, withdrawIcon, guideHand, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
