package br.com.lanretro.mobe.depara;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.lanretro.mobe.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Screen with a child SupportMapFragment that the layout fragment_de_para_result must declare
 * under the id map.
 */
public class DeParaResultFragment extends Fragment {

    /**
     * Runs once the child map fragment has a GoogleMap ready, which may be after onViewCreated
     * returns.
     */
    private OnMapReadyCallback callback = new OnMapReadyCallback() {

        /**
         * Manipulates the map once available.
         * This callback is triggered when the map is ready to be used.
         * In this case, we just add a marker near Sydney, Australia and move the camera there.
         */
        @Override
        public void onMapReady(GoogleMap googleMap) {
            LatLng sydney = new LatLng(-34, 151);
            googleMap.addMarker(new MarkerOptions().position(sydney).title("Marker in Sydney"));
            // newLatLng only recenters the map and keeps the current zoom level.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
        }
    };

    /**
     * A public no-argument constructor lets the system recreate the fragment after a configuration
     * change or process restart.
     */
    public DeParaResultFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_de_para_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map is nested in this fragment's layout, so it is found through the child fragment
        // manager, and only after the view is inflated. If it is missing, no callback is
        // registered and the map stays blank.
        SupportMapFragment mapFragment =
            (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(callback);
        }
    }
}
