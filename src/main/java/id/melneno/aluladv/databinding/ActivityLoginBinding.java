/*
 * Wraps the view tree of the activity_login layout in an object that holds a final, typed
 * reference to each of its 23 named child views plus the ScrollView root. Both inflate overloads
 * build the tree from the layout resource and pass it to bind. bind looks up every required ID in
 * a fixed order and builds the instance only when all of them are found. A caller either inflates
 * or binds an existing tree, shows getRoot(), and then reaches the children through the public
 * fields instead of repeated lookups.
 */
package id.melneno.aluladv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.melneno.aluladv.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot; bind casts the inflated root to
   * ScrollView, so the layout's top element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public child references are non-null for the life of the binding, because bind never calls
   * the constructor while any lookup has returned null.
   */
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnScanQr;

  @NonNull
  public final TextView btnTabAccount;

  @NonNull
  public final TextView btnTabCode;

  @NonNull
  public final MaterialButton btnVerifyCode;

  @NonNull
  public final MaterialCardView cardForm;

  @NonNull
  public final MaterialCardView cardQrScanner;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etTestCode;

  @NonNull
  public final View headerHeroBackground;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final LinearLayout layoutAccountLogin;

  @NonNull
  public final LinearLayout layoutCodeEntry;

  @NonNull
  public final LinearLayout layoutSegmentedTabs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilTestCode;

  @NonNull
  public final TextView tvFooterText;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Private, so an instance can only come from bind or from the inflate overloads that call it;
   * the parameter order must match the order in which bind passes its locals.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnScanQr, @NonNull TextView btnTabAccount,
      @NonNull TextView btnTabCode, @NonNull MaterialButton btnVerifyCode,
      @NonNull MaterialCardView cardForm, @NonNull MaterialCardView cardQrScanner,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etTestCode, @NonNull View headerHeroBackground,
      @NonNull ImageView ivAppLogo, @NonNull LinearLayout layoutAccountLogin,
      @NonNull LinearLayout layoutCodeEntry, @NonNull LinearLayout layoutSegmentedTabs,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilTestCode, @NonNull TextView tvFooterText,
      @NonNull TextView tvHeaderSubtitle, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnScanQr = btnScanQr;
    this.btnTabAccount = btnTabAccount;
    this.btnTabCode = btnTabCode;
    this.btnVerifyCode = btnVerifyCode;
    this.cardForm = cardForm;
    this.cardQrScanner = cardQrScanner;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etTestCode = etTestCode;
    this.headerHeroBackground = headerHeroBackground;
    this.ivAppLogo = ivAppLogo;
    this.layoutAccountLogin = layoutAccountLogin;
    this.layoutCodeEntry = layoutCodeEntry;
    this.layoutSegmentedTabs = layoutSegmentedTabs;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tilTestCode = tilTestCode;
    this.tvFooterText = tvFooterText;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  /**
   * Returns the same ScrollView on every call, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater builds no layout params from a container and nothing is
   * attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with false LayoutInflater
    // returns the layout's own root rather than the parent, and bind needs that root; passing
    // parent still lets the inflater give the root layout params suited to it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching happens here, after inflation; parent is only dereferenced on this path, so it
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child before constructing anything, so the caller gets either a fully
   * populated binding or an exception, never a partial one.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break carries out the ID that failed; lookups
    // run in field order, so if both etEmail and tilEmail are absent the message names etEmail,
    // the earlier one.
    missingId: {
      id = R.id.btnLogin;
      // The generic result type is inferred from the local variable, so a view that has this ID
      // but is of another class fails here with a ClassCastException rather than returning null.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnScanQr;
      MaterialButton btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.btnTabAccount;
      TextView btnTabAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnTabAccount == null) {
        break missingId;
      }

      id = R.id.btnTabCode;
      TextView btnTabCode = ViewBindings.findChildViewById(rootView, id);
      if (btnTabCode == null) {
        break missingId;
      }

      id = R.id.btnVerifyCode;
      MaterialButton btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.cardForm;
      MaterialCardView cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.cardQrScanner;
      MaterialCardView cardQrScanner = ViewBindings.findChildViewById(rootView, id);
      if (cardQrScanner == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etTestCode;
      TextInputEditText etTestCode = ViewBindings.findChildViewById(rootView, id);
      if (etTestCode == null) {
        break missingId;
      }

      id = R.id.headerHeroBackground;
      View headerHeroBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerHeroBackground == null) {
        break missingId;
      }

      id = R.id.ivAppLogo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.layoutAccountLogin;
      LinearLayout layoutAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountLogin == null) {
        break missingId;
      }

      id = R.id.layoutCodeEntry;
      LinearLayout layoutCodeEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeEntry == null) {
        break missingId;
      }

      id = R.id.layoutSegmentedTabs;
      LinearLayout layoutSegmentedTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutSegmentedTabs == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilTestCode;
      TextInputLayout tilTestCode = ViewBindings.findChildViewById(rootView, id);
      if (tilTestCode == null) {
        break missingId;
      }

      id = R.id.tvFooterText;
      TextView tvFooterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterText == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, btnScanQr, btnTabAccount,
          btnTabCode, btnVerifyCode, cardForm, cardQrScanner, etEmail, etPassword, etTestCode,
          headerHeroBackground, ivAppLogo, layoutAccountLogin, layoutCodeEntry, layoutSegmentedTabs,
          progressBar, tabLayout, tilEmail, tilPassword, tilTestCode, tvFooterText,
          tvHeaderSubtitle, tvHeaderTitle);
    }
    // Turns the numeric ID into its readable "package:type/entry" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child is reported as a NullPointerException whose text ends
    // with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
