/*
 * Single-method callback interface; implementers receive onCertificateInstalled with no arguments.
 */
package com.soldemex.app.interfaces;

public interface CustomCertificateListener {
    void onCertificateInstalled();
}
