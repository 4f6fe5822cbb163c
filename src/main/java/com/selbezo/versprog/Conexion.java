package com.selbezo.versprog;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Abre las conexiones HTTP con el servidor de descargas
 * <p>
 * Usa el proxy de las propiedades del sistema (http.proxyHost, https.proxyHost...)
 * 
 * @see ModeloVersiones
 */
public class Conexion
{
  /**
   * Abre una conexión con una dirección
   * 
   * @param direccion La URL
   * @return La conexión abierta
   * @throws IOException Si no se puede conectar
   */
  public URLConnection abre(String direccion) throws IOException
  {
    URLConnection conexion = new URL(direccion).openConnection();
    // Caches are off so each check reads the current catalogue from the server rather than a
    // stored copy.
    conexion.setUseCaches(false);
    conexion.connect();
    return conexion;
  }
}
