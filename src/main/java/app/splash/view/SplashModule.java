/*
 * Empty holder type passed to SplashModuleFactory; it carries no state.
 */
package app.splash.view;

public class SplashModule {
}
