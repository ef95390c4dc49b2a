/*
 * Wraps a layout with a single FrameLayout root and no child views to look up. inflate builds it
 * from SplashIds.LayoutIds.quizItem, and bind only checks for null and casts the root.
 */
package ui.quizitem;

import app.splash.SplashIds;

import app.util2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class QuizItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public QuizItemBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QuizItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(SplashIds.LayoutIds.quizItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizItemBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with a decoded message, despite the NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("",""));
    }

    // Any root that is not a FrameLayout throws ClassCastException here.
    return new QuizItemBinding((FrameLayout) rootView);
  }
}
