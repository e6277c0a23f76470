/*
 * Stop code with coordinates kept as strings, each defaulting to empty.
 */
package br.com.lanretro.mobe.models;

public class ListaParada {
    public String codigo = "";
    public String Lat = "";
    public String Long = "";    
}
