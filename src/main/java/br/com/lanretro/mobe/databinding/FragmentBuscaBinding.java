/*
 * Binds fragment_busca: a ConstraintLayout root with an ImageView, a Button, a Material
 * TextInputEditText and a TextView. inflate builds the tree and delegates to bind, which finds the
 * four children in declaration order and constructs the object only once all are found. The first
 * absent child ends the lookup and is reported by resource name in a NullPointerException. No
 * listeners or text are set here; that is left to whoever holds the binding.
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
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentBuscaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same id as the ImageView in FragmentFeedbackBinding; each lookup is scoped to its own
   * root, so the two bindings find the image in separate trees.
   */
  @NonNull
  public final ImageView backgroundFeedback;

  @NonNull
  public final Button btBuscarLinha;

  @NonNull
  public final TextInputEditText etBusca;

  @NonNull
  public final TextView textViewBusca;

  private FragmentBuscaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundFeedback, @NonNull Button btBuscarLinha,
      @NonNull TextInputEditText etBusca, @NonNull TextView textViewBusca) {
    this.rootView = rootView;
    this.backgroundFeedback = backgroundFeedback;
    this.btBuscarLinha = btBuscarLinha;
    this.etBusca = etBusca;
    this.textViewBusca = textViewBusca;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuscaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuscaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters at this point; addView below attaches it, and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_busca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuscaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backgroundFeedback;
      ImageView backgroundFeedback = rootView.findViewById(id);
      if (backgroundFeedback == null) {
        break missingId;
      }

      id = R.id.btBuscarLinha;
      Button btBuscarLinha = rootView.findViewById(id);
      if (btBuscarLinha == null) {
        break missingId;
      }

      id = R.id.etBusca;
      // The view in the layout must be a TextInputEditText or a subclass; a plain EditText there
      // throws ClassCastException on this assignment.
      TextInputEditText etBusca = rootView.findViewById(id);
      if (etBusca == null) {
        break missingId;
      }

      id = R.id.textViewBusca;
      TextView textViewBusca = rootView.findViewById(id);
      if (textViewBusca == null) {
        break missingId;
      }

      return new FragmentBuscaBinding((ConstraintLayout) rootView, backgroundFeedback, btBuscarLinha,
          etBusca, textViewBusca);
    }
    // The id left from the last assignment is the one that failed, because the labeled block is
    // left only through break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
