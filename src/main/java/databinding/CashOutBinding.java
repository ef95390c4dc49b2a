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
public final class CashOutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView ivScaleAlpha;
    @NonNull
    public final ImageView ivFade;
    @NonNull
    public final ImageView ivTranslate;
    @NonNull
    public final TextView tvCashNum;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final ImageView btnCancel;

    public CashOutBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView ivScaleAlpha,
            @NonNull ImageView ivFade, @NonNull ImageView ivTranslate, @NonNull TextView tvCashNum,
            @NonNull TextView btnConfirm, @NonNull ImageView btnCancel) {
        this.rootLayout = rootLayout;
        this.ivScaleAlpha = ivScaleAlpha;
        this.ivFade = ivFade;
        this.ivTranslate = ivTranslate;
        this.tvCashNum = tvCashNum;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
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
    public static CashOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cash_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashOutBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.iv_scale_alpha;
            ImageView ivScaleAlpha = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivScaleAlpha == null) {
                break missingId;
            }

            id = R.id.iv_fade;
            ImageView ivFade = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFade == null) {
                break missingId;
            }

            id = R.id.iv_translate;
            ImageView ivTranslate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTranslate == null) {
                break missingId;
            }

            id = R.id.tv_cash_num;
            TextView tvCashNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCashNum == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            return new CashOutBinding((FrameLayout) rootView, ivScaleAlpha, ivFade, ivTranslate,
                    tvCashNum, btnConfirm, btnCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
