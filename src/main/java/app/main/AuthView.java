/*
 * An error-callback view that also shows plain messages and warnings.
 */
package app.main;

import app.common.ErrorCallback;

public interface AuthView extends ErrorCallback {

    void showMessage(String msg);

    void showWarning(String message);
}
