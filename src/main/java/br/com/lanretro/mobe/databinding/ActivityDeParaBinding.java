/*
 * Maps the activity_de_para layout, rooted at a RelativeLayout, to nine child views of several
 * widget types found by id. Callers get a binding from either inflate overload, which inflates
 * without attaching and then calls bind, or by calling bind on a tree they already have. bind
 * checks the views in declaration order and either builds the object with all nine or throws a
 * NullPointerException naming the first id it could not find. The root and the views stay fixed
 * for the life of the binding.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Classe de binding mapeando todos os componentes view com id do arquivo activity_de_para
 */
@SuppressWarnings("All")
public final class ActivityDeParaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * etDe and etPara hold TextInputLayout containers, not edit texts, so reading typed text means
   * going through the layout to its inner EditText.
   */
  @NonNull
  public final TextInputLayout etDe;

  @NonNull
  public final TextInputLayout etPara;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final ImageButton ibBackButton;

  @NonNull
  public final ImageButton ibInvert;

  @NonNull
  public final ImageButton ibReload;

  @NonNull
  public final ListView lvAutocompleteResult;

  @NonNull
  public final ListView lvDeParaResult;

  /**
   * This is the androidx Toolbar. findViewById's generic result is cast to the declared type on
   * assignment in bind, so a view of an unrelated class under this id would fail there with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityDeParaBinding(@NonNull RelativeLayout rootView, @NonNull TextInputLayout etDe,
      @NonNull TextInputLayout etPara, @NonNull FrameLayout fragmentHolder,
      @NonNull ImageButton ibBackButton, @NonNull ImageButton ibInvert,
      @NonNull ImageButton ibReload, @NonNull ListView lvAutocompleteResult,
      @NonNull ListView lvDeParaResult, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.etDe = etDe;
    this.etPara = etPara;
    this.fragmentHolder = fragmentHolder;
    this.ibBackButton = ibBackButton;
    this.ibInvert = ibInvert;
    this.ibReload = ibReload;
    this.lvAutocompleteResult = lvAutocompleteResult;
    this.lvDeParaResult = lvDeParaResult;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeParaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeParaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned for bind.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_de_para, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeParaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out with id left at that view. For example, if ibInvert and ibReload
    // are both absent, only ibInvert is reported, because it is looked up first.
    missingId: {
      id = R.id.etDe;
      TextInputLayout etDe = rootView.findViewById(id);
      if (etDe == null) {
        break missingId;
      }

      id = R.id.etPara;
      TextInputLayout etPara = rootView.findViewById(id);
      if (etPara == null) {
        break missingId;
      }

      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = rootView.findViewById(id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.ibBackButton;
      ImageButton ibBackButton = rootView.findViewById(id);
      if (ibBackButton == null) {
        break missingId;
      }

      id = R.id.ibInvert;
      ImageButton ibInvert = rootView.findViewById(id);
      if (ibInvert == null) {
        break missingId;
      }

      id = R.id.ibReload;
      ImageButton ibReload = rootView.findViewById(id);
      if (ibReload == null) {
        break missingId;
      }

      id = R.id.lvAutocompleteResult;
      ListView lvAutocompleteResult = rootView.findViewById(id);
      if (lvAutocompleteResult == null) {
        break missingId;
      }

      id = R.id.lvDeParaResult;
      ListView lvDeParaResult = rootView.findViewById(id);
      if (lvDeParaResult == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityDeParaBinding((RelativeLayout) rootView, etDe, etPara, fragmentHolder,
          ibBackButton, ibInvert, ibReload, lvAutocompleteResult, lvDeParaResult, toolbar);
    }
    // getResourceName gives the id's full resource name, so the message points at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
