/*
 * Empty class held by the remote data-source provider; it has no state or behaviour.
 */
package account.password;

public class ChangePasswordModule {
}
