/*
 * Notification with title, summary, read flag, content, creation date and nested cities and
 * categories, passed between Android components as a Parcel. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package br.com.lanretro.mobe.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Notificacao implements Parcelable {
    public int id_notificacao;
    public String titulo;
    public String resumo;
    public Boolean lida;
    public String conteudo;
    public List<Cidade> cities;
    public List<CategoriaNotificacao> categories;
    public String data_criacao;

    public Notificacao() {

    }

    /**
     * Order is id, titulo, resumo, lida, conteudo, data_criacao, then cities and categories;
     * data_criacao is read before the lists because writeToParcel writes it before them.
     */
    public Notificacao(Parcel parcel) {
        id_notificacao = parcel.readInt();
        titulo = parcel.readString();
        resumo = parcel.readString();
        // lida is stored as text, so a null flag is written as "null" and comes back as false.
        lida = Boolean.valueOf(parcel.readString());
        conteudo = parcel.readString();
        data_criacao = parcel.readString();
        cities = new ArrayList<>();
        // Nested lists are rebuilt through Cidade.CREATOR and CategoriaNotificacao.CREATOR, so
        // those classes' Parcel layouts are part of this one.
        parcel.readTypedList(cities, Cidade.CREATOR);
        categories = new ArrayList<>();
        parcel.readTypedList(categories, CategoriaNotificacao.CREATOR);
    }

    public static final Creator<Notificacao> CREATOR = new Creator<Notificacao>() {
        @Override
        public Notificacao createFromParcel(Parcel in) {
            return new Notificacao(in);
        }

        @Override
        public Notificacao[] newArray(int size) {
            return new Notificacao[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id_notificacao);
        dest.writeString(titulo);
        dest.writeString(resumo);
        dest.writeString(String.valueOf(lida));
        dest.writeString(conteudo);
        dest.writeString(data_criacao);
        dest.writeTypedList(cities);
        dest.writeTypedList(categories);
    }
}
