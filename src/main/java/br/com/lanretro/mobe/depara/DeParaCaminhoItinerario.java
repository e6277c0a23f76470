/*
 * Plain data holder with public fields: endpoint strings, an integer weight, DeParaCaminhoParada
 * and Carro lists, and Linha.
 */
package br.com.lanretro.mobe.depara;

import br.com.lanretro.mobe.models.Carro;

import java.util.List;

public class DeParaCaminhoItinerario {
    public String de;
    public String para;
    public int peso;
    public List<DeParaCaminhoParada> paradas;
    public List<Carro> carros;
    public String Linha;
}
