/*
 * Carries a place name with its map coordinates between screens, flattened into a Parcel by
 * writeToParcel and rebuilt through CREATOR.
 */
package br.com.lanretro.mobe.depara;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A chosen origin or destination; Parcelable because it is passed as an Intent extra and LatLng
 * is not Serializable.
 */
public class DeParaPlace implements Parcelable {

    public String name;
    public LatLng coordinates;

    public DeParaPlace() {
    }

    /**
     * Reads in the same order writeToParcel writes, name then coordinates; changing one side alone
     * would misread the parcel.
     */
    protected DeParaPlace(Parcel in) {
        name = in.readString();
        coordinates = in.readParcelable(LatLng.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(coordinates, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Parcel machinery looks up to rebuild single instances and
     * arrays.
     */
    public static final Creator<DeParaPlace> CREATOR = new Creator<DeParaPlace>() {
        @Override
        public DeParaPlace createFromParcel(Parcel in) {
            return new DeParaPlace(in);
        }

        @Override
        public DeParaPlace[] newArray(int size) {
            return new DeParaPlace[size];
        }
    };
}
