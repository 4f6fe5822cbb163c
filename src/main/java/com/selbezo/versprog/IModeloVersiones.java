package com.selbezo.versprog;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Modelo del versionador: consulta las versiones publicadas y descarga la nueva
 * 
 * @see ModeloVersiones
 * @see IVistaVersiones
 */
public interface IModeloVersiones
{
  /**
   * Añade una vista a las que el modelo notifica la descarga
   * 
   * @param vista La vista
   */
  void addVistaListener(IVistaVersiones vista);

  /**
   * Busca en el servidor una versión más reciente que la dada
   * 
   * @param modelo El modelo de programa
   * @param ejercicio El ejercicio
   * @param version La versión instalada
   * @return La lista de la nueva versión: 0 descripción, 1 fichero, 2 versión, 3 tamaño, 4 fecha, 5
   *         ejercicio, 6 modelo, 7 URL del fichero; o null si no hay ninguna más reciente
   * @throws IOException Si falla la conexión
   */
  List<String> buscaVersion(String modelo, String ejercicio, String version) throws IOException;

  /**
   * Comienza la descarga de la versión en un hilo propio
   * 
   * @param datos La lista de la versión
   * @param carpeta La carpeta de destino
   * @return El fichero descargado
   */
  File descarga(List<String> datos, String carpeta);

  /**
   * Detiene la descarga en curso y borra el fichero a medio descargar
   */
  void cancelaDescarga();
}
