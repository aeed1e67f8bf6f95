/*
 * Empty module object; both factories that take it only null-check it.
 */
package app.main;

public class AuthModule {

}
