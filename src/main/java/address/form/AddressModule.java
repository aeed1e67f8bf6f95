/*
 * Empty class whose instance AddressModuleFactory stores but never reads.
 */
package address.form;

public class AddressModule {

}
