package com.selbezo.versprog;

import com.selbezo.versprog.gui.IGui;

/**
 * Vista del versionador: recibe del modelo y del control lo que debe mostrar la interfaz grafica
 * 
 * @see VistaVersiones
 * @see IModeloVersiones
 * @see IControladorVersiones
 */
public interface IVistaVersiones
{
  /**
   * Establece el control al que la vista pasa las acciones del usuario
   * 
   * @param control El control
   */
  void addControlador(IControladorVersiones control);

  /**
   * Muestra un panel: 1 nueva versión, 2 sin versión, 3 cancelada, 4 descarga, 5 fin, 6 error, 7 cierre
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

  /**
   * Muestra un mensaje de error en una ventana emergente
   * 
   * @param mensaje El mensaje
   */
  void showPopUpError(String mensaje);

  /**
   * Notifica los bytes leidos de un bloque de la descarga
   * 
   * @param nBytes Los bytes del bloque
   */
  void bytesLeidos(int nBytes);

  /**
   * Notifica que la descarga ha finalizado
   */
  void descargaFin();

  /**
   * Propaga un error de conexión
   * 
   * @param ex La excepción
   */
  void errorEnConexion(Exception ex);

  /**
   * Establece la interfaz grafica que muestra la vista
   * 
   * @param gui La interfaz grafica
   */
  void setGui(IGui gui);
}
