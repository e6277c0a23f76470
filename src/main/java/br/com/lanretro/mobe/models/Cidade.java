/*
 * City settings record (code, name, recharge banner, payment forms, balance flag) that can be
 * passed as a Parcel; writeToParcel and the Parcel constructor must keep the same field order.
 */
package br.com.lanretro.mobe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Cidade implements Parcelable {

    public String city_code;
    public String city_name;
    public String recarga_banner_url;
    public String recarga_banner_link;
    public List<String> payment_forms;
    public Boolean show_balance;

    public Cidade() {

    }

    public Cidade(Parcel parcel) {
        city_code = parcel.readString();
        city_name = parcel.readString();
        recarga_banner_url = parcel.readString();
        recarga_banner_link = parcel.readString();
        // show_balance travels as text, so a null flag is written as "null", which Boolean.valueOf
        // reads back as false; after a round trip null becomes false.
        show_balance = Boolean.valueOf(parcel.readString());
        // The list is created first because readStringList fills an existing list in place rather
        // than returning a new one.
        payment_forms = new ArrayList<>();
        parcel.readStringList(payment_forms);
    }

    public static final Creator<Cidade> CREATOR = new Creator<Cidade>() {
        @Override
        public Cidade createFromParcel(Parcel in) {
            return new Cidade(in);
        }

        @Override
        public Cidade[] newArray(int size) {
            return new Cidade[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is code, name, banner url, banner link, balance flag, payment forms, matching the
        // Parcel constructor.
        dest.writeString(city_code);
        dest.writeString(city_name);
        dest.writeString(recarga_banner_url);
        dest.writeString(recarga_banner_link);
        dest.writeString(String.valueOf(show_balance));
        dest.writeStringList(payment_forms);
    }
}
