/*
 * Notification category, an id and a name, that can be passed between Android components as a
 * Parcel.
 */
package br.com.lanretro.mobe.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoriaNotificacao implements Parcelable {
    public int id;
    public String nome;

    public CategoriaNotificacao() {

    }

    /**
     * Reads the int and then the string, the same order writeToParcel writes them; changing one
     * side without the other corrupts the restored object.
     */
    public CategoriaNotificacao(Parcel parcel) {
        id = parcel.readInt();
        nome = parcel.readString();
    }

    /**
     * Parcel APIs use this to rebuild instances, for example Notificacao's readTypedList call for
     * its categories.
     */
    public static final Creator<CategoriaNotificacao> CREATOR = new Creator<CategoriaNotificacao>() {
        @Override
        public CategoriaNotificacao createFromParcel(Parcel in) {
            return new CategoriaNotificacao(in);
        }

        @Override
        public CategoriaNotificacao[] newArray(int size) {
            return new CategoriaNotificacao[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nome);
    }
}
