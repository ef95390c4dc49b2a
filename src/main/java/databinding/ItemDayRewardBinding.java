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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class ItemDayRewardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout layoutItem;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final ImageView ivNormalReward;
    @NonNull
    public final ImageView ivFinalReward;
    @NonNull
    public final TextView finalRewardTag;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final ImageView ivSigned;

    public ItemDayRewardBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout layoutItem, @NonNull TextView tvDay, @NonNull ImageView ivNormalReward, @NonNull ImageView ivFinalReward, @NonNull TextView finalRewardTag, @NonNull TextView tvMoney, @NonNull ImageView ivSigned) {
        this.rootLayout = rootLayout;
        this.layoutItem = layoutItem;
        this.tvDay = tvDay;
        this.ivNormalReward = ivNormalReward;
        this.ivFinalReward = ivFinalReward;
        this.finalRewardTag = finalRewardTag;
        this.tvMoney = tvMoney;
        this.ivSigned = ivSigned;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ItemDayRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDayRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_day_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDayRewardBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.layout_item;
            FrameLayout layoutItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.iv_normal_reward;
            ImageView ivNormalReward = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNormalReward == null) {
                break missingId;
            }

            id = R.id.iv_final_reward;
            ImageView ivFinalReward = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFinalReward == null) {
                break missingId;
            }

            id = R.id.final_reward_tag;
            TextView finalRewardTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (finalRewardTag == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.iv_signed;
            ImageView ivSigned = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSigned == null) {
                break missingId;
            }

            return new ItemDayRewardBinding((LinearLayout) rootView, layoutItem, tvDay, ivNormalReward, ivFinalReward, finalRewardTag, tvMoney, ivSigned);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
