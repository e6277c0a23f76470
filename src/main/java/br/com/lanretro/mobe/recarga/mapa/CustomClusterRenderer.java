/*
 * Renders each single recharge-point marker with an icon chosen from the city code stored in
 * preferences. The codes "ntl", "cge" and "jpa" each get their own drawable, and any other value
 * gets the generic recharge-point drawable. Grouped clusters keep the look inherited from
 * DefaultClusterRenderer.
 */
package br.com.lanretro.mobe.recarga.mapa;

import android.content.Context;
import android.graphics.BitmapFactory;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class CustomClusterRenderer<T extends ClusterItem> extends DefaultClusterRenderer<T> {
	private Context mContext;
	public CustomClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
		super(context, map, clusterManager);
		mContext = context;
	}

	@Override
	protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
		// Runs once for each individual item before its marker is added. The icon bitmap is
		// decoded from resources on every call and is not cached, and the city preference may be
		// read up to three times per item.
		if(PreferencesFacade.cidadeUsuario(mContext).equals("ntl")){
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.recarga_ntl)));
		} else if(PreferencesFacade.cidadeUsuario(mContext).equals("cge")){
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.recarga_cge)));
		} else if(PreferencesFacade.cidadeUsuario(mContext).equals("jpa")){
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.recarga_jpa)));
		} else {
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ponto_recarga)));
		}
	}
}
