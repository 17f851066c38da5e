/*
 * Receives the city that AddressFragment resolves from the app's position.
 */
package com.dorronor.waimai.interfaces;

public interface LocationListener {
    void setCity(String city);
}
