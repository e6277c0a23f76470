/*
 * Holds one map point for clustering: a position built once from latitude and longitude, plus a
 * title and snippet handed back unchanged to the clustering library's ClusterItem calls.
 */
package br.com.lanretro.mobe.recarga.mapa;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * Um ponto de recarga no mapa; o snippet leva imagem|endereço|contato (CustomInfoWindowAdapter).
 */
public class MarkerCluster implements ClusterItem {
	private final LatLng position;
	private final String title;
	private final String snippet;

	public MarkerCluster(double lat, double lng, String title, String snippet) {
		position = new LatLng(lat, lng);
		this.title = title;
		this.snippet = snippet;
	}

	@Override
	public LatLng getPosition() {
		return position;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getSnippet() {
		return snippet;
	}
}
