package com.selbezo.versprog;

/**
 * Control del versionador: recibe las acciones del usuario desde la vista y las lleva al modelo
 * 
 * @see ControladorVersiones
 * @see IVistaVersiones
 */
public interface IControladorVersiones
{
  /**
   * Paso siguiente del asistente
   * 
   * @param datos La lista [modelo, ejercicio, version] busca la versión; la carpeta de destino la
   *          descarga; null indica que la descarga ha finalizado
   */
  void siguiente(Object datos);

  /**
   * Termina el asistente
   */
  void finalizar();

  /**
   * Cancela la actualización
   */
  void cancelar();

  /**
   * Trata un error de conexión
   * 
   * @param ex La excepción
   */
  void errorEnConexion(Exception ex);
}
