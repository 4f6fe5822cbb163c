/*
 * Checks, through a recording view, which calls the controller makes and in what order; neither
 * test reaches the model, so its address is never contacted.
 */
package com.selbezo.versprog;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ControladorVersionesTest
{
  private final VistaRegistro vista = new VistaRegistro();

  @Test
  public void unaCarpetaVaciaSoloAvisa()
  {
    ControladorVersiones control = new ControladorVersiones(new ModeloVersiones(new Conexion(), "http://localhost:1"),
        vista, true);
    // Blank text trims to empty, so the controller only warns and hides the clock.
    control.siguiente("  ");
    assertEquals(Arrays.asList("showPopUpError", "showReloj false"), vista.llamadas);
  }

  @Test
  public void sinAutomaticoFinalizarCierraSinEjecutar()
  {
    ControladorVersiones control = new ControladorVersiones(new ModeloVersiones(new Conexion(), "http://localhost:1"),
        vista, false);
    // null marks the end of the download; with automatico false, finalizar launches nothing and
    // only closes.
    control.siguiente(null);
    control.finalizar();
    assertEquals(Arrays.asList("showDisplay 5", "showDisplay 7"), vista.llamadas);
  }
}
