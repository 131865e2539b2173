/*
 * Empty interface with no methods; implementing it adds no obligations.
 */
package com.norvovel.impls;

public interface OnFragmentInteractionListener {
}
