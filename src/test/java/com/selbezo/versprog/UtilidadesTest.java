package com.selbezo.versprog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class UtilidadesTest
{
  @Test
  public void reglasDeLasCadenas()
  {
    // Solo quita los espacios, no los tabuladores
    assertEquals("abc\td", Utilidades.quitaBlanInter(" a b c\td "));
    // Removes every point, not only thousands separators.
    assertEquals("12345", Utilidades.quitaCaracter("1.234.5", '.'));
    assertTrue(Utilidades.caracEnCad(new char[] {'a', '/'}, '/'));
    // An empty array or string never contains the character.
    assertFalse(Utilidades.caracEnCad(new char[0], 'a'));
    assertTrue(Utilidades.caracEnCad("abc", 'c'));
    assertFalse(Utilidades.caracEnCad("", 'a'));
    // Cambia todas las comas, no solo la decimal
    assertEquals("1.234.5", Utilidades.cambComaPunto("1,234,5"));
  }

  @Test
  public void rellenoConDosDecimalesImplicitos()
  {
    Locale anterior = Locale.getDefault();
    // The default locale is set to Spanish for the check and restored even when the assertion
    // fails.
    Locale.setDefault(new Locale("es", "ES"));
    try
    {
      // Un tercer decimal se redondea: el campo lleva siempre dos decimales implicitos
      assertEquals("0000000123457", Utilidades.rellenaN(1234.567));
    }
    finally
    {
      Locale.setDefault(anterior);
    }
  }
}
