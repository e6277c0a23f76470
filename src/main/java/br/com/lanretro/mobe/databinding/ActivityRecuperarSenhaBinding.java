/*
 * Binds the activity_recuperar_senha layout to references for an image, a button, a
 * CoordinatorLayout, a Material TextInputEditText and a TextView, keyed by their IDs. inflate
 * produces the tree and passes it to bind. bind may also be called on a tree built elsewhere, as
 * long as its root is a ConstraintLayout. The five lookups run in a fixed order, and the first
 * that returns null stops the binding with a NullPointerException naming that ID.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivityRecuperarSenhaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background3;

  @NonNull
  public final Button btRecuperar;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  /**
   * Typed as TextInputEditText, so the view with this ID must be that class or a subclass,
   * otherwise the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final TextInputEditText etEmailRecuperar;

  @NonNull
  public final TextView textView3;

  private ActivityRecuperarSenhaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background3, @NonNull Button btRecuperar,
      @NonNull CoordinatorLayout coordinatorLayoutPropaganda,
      @NonNull TextInputEditText etEmailRecuperar, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.background3 = background3;
    this.btRecuperar = btRecuperar;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.etEmailRecuperar = etEmailRecuperar;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecuperarSenhaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the parent only serves to
   * derive layout parameters for the inflated root.
   */
  @NonNull
  public static ActivityRecuperarSenhaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recuperar_senha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecuperarSenhaBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path after the block reports exactly the ID whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.background3;
      ImageView background3 = rootView.findViewById(id);
      if (background3 == null) {
        break missingId;
      }

      id = R.id.btRecuperar;
      Button btRecuperar = rootView.findViewById(id);
      if (btRecuperar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      id = R.id.etEmailRecuperar;
      TextInputEditText etEmailRecuperar = rootView.findViewById(id);
      if (etEmailRecuperar == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      return new ActivityRecuperarSenhaBinding((ConstraintLayout) rootView, background3, btRecuperar,
          coordinatorLayoutPropaganda, etEmailRecuperar, textView3);
    }
    // getResourceName builds a readable name for the failing ID to put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
