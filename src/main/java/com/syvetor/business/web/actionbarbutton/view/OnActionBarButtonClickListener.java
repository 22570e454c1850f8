/*
 * Receives the zero-based position of the tapped row in the button list.
 */
package com.syvetor.business.web.actionbarbutton.view;

public interface OnActionBarButtonClickListener {
    void onButtonClicked(int index);
}
