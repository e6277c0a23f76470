/*
 * Binds the activity_menu layout, a drawer layout holding entry and exit buttons, the drawer panel
 * and its list, an edit field with its row, an image and two text views. Both inflate overloads
 * end in bind, which looks up nine children one by one and takes the root itself as the tenth
 * reference. If any lookup returns null, bind stops there and throws with that view's resource
 * name; otherwise the private constructor stores every reference. rootView and drawerLayout are
 * the same object.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btMenuEntrar;

  @NonNull
  public final Button btMenuSair;

  @NonNull
  public final LinearLayout drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView drawerList;

  @NonNull
  public final EditText etDePara;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llDePara;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvMenuNome;

  private ActivityMenuBinding(@NonNull DrawerLayout rootView, @NonNull Button btMenuEntrar,
      @NonNull Button btMenuSair, @NonNull LinearLayout drawer, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView drawerList, @NonNull EditText etDePara, @NonNull ImageView imageView,
      @NonNull LinearLayout llDePara, @NonNull TextView tvAppVersion,
      @NonNull TextView tvMenuNome) {
    this.rootView = rootView;
    this.btMenuEntrar = btMenuEntrar;
    this.btMenuSair = btMenuSair;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.drawerList = drawerList;
    this.etDePara = etDePara;
    this.imageView = imageView;
    this.llDePara = llDePara;
    this.tvAppVersion = tvAppVersion;
    this.tvMenuNome = tvMenuNome;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout parameters shape the inflated root, yet the inflater does not attach it;
    // only attachToParent decides that.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btMenuEntrar;
      Button btMenuEntrar = rootView.findViewById(id);
      if (btMenuEntrar == null) {
        break missingId;
      }

      id = R.id.btMenuSair;
      Button btMenuSair = rootView.findViewById(id);
      if (btMenuSair == null) {
        break missingId;
      }

      id = R.id.drawer;
      LinearLayout drawer = rootView.findViewById(id);
      if (drawer == null) {
        break missingId;
      }

      // drawerLayout is taken from the root instead of searched for, so it never triggers the
      // missing-ID path; the cast throws ClassCastException if the root is not a DrawerLayout, and
      // by then the three earlier lookups have already run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The resource name uses the underscore form drawer_list while the field is drawerList; a
      // renamed ID in the layout must match this reference.
      id = R.id.drawer_list;
      ListView drawerList = rootView.findViewById(id);
      if (drawerList == null) {
        break missingId;
      }

      id = R.id.etDePara;
      EditText etDePara = rootView.findViewById(id);
      if (etDePara == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llDePara;
      LinearLayout llDePara = rootView.findViewById(id);
      if (llDePara == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvMenuNome;
      TextView tvMenuNome = rootView.findViewById(id);
      if (tvMenuNome == null) {
        break missingId;
      }

      // The root is cast again here, which succeeds whenever the earlier cast did.
      return new ActivityMenuBinding((DrawerLayout) rootView, btMenuEntrar, btMenuSair, drawer,
          drawerLayout, drawerList, etDePara, imageView, llDePara, tvAppVersion, tvMenuNome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
