package com.selbezo.versprog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Modelo de datos del versionador
 * <p>
 * Lee el catálogo versiones.properties del servidor y descarga la nueva versión, notificando a sus
 * vistas los bytes leidos y el fin de la descarga
 * 
 * @see IModeloVersiones
 * @see Conexion
 */
public class ModeloVersiones implements IModeloVersiones
{
  /**
   * Propiedad del sistema que, si existe, sustituye a la dirección base del servidor
   */
  public static final String PROPIEDAD_URL = "versprog.url";

  private final Conexion conexion;

  private final String webBase;

  private final List<IVistaVersiones> vistas = new CopyOnWriteArrayList<IVistaVersiones>();

  private Thread hilo;

  private volatile boolean cancelada;

  /**
   * Constructor
   * 
   * @param conexion La conexión con el servidor
   * @param webBase La dirección base del servidor
   */
  public ModeloVersiones(Conexion conexion, String webBase)
  {
    this.conexion = conexion;
    // A value set for versprog.url replaces the address passed in.
    this.webBase = System.getProperty(PROPIEDAD_URL, webBase);
  }

  public void addVistaListener(IVistaVersiones vista)
  {
    vistas.add(vista);
  }

  public List<String> buscaVersion(String modelo, String ejercicio, String version) throws IOException
  {
    Properties catalogo = new Properties();
    try (InputStream in = conexion.abre(webBase + "/versiones.properties").getInputStream())
    {
      catalogo.load(in);
    }
    // Keys are model.year.field: model A, year 1 reads A.1.version.
    String clave = modelo + "." + ejercicio + ".";
    String publicada = catalogo.getProperty(clave + "version");
    // Versions are compared as numbers, not text. Installed 1.09 against published 1.10 gives 1.09
    // < 1.1, so there is a new version. 1.1 against 1.10 is equal, so there is none. A missing
    // entry also means none.
    if (publicada == null || aNumero(publicada) <= aNumero(version))
    {
      return null;
    }
    String fichero = catalogo.getProperty(clave + "fichero");
    // Order must match IModeloVersiones. Fields missing from the catalogue stay as null entries.
    List<String> datos = new ArrayList<String>();
    datos.add(catalogo.getProperty(clave + "descripcion"));
    datos.add(fichero);
    datos.add(publicada);
    datos.add(catalogo.getProperty(clave + "tamano"));
    datos.add(catalogo.getProperty(clave + "fecha"));
    datos.add(ejercicio);
    datos.add(modelo);
    datos.add(webBase + "/" + fichero);
    return datos;
  }

  /**
   * Convierte una versión en número, admitiendo la coma decimal: "1,10" es 1.1
   */
  private static double aNumero(String version)
  {
    // Blanks are removed and every comma becomes a point, so "1,234" reads as 1.234.
    return Double.parseDouble(Utilidades.cambComaPunto(Utilidades.quitaBlanInter(version)));
  }

  public synchronized File descarga(final List<String> datos, String carpeta)
  {
    final File destino = new File(carpeta, datos.get(1));
    // Reset before the new thread starts, so an earlier cancel does not stop this download.
    cancelada = false;
    hilo = new Thread("versprog-descarga")
    {
      public void run()
      {
        descargaFichero(datos.get(7), destino);
      }
    };
    hilo.start();
    // Returns at once. The file may still be empty or partial.
    return destino;
  }

  /**
   * Copia el fichero de la URL en el destino, bloque a bloque
   */
  private void descargaFichero(String url, File destino)
  {
    // The connection opens before the output file, so a failed request such as a 404 leaves no
    // file behind.
    try (InputStream in = conexion.abre(url).getInputStream();
        OutputStream out = new FileOutputStream(destino))
    {
      byte[] bloque = new byte[4096];
      int leidos;
      // cancelada is checked before each read, so a cancel takes effect after the block in
      // progress. Each block is written before the views hear of it.
      while (!cancelada && (leidos = in.read(bloque)) != -1)
      {
        out.write(bloque, 0, leidos);
        for (IVistaVersiones vista : vistas)
        {
          vista.bytesLeidos(leidos);
        }
      }
    }
    catch (IOException ex)
    {
      // An error after a cancel is not reported. It falls through to deleting the file.
      if (!cancelada)
      {
        for (IVistaVersiones vista : vistas)
        {
          vista.errorEnConexion(ex);
        }
        return;
      }
    }
    if (cancelada)
    {
      destino.delete();
      return;
    }
    for (IVistaVersiones vista : vistas)
    {
      vista.descargaFin();
    }
  }

  public void cancelaDescarga()
  {
    Thread enCurso;
    synchronized (this)
    {
      enCurso = hilo;
    }
    if (enCurso == null || !enCurso.isAlive())
    {
      return;
    }
    // El hilo lo ve tras el bloque que está leyendo, y borra el fichero
    cancelada = true;
    try
    {
      // Blocks the caller until the thread ends. An interrupt stops the wait and keeps the
      // interrupt flag set.
      enCurso.join();
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
  }
}
