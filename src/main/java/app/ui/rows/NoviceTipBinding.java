/*
 * Binds a ConstraintLayout root to four children of one inflated layout: an image view, two
 * AppCompatTextViews and an AssetFontTextView between them. inflate creates the view tree and
 * always goes through bind. bind resolves the four ids in order and throws as soon as one is
 * missing, so a constructed binding always has all four views.
 */
package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import app.widget.AssetFontTextView;

public final class NoviceTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView tipIcon;

    @NonNull
    public final AppCompatTextView primaryTipText;

    /**
     * This is the only child typed as AssetFontTextView; its lookup casts to that class, so the
     * view with that id in the layout must be an AssetFontTextView.
     */
    @NonNull
    public final AssetFontTextView tipView;

    @NonNull
    public final AppCompatTextView secondaryTipText;

    public NoviceTipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIcon,
                            @NonNull AppCompatTextView tvPrimaryTip, @NonNull AssetFontTextView tvTip,
                            @NonNull AppCompatTextView tvSecondaryTip) {
        this.rootView = rootView;
        this.tipIcon = ivIcon;
        this.primaryTipText = tvPrimaryTip;
        this.tipView = tvTip;
        this.secondaryTipText = tvSecondaryTip;
    }

    /**
     * Returns the same view as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoviceTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoviceTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent is used for layout params only; the view is attached below only when asked.
        View root = inflater.inflate(2131493106, parent, false);
        // parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoviceTipBinding bind(@NonNull View rootView) {
        // id tracks the most recent lookup, so on failure it identifies the first missing child:
        // icon, primary tip, tip, then secondary tip.
        int id = 2131297191;
        AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = 2131298534;
            AppCompatTextView tvPrimaryTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPrimaryTip != null) {
                id = 2131298535;
                AssetFontTextView tvTip = ViewBindings.findChildViewById(rootView, id);
                if (tvTip != null) {
                    id = 2131298536;
                    AppCompatTextView tvSecondaryTip = ViewBindings.findChildViewById(rootView, id);
                    if (tvSecondaryTip != null) {
                        return new NoviceTipBinding((ConstraintLayout) rootView,
                                ivIcon, tvPrimaryTip, tvTip, tvSecondaryTip);
                    }
                }
            }
        }
        // For example, if the first three views resolve but the secondary tip does not, id is
        // 2131298536 here and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
