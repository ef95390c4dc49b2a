/*
 * Binds the quiz layout: inflate builds the view tree from a layout id, then bind looks up two
 * buttons, an image, two text views and three plain views by id and keeps them as final fields.
 * The root view must be a ConstraintLayout. bind fails with a NullPointerException naming the
 * first id it cannot find, and getRoot and getRootLayout return the same root.
 */
package ui.quiz;

import app.qa.viewmodel.AppResourceIds;

import app.util2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuizBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton answerButtonFirst;

  @NonNull
  public final AppCompatButton answerButtonSecond;

  @NonNull
  public final AppCompatImageView qaTitleImage;

  @NonNull
  public final AppCompatTextView qaHintText;

  @NonNull
  public final AppCompatTextView questionText;

  @NonNull
  public final View questionBgFirst;

  @NonNull
  public final View questionBgSecond;

  @NonNull
  public final View questionBgThird;

  public QuizBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton answerButtonFirst,
      @NonNull AppCompatButton answerButtonSecond, @NonNull AppCompatImageView qaTitleImage,
      @NonNull AppCompatTextView qaHintText, @NonNull AppCompatTextView questionText,
      @NonNull View questionBgFirst, @NonNull View questionBgSecond,
      @NonNull View questionBgThird) {
    this.rootLayout = rootLayout;
    this.answerButtonFirst = answerButtonFirst;
    this.answerButtonSecond = answerButtonSecond;
    this.qaTitleImage = qaTitleImage;
    this.qaHintText = qaHintText;
    this.questionText = questionText;
    this.questionBgFirst = questionBgFirst;
    this.questionBgSecond = questionBgSecond;
    this.questionBgThird = questionBgThird;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; the root is added
    // below instead. parent must be non-null when attachToParent is true, since addView is called
    // on it.
    View root = inflater.inflate(AppResourceIds.LayoutRes.quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, skipping the return
    // and every later lookup.
    missingId: {
      // Lookups run in a fixed order; for example, if qaTitleImage is absent, the loop stops with
      // id set to IdRes.qaTitleImage and the two text views are never searched.
      id = AppResourceIds.IdRes.answerButtonFirst;
      AppCompatButton answerButtonFirst = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonFirst == null) {
        break missingId;
      }

      id = AppResourceIds.IdRes.answerButtonSecond;
      AppCompatButton answerButtonSecond = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonSecond == null) {
        break missingId;
      }

      id = AppResourceIds.IdRes.qaTitleImage;
      AppCompatImageView qaTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (qaTitleImage == null) {
        break missingId;
      }

      id = AppResourceIds.IdRes.qaHintText;
      AppCompatTextView qaHintText = ViewBindings.findChildViewById(rootView, id);
      if (qaHintText == null) {
        break missingId;
      }

      id = AppResourceIds.IdRes.questionText;
      AppCompatTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = AppResourceIds.IdRes.questionBgFirst;
      View questionBgFirst = ViewBindings.findChildViewById(rootView, id);
      if (questionBgFirst == null) {
        break missingId;
      }

      id = AppResourceIds.IdRes.questionBgSecond;
      View questionBgSecond = ViewBindings.findChildViewById(rootView, id);
      if (questionBgSecond == null) {
        break missingId;
      }

      id = AppResourceIds.IdRes.questionBgThird;
      View questionBgThird = ViewBindings.findChildViewById(rootView, id);
      if (questionBgThird == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new QuizBinding((ConstraintLayout) rootView, answerButtonFirst, answerButtonSecond,
          qaTitleImage, qaHintText, questionText, questionBgFirst, questionBgSecond,
          questionBgThird);
    }
    // Reached only after a break; the resource name of the unmatched id is appended to a decoded
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("","").concat(missingId));
  }
}
