package com.selbezo.versprog;

import java.text.CharacterIterator;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.StringCharacterIterator;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Clase de aspectos transversales al resto de las clases de este paquete.
 * @see IVistaVersiones
 * @see VistaVersiones
 *
 */
public class Utilidades {

    /**
     * Debug mode is on when the system property versprog.debug is present at all, whatever its
     * value; it is read once at class load.
     */
    private static boolean debug = (System.getProperty("versprog.debug") != null);

	/**
	 * Source of the left padding for rellenaC, so a requested length beyond this string's length
	 * throws StringIndexOutOfBoundsException.
	 */
	private static final String CEROS = "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";

	/**
	 * Source of the right padding for rellenaBl; as with CEROS, a length beyond this string's
	 * length throws.
	 */
	private static final String BLANCOS = "                                                                                                                                                                    ";

	/**
	 * Drops every space character but keeps tabs and other whitespace; a null cadena throws
	 * NullPointerException.
	 */
	public static String quitaBlanInter(String cadena) {
		StringBuffer filtrado = new StringBuffer(cadena.length());

		StringCharacterIterator iter = new StringCharacterIterator(cadena);
		for (char c = iter.first(); c != CharacterIterator.DONE; c = iter.next()) {
			if (c == ' ') {
				continue;
			}
			else {
				filtrado.append(c);
			}
		}

		return filtrado.toString();
	}

	/**
	 * Returns cadena with every occurrence of c removed, for example "1.234.5" with '.' gives
	 * "12345"; a null cadena throws.
	 */
	public static String quitaCaracter( String cadena, char c ) {

		StringBuffer filtrado = new StringBuffer( cadena.length() );

		StringCharacterIterator iter = new StringCharacterIterator(cadena);
		for(char temp = iter.first(); temp != CharacterIterator.DONE; temp = iter.next()) {
			if( temp != c )
				filtrado.append( temp );
		}

		return filtrado.toString();
	}

	/**
	 * Comprueba si un caracter determinado est? contenido en un arrays de caracteres.
	 *
	 * @param vector - Es el arrays de caracteres. En este caso vendr? uno con todos los caracteres especiales que hay que controlar.
	 * @param dato - Es el caracter sobre el que realizamos la comprobaci?n. En este caso llegar? cada una de las letras del campo do.
	 * @return true -> El caracteres est? contenido en el arrays.
	 * 				false -> El caracteres no est? contenido en el arrays.
	 */
	public static boolean caracEnCad( char vector[], char dato ) {

        // Stops at the first match; an empty vector always yields false.
        boolean comprobado = false;

        for( int i = 0; i < vector.length; i++ ) {
            if( vector[i] == dato ) {
                comprobado = true;
                break;
            }
        }

        return comprobado;
    }

	/*
	 * Comprueba si hay un determinado caracter en la cadena pasada.
	 *
	 * @param cadena a comprobar.
	 * @param dato - dato a encontrar en la cadena.
	 * @return true -> El caracteres est? contenido en la cadena.
	 * 				false -> El caracteres no est? contenido en la cadena.
     */
    public static boolean caracEnCad( String cadena, char dato ) {

        boolean comprobado = false;

	    // An empty cadena yields DONE at once, so the result is false.
	    StringCharacterIterator iter = new StringCharacterIterator(cadena);
	    for(char temp = iter.first(); temp != CharacterIterator.DONE; temp = iter.next()) {
			if( temp == dato ) {
			    comprobado = true;
			    break;
			}
		}

        return comprobado;
    }

	/**
	 * cambComaPunto transforma todos los caracteres ',' por el caracter '.'
	 * @param cadena - cadena a tratar
	 * @return String - cadena modificada
	 */
	public static String cambComaPunto( String cadena ) {

		// Replaces every comma, not just the decimal one.
		return cadena.replace(',','.');
	} // cambComaPunto

	/**
	 * Rellena una cadena con 0 por delante
	 * @param cadena - cadena a rellenar
	 * @param longitud - longitud total
	 * @return Cadena con 0
	 */
	static String rellenaC( String cadena, int longitud) {

        // Null or the literal "-1" are both turned into an all-zero field of the requested width.
        if( cadena == null || cadena.equals("-1") )  // Tratamiento para -1
                return CEROS.substring( 0, longitud );

		int longitudCadena = cadena.length();

		if( longitudCadena == 0 ) {
			return CEROS.substring( 0, longitud );
		}
		else {
			if( longitudCadena == longitud ) {
				return cadena;
			}
			else {
				// Longer input keeps its leftmost characters, so "12345" at width 3 gives "123"
				// and the low digits are lost.
				if( longitudCadena >= longitud ) {
					// La cadena es mayor que lo indicado -> se trunca
					return cadena.substring( 0, longitud );
				}
				else {
					// Shorter input is left-padded with zeros, for example "42" at width 6 gives
					// "000042".
					StringBuffer cambiada = new StringBuffer( CEROS.substring( 0, longitud - longitudCadena ));
					cambiada.append( cadena );
					return cambiada.toString();
				} // else de if( longitudCadena >= longitud )
			} // else de if( longitudCadena == longitud )
		} // else de if( longitudCadena == 0 )
	} // rellenaC

	/**
	 * Rellena una cadena con blancos por detr?s
	 * @param cadena - cadena a rellenar
	 * @param longitud - longitud total
	 * @return Cadena con blancos
	 */
	static String rellenaBl( String cadena, int longitud) {

		// Null or empty input gives a field of blanks of the requested width.
		if( cadena == null )
	        return BLANCOS.substring( 0, longitud );

		int longitudCadena = cadena.length();

		if( longitudCadena == 0 ) {
			return BLANCOS.substring( 0, longitud );
		}
		else {
			if( longitudCadena == longitud ) {
				return cadena;
			}
			else {
				// Longer input keeps its leftmost characters.
				if( longitudCadena >= longitud)
					// La cadena es mayor que lo indicado, :. se trunca
					return cadena.substring( 0, longitud);
				else {
					// Shorter input is right-padded with blanks, for example "AB" at width 5 gives
					// "AB   ".
					StringBuffer cambiada = new StringBuffer( cadena );
					cambiada.append( BLANCOS.substring( 0, longitud - longitudCadena ));
					return cambiada.toString();
				} // else de if( longitudCadena >= longitud )
			} // else de if( longitudCadena == longitud )
		} // else de if( longitudCadena == 0 )
	} // rellenaBl

	/**
	 * Rellena un n?mero con 0 por delante
	 * @param numero - n?mero a rellenar
	 * @return String - n?mero rellenado
	 */
	static String rellenaN( long numero ) {
		// Six-digit field; a negative number keeps its '-' sign inside the field, and more than
		// six characters are truncated from the right.
		return rellenaC( Long.toString( numero ), 6 );
	} // rellenaN

	/**
	 * Rellena un n?mero con 0 por delante
	 *
	 * @param numero - n?mero a rellenar
	 * @return String - n?mero rellenado
	 */
    static String rellenaN( double numero ) {

        String sNumero = null;

        // Zero is handled apart because formatea returns an empty string for zero, which has no
        // comma to remove.
        if( numero == 0 ) {
            sNumero = rellenaC( "", 13 );
        }
        else {
            // Se comprueba si el numero es negativo
            if( numero < 0 )
                return rellenaNegat( numero );

            // Expects the decimal comma from formatea; if the default locale formats without a
            // ',', indexOf returns -1 and deleteCharAt throws.
            String numeroStr = formaQuitaPuntos( numero );

            // Quitamos el punto decimal
            int posComa = numeroStr.indexOf( ',' );

            StringBuffer quitaComa = new StringBuffer(numeroStr);
            quitaComa.deleteCharAt( posComa );

            // Thirteen-digit field with two implied decimals, for example 1234.5 formats as
            // "1.234,50", then "1234,50", then "123450", then "0000000123450".
            sNumero = rellenaC( quitaComa.toString(), 13 );
        }

        return sNumero;
    } // rellenaN

    /**
     * Se trata de un n?mero negativo
     *
     * @param numero
     * @return String - numero
     */
    static String rellenaNegat( double numero ) {

        // Formats the absolute value so that no '-' enters the digit field.
        numero = numero * (-1);
        String numeroStr = formaQuitaPuntos( numero );

        // Quitamos el punto decimal
        int posComa = numeroStr.indexOf( ',' );

        StringBuffer quitaComa = new StringBuffer(numeroStr);
        quitaComa.deleteCharAt( posComa );

        StringBuffer sNumero = new StringBuffer( rellenaC( quitaComa.toString(), 13 ) );

        // The first padding digit is overwritten with 'N'; if the digits fill all 13 positions, a
        // real digit is lost.
        sNumero.setCharAt(0,'N');

        return sNumero.toString();
    }

    /**
	 * Rellena un n?mero con 0 por delante
	 *
	 * @param numero - n?mero a rellenar
	 * @return String - n?mero rellenado
	 */

    static String rellenaPorC( double numero ) {

        String sNumero = null;

        // Zero is handled apart because formatea gives an empty string for zero.
        if( numero == 0 ) {
            sNumero = "0000";
        }
        else {
            String numeroStr = formaQuitaPuntos( numero );

            // Quitamos el punto decimal
            int posComa = numeroStr.indexOf( ',' );

            StringBuffer quitaComa = new StringBuffer(numeroStr);
            quitaComa.deleteCharAt( posComa );

            // Four-digit field with two implied decimals, for example 12.5 gives "1250"; values of
            // 100 or more are truncated to their leading digits.
            sNumero = rellenaC( quitaComa.toString(), 4 );
        }

        return sNumero;
	} // rellenaPorC

    /**
     * Rellena un n?mero con 0 por delante
     *
     * @param numero - n?mero a rellenar
     * @param longitud - longitud total
     * @return String - n?mero rellenado
     */
    static String rellenaNum( double numero, int longitud ) {

        String sNumero = null;

        // Zero is handled apart because formatea returns an empty string for it.
        if( numero == 0 ) {
            sNumero = rellenaC( "", longitud );
        }
        else {
            String numeroStr = formaQuitaPuntos( numero );

            // Quitamos el punto decimal
            int posComa = numeroStr.indexOf( ',' );

            StringBuffer quitaComa = new StringBuffer(numeroStr);
            quitaComa.deleteCharAt( posComa );

            // Two implied decimals at any width; unlike rellenaN, a negative value keeps its '-'
            // inside the field.
            sNumero = rellenaC( quitaComa.toString(), longitud );
        }

        return sNumero;
    } // rellenaNum

    /**
     * Rellena un n?mero con 0 por delante
     *
     * @param numero - n?mero a rellenar
     * @param longitud - longitud total
     * @return String - n?mero rellenado
     */
    static String rellenaNum( int numero, int longitud ) {

        String sNumero = null;

        // Zero gives the same result as the general branch would.
        if( numero == 0 ) {
            sNumero = rellenaC( "", longitud );
        }
        else {
            sNumero = rellenaC( String.valueOf(numero), longitud );
        }

        return sNumero;
    } // rellenaNum

	/**
	 * formaQuitaPuntos transforma un double en String eliminando los puntos
	 * @param numero - n?mero a tratar
	 * @return String - cadena modificada
	 */
	static String formaQuitaPuntos( double numero ) {
		// Strips the grouping dots and keeps the decimal comma, so the result depends on the
		// default locale using '.' and ','.
		return quitaPuntos( formatea( numero ) );
	} // formaQuitaPuntos
	static String formaQuitaPuntos( Double numero ) {
		return quitaPuntos( formatea( numero.doubleValue() ) );
	}

	static String formaQuitPunCom( Double numero ) {
		// Strips the grouping dots, then turns the decimal comma into a point, for example
		// "1.234,50" gives "1234.50".
		return quitaPuntos( formatea( numero.doubleValue() ) ).replace(',','.');
	}

    static String formaQuitPunCom( double numero ) {
        return quitaPuntos( formatea( numero ) ).replace(',','.');
    }

    /**
	 * quitaPuntos elimina todos los caracteres '.'
	 * @param cadena - cadena a tratar
	 * @return String - cadena sin puntos
	 */
	static String quitaPuntos( String cadena ) {

        StringBuilder sb = new StringBuilder(cadena);

		int puntoIndex;

		// Searches from the start each pass; this removes every '.', including a decimal point in
		// locales that use one.
		while( (puntoIndex = sb.toString().indexOf('.')) != -1 )
			sb.deleteCharAt(puntoIndex);

		return sb.toString();
	} // quitaPuntos

    /**
	 * formatea transforma un n?mero en una cadena con el formato num?rico
	 *
	 * @param numero - n?mero a tratar
	 * @return String - cadena con puntos y comas
	 */
	static String formatea( long numero ) {

		String numeroFormateado = "";
		// Zero gives an empty string, not "0"; the callers that pad their results test for zero
		// first.
		if( numero != 0 ) {

			// Default locale: the separators and the fraction digits depend on the machine.
			NumberFormat formato = NumberFormat.getInstance();
			numeroFormateado = formato.format( numero );

		} // if

		return numeroFormateado;
	} // formatea

	/**
	 * formatea transforma un numero en una cadena con el formato numerico
	 * @param numero - numero a tratar
	 * @return String - cadena con puntos y comas
	 */
	static String formatea( double numero ) {

		String numeroFormateado = "";
		if( numero != 0 ) {

			NumberFormat formato = NumberFormat.getInstance();
			formato.setMaximumFractionDigits( 2 );
			numeroFormateado = formato.format( numero );

            /*
			 * Si los centimos tienen un solo caracter se a?ade un cero,
			 * y si no hay decimales se a?aden ",00"
			 */
			int ultimaComa = numeroFormateado.lastIndexOf(',');

			if( ultimaComa != -1 ) {
			    if(numeroFormateado.length() - ultimaComa  == 2 )
			        numeroFormateado = numeroFormateado + "0";
			}
			else
				numeroFormateado = numeroFormateado + ",00";
		} // if

		return numeroFormateado;
	} // formatea

	/**
	 * formateaLong transforma una cadena con el formato numerico en un numero
	 * @param numero - cadena a tratar
	 * @return long - numero obtenido
	 */
	static long formateaLong( String numero ) {
		long numeroDevuelto = 0;

		// Null or empty input returns 0 without parsing.
		if( numero != null && ((numero.equals("")) == false)) {

			NumberFormat formato = NumberFormat.getInstance();
			try {
				// Any fraction is truncated; on a parse failure the error is logged and 0 is
				// returned, so a failed parse looks like a real zero.
				numeroDevuelto = formato.parse(numero).longValue();
			} catch( ParseException pEx ) {
				Logger.getLogger(Utilidades.class.getName()).severe("Error proceso numeros\n" + pEx);
			}
		}
		return numeroDevuelto;
	}

	/**
	 * formateaDoble transforma una cadena con el formato numerico en un numero
	 * @param numero - cadena a tratar
	 * @return double - numero obtenido
	 */
	static double formateaDoble( String numero ) {
		double numeroDevuelto = 0;

		// Null or empty input returns 0; a parse failure also returns 0 after logging.
		if( numero != null && ((numero.equals("")) == false)) {

			NumberFormat formato = NumberFormat.getInstance();
			try {
				numeroDevuelto = formato.parse(numero).doubleValue();
			} catch( ParseException pEx ) {
				Logger.getLogger(Utilidades.class.getName()).severe("Error proceso numeros\n" + pEx);
			}
		}
		return numeroDevuelto;
	}

	/**
	 * formateaDoble transforma un numero en una cadena con el formato numerico
	 * @param numero - numero a tratar
	 * @return String - cadena con puntos y comas
	 */
	static String formateaDoble( Double numero ) {
		// A null Double throws NullPointerException.
		return formatea(numero.doubleValue());
	}

	/**
	 * Muestra un mensaje de error
	 * @param mensaje - Mensaje donde se especifican el tipo de error
	 * @param error - Mensaje que nos indica m?s detalles del error
	 */
	public static void ponError( String mensaje, String error ) {

		// Always logs, unlike the Exception overload, which logs only in debug mode.
		Logger.getLogger(Utilidades.class.getName()).severe("Error \n" + error);

		StringBuffer mensajeBuffer = new StringBuffer();
		mensajeBuffer.append( mensaje );
		mensajeBuffer.append( "\n" );
		mensajeBuffer.append( "\nError: " );
		mensajeBuffer.append( error );

		// A modal dialog with no parent; it blocks the calling thread until it is closed.
		JOptionPane.showMessageDialog( null, mensajeBuffer, "Error -", JOptionPane.ERROR_MESSAGE );
	}

	/**
	 * Muestra un mensaje de error
	 * @param mensaje - Mensaje donde se especifican el tipo de error
	 * @param e - Exception que nos indica m?s detalles del error
	 */
	public static void ponError( String mensaje, Exception e ) {

        // Se comprueba si se debe mostrar por consola el error
        if( debug )
            Logger.getLogger(Utilidades.class.getName()).severe("Error \n" + e);

		StringBuffer mensajeBuffer = new StringBuffer();
		mensajeBuffer.append( mensaje );
		mensajeBuffer.append( "\n" );

		// A null message is replaced by a generic text so the dialog is never left without detail.
		if( e.getMessage() == null )
			mensajeBuffer.append( "Error indeterminado" );
		else
			mensajeBuffer.append( e.getMessage() );

		JOptionPane.showMessageDialog( null, mensajeBuffer, "Error -", JOptionPane.ERROR_MESSAGE );
	}
} // clase Utilidades
