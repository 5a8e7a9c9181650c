/*
 * Callback for when a splash ends, or at once when no network is enabled.
 */
package com.velmefen.afujiaad;

public interface AfujiaListener {

    void onAdDismiss();
}
