/*
 * Route search result pairing an itinerary code and description with a line.
 */
package br.com.lanretro.mobe.models;

public class PesquisaRota {
    public String codigoItinerario;
    public String descricaoItinerario;
    public String codigolinha;
    public String descricaolinha;
}
