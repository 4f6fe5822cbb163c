package com.selbezo.versprog.gui;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Textos del versionador, en castellano (por defecto) o en catalán
 * 
 * @see DialogoVersprog#CASTELLANO
 * @see DialogoVersprog#CATALAN
 */
public class Messages {
    private static final String BUNDLE_NAME = "com.selbezo.versprog.gui.messages"; //$NON-NLS-1$

    /**
     * Sin recurso al idioma de la máquina: un idioma sin fichero propio toma el castellano
     */
    private static final ResourceBundle.Control CONTROL = ResourceBundle.Control
	    .getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

    /**
     * Loaded once with Castilian, so texts are available before any setLocale call.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME,
	    new Locale(DialogoVersprog.CASTELLANO), CONTROL);

    private Messages() {
    }

    /**
     * Cambia el idioma de los textos
     * 
     * @param idioma DialogoVersprog.CASTELLANO o DialogoVersprog.CATALAN
     */
    public static void setLocale(final String idioma) {
	// Panels built earlier keep their texts. Only later getString calls use the new language.
	resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME, new Locale(idioma), CONTROL);
    }

    /**
     * Devuelve el texto de una clave
     * 
     * @param key La clave
     * @return El texto, o la clave entre '!' si no existe
     */
    public static String getString(final String key) {
	try {
	    return resourceBundle.getString(key);
	} catch (MissingResourceException e) {
	    // A missing key does not fail. The marked key shows on screen instead.
	    return '!' + key + '!';
	}
    }
}
