/*
 * Binds the exam screen's progress bar, web view and included error panel to typed fields. inflate
 * builds the layout and hands its root to bind. bind looks up each child by id, stops at the first
 * one that is absent and throws a NullPointerException naming it. The root is cast to
 * ConstraintLayout and returned by getRoot.
 */
package id.melneno.aluladv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.melneno.aluladv.R;

public final class ActivityExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar examProgressBar;

  @NonNull
  public final WebView examWebView;

  @NonNull
  public final LayoutErrorBinding layoutError;

  private ActivityExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar examProgressBar, @NonNull WebView examWebView,
      @NonNull LayoutErrorBinding layoutError) {
    this.rootView = rootView;
    this.examProgressBar = examProgressBar;
    this.examWebView = examWebView;
    this.layoutError = layoutError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A true attachToParent adds the root here, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.examProgressBar;
      ProgressBar examProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (examProgressBar == null) {
        break missingId;
      }

      id = R.id.examWebView;
      WebView examWebView = ViewBindings.findChildViewById(rootView, id);
      if (examWebView == null) {
        break missingId;
      }

      // The error panel is an included layout found as a plain View. It is then wrapped below so
      // its own views are reached through the nested binding in layoutError.
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view error.
      return new ActivityExamBinding((ConstraintLayout) rootView, examProgressBar, examWebView,
          binding_layoutError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
