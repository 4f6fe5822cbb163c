package com.selbezo.versprog.gui;

import java.util.Map;

import javax.swing.Action;

/**
 * Interfaz que debe cumplir la parte visible del versionador
 * <p>
 * La vista de versiones le pasa sus acciones y le hace mostrar los resultados del modelo
 * 
 * @see com.selbezo.versprog.VistaVersiones
 * @see DialogoVersprog
 */
public interface IGui {

    /**
     * Recibe las acciones de la vista, por su ACTION_COMMAND_KEY: "Siguiente", "Finalizar" y "Cancelar"
     * 
     * @param actions Las acciones
     */
    void addActions(Map<String, Action> actions);

    /**
     * Suma los bytes leidos del último bloque descargado
     * 
     * @param nBytes Los bytes del bloque
     */
    void bytesLeidos(int nBytes);

    /**
     * Devuelve los datos para el siguiente paso: la lista [modelo, ejercicio, version] o la carpeta de
     * destino
     * 
     * @return los datos del paso
     */
    Object getDatosDescarga();

    /**
     * Pone el texto de la etiqueta de estado
     * 
     * @param cEtiqueta el texto
     */
    void ponEtiqueta(String cEtiqueta);

    /**
     * Muestra un panel: 0 bienvenida, 1 nueva versión, 2 sin versión, 3 cancelada, 4 descarga, 5 fin, 6
     * error, 7 cierre
     * 
     * @param comando El panel
     * @param datos Los datos que muestra
     */
    void showDisplay(int comando, Object datos);

    /**
     * Muestra u oculta el reloj de trabajo
     * 
     * @param muestrareloj true para mostrarlo
     */
    void showReloj(boolean muestrareloj);
}
