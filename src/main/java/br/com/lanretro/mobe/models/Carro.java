/*
 * Mutable record of one vehicle's position, arrival forecast and line details, kept in public
 * fields with no behaviour.
 */
package br.com.lanretro.mobe.models;

public class Carro {


    public String Carro;
    public Double latitude;
    public Double longitude;
    public String PrevisaoDeChegada;
    public int Minutos;
    public String sentido;
    public String tipo;
    public String Itinerario;
    public String Linha;
    public String empresaDescricao;
    public String pontos;

    public String IDViagemPrevista;
}
