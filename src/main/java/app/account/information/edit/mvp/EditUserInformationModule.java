/*
 * Empty holder type. EditUserInformationRepositoryFactory receives one through its constructor and
 * stores it.
 */
package app.account.information.edit.mvp;

public class EditUserInformationModule {
}
