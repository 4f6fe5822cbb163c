/*
 * Runs the model against a local HTTP server that serves a catalogue written into a temporary
 * folder. It checks that versions are compared as numbers and that a failed download reaches the
 * views as a connection error. modeloCon starts a server for each test, and para stops it
 * afterwards.
 */
package com.selbezo.versprog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModeloVersionesTest
{
  @Rule
  public TemporaryFolder servida = new TemporaryFolder();

  private ServidorPrueba servidor;

  /** El modelo contra un servidor que sirve ese catálogo */
  private ModeloVersiones modeloCon(String... catalogo) throws Exception
  {
    // The folder name matches the path that ServidorPrueba.url appends, so the catalogue is served
    // at webBase/versiones.properties.
    File carpeta = servida.newFolder("sincertificados");
    // ISO-8859-1 is the encoding Properties.load reads from a byte stream.
    Files.write(new File(carpeta, "versiones.properties").toPath(), Arrays.asList(catalogo),
        StandardCharsets.ISO_8859_1);
    servidor = new ServidorPrueba(servida.getRoot(), false);
    return new ModeloVersiones(new Conexion(), servidor.url());
  }

  @After
  public void para()
  {
    servidor.para();
  }

  @Test
  public void comparaLasVersionesComoNumeros() throws Exception
  {
    ModeloVersiones modelo = modeloCon("A.1.version=1.10", "A.1.fichero=a.exe", "A.1.descripcion=Modelo A",
        "A.1.tamano=10", "A.1.fecha=01/01/2026", "B.1.version=10.00");
    // As doubles, 1.10 is 1.1, which is greater than 1.09, so a version is found; element 7 is the
    // base address plus "/a.exe".
    List<String> datos = modelo.buscaVersion("A", "1", "1.09");
    assertEquals(Arrays.asList("Modelo A", "a.exe", "1.10", "10", "01/01/2026", "1", "A", servidor.url() + "/a.exe"),
        datos);
    // "1,09" becomes 1.09 once the comma is swapped for a point.
    assertNotNull(modelo.buscaVersion("A", "1", "1,09"));
    // Numerically 10.00 beats 9.00, though as text "10.00" sorts first.
    assertNotNull(modelo.buscaVersion("B", "1", "9.00"));
    // La misma versión escrita de otro modo, una posterior o un modelo sin entrada no tienen nueva versión
    assertNull(modelo.buscaVersion("A", "1", "1.1"));
    assertNull(modelo.buscaVersion("A", "1", "1.20"));
    // There is no "A.2.version" key, so the lookup gives null.
    assertNull(modelo.buscaVersion("A", "2", "0.01"));
  }

  @Test
  public void unFalloAlDescargarLlegaComoErrorDeConexion() throws Exception
  {
    ModeloVersiones modelo = modeloCon("A.1.version=2.00", "A.1.fichero=falta.exe");
    VistaRegistro vista = new VistaRegistro();
    modelo.addVistaListener(vista);
    File carpeta = servida.newFolder("destino");
    // The server answers 404 for the missing file, and the download runs on its own thread, so the
    // test polls up to 10 seconds for a notification.
    modelo.descarga(modelo.buscaVersion("A", "1", "1.00"), carpeta.getPath());
    long fin = System.currentTimeMillis() + 10000;
    while (vista.llamadas.isEmpty() && System.currentTimeMillis() < fin)
    {
      Thread.sleep(50);
    }
    assertEquals(Arrays.asList("errorEnConexion FileNotFoundException"), vista.llamadas);
    // The input stream is opened before the FileOutputStream, so the failure comes first and no
    // file is created.
    assertFalse(new File(carpeta, "falta.exe").exists());
  }
}
