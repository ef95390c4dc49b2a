package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import app.util2.StringDecoder;

public final class MainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView aboutRow;

    @NonNull
    public final TextView versionRow;

    @NonNull
    public final TextView noticeRow;

    private MainBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutRow, @NonNull TextView versionRow, @NonNull TextView noticeRow) {
        this.rootView = rootView;
        this.aboutRow = aboutRow;
        this.versionRow = versionRow;
        this.noticeRow = noticeRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mine_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.aboutRow;
            TextView aboutRow = ViewBindings.findChildViewById(rootView, id);
            if (aboutRow == null) {
                break missingId;
            }

            id = R.id.versionRow;
            TextView versionRow = ViewBindings.findChildViewById(rootView, id);
            if (versionRow == null) {
                break missingId;
            }

            id = R.id.noticeRow;
            TextView noticeRow = ViewBindings.findChildViewById(rootView, id);
            if (noticeRow == null) {
                break missingId;
            }

            return new MainBinding((LinearLayout) rootView, aboutRow, versionRow, noticeRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
