/*
 * Binds the activity_network_check layout to an object that keeps its ScrollView root and 15 typed
 * child views as final fields. inflate builds the tree from the layout resource and hands it to
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind resolves every
 * child ID in order and throws, naming the first ID it cannot find, instead of returning a binding
 * with gaps.
 */
package id.melneno.aluladv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import id.melneno.aluladv.R;

public final class ActivityNetworkCheckBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts to ScrollView, so the layout must have one at
   * its top.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final MaterialButton btnRetryCheck;

  @NonNull
  public final MaterialCardView cardRecommendation;

  @NonNull
  public final ImageView ivHeaderLogo;

  @NonNull
  public final TextView tvEstimatedLoadTime;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvPingStatus;

  @NonNull
  public final TextView tvPingValue;

  @NonNull
  public final TextView tvSpeedStatus;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvTaskCode;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskPayloadSize;

  @NonNull
  public final TextView tvVerdictMessage;

  @NonNull
  public final TextView tvVerdictTitle;

  private ActivityNetworkCheckBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnProceed, @NonNull MaterialButton btnRetryCheck,
      @NonNull MaterialCardView cardRecommendation, @NonNull ImageView ivHeaderLogo,
      @NonNull TextView tvEstimatedLoadTime, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvPingStatus, @NonNull TextView tvPingValue,
      @NonNull TextView tvSpeedStatus, @NonNull TextView tvSpeedValue, @NonNull TextView tvTaskCode,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskPayloadSize,
      @NonNull TextView tvVerdictMessage, @NonNull TextView tvVerdictTitle) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.btnRetryCheck = btnRetryCheck;
    this.cardRecommendation = cardRecommendation;
    this.ivHeaderLogo = ivHeaderLogo;
    this.tvEstimatedLoadTime = tvEstimatedLoadTime;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvPingStatus = tvPingStatus;
    this.tvPingValue = tvPingValue;
    this.tvSpeedStatus = tvSpeedStatus;
    this.tvSpeedValue = tvSpeedValue;
    this.tvTaskCode = tvTaskCode;
    this.tvTaskName = tvTaskName;
    this.tvTaskPayloadSize = tvTaskPayloadSize;
    this.tvVerdictMessage = tvVerdictMessage;
    this.tvVerdictTitle = tvVerdictTitle;
  }

  /**
   * Hands back the stored root unchanged; this is the view to display, while the child fields are
   * only reachable through it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root then has no container
   * layout params until the caller adds it.
   */
  @NonNull
  public static ActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root and not the parent;
    // attaching, if requested, is done by the next step.
    View root = inflater.inflate(R.layout.activity_network_check, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The ID is recorded before each lookup so that breaking out leaves the failing ID behind; for
    // example, a layout without tvPingValue stops here with id equal to R.id.tvPingValue, and the
    // later lookups never run.
    missingId: {
      id = R.id.btnProceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btnRetryCheck;
      MaterialButton btnRetryCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryCheck == null) {
        break missingId;
      }

      id = R.id.cardRecommendation;
      MaterialCardView cardRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (cardRecommendation == null) {
        break missingId;
      }

      id = R.id.ivHeaderLogo;
      ImageView ivHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLogo == null) {
        break missingId;
      }

      id = R.id.tvEstimatedLoadTime;
      TextView tvEstimatedLoadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedLoadTime == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvPingStatus;
      TextView tvPingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPingStatus == null) {
        break missingId;
      }

      id = R.id.tvPingValue;
      TextView tvPingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPingValue == null) {
        break missingId;
      }

      id = R.id.tvSpeedStatus;
      TextView tvSpeedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedStatus == null) {
        break missingId;
      }

      id = R.id.tvSpeedValue;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvTaskCode;
      TextView tvTaskCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCode == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskPayloadSize;
      TextView tvTaskPayloadSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPayloadSize == null) {
        break missingId;
      }

      id = R.id.tvVerdictMessage;
      TextView tvVerdictMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVerdictMessage == null) {
        break missingId;
      }

      id = R.id.tvVerdictTitle;
      TextView tvVerdictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerdictTitle == null) {
        break missingId;
      }

      // Reached only once every lookup has succeeded; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new ActivityNetworkCheckBinding((ScrollView) rootView, btnProceed, btnRetryCheck,
          cardRecommendation, ivHeaderLogo, tvEstimatedLoadTime, tvHeaderTitle, tvPingStatus,
          tvPingValue, tvSpeedStatus, tvSpeedValue, tvTaskCode, tvTaskName, tvTaskPayloadSize,
          tvVerdictMessage, tvVerdictTitle);
    }
    // Resolves the failing ID to its resource name so the exception message names the missing view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
