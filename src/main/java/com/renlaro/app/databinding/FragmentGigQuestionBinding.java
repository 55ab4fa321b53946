/*
 * Wraps the question page, whose whole layout is a single RecyclerView, so the root and questionRv
 * are the same object. inflate builds the view and hands it to bind, which casts the root and
 * builds the holder. No state is kept beyond those two references.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.renlaro.app.R;

/**
 * Plain view binding of one questionnaire page: the root is the question list itself.
 */
public final class FragmentGigQuestionBinding implements ViewBinding {
  @NonNull
  public final RecyclerView questionRv;

  @NonNull
  private final RecyclerView rootView;

  private FragmentGigQuestionBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView questionRv) {
    this.rootView = rootView;
    this.questionRv = questionRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGigQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGigQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then attaches by hand. With attachToParent true, parent has to
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_gig_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGigQuestionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView questionRv = (RecyclerView) rootView;
    return new FragmentGigQuestionBinding(questionRv, questionRv);
  }
}
