/*
 * Records each view call as a short string so tests can compare the order with an expected list;
 * bytesLeidos, addControlador and setGui record nothing.
 */
package com.selbezo.versprog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.selbezo.versprog.gui.IGui;

/**
 * Vista de las pruebas que anota lo que le llega
 */
public class VistaRegistro implements IVistaVersiones
{
  /**
   * A copy-on-write list, because the model's download thread adds entries while the test thread
   * reads them.
   */
  public final List<String> llamadas = new CopyOnWriteArrayList<String>();

  public void addControlador(IControladorVersiones control)
  {
  }

  public void showDisplay(int comando, Object datos)
  {
    llamadas.add("showDisplay " + comando);
  }

  public void showReloj(boolean muestrareloj)
  {
    llamadas.add("showReloj " + muestrareloj);
  }

  public void showPopUpError(String mensaje)
  {
    llamadas.add("showPopUpError");
  }

  public void bytesLeidos(int nBytes)
  {
  }

  public void descargaFin()
  {
    llamadas.add("descargaFin");
  }

  public void errorEnConexion(Exception ex)
  {
    // Keeps only the simple class name, for example "errorEnConexion FileNotFoundException".
    llamadas.add("errorEnConexion " + ex.getClass().getSimpleName());
  }

  public void setGui(IGui gui)
  {
  }
}
