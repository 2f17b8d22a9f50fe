/*
 * Callbacks for CommonPopup's main button and its close control.
 */
package unnamed;

public interface NewUserPopupListener {
    void onNext();

    void onClose();
}
