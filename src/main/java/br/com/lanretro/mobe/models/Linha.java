/*
 * Bus line seen at a stop, with its arrival forecast, itinerary, direction and stop coordinates.
 */
package br.com.lanretro.mobe.models;

public class Linha {
    public Previsoes previsoes;
    public String empresaDescricao;
    public String itinerario;
    public String itinerarioCodigo;
    public String linha;
    public String linhaDescricao;
    public String codigo;
    public String descricao;
    public String sentido;
    public String descricaoSentido;
    public Double latitude;
    public Double longitude;
    
    /**
     * Boxed and nullable; nothing in this class computes it.
     */
    public Double distanciaPontoUsuario;

    public boolean isFavorito = false;
}
