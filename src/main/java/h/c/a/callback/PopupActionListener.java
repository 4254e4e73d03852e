/*
 * Callback fired when a popup's main action button is pressed.
 */
package h.c.a.callback;

public interface PopupActionListener {

    void onPopupAction();
}
