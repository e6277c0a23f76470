/*
 * Groups an itinerary's route stops and vehicles with a points string.
 */
package br.com.lanretro.mobe.models;

import java.util.List;

public class ParadaCarro {
    public String itinerario;
    public String pontos;
    public List<ParadaRota> paradas;
    public List<CarroSimples> carros;
}
