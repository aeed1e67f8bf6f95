/*
 * Stateless type that AddressModuleProvider accepts when it constructs the remote module.
 */
package app.address.controller;

public class AddressModule {
}
