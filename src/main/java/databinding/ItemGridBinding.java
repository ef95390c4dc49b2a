package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class ItemGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView spinView;
    @NonNull
    public final ImageView pulseView;
    @NonNull
    public final ImageView bounceView;
    @NonNull
    public final LottieAnimationView animView;
    @NonNull
    public final CheckBox toggle;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout layout;

    public ItemGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull TextView countText, @NonNull ImageView spinView, @NonNull ImageView pulseView, @NonNull ImageView bounceView, @NonNull LottieAnimationView animView, @NonNull CheckBox toggle, @NonNull RecyclerView recyclerView, @NonNull FrameLayout layout) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.titleText = titleText;
        this.countText = countText;
        this.spinView = spinView;
        this.pulseView = pulseView;
        this.bounceView = bounceView;
        this.animView = animView;
        this.toggle = toggle;
        this.recyclerView = recyclerView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ItemGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGridBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.spinView;
            ImageView spinView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (spinView == null) {
                break missingId;
            }

            id = R.id.pulseView;
            ImageView pulseView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pulseView == null) {
                break missingId;
            }

            id = R.id.bounceView;
            ImageView bounceView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bounceView == null) {
                break missingId;
            }

            id = R.id.animView;
            LottieAnimationView animView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.toggle;
            CheckBox toggle = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.layout;
            FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            return new ItemGridBinding((ConstraintLayout) rootView, container, titleText, countText, spinView, pulseView, bounceView, animView, toggle, recyclerView, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
