/*
 * Static entry points for LoginView implementations; each takes the view as its first argument,
 * and showUser also takes a User.
 */
package app.login;

import ir.talneto.gajmarket.account.model.User;

/**
 * Utilities for {@link LoginView} implementations.
 */
public final class LoginViewUtils {

    public static void showUser(LoginView view, User user) {}

    public static void showErrorScreen(LoginView view) {}

    public static void showProgress(LoginView view) {}

    public static void showLoginForm(LoginView view) {}
}
