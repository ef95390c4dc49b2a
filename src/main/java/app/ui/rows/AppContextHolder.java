package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import app.util2.StringDecoder;
import widgets.BubbleView;
import widgets.LevelBoardView;

public final class AppContextHolder implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LevelBoardView compassBoard;

    @NonNull
    public final BubbleView compassView;

    @NonNull
    public final TextView pitchText;

    @NonNull
    public final TextView rollText;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final RecyclerView recyclerView;

    private AppContextHolder(@NonNull LinearLayout rootView, @NonNull LevelBoardView compassBoard, @NonNull BubbleView compassView, @NonNull TextView pitchText, @NonNull TextView rollText, @NonNull TextView submitButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.compassBoard = compassBoard;
        this.compassView = compassView;
        this.pitchText = pitchText;
        this.rollText = rollText;
        this.submitButton = submitButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppContextHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppContextHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppContextHolder bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.compassBoard;
            LevelBoardView compassBoard = ViewBindings.findChildViewById(rootView, id);
            if (compassBoard == null) {
                break missingId;
            }

            id = R.id.compassView;
            BubbleView compassView = ViewBindings.findChildViewById(rootView, id);
            if (compassView == null) {
                break missingId;
            }

            id = R.id.pitchText;
            TextView pitchText = ViewBindings.findChildViewById(rootView, id);
            if (pitchText == null) {
                break missingId;
            }

            id = R.id.rollText;
            TextView rollText = ViewBindings.findChildViewById(rootView, id);
            if (rollText == null) {
                break missingId;
            }

            id = R.id.submitButton;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new AppContextHolder((LinearLayout) rootView, compassBoard, compassView, pitchText, rollText, submitButton, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
