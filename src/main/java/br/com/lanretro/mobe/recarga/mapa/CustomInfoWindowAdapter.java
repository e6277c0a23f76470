/*
 * Builds the popup for a tapped recharge-point marker from one inflated layout. getInfoWindow
 * fills the whole window: it styles the route button as underlined purple text, then unpacks the
 * marker snippet into the image and the address and contact views, and sets the title from the
 * marker. The snippet is a pipe-separated string of base64 image, address and contact.
 * getInfoWindow always returns a view, so the map uses it as the full window and does not fall
 * back to getInfoContents.
 */
package br.com.lanretro.mobe.recarga.mapa;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lanretro.mobe.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final LayoutInflater mInflater;

    public CustomInfoWindowAdapter(LayoutInflater inflater) {
        mInflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = mInflater.inflate(R.layout.recarga_mapa_info_view, null);
        Button btnMostrarCaminho = view.findViewById(R.id.btnMostrarCaminho);
        btnMostrarCaminho.setPaintFlags(btnMostrarCaminho.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnMostrarCaminho.setTextColor(Color.parseColor("#7322E0"));
        ImageView img = view.findViewById(R.id.ponto_recarga_image);
        String info = marker.getSnippet();
        if (info != null) {
            // snippet: imagem base64 | endereco | contato
            String[] infos = info.split("\\|", -1);
            // An empty first field means the point has no picture, and the image view keeps
            // whatever the layout gives it.
            if(!infos[0].isEmpty()) {
                // The fragment strips any data-URI header before building the snippet, so only the
                // raw base64 payload reaches this decode.
                byte[] imageAsBytes = Base64.decode(infos[0], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                img.setImageBitmap(bitmap);
            }
            TextView txtEndereco = view.findViewById(R.id.ponto_recarga_address);
            txtEndereco.setText(infos[1]);
            TextView txtContato = view.findViewById(R.id.ponto_recarga_contact);
            txtContato.setText(infos[2]);
        }
        TextView txtNome = view.findViewById(R.id.ponto_recarga_title);
        txtNome.setText(marker.getTitle());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return mInflater.inflate(R.layout.recarga_mapa_info_view, null);
    }
}
