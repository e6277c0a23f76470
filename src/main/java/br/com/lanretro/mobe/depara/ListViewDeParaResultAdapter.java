package br.com.lanretro.mobe.depara;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lanretro.mobe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per route, showing its steps in a strip cut to the screen width.
 */
public class ListViewDeParaResultAdapter extends ArrayAdapter<DeParaCaminho> {
    public ListViewDeParaResultAdapter(Context context, ArrayList<DeParaCaminho> caminhos) {
        super(context, 0, caminhos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DeParaCaminho deParaCaminho = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                .inflate(R.layout.list_view_de_para_result_item, parent, false);
        }

        // Lookup view for data population
        TextView tvPesoTotal = convertView.findViewById(R.id.tvPesoTotal);

        LinearLayout llDeParaResultDetails =
            convertView.findViewById(R.id.llDeParaResultDetails);

        // A recycled row still holds the previous route's step views, so they are cleared first.
        llDeParaResultDetails.removeAllViews();

        // iterate to create items
        Log.e("Teste", "Veio aqui 1");
        List<View> itinerarioViews = DeParaHelper.itinerarioViews(deParaCaminho, getContext(), parent);
        // itinerarioViews has just summed this route's weights into DeParaHelper.pesoTotal.
        tvPesoTotal.setText(DeParaHelper.humanizeTime(DeParaHelper.pesoTotal));

        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int weightSum = 0;

        int i=0;

        // Each step is budgeted 200 px, and step i is shown only while (i+1)*200 < width. With a
        // width of 1080 px, steps 0 to 4 are shown and the loop stops at i = 5.
        for (i =0; i < itinerarioViews.size(); i ++) {
            weightSum += 200;

            if (weightSum >= width) {
                break;
            }

            llDeParaResultDetails.addView(itinerarioViews.get(i));
        }

        // The "more" view is added when at least one step was left out. If every step fits, i ends
        // at size and nothing is added.
        if (i < itinerarioViews.size()) {
                llDeParaResultDetails.addView(
                    LayoutInflater.from(getContext()).inflate(R.layout.list_view_de_para_result_item_details_more, parent, false));
        }

        // Return the completed view to render on screen
        return convertView;
    }
}
