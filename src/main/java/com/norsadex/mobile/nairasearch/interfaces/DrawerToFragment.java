/*
 * Single-method callback that hands a clicked action, identified by a string, to its implementer.
 */
package com.norsadex.mobile.nairasearch.interfaces;

public interface DrawerToFragment {
    void navActionClicked(String position);
}
