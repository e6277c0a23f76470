/*
 * One route step between ParadaInicial and ParadaFinal with their coordinates; a null Linha marks
 * walking, and consecutive steps sharing a Linha form one leg.
 */
package br.com.lanretro.mobe.depara;

import java.io.Serializable;

public class DeParaCaminhoParada implements Serializable{

    public int sequencial;
    public String ParadaFinal;
    public String ParadaInicial;
    public String Linha;
    public int pesoTotal;
    public boolean parada;
    public float ParadaInicial_lat;
    public float ParadaInicial_long;
    public float ParadaFinal_lat;
    public float ParadaFinal_long;

}
