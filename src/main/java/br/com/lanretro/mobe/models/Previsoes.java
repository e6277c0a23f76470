/*
 * Arrival forecast: minutes defaulting to 0, and an arrival string.
 */
package br.com.lanretro.mobe.models;

public class Previsoes {
    public int Min = 0;
    public String Chegada = "";
}
