/*
 * Advertisement with a name, an image link, an access link and a refresh time.
 */
package br.com.lanretro.mobe.models;

public class Propaganda {
    public String nome_propaganda = "";
    public String link_imagem_propaganda = "";
    public String link_acesso_propaganda = "";
    public double Refresh_Time = 0;
}
