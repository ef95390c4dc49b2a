package databinding;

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
public final class AdEventBuilder implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView doubleButton;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final View loadingView;
    @NonNull
    public final TextView coinsText;
    @NonNull
    public final FrameLayout adLayout;

    public AdEventBuilder(@NonNull FrameLayout rootLayout, @NonNull ImageView closeButton, @NonNull TextView doubleButton, @NonNull FrameLayout adContainer, @NonNull View loadingView, @NonNull TextView coinsText, @NonNull FrameLayout adLayout) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.doubleButton = doubleButton;
        this.adContainer = adContainer;
        this.loadingView = loadingView;
        this.coinsText = coinsText;
        this.adLayout = adLayout;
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
    public static AdEventBuilder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdEventBuilder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_coin_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdEventBuilder bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.double_button;
            TextView doubleButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (doubleButton == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.loading_view;
            View loadingView = (View) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.coins_text;
            TextView coinsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            FrameLayout adLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            return new AdEventBuilder((FrameLayout) rootView, closeButton, doubleButton, adContainer, loadingView, coinsText, adLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
