/*
 * Empty holder object stored by the login factories' constructors.
 */
package app.login;

public class LoginModule {
}
