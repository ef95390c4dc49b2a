package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class TimedDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LottieAnimationView dismissView;
    @NonNull
    public final LottieAnimationView celebrationView;

    public TimedDialogBinding(@NonNull FrameLayout rootLayout, @NonNull LottieAnimationView dismissView, @NonNull LottieAnimationView celebrationView) {
        this.rootLayout = rootLayout;
        this.dismissView = dismissView;
        this.celebrationView = celebrationView;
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
    public static TimedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.timed_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimedDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.dismissView;
            LottieAnimationView dismissView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (dismissView == null) {
                break missingId;
            }

            id = R.id.celebrationView;
            LottieAnimationView celebrationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (celebrationView == null) {
                break missingId;
            }

            return new TimedDialogBinding((FrameLayout) rootView, dismissView, celebrationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
