package br.com.lanretro.mobe.depara;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.lanretro.mobe.R;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;

/**
 * Resource id 0 is passed because getView inflates its own row layout.
 */
public class ListViewAutoCompleteResultAdapter extends ArrayAdapter<AutocompletePrediction> {
    public ListViewAutoCompleteResultAdapter(Context context,
        ArrayList<AutocompletePrediction> predictions) {
        super(context, 0, predictions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        AutocompletePrediction prediction = getItem(position);
        // The distance may be null, and then the distance line is emptied.
        Integer dist = prediction.getDistanceMeters();
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                .inflate(R.layout.list_view_auto_complete_result_item, parent, false);
        }
        // Lookup view for data population
        TextView tvTitle = convertView.findViewById(R.id.tvTitle);

        TextView tvDistance = convertView.findViewById(R.id.tvDistance);

        TextView tvDescription = convertView.findViewById(R.id.tvDescription);
        // Populate the data into the template view using the data object
        tvTitle.setText(prediction.getPrimaryText(null).toString());
        // A null style argument returns the text without character styling.
        tvDescription.setText(prediction.getSecondaryText(null).toString());

        if (dist != null) {
            tvDistance.setText(dist.toString());
            // Meters become kilometers with one decimal, e.g. 1234 gives "1.2 km". String.format
            // uses the default locale, so the separator may be a comma ("1,2 km").
            tvDistance.setText(String.format("%.01f", (float) dist / 1000) + " km");
        } else {
            tvDistance.setText("");
        }

        // Return the completed view to render on screen
        return convertView;
    }
}
