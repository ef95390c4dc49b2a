package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class ChatRpItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView descImage;

    @NonNull
    public final ImageView actionIcon;

    private ChatRpItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull TextView nameText, @NonNull TextView descText, @NonNull ImageView descImage, @NonNull ImageView actionIcon) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.descText = descText;
        this.descImage = descImage;
        this.actionIcon = actionIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRpItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_rp_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRpItemBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.desc_text;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.desc_image;
            ImageView descImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (descImage == null) {
                break missingId;
            }

            id = R.id.action_icon;
            ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            return new ChatRpItemBinding((ConstraintLayout) rootView, avatar, nameText, descText, descImage, actionIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
