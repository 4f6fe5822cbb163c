package com.selbezo.versprog;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Control del versionador
 * <p>
 * Lleva los pasos del asistente: busca la versión, la descarga, cancela o finaliza, y dice a la vista
 * qué panel mostrar
 * 
 * @see IControladorVersiones
 * @see IModeloVersiones
 * @see IVistaVersiones
 */
public class ControladorVersiones implements IControladorVersiones
{
  /** Códigos de los paneles de la vista */
  private static final int NUEVA_VERSION = 1;
  private static final int NO_VERSION = 2;
  private static final int CANCELADA = 3;
  private static final int DESCARGA = 4;
  private static final int FIN_DESCARGA = 5;
  private static final int ERROR = 6;
  private static final int CIERRE = 7;

  private final IModeloVersiones modelo;
  private final IVistaVersiones vista;

  /**
   * Si es true, al finalizar se ejecuta el fichero descargado
   */
  private final boolean automatico;

  /**
   * La lista de la nueva versión, o null mientras no se conoce
   */
  private List<String> datosVersion;

  private File fichero;

  /**
   * El fichero se ha descargado y falta ejecutarlo
   */
  private volatile boolean descargado;

  /**
   * Constructor
   * 
   * @param modelo El modelo de datos
   * @param vista La vista
   * @param automatico true para ejecutar la versión descargada al finalizar
   */
  public ControladorVersiones(IModeloVersiones modelo, IVistaVersiones vista, boolean automatico)
  {
    this.modelo = modelo;
    this.vista = vista;
    this.automatico = automatico;
    vista.addControlador(this);
  }

  public void siguiente(Object datos)
  {
    if (datos instanceof List)
    {
      List<?> programa = (List<?>) datos;
      try
      {
        // The list must hold model, year and version as Strings at 0, 1 and 2. Any exception,
        // including a short list or a wrong type, shows the error panel and leaves this step.
        datosVersion = modelo.buscaVersion((String) programa.get(0), (String) programa.get(1),
            (String) programa.get(2));
      }
      catch (Exception ex)
      {
        vista.showDisplay(ERROR, ex);
        return;
      }
      if (datosVersion == null)
      {
        vista.showDisplay(NO_VERSION, null);
      }
      else
      {
        vista.showDisplay(NUEVA_VERSION, datosVersion);
      }
    }
    else if (datos instanceof String)
    {
      // Only surrounding blanks are removed. A folder of blanks alone gets a popup and hides the
      // clock, and the step does not advance.
      String carpeta = ((String) datos).trim();
      if (carpeta.length() == 0)
      {
        vista.showPopUpError("Indique la carpeta donde se descarga la nueva versión");
        vista.showReloj(false);
        return;
      }
      // The panel is shown before descarga starts the thread that reports progress.
      vista.showDisplay(DESCARGA, datosVersion);
      fichero = modelo.descarga(datosVersion, carpeta);
    }
    else
    {
      // null: la descarga ha finalizado
      descargado = true;
      vista.showDisplay(FIN_DESCARGA, null);
    }
  }

  public void finalizar()
  {
    if (automatico && descargado)
    {
      // Cleared before starting, so a second call cannot run the file again. If start fails, the
      // error panel replaces the closing one.
      descargado = false;
      try
      {
        new ProcessBuilder(fichero.getAbsolutePath()).start();
      }
      catch (IOException ex)
      {
        vista.showDisplay(ERROR, ex);
        return;
      }
    }
    vista.showDisplay(CIERRE, null);
  }

  public void cancelar()
  {
    // Before a version is known there is nothing to cancel, so the wizard just closes.
    if (datosVersion == null)
    {
      vista.showDisplay(CIERRE, null);
      return;
    }
    // cancelaDescarga waits for the download thread to end, so CANCELADA is shown only after that
    // thread has stopped.
    modelo.cancelaDescarga();
    descargado = false;
    vista.showDisplay(CANCELADA, datosVersion);
  }

  public void errorEnConexion(Exception ex)
  {
    vista.showDisplay(ERROR, ex);
  }
}
