/*
 * Binds the item_assessment_task layout, whose root is a MaterialCardView holding one button and
 * six text views, all exposed as final fields. The inflate overloads create the card and pass it
 * to bind, which checks each child ID in turn and constructs the binding only when all seven
 * exist. One binding serves one inflated card, so each card placed in a container needs its own
 * inflate call.
 */
package id.melneno.aluladv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import id.melneno.aluladv.R;

/**
 * Rooted at a MaterialCardView rather than a scrolling container, so getRoot returns the card
 * itself.
 */
public final class ItemAssessmentTaskBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnStartTest;

  @NonNull
  public final TextView tvTaskClient;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskModuleCount;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final TextView tvTaskTime;

  private ItemAssessmentTaskBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnStartTest, @NonNull TextView tvTaskClient,
      @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskModuleCount,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskStatus, @NonNull TextView tvTaskTime) {
    this.rootView = rootView;
    this.btnStartTest = btnStartTest;
    this.tvTaskClient = tvTaskClient;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskModuleCount = tvTaskModuleCount;
    this.tvTaskName = tvTaskName;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTaskTime = tvTaskTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent the card gets no layout params from a container; the three-argument overload
   * with attachToParent false gives it those params without attaching it.
   */
  @NonNull
  public static ItemAssessmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding manually means a container that attaches its own
    // children must get attachToParent false, because adding a view that already has a parent
    // throws IllegalStateException.
    View root = inflater.inflate(R.layout.item_assessment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups follow field order, so if tvTaskName and tvTaskTime are both missing the exception
    // names tvTaskName.
    missingId: {
      id = R.id.btnStartTest;
      MaterialButton btnStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTest == null) {
        break missingId;
      }

      id = R.id.tvTaskClient;
      TextView tvTaskClient = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskClient == null) {
        break missingId;
      }

      id = R.id.tvTaskDesc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tvTaskModuleCount;
      TextView tvTaskModuleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskModuleCount == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskStatus;
      TextView tvTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tvTaskTime;
      TextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ItemAssessmentTaskBinding((MaterialCardView) rootView, btnStartTest, tvTaskClient,
          tvTaskDesc, tvTaskModuleCount, tvTaskName, tvTaskStatus, tvTaskTime);
    }
    // Converts the failing numeric ID into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
