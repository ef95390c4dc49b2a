/*
 * Binds a ConstraintLayout root to four children of one inflated layout: agree and disagree text
 * views, a content text view and a LineHeightTextView title. inflate creates the view tree, and
 * bind resolves every child by id before the constructor runs, so each field refers to a view that
 * exists. The two button ids match those in AgreementArrestDialogBinding, but the content and
 * title ids differ, so the two bindings cannot be swapped for the same layout.
 */
package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util2.StringDecoder;
import app.widget.LineHeightTextView;

public final class AgreementDialogBinding implements ViewBinding {
    /**
     * The root must be a ConstraintLayout, because bind casts to that type without checking.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView agreeButton;

    @NonNull
    public final AppCompatTextView disagreeButton;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final LineHeightTextView titleView;

    public AgreementDialogBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatTextView btnAgree,
                                  @NonNull AppCompatTextView btnDisagree,
                                  @NonNull AppCompatTextView tvContent,
                                  @NonNull LineHeightTextView tvTitle) {
        this.rootView = rootView;
        this.agreeButton = btnAgree;
        this.disagreeButton = btnDisagree;
        this.contentText = tvContent;
        this.titleView = tvTitle;
    }

    /**
     * Typed accessor that returns the same view as getRoot.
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
    public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that inflates the layout standalone: no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent, if any, only shapes the layout params here; the view is added to it only in
        // the next step.
        View root = inflater.inflate(2131493071, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgreementDialogBinding bind(@NonNull View rootView) {
        // Lookups run in order: agree, disagree, content, then title. The first null stops the
        // chain, and id then names that child.
        int id = 2131296738;
        AppCompatTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
        if (btnAgree != null) {
            id = 2131296739;
            AppCompatTextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
            if (btnDisagree != null) {
                id = 2131298407;
                AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
                if (tvContent != null) {
                    id = 2131298408;
                    LineHeightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        return new AgreementDialogBinding((ConstraintLayout) rootView,
                                btnAgree, btnDisagree, tvContent, tvTitle);
                    }
                }
            }
        }
        // Turns the failing id into its resource name for the exception message; this runs only if
        // one of the four lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
