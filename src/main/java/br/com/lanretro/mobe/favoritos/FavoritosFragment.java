/*
 * Shows the favorites screen. When its view is created, it loads the map stored under
 * "arrayFavoritos" through SaveToSharedPreferences.loadMap. It then hands that map to
 * AdapterFavoritos inside a vertical RecyclerView. The map is read again on each view creation, so
 * a rebuilt view reflects what is stored at that time.
 */
package br.com.lanretro.mobe.favoritos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.util.SaveToSharedPreferences;

import java.util.HashMap;

public class FavoritosFragment extends Fragment {
    LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    HashMap lista = new HashMap<>();

    public FavoritosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favoritos, container, false);
        recyclerView = v.findViewById(R.id.recycler_view_favoritos);
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip relayout of the list container.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Replaces the empty map set at construction with the stored one before the adapter is
        // built.
        lista = SaveToSharedPreferences.loadMap("arrayFavoritos", getContext());
        adapter = new AdapterFavoritos(getContext(), lista);
        recyclerView.setAdapter(adapter);

        return v;
    }

    AdapterFavoritos adapter;
}
