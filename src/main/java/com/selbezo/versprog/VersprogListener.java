/*
 * Declares the single callback through which errors are reported.
 */
package com.selbezo.versprog;

public interface VersprogListener {

    void errorVersprog(Object error);

}
