package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.crossword.WordPuzzleView;
import com.airbnb.lottie.LottieAnimationView;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class FragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView freeTimesText;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final LottieAnimationView animView;
    @NonNull
    public final RecyclerView gridView;
    @NonNull
    public final WordPuzzleView puzzleView;
    @NonNull
    public final RecyclerView wordList;
    @NonNull
    public final TextView awardedText;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final Button hintButton;

    public FragmentBinding(@NonNull FrameLayout rootLayout, @NonNull TextView freeTimesText, @NonNull TextView progressText, @NonNull TextView labelText, @NonNull LottieAnimationView animView, @NonNull RecyclerView gridView, @NonNull WordPuzzleView puzzleView, @NonNull RecyclerView wordList, @NonNull TextView awardedText, @NonNull TextView hintView, @NonNull Button hintButton) {
        this.rootLayout = rootLayout;
        this.freeTimesText = freeTimesText;
        this.progressText = progressText;
        this.labelText = labelText;
        this.animView = animView;
        this.gridView = gridView;
        this.puzzleView = puzzleView;
        this.wordList = wordList;
        this.awardedText = awardedText;
        this.hintView = hintView;
        this.hintButton = hintButton;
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
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.freeTimesText;
            TextView freeTimesText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (freeTimesText == null) {
                break missingId;
            }

            id = R.id.progressText;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.animView;
            LottieAnimationView animView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.gridView;
            RecyclerView gridView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.puzzleView;
            WordPuzzleView puzzleView = (WordPuzzleView) ViewBindings.findChildViewById(rootView, id);
            if (puzzleView == null) {
                break missingId;
            }

            id = R.id.wordList;
            RecyclerView wordList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (wordList == null) {
                break missingId;
            }

            id = R.id.awardedText;
            TextView awardedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (awardedText == null) {
                break missingId;
            }

            id = R.id.hintView;
            TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.hintButton;
            Button hintButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (hintButton == null) {
                break missingId;
            }

            return new FragmentBinding((FrameLayout) rootView, freeTimesText, progressText, labelText, animView, gridView, puzzleView, wordList, awardedText, hintView, hintButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
