/*
 * Binds the score navigator layout: its FrameLayout root and six required children, including a
 * RecyclerView and a TextView button. inflate creates the tree and optionally attaches it before
 * handing off to bind, which finds each child by id in declaration order and constructs the holder
 * only when all are present. A missing child aborts binding with a NullPointerException whose
 * message ends with that id's resource name, so a layout edit that drops or renames a bound view
 * fails at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class ScoreNavigator implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView withdrawButton;
    @NonNull
    public final ImageView pulse;
    @NonNull
    public final ImageView pulseAlt;
    @NonNull
    public final ImageView closeButton;

    /**
     * The public constructor copies references without checks, so a holder built here, unlike one
     * from bind, need not come from a single inflated layout.
     */
    public ScoreNavigator(@NonNull FrameLayout rootLayout, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull TextView withdrawButton, @NonNull ImageView pulse, @NonNull ImageView pulseAlt, @NonNull ImageView closeButton) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.withdrawButton = withdrawButton;
        this.pulse = pulse;
        this.pulseAlt = pulseAlt;
        this.closeButton = closeButton;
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
    public static ScoreNavigator inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreNavigator inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is left to addView, so the inflater uses parent only for LayoutParams.
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.score_navigator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreNavigator bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            // Updating id before every lookup makes it name the failing view after a break. If
            // content_layout and recycler_view exist but withdraw_button is missing, the lookups
            // stop there and the message ends with withdraw_button's resource name.
            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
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

            id = R.id.pulse;
            ImageView pulse = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pulse == null) {
                break missingId;
            }

            id = R.id.pulse_alt;
            ImageView pulseAlt = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pulseAlt == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout root; any other type throws ClassCastException
            // here.
            return new ScoreNavigator((FrameLayout) rootView, contentLayout, recyclerView, withdrawButton, pulse, pulseAlt, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
