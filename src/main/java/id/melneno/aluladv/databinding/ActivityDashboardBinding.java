/*
 * Binds the dashboard layout's views to typed fields so callers can reach them without repeated
 * lookups. Callers either inflate the layout, which then passes the new root to bind, or hand an
 * already inflated root straight to bind. bind looks up each required child by id and throws on
 * the first one that is absent. The root must itself be a SwipeRefreshLayout, which is both what
 * getRoot returns and the swipeRefresh field. Fields are final and set once in the private
 * constructor, so a binding is only created through bind.
 */
package id.melneno.aluladv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.melneno.aluladv.R;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, the same object as swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnSubmitCode;

  @NonNull
  public final TextInputEditText etDashboardCode;

  @NonNull
  public final LinearLayout layoutEmptyTasks;

  @NonNull
  public final LinearLayout layoutTasksContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  private ActivityDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnLogout, @NonNull MaterialButton btnSubmitCode,
      @NonNull TextInputEditText etDashboardCode, @NonNull LinearLayout layoutEmptyTasks,
      @NonNull LinearLayout layoutTasksContainer, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvUserEmail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnSubmitCode = btnSubmitCode;
    this.etDashboardCode = etDashboardCode;
    this.layoutEmptyTasks = layoutEmptyTasks;
    this.layoutTasksContainer = layoutTasksContainer;
    this.swipeRefresh = swipeRefresh;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root. Attaching happens below only when
    // asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Lookups run in field order, so when several views are absent the error names the first one
    // in this order, e.g. btnLogout before tvUserName.
    missingId: {
      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSubmitCode;
      MaterialButton btnSubmitCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitCode == null) {
        break missingId;
      }

      id = R.id.etDashboardCode;
      TextInputEditText etDashboardCode = ViewBindings.findChildViewById(rootView, id);
      if (etDashboardCode == null) {
        break missingId;
      }

      id = R.id.layoutEmptyTasks;
      LinearLayout layoutEmptyTasks = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTasks == null) {
        break missingId;
      }

      id = R.id.layoutTasksContainer;
      LinearLayout layoutTasksContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTasksContainer == null) {
        break missingId;
      }

      // No child lookup happens here: the root is cast directly. A root of another type makes the
      // cast throw ClassCastException instead of the missing-view error.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityDashboardBinding((SwipeRefreshLayout) rootView, btnLogout, btnSubmitCode,
          etDashboardCode, layoutEmptyTasks, layoutTasksContainer, swipeRefresh, tvUserEmail,
          tvUserName);
    }
    // Turns the numeric id left by the break into its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
