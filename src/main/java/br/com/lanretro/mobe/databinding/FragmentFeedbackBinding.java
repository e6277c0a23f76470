/*
 * Binds fragment_feedback: a ConstraintLayout root with an ImageView, a Button, a
 * TextInputEditText and a TextView, the same set of view types as FragmentBuscaBinding. inflate
 * builds the tree and delegates to bind. bind looks the children up in declaration order and stops
 * at the first one missing, throwing NullPointerException with its resource name. Only after all
 * four are found is the object constructed, so its fields are never null.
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

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundFeedback;

  @NonNull
  public final Button btEnviarFeedback;

  @NonNull
  public final TextInputEditText etMensagem;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so the only way to obtain an instance is through bind, directly or via inflate.
   */
  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundFeedback, @NonNull Button btEnviarFeedback,
      @NonNull TextInputEditText etMensagem, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.backgroundFeedback = backgroundFeedback;
    this.btEnviarFeedback = btEnviarFeedback;
    this.etMensagem = etMensagem;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent with a null parent then throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Shares R.id.backgroundFeedback with FragmentBuscaBinding; lookups are scoped to this root,
      // so each binding finds the image in its own tree.
      id = R.id.backgroundFeedback;
      ImageView backgroundFeedback = rootView.findViewById(id);
      if (backgroundFeedback == null) {
        break missingId;
      }

      id = R.id.btEnviarFeedback;
      Button btEnviarFeedback = rootView.findViewById(id);
      if (btEnviarFeedback == null) {
        break missingId;
      }

      id = R.id.etMensagem;
      // The view in the layout must be a TextInputEditText or a subclass; a plain EditText there
      // throws ClassCastException on this assignment.
      TextInputEditText etMensagem = rootView.findViewById(id);
      if (etMensagem == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((ConstraintLayout) rootView, backgroundFeedback,
          btEnviarFeedback, etMensagem, textView3);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
