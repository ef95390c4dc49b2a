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
public final class ActivityWithdrawBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView helpButton;
    @NonNull
    public final TextView recordButton;
    @NonNull
    public final TextView coinCount;
    @NonNull
    public final TextView coinDesc;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView withdrawButton;
    @NonNull
    public final FrameLayout adContainer;

    public ActivityWithdrawBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView backButton, @NonNull TextView helpButton, @NonNull TextView recordButton, @NonNull TextView coinCount, @NonNull TextView coinDesc, @NonNull RecyclerView recyclerView, @NonNull TextView withdrawButton, @NonNull FrameLayout adContainer) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.helpButton = helpButton;
        this.recordButton = recordButton;
        this.coinCount = coinCount;
        this.coinDesc = coinDesc;
        this.recyclerView = recyclerView;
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
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.help_button;
            TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.record_button;
            TextView recordButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }

            id = R.id.coin_count;
            TextView coinCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coinCount == null) {
                break missingId;
            }

            id = R.id.coin_desc;
            TextView coinDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coinDesc == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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

            return new ActivityWithdrawBinding((FrameLayout) rootView, backButton, helpButton, recordButton, coinCount, coinDesc, recyclerView, withdrawButton, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
